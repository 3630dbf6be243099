package tags

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/** Matter TLV tags: each tag class encodes after its control byte and decodes back to the same tag. */
class SizedTagTest {

    @Test
    fun tagsEncodeAndDecodeBack() {
        val tags = listOf(
            UniversalTag,
            ContextSpecificTag(200),
            ApplicationTag(2, 0x1234u),
            PrivateTag(4, 0x01020304u),
            FullyQualifiedTag(6, 0xFFF1u, 0x0002u, 0x0304u),
            FullyQualifiedTag(8, 0xFFF1u, 0x0002u, 0x05060708u),
        )
        for (tag in tags) {
            // control byte 0x15: a structure element type in the low five bits
            val encoded = SizedTag.encodeTag(0x15, tag)
            assertEquals(1 + tag.size, encoded.size)
            assertEquals(0x15, encoded[0].toInt() and 0x1F)
            assertEquals(tag, SizedTag.decodeTag(encoded[0], 1, encoded))
        }
        assertArrayEquals(byteArrayOf(0x35, 0xC8.toByte()), SizedTag.encodeTag(0x15, ContextSpecificTag(200)))
    }
}
