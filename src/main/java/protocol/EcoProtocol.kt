package protocol

import app.ble.callback.BaseProtocol
import app.ble.callback.BleResult
import app.ble.command.BleCommandPacket
import app.ble.packet.Packet
import app.util.Checksum
import app.util.XlogLogger
import com.galrador.bluetooth.protocol.control.BluetoothDispatcher
import com.galrador.bluetooth.protocol.task.ResultType
import com.galrador.corebiz.bluetooth.bean.EncryptType
import eco.packet.BleEventListener
import eco.packet.DecodeCallback
import eco.packet.EcoPacket
import task.crc16

/**
 * The ECO protocol over a BLE link: each [EcoPacket] goes out as a 0xAA V2/V3 frame
 * ([EcoPacketEncoder]), and so does each secure-pairing [BleCommandPacket] (as its ECO packet);
 * received bytes are gathered until whole frames stand (a frame may come in several
 * notifications), each checked (head checksum, CRC-16) and read back into an EcoPacket:
 * a reply, or an event the device sent on its own, for the listeners.
 * A link to a device that uses encryption ([setSession], by the connect chain's encrypt step)
 * speaks AES session frames instead: packets go out through [AesPacketEncoder] (the key exchange
 * commands as they are, ECO packets wrapped and, once the session key is set, encrypted) and
 * received bytes are taken apart by [AesFrameDecoder] with the session key and iv.
 */
open class EcoProtocol @JvmOverloads constructor(isEventListenerCallbackInMainThread: Boolean = false) :
    BaseProtocol<EcoPacket, BleEventListener>(isEventListenerCallbackInMainThread) {

    private val encoder = EcoPacketEncoder()
    private val buffer = java.io.ByteArrayOutputStream()
    private val lock = Any()
    private val aesEncoder = AesPacketEncoder()
    private val aesDecoder = AesFrameDecoder()

    /** The link's encryption ([EncryptType]); NONE: plain ECO frames. */
    @Volatile
    var encryptType: Int = EncryptType.NONE
        private set

    @Volatile
    private var sessionKey: ByteArray? = null

    @Volatile
    private var iv: ByteArray? = null

    /**
     * The link's encryption and its session key and iv (null until the key exchange gave them):
     * the frames sent and received from now on are coded with them.
     */
    fun setSession(@EncryptType encryptType: Int, sessionKey: ByteArray?, iv: ByteArray?) {
        this.encryptType = encryptType
        this.sessionKey = sessionKey
        this.iv = iv
    }

    override fun packetToBytes(packet: Packet): ByteArray? {
        val sent = if (packet is BleCommandPacket) packet.toEcoPacket() else packet
        return if (encryptType != EncryptType.NONE) aesEncoder.encode(sent, null, iv, sessionKey)
        else if (sent is EcoPacket) encoder.encode(sent, null) else null
    }

    override fun reset() {
        synchronized(lock) { buffer.reset() }
    }

    override fun parseBytes(data: ByteArray): List<BleResult> {
        if (encryptType != EncryptType.NONE) return parseSessionFrames(data)
        val results = mutableListOf<BleResult>()
        synchronized(lock) {
            buffer.write(data)
            var bytes = buffer.toByteArray()
            var start = 0
            while (true) {
                // skip to the next frame head
                while (start < bytes.size && bytes[start] != HEAD) start++
                if (bytes.size - start < 5) break
                val version = bytes[start + 1].toInt() and 0xff
                val length = (bytes[start + 2].toInt() and 0xff) or ((bytes[start + 3].toInt() and 0xff) shl 8)
                if (Checksum.createHeadSum(bytes.copyOfRange(start, start + 4)) != bytes[start + 4]) {
                    start++
                    continue
                }
                val headerSize = if (version >= 3) V3_HEADER else V2_HEADER
                val frameSize = headerSize + length + 2
                if (bytes.size - start < frameSize) break
                val frame = bytes.copyOfRange(start, start + frameSize)
                val crc = crc16(frame.copyOfRange(0, frameSize - 2))
                if (crc[0] != frame[frameSize - 2] || crc[1] != frame[frameSize - 1]) {
                    XlogLogger.errorTagged(TAG, "parse: crc mismatch, frame dropped")
                    start++
                    continue
                }
                results.add(toResult(readPacket(frame, version, headerSize, length)))
                start += frameSize
            }
            buffer.reset()
            if (start < bytes.size) buffer.write(bytes, start, bytes.size - start)
        }
        return results
    }

    /**
     * AES session frames: whole frames come out as results; bytes of a frame not complete yet
     * (the decoder's ldata, or all of them when no frame stood whole) wait for the next data.
     */
    private fun parseSessionFrames(data: ByteArray): List<BleResult> {
        val results = mutableListOf<BleResult>()
        synchronized(lock) {
            buffer.write(data)
            val bytes = buffer.toByteArray()
            var rest: ByteArray? = null
            aesDecoder.decode(bytes, encryptType, null, sessionKey, iv, object : DecodeCallback {
                override fun onDecoded(result: BleResult, ldata: ByteArray?) {
                    val packet = result.packet
                    results.add(if (packet is EcoPacket) toResult(packet) else result.also { it.dispatchMode = dispatchMode })
                    rest = ldata
                }
            })
            if (results.isNotEmpty()) {
                buffer.reset()
                rest?.let { buffer.write(it) }
            }
        }
        return results
    }

    private fun readPacket(frame: ByteArray, version: Int, headerSize: Int, length: Int): EcoPacket {
        val seq = (frame[6].toInt() and 0xff) or ((frame[7].toInt() and 0xff) shl 8) or
                ((frame[8].toInt() and 0xff) shl 16) or ((frame[9].toInt() and 0xff) shl 24)
        val payload = frame.copyOfRange(headerSize, headerSize + length)
        return if (version >= 3) {
            EcoPacket(frame[12], frame[13], frame[16], frame[17], payload, frame[14], frame[15], version, seq)
        } else {
            EcoPacket(frame[12], frame[13], frame[14], frame[15], payload, version = version, seq = seq)
        }
    }

    private fun toResult(packet: EcoPacket): BleResult {
        val eventType = if (packet.isNoReplyCommand()) 0 else 1
        val result = BleResult(if (eventType == 0) ResultType.ACTIVE else ResultType.RESPOND, packet)
        result.isStatusReport = packet.isStatusReport()
        result.dispatchMode = dispatchMode
        result.callback = object : BluetoothDispatcher.Callback {
            override fun run() {
                for (listener in listeners) {
                    listener.onPacketReceived(eventType, packet)
                }
            }
        }
        return result
    }

    companion object {
        private const val TAG = "EcoProtocol"
        private const val HEAD = 0xAA.toByte()
        private const val V2_HEADER = 16
        private const val V3_HEADER = 18
    }
}
