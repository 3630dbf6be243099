/*
 * Singleton payload that serializes to zero bytes and creates a new ExtraHeaderC per call.
 */
package tags

object EmptyPayloadThree : Payload() {

    override fun toBytes(): ByteArray = ByteArray(0)

    override fun createHeader(): ExtraHeaderC = ExtraHeaderC()
}
