/*
 * Singleton payload that serializes to zero bytes and creates a new ExtraHeaderB per call.
 */
package tags

object EmptyPayloadTwo : Payload() {

    override fun toBytes(): ByteArray = ByteArray(0)

    override fun createHeader(): ExtraHeaderB = ExtraHeaderB()
}
