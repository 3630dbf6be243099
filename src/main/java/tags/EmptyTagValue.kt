package tags

/**
 * Payload with no bytes; each getBody call returns a new TagBuilder.
 */
object EmptyTagValue : Payload() {
  override fun getBytes(): ByteArray = byteArrayOf()

  override fun getBody(): TagBuilder = TagBuilder()
}
