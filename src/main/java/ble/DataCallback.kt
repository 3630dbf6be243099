package ble

/**
 * Told by [com.galrador.common.helper.PacketSender] when the data it was handed can't be read, so
 * the page asks the device for its full data again.
 */
interface DataCallback {
    fun refresh()
}
