/*
 * Wraps AES in CBC mode without padding through EncryptUtils, zero-filling input to a 16-byte
 * multiple first, because a NoPadding cipher accepts only whole blocks. Encrypt and decrypt log
 * sizes and hex. Any exception they hit, including a null result, is rethrown as
 * IllegalStateException. The object also supplies SecureRandom bytes and MD5, plus two counters
 * for bytes with the high bit set in a ByteBuffer.
 */
package bluetooth.safe

import com.blankj.utilcode.util.EncryptUtils
import com.galrador.bluetooth.base.utils.BleLogger
import task.concat
import task.toHex
import java.nio.ByteBuffer
import java.security.SecureRandom
import kotlin.experimental.and

object SafeCryptoTool {

    private const val TAG = "EcoSafeTool"


    /**
     * With NoPadding the cipher adds no block padding of its own, so padToBlock is what makes
     * input lengths valid. The key must still be 16, 24 or 32 bytes, and the CBC IV must be 16
     * bytes.
     */
    const val TRANSFORMATION = "AES/CBC/NOPADDING"

    fun getDecryptedData(
        encryptedData: ByteArray,
        key: ByteArray,
        iv: ByteArray
    ): ByteArray {
        val encryptedMsgToUse = when {
            encryptedData.size % 16 != 0 -> padToBlock(encryptedData)
            else -> encryptedData
        }
        BleLogger.info(TAG, "getDecryptedData: encryptedData size = ${encryptedMsgToUse.size} = ${encryptedMsgToUse.toHex()}")
        BleLogger.info(TAG, "getDecryptedData: key size = ${key.size}")
        BleLogger.info(TAG, "getDecryptedData: IV size = ${iv.size} = ${iv.toHex()}")
        // result!! sits inside the try, so a null result becomes an NPE that is caught and
        // rethrown as IllegalStateException.
        return try {
            val result = EncryptUtils.decryptAES(encryptedMsgToUse, key, TRANSFORMATION, iv)
            BleLogger.d(TAG, "getDecryptedData: result = ${result.toHex()}")
            result!!
        } catch (e: Exception) {
            BleLogger.d(TAG, "getEncryptedData: 解密失败 $e")
            throw IllegalStateException("AES decryption failed", e)
        }

    }

    fun getEncryptedData(rawData: ByteArray, key: ByteArray, iv: ByteArray): ByteArray {
        val rawDataToUse = when {
            rawData.size % 16 != 0 -> padToBlock(rawData)
            else -> rawData
        }
        BleLogger.info(TAG, "getEncryptedData: rawData size = ${rawDataToUse.size} = ${rawDataToUse.toHex()}")
        BleLogger.info(TAG, "getEncryptedData: key size = ${key.size}")
        BleLogger.info(TAG, "getEncryptedData: IV  = ${iv.size} = ${iv.toHex()}")
        return try {
            val result = EncryptUtils.encryptAES(rawDataToUse, key, TRANSFORMATION, iv)
            BleLogger.d(TAG, "getEncryptedData: result = ${result.toHex()}")
            result!!
        } catch (e: Exception) {
            BleLogger.d(TAG, "getEncryptedData: 加密失败 $e")
            throw IllegalStateException("AES encryption failed", e)
        }
    }

    /**
     * 末尾补零, 对齐到16字节
     */
    private fun padToBlock(bytes: ByteArray): ByteArray {
        // Example: 20 bytes gives 20 % 16 = 4, so 12 zero bytes are appended for 32. An empty
        // array or an exact multiple is returned unchanged.
        val paddingSize = bytes.size % 16
        return when {
            paddingSize != 0 -> bytes.concat(ByteArray(16 - paddingSize))!!
            else -> bytes
        }
    }

    fun randomBytes(size: Int): ByteArray {
        val result = ByteArray(size)
        // A new SecureRandom is created on each call.
        SecureRandom().nextBytes(result)
        return result
    }

    /**
     * MD5摘要
     */
    fun md5Digest(data: ByteArray): ByteArray= EncryptUtils.encryptMD5(data)

    /**
     * 从startIndex开始, 统计最高位为1的连续字节数再加1
     */
    fun varintLength(recvBuffer: ByteBuffer, startIndex: Int, endIndexInclusive: Int): Int {
        // Starts at 1 to count the terminating byte. The loop stops before endIndexInclusive, so
        // that byte is counted but never checked. Example: with 0x81 0x82 0x05 at indexes 0 to 2
        // and end 5, i=0 gives 2, i=1 gives 3, and 0x05 breaks, returning 3.
        var size = 1
        for (i in startIndex until endIndexInclusive) {
            if (recvBuffer[i] and 0x80.toByte() == 0.toByte()) {
                break
            }
            size++
        }
        return size
    }

    /**
     * 在startIndex起的size个字节内, 统计最高位为1的连续字节数
     */
    fun varintLengthAt(recvBuffer: ByteBuffer, startIndex: Int, size: Int): Int {
        // Counts only the high-bit bytes, not the terminator, and stops after size bytes. For 0x81
        // 0x05 it returns 1, where varintLength returns 2.
        var length = 0
        val endIndex = startIndex + size
        for (i in startIndex until endIndex) {
            if (recvBuffer[i] and 0x80.toByte() == 0.toByte()) {
                break
            }
            length++
        }
        return length
    }
}
