package tags

/**
 * Payload with no bytes; each createHeader call returns a new TagBuilder.
 */
object EmptyTagValue : Payload() {
  override fun toBytes(): ByteArray = byteArrayOf()

  override fun createHeader(): TagBuilder = TagBuilder()
}
