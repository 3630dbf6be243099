package errorcode

import com.galrador.corebiz.bluetooth.AUTH_ERROR_CODE_OFFSET_NORMAL
import com.galrador.corebiz.bluetooth.AUTH_ERROR_CODE_OFFSET_OMOS

/**
 * Maps a bind/authentication failure code to the device's error type, which picks the message
 * shown: a device reply comes with the normal (10000) or OMOS (11000) offset added, or raw; the
 * type is the device's result without the offset. Codes of another range (link, server and local
 * codes such as 103, 110, 404) come back unchanged and match no type.
 */
object DeviceErrorType {

    private const val RANGE = 1000

    @JvmStatic
    fun typeOf(code: Int): Int = when {
        code >= AUTH_ERROR_CODE_OFFSET_OMOS && code < AUTH_ERROR_CODE_OFFSET_OMOS + RANGE -> code - AUTH_ERROR_CODE_OFFSET_OMOS
        code >= AUTH_ERROR_CODE_OFFSET_NORMAL && code < AUTH_ERROR_CODE_OFFSET_NORMAL + RANGE -> code - AUTH_ERROR_CODE_OFFSET_NORMAL
        else -> code
    }
}
