/*
 * Converts between EcoPacket objects and protobuf bytes exchanged over MQTT. packetToBytes wraps
 * one outgoing packet in a Common.Header inside a Send_Header_Msg. parseBytes hands incoming bytes
 * to HeaderParser, rebuilds an EcoPacket from each header, and wraps it in a BleResult whose
 * callback forwards the packet to every registered listener. Parsing reuses one shared result list
 * guarded by a lock.
 */
package app.ble

import app.ble.callback.BaseProtocol
import app.ble.callback.BleResult
import app.ble.packet.Packet
import app.direct.HeaderParser
import app.util.ByteUtils
import app.util.XlogLogger
import com.galrador.bluetooth.protocol.control.BluetoothDispatcher
import com.galrador.bluetooth.protocol.task.ResultType
import com.galrador.corebiz.mqtt.MqttPublisher
import com.galrador.corebiz.mqtt.proto.Common
import com.google.protobuf.ByteString
import eco.packet.BleEventListener
import eco.packet.EcoPacket
import java.util.Collections

class MqttProtocol(isEventListenerCallbackInMainThread: Boolean = false) :
    BaseProtocol<EcoPacket, BleEventListener>(isEventListenerCallbackInMainThread)
{
    /**
     * Returns null for any packet that is not an EcoPacket. Otherwise the header carries the
     * packet's addressing, command and payload, fixed values for the other fields, and a fresh
     * sequence number.
     */
    override fun packetToBytes(packet: Packet): ByteArray? {
        XlogLogger.debugTagged(TAG, "Mqtt packetToBytes: packet = $packet")
        if (packet !is EcoPacket) return null

        val pData = ByteString.copyFrom(packet.payload)
        val endCom = Common.Header.newBuilder()

        endCom.src = 32
        // Masking with 0xff turns the signed byte into an unsigned 0..255 value, so a byte of -1
        // is sent as 255.
        endCom.dest = packet.dst.toInt().and(0xff)
        endCom.cmdFunc = packet.cmdSet.toInt().and(0xff)
        endCom.cmdId = packet.cmdId.toInt().and(0xff)
        endCom.pdata = pData
        // The length is taken from the copied ByteString so that it always matches pdata.
        endCom.dataLen = pData.size()
        endCom.encType = 0
        endCom.checkType = 0
        endCom.needAck = 1
        endCom.dDest = packet.dDst.toInt().and(0xff)
        endCom.dSrc = packet.dSrc.toInt().and(0xff)
        endCom.version = 19
        endCom.payloadVer = 1
        val seq = MqttPublisher.nextId()
        endCom.seq = seq.toInt()
        endCom.productId = 1
        endCom.from = "Android"
        val ecoHeader = endCom.build()
        val cmdList = Common.Send_Header_Msg.newBuilder().addMsg(ecoHeader).build()
        XlogLogger.debugTagged(TAG, "packetToBytes: cmdList = ${ByteUtils.toHexString(cmdList.toByteArray())}")
        return cmdList.toByteArray()
    }

    /**
     * The same list instance is returned by every parseBytes call and is cleared when the next
     * call starts, so callers must copy any results they keep.
     */
    private val resultList = Collections.synchronizedList(mutableListOf<BleResult>())
    private val lock = Any()
    override fun reset() {
    }

    /**
     * The lock is held for the whole parse so that concurrent calls cannot interleave clearing and
     * filling the shared list.
     */
    override fun parseBytes(data: ByteArray): List<BleResult> {
        XlogLogger.debugTagged(TAG, "Mqtt parse: data = ${ByteUtils.toHexString(data)}")
        synchronized(lock) {
            resultList.clear()
            val productArrays = HeaderParser.parseHeaders(data)
            // Null or empty parser output returns the freshly cleared, empty list.
            if (productArrays.isNullOrEmpty()) return resultList
            XlogLogger.debugTagged(TAG, "parse: ${productArrays.size}")
            for (it in productArrays) {
                // Headers with code "-2" or "-1" are only logged and add no result.
                if (it.code == "-2") {
                    XlogLogger.debugTagged(TAG, "deviceStatus:DEVICE_OFFLINE(-2)")
                } else if (it.code == "-1") {
                    XlogLogger.debugTagged(TAG, "deviceStatus:DEVICE_NOT_BIND(-1)")
                } else {
                    var sender = it.src
                    val cmdSet = it.cmdFunc
                    val cmdId = it.cmdId
                    val dSrc = it.dSrc
                    val dDest = it.dDest
                    XlogLogger.debugTagged(TAG, "parseIotData: src=${sender}, dest = ${it.dest} cmdSet=${cmdSet}, cmdId=$cmdId dSrc=$dSrc dDst=$dDest")
                    val payload: ByteArray = it.pdata.toByteArray()
                    val version = it.version
                    val seq = it.seq

                    // toByte keeps the low 8 bits of each int, reversing the send-side masking, so
                    // 255 becomes -1.
                    val packet = EcoPacket(
                        sender.toByte(),
                        it.dest.toByte(),
                        cmdSet.toByte(),
                        cmdId.toByte(),
                        payload,
                        dSrc.toByte(),
                        dDest.toByte(),
                        version,
                        seq
                    )

                    val type = ResultType.RESPOND
                    val result = BleResult(type, packet)
                    result.isStatusReport = packet.isStatusReport()
                    // Packets sent by the device without expecting a reply become ACTIVE results
                    // and reach listeners with 0. Every other packet stays a RESPOND result and
                    // uses 1.
                    if (packet.isNoReplyCommand()) {
                        XlogLogger.verboseTagged(TAG, "parse: 收到设备发送给App的主动事件")
                        result.resultType = ResultType.ACTIVE
                        result.dispatchMode = dispatchMode
                        // The callback reads listeners only when the dispatcher runs it, so it
                        // reaches whoever is registered at that moment.
                        result.callback = object : BluetoothDispatcher.Callback {
                            override fun run() {
                                for (listener in listeners) {
                                    listener.onPacketReceived(0, packet)
                                }
                            }
                        }
                    } else {
                        XlogLogger.verboseTagged("EcoProtocol", "parse: 收到指令响应")
                        result.resultType = type
                        result.dispatchMode = dispatchMode
                        result.callback = object : BluetoothDispatcher.Callback {
                            override fun run() {
                                for (listener in listeners) {
                                    listener.onPacketReceived(1, packet)
                                }
                            }
                        }
                    }
                    resultList.add(result)
                }
            }
            return resultList
        }
    }

    companion object {
        const val TAG = "EcoMqttProtocol"
    }
}
