/*
 * Holds the control-byte class codes: CLASS_MASK keeps the top three bits, and each other constant
 * is one of the eight values those bits take.
 */
package tags

class TagConstants {
  companion object {
    const val CLASS_MASK  = 0b11100000.toByte()
    const val UNIVERSAL   = 0b00000000.toByte()
    const val CONTEXT_SPECIFIC = 0b00100000.toByte()
    const val APPLICATION_2 = 0b01000000.toByte()
    const val APPLICATION_4 = 0b01100000.toByte()
    const val PRIVATE_2 = 0b10000000.toByte()
    const val PRIVATE_4 = 0b10100000.toByte()
    const val FULLY_QUALIFIED_6 = 0b11000000.toByte()
    const val FULLY_QUALIFIED_8 = 0b11100000.toByte()
  }
}
