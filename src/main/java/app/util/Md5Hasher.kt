/*
 * Turns a string into its MD5 digest, written as 32 lowercase hex characters from its UTF-8 bytes.
 * Both functions produce the same text and return an empty string if hashing throws.
 */
package app.util

import java.security.MessageDigest

object Md5Hasher {
    @JvmStatic
    fun hashMd5(password: String): String {
        return try {
            val digest = MessageDigest.getInstance("MD5").digest(password.toByteArray())
            val sb = StringBuilder()
            for (b in digest) {
                // Masking with 255 maps the signed byte to 0..255, so -1 gives "ff" rather than
                // "ffffffff".
                val hexString = Integer.toHexString(b.toInt() and 255)
                // Pads one-digit values, so 10 becomes "0a" and every byte adds two characters.
                if (hexString.length < 2) {
                    sb.append(0)
                }
                sb.append(hexString)
            }
            sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun hashMd5Buffered(password: String): String {
        return try {
            // Algorithm names are matched case-insensitively, so "md5" selects the same digest.
            val digest = MessageDigest.getInstance("md5").digest(password.toByteArray())
            val sb = StringBuffer()
            for (b in digest) {
                val hexString = Integer.toHexString(b.toInt() and 255)
                if (hexString.length == 1) {
                    sb.append("0")
                }
                sb.append(hexString)
            }
            sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
