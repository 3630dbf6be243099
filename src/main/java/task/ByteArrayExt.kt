package task

/** Helpers of the frame encoders and decoders on bytes. */

/** Hex text of the bytes, "null" for a missing array. */
fun ByteArray?.toHex(): String = this?.toHexString("") ?: "null"

/** Each byte as two upper-case hex digits, joined by [separator]. */
fun ByteArray.toHexString(separator: String = " "): String =
    joinToString(separator) { String.format("%02X", it.toInt() and 0xff) }

fun Byte.toUnsignedInt(): Int = toInt() and 0xff

fun concat(first: ByteArray, second: ByteArray): ByteArray = first + second

/** These bytes followed by [other]. */
@JvmName("concatWith")
fun ByteArray.concat(other: ByteArray): ByteArray = concat(this, other)

/** Four bytes, low byte first. */
fun intToBytes(value: Int): ByteArray = byteArrayOf(
    (value and 0xff).toByte(), (value shr 8 and 0xff).toByte(),
    (value shr 16 and 0xff).toByte(), (value shr 24 and 0xff).toByte()
)

/** CRC-16 (poly 0xA001 reflected, init 0) of the frame, as two bytes low byte first. */
fun crc16(data: ByteArray): ByteArray {
    var crc = 0
    for (b in data) {
        crc = crc xor (b.toInt() and 0xff)
        repeat(8) { crc = if (crc and 1 != 0) (crc ushr 1) xor 0xA001 else crc ushr 1 }
    }
    return byteArrayOf((crc and 0xff).toByte(), (crc shr 8 and 0xff).toByte())
}
