package app.util

import com.galrador.jni.TreatyEngine
import java.util.UUID

/**
 * The signature every cloud request carries: a fresh nonce, the time in milliseconds and the
 * token the native library computes from the two.
 */
object RequestSigner {

    /** nonce, timestamp, token: read all three from one call. */
    @JvmStatic
    fun sign(): Triple<String, String, String> {
        val nonce = UUID.randomUUID().toString().replace("-", "")
        val timestamp = System.currentTimeMillis().toString()
        val token = TreatyEngine.getInstance().getSign(nonce + timestamp)
        return Triple(nonce, timestamp, token)
    }
}
