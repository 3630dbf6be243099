package protocol

import app.ble.callback.BaseProtocol
import app.ble.callback.BleResult
import app.ble.packet.Packet
import app.util.XlogLogger
import com.galrador.bluetooth.protocol.control.BluetoothDispatcher
import com.galrador.bluetooth.protocol.task.ResultType
import eco.packet.OdmCommandPacket
import task.crc16

/**
 * The protocol of the ODM devices over a BLE link: each [OdmCommandPacket] goes out as its plain
 * ODM frame (command id, seq, data length, data, CRC-16, see [OdmCommandPacket.encodeOdmCommand]);
 * received bytes are gathered until whole frames stand, each checked (CRC-16) and read back into
 * an OdmCommandPacket, the reply to the command of the same id.
 */
open class OdmProtocol @JvmOverloads constructor(isEventListenerCallbackInMainThread: Boolean = false) :
    BaseProtocol<OdmCommandPacket, OdmProtocol.Listener>(isEventListenerCallbackInMainThread) {

    /** Hears each frame the device sends. */
    fun interface Listener {
        fun onPacketReceived(packet: OdmCommandPacket)
    }

    private val buffer = java.io.ByteArrayOutputStream()
    private val lock = Any()

    override fun packetToBytes(packet: Packet): ByteArray? =
        if (packet is OdmCommandPacket) packet.encodeOdmCommand() else null

    override fun reset() {
        synchronized(lock) { buffer.reset() }
    }

    override fun parseBytes(data: ByteArray): List<BleResult> {
        val results = mutableListOf<BleResult>()
        synchronized(lock) {
            buffer.write(data)
            val bytes = buffer.toByteArray()
            var start = 0
            while (bytes.size - start >= HEADER + 2) {
                val length = (bytes[start + 5].toInt() and 0xff) or ((bytes[start + 6].toInt() and 0xff) shl 8)
                val frameSize = HEADER + length + 2
                if (bytes.size - start < frameSize) break
                val frame = bytes.copyOfRange(start, start + frameSize)
                val crc = crc16(frame.copyOfRange(0, frameSize - 2))
                if (crc[0] != frame[frameSize - 2] || crc[1] != frame[frameSize - 1]) {
                    XlogLogger.errorTagged(TAG, "parse: crc mismatch, bytes dropped")
                    start = bytes.size
                    break
                }
                val seq = (frame[1].toInt() and 0xff) or ((frame[2].toInt() and 0xff) shl 8) or
                        ((frame[3].toInt() and 0xff) shl 16) or ((frame[4].toInt() and 0xff) shl 24)
                results.add(toResult(OdmCommandPacket(frame[0], frame.copyOfRange(HEADER, HEADER + length), seq)))
                start += frameSize
            }
            buffer.reset()
            if (start < bytes.size) buffer.write(bytes, start, bytes.size - start)
        }
        return results
    }

    private fun toResult(packet: OdmCommandPacket): BleResult {
        val result = BleResult(ResultType.RESPOND, packet)
        result.dispatchMode = dispatchMode
        result.callback = object : BluetoothDispatcher.Callback {
            override fun run() {
                for (listener in listeners) {
                    listener.onPacketReceived(packet)
                }
            }
        }
        return result
    }

    companion object {
        private const val TAG = "OdmProtocol"

        /** Command id, seq (4 bytes) and data length (2 bytes). */
        private const val HEADER = 7
    }
}
