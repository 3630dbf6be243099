/*
 * Encodes and decodes a tag as one control byte, followed by the tag bytes. The control byte's top
 * three bits give the tag's class and width. encodeTag picks those bits from the subclass and
 * size, ORs them into the caller's control byte and appends the tag bytes. decodeTag masks the
 * bits back out with CLASS_MASK to choose the subclass and how many bytes to read through
 * extractBytes.
 */
package tags

import kotlin.experimental.and
import tags.TagConstants.Companion.APPLICATION_2
import tags.TagConstants.Companion.APPLICATION_4
import tags.TagConstants.Companion.CLASS_MASK
import tags.TagConstants.Companion.CONTEXT_SPECIFIC
import tags.TagConstants.Companion.FULLY_QUALIFIED_6
import tags.TagConstants.Companion.FULLY_QUALIFIED_8
import tags.TagConstants.Companion.PRIVATE_2
import tags.TagConstants.Companion.PRIVATE_4
import tags.TagConstants.Companion.UNIVERSAL

/**
 * A tag whose [size] is the number of tag bytes that follow the control byte.
 */
sealed class SizedTag {
  /**
   * Count of tag bytes after the control byte: 0 for universal, 1 for context specific, 2 or 4 for
   * application and private, and 6 or 8 for fully qualified.
   */
  abstract val size: Int

  companion object {
    /**
     * Returns a copy of exactly expected bytes starting at start. It throws IllegalStateException
     * when fewer remain, including when start is past the end.
     */
    fun extractBytes(start: Int, expected: Int, bytes: ByteArray): ByteArray {
      val length = (bytes.size - start)
      if (expected > length) {
        error("Invalid tag: Expected $expected but only $length bytes available at $start")
      }
      return bytes.copyOfRange(start, start + expected)
    }

    fun encodeTag(controlByte: Byte, tag: SizedTag): ByteArray {
      // Any application or private size other than 2 selects the 4-byte class, and any fully
      // qualified size other than 6 selects the 8-byte class. Decoding then reads that width, so
      // only sizes 2/4 and 6/8 round-trip.
      val classification: Int =
        when (tag) {
          is UniversalTag -> 0
          is ContextSpecificTag -> 0x20
          is ApplicationTag -> if (tag.size == 2) 0x40 else 0x60
          is PrivateTag -> if (tag.size == 2) 0x80 else 0xA0
          is FullyQualifiedTag -> if (tag.size == 6) 0xC0 else 0xE0
        }

      val tagBytes =
        when (tag) {
          is UniversalTag -> byteArrayOf()
          is ContextSpecificTag -> {
            // Read unsigned, a negative value becomes huge and fails here too, so only 0..255 fits
            // the single byte.
            require(tag.value.toUInt() <= 0xFF.toUInt()) {
              "Invalid tag value ${tag.value} for context specific tag"
            }
            byteArrayOf(tag.value.toByte())
          }
          is ApplicationTag ->
            BigEndian.encodeInt(
              tag.tagNumber,
              tag.size.toShort()
            )
          is PrivateTag ->
            BigEndian.encodeInt(
              tag.tagNumber,
              tag.size.toShort()
            )
          is FullyQualifiedTag ->
            BigEndian.encodeShort(tag.vendorId, 2) +
              BigEndian.encodeShort(tag.profileNumber, 2) +
              BigEndian.encodeInt(tag.tagNumber, (tag.size - 4).toShort())
        }
      // The class bits are ORed in, not replaced, so the caller's control byte must have its top
      // three bits clear. For example, 0x15 with a 4-byte application tag gives 0x75.
      val controlWithClassification = (controlByte.toInt() or classification).toByte()
      return byteArrayOf(controlWithClassification) + tagBytes
    }

    fun decodeTag(controlByte: Byte, startIndex: Int, bytes: ByteArray): SizedTag {
      // For example, 0x75 and 0xE0 gives 0x60, which is APPLICATION_4, so four bytes are read from
      // startIndex.
      val controlMasked = (controlByte and CLASS_MASK)
      return when (controlMasked) {
        UNIVERSAL -> {
          UniversalTag
        }
        CONTEXT_SPECIFIC -> {
          // Taken as unsigned, so the byte 0xFF decodes to 255 rather than -1.
          val value = extractBytes(startIndex, 1, bytes).first().toUByte()
          ContextSpecificTag(value.toInt())
        }
        APPLICATION_2 -> {
          val value = BigEndian.decode(extractBytes(startIndex, 2, bytes)).toUInt()
          ApplicationTag(2, value)
        }
        APPLICATION_4 -> {
          val value = BigEndian.decode(extractBytes(startIndex, 4, bytes)).toUInt()
          ApplicationTag(4, value)
        }
        PRIVATE_2 -> {
          val value = BigEndian.decode(extractBytes(startIndex, 2, bytes)).toUInt()
          PrivateTag(2, value)
        }
        PRIVATE_4 -> {
          val value = BigEndian.decode(extractBytes(startIndex, 4, bytes)).toUInt()
          PrivateTag(4, value)
        }
        // Layout: vendor ID at startIndex, profile number at +2, then a 2-byte tag number at +4.
        FULLY_QUALIFIED_6 -> {
          val vendorId = BigEndian.decode(extractBytes(startIndex, 2, bytes)).toUShort()
          val profileNumber = BigEndian.decode(extractBytes(startIndex + 2, 2, bytes)).toUShort()
          val tagNumber = BigEndian.decode(extractBytes(startIndex + 4, 2, bytes)).toUInt()
          FullyQualifiedTag(6, vendorId, profileNumber, tagNumber)
        }
        FULLY_QUALIFIED_8 -> {
          // Same layout as the 6-byte form, but the tag number at +4 is 4 bytes wide.
          val vendorId = BigEndian.decode(extractBytes(startIndex, 2, bytes)).toUShort()
          val profileNumber = BigEndian.decode(extractBytes(startIndex + 2, 2, bytes)).toUShort()
          val tagNumber = BigEndian.decode(extractBytes(startIndex + 4, 4, bytes)).toUInt()
          FullyQualifiedTag(8, vendorId, profileNumber, tagNumber)
        }
        else -> throw IllegalArgumentException("Invalid control byte ${controlByte.toInt()}")
      }
    }
  }
}
