/*
 * Wraps AES in CBC mode with PKCS7 padding, taking the key and IV as UTF-8 strings. It also
 * derives local user keys by cutting an MD5 hex digest down to its middle characters.
 */
package app.util

import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesUtils {
    private const val TAG = "AesUtils"
    private const val AES_MODE = "AES/CBC/PKCS7Padding"
    private const val CIPHER = "AES"

    fun decrypt(input: ByteArray, key: String, iv: String): ByteArray {
        val cipher = Cipher.getInstance(AES_MODE)
        val spec = IvParameterSpec(iv.toByteArray(Charset.forName("UTF-8")))

        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(StandardCharsets.UTF_8),
            CIPHER
        ), spec)
        // Only doFinal is guarded. A failure there, such as bad padding, is logged and yields an
        // empty array, while key or IV size errors raised by init propagate to the caller.
        try {
            return cipher.doFinal(input)
        } catch (e: Exception) {
            XlogLogger.errorTagged(TAG, "decrypt:${e.message}")
        }
        return ByteArray(0)
    }

    fun encrypt(data: ByteArray, key: String, iv: String): ByteArray? {
        val cipher = Cipher.getInstance(AES_MODE)
        val spec = IvParameterSpec(iv.toByteArray(Charset.forName("UTF-8")))
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(StandardCharsets.UTF_8), CIPHER), spec)
        return cipher.doFinal(data)
    }

    /**
     * 用户ID -> 两次短哈希后的本地用户ID
     */
    fun buildUserKey(userID: String): String {
        return shortHash(hashUserId(userID))
    }

    fun hashUserId(userID: String): String {
        return shortHash(userID)
    }

    fun shortHash(userid: String): String {
        val md5 = Md5Hasher.hashMd5(userid)
        // Keeps the 16 characters at indices 8 to 23, so a hash shorter than 24 characters throws.
        return md5.substring(8, 24)
    }
}
