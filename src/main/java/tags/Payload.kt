package tags

/** The body of a tagged element: its bytes and the header written before them. */
abstract class Payload {
  abstract fun toBytes(): ByteArray

  abstract fun createHeader(): PayloadHeader
}

/** Header of a payload; the subclasses tell the payload kinds apart. */
open class PayloadHeader

class ExtraHeaderA : PayloadHeader()

class ExtraHeaderB : PayloadHeader()

class ExtraHeaderC : PayloadHeader()

class TagBuilder : PayloadHeader()
