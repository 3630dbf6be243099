package app.util

import java.nio.charset.StandardCharsets
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * The form in which a password goes to the cloud (the request field "password2"): HMAC-SHA256 of
 * the password keyed with itself, as lower-case hex, then HMAC-SHA256 of that hex keyed with the
 * password again, as hex. The plain password is never sent.
 */
object HmacUtils {

    private const val ALGORITHM = "HmacSHA256"

    @JvmStatic
    fun doubleHmacHex(password: String): String {
        val key = password.toByteArray(StandardCharsets.UTF_8)
        return hmacHex(key, hmacHex(key, password))
    }

    private fun hmacHex(key: ByteArray, data: String): String {
        val mac = Mac.getInstance(ALGORITHM)
        // An empty password still needs a key: HMAC pads a short key, so one zero byte stands in.
        mac.init(SecretKeySpec(if (key.isEmpty()) ByteArray(1) else key, ALGORITHM))
        return mac.doFinal(data.toByteArray(StandardCharsets.UTF_8)).joinToString("") { "%02x".format(it) }
    }
}
