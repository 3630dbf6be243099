package app.ble.callback

import app.ble.packet.Packet
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A device protocol over a byte channel (BLE or the MQTT device channel): turns a packet into the
 * bytes to send, and received bytes into results, each a reply to a request or a device event for
 * the protocol's listeners. [P] is the packet type it speaks, [L] the listener type of its events;
 * [isEventListenerCallbackInMainThread] makes the results' callbacks run on the main thread.
 */
abstract class BaseProtocol<P : Packet, L>(val isEventListenerCallbackInMainThread: Boolean = false) {

    /** The listeners of device events; read when a result's callback runs. */
    protected val listeners = CopyOnWriteArrayList<L>()

    /** Where the results' callbacks run: [DISPATCH_MAIN] or [DISPATCH_WORKER]. */
    val dispatchMode: Int = if (isEventListenerCallbackInMainThread) DISPATCH_MAIN else DISPATCH_WORKER

    /** The link's session state (e.g. authenticated); a new protocol for a linked device takes it over. */
    @Volatile
    private var state: Int = 0

    fun getState(): Int = state

    fun setState(state: Int) {
        this.state = state
    }

    fun addEventListener(listener: L) {
        listeners.addIfAbsent(listener)
    }

    fun removeEventListener(listener: L) {
        listeners.remove(listener)
    }

    /** The bytes that carry [packet]; null when this protocol can't send it. */
    abstract fun packetToBytes(packet: Packet): ByteArray?

    /** The results in [data]. */
    abstract fun parseBytes(data: ByteArray): List<BleResult>

    /** Drops any partly received frame. */
    abstract fun reset()

    companion object {
        const val DISPATCH_WORKER = 0
        const val DISPATCH_MAIN = 1
    }
}
