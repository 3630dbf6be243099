/*
 * Singleton payload that serializes to zero bytes and creates a new ExtraHeaderA per call.
 */
package tags

object EmptyPayloadOne : Payload() {

    override fun toBytes(): ByteArray = ByteArray(0)

    override fun createHeader(): ExtraHeaderA = ExtraHeaderA()
}
