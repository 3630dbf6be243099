package tags

/** The tag of an anonymous element: no tag bytes follow the control byte. */
object UniversalTag : SizedTag() {
  override val size: Int = 0
}

/** A context-specific tag: one tag byte, 0..255. */
data class ContextSpecificTag(val value: Int) : SizedTag() {
  override val size: Int = 1
}

/** An application tag of [size] 2 or 4 bytes. */
data class ApplicationTag(override val size: Int, val tagNumber: UInt) : SizedTag()

/** A private tag of [size] 2 or 4 bytes. */
data class PrivateTag(override val size: Int, val tagNumber: UInt) : SizedTag()

/** Big-endian encoding of unsigned values in a given number of bytes. */
object BigEndian {
  fun encodeInt(value: UInt, size: Short): ByteArray = encode(value.toULong(), size.toInt())

  fun encodeShort(value: UShort, size: Short): ByteArray = encode(value.toULong(), size.toInt())

  /** The unsigned value of [bytes], most significant byte first. */
  fun decode(bytes: ByteArray): ULong =
    bytes.fold(0UL) { acc, b -> (acc shl 8) or (b.toUByte().toULong()) }

  private fun encode(value: ULong, size: Int): ByteArray =
    ByteArray(size) { i -> (value shr (8 * (size - 1 - i))).toByte() }
}
