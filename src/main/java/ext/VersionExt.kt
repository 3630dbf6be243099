package ext

/**
 * A firmware version packed in an Int, one byte per part from the highest byte down, as text:
 * 0x03010000 (50397184) gives "3.1.0.0".
 */
fun Int.toVersionString(): String =
    "${(this ushr 24) and 0xFF}.${(this shr 16) and 0xFF}.${(this shr 8) and 0xFF}.${this and 0xFF}"
