/*
 * Decrypts an incoming frame through the native TreatyEngine, which can yield several frame
 * records, and hands each usable record to the DecodeCallback as a RESPOND BleResult together with
 * its ldata. Records are routed by link id: link id 126 goes through toOdmPacket, and every other
 * record goes through toEcoPacket, or becomes a minimal EcoPacket when its frame type is 0.
 * Nothing is returned, so the callback is the only output, and when the callback is null the
 * decoded records are dropped.
 */
package protocol

import app.ble.callback.BleResult
import app.util.XlogLogger
import app.util.isDebugMode
import com.galrador.bluetooth.protocol.task.ResultType
import com.galrador.jni.TreatyEngine
import eco.packet.DecodeCallback
import eco.packet.EcoPacket
import task.toHex

/**
 * AES 帧解码器，负责解析加密帧并在需要时回调业务逻辑。
 */
class AesFrameDecoder : FrameDecoder {
    override fun decode(
        data: ByteArray?,
        encryptType: Int,
        encryptKeys: List<ByteArray>?,
        sessionKey: ByteArray?,
        iv: ByteArray?,
        ecoProtocolCallback: DecodeCallback?
    ) {
        if (isDebugMode.not()) {
            XlogLogger.debugTagged(
                TAG,
                "parse data: ${data.toHex()}, encryptType: $encryptType, iv: ${iv.toHex()}"
            )
        }
        // A null input is ignored without any log.
        if (data != null) {
            val treatyEngine = TreatyEngine.getInstance()
            if (treatyEngine == null) {
                XlogLogger.errorTagged(TAG, "parse TreatyEngine null")
                return
            }
            // A missing key or iv is passed as an empty array, so decryption is still attempted
            // and the engine decides the outcome.
            val frameInfoArray = treatyEngine.aesDecryptFrame(sessionKey ?: ByteArray(0),
                iv ?: ByteArray(0), data)
            if (frameInfoArray.isNullOrEmpty().not()) {
                // Inside forEach, return@forEach skips only the current record and moves on to the
                // next one.
                frameInfoArray.forEach { frameInfoItem ->
                    if (frameInfoItem == null) {
                        XlogLogger.errorTagged(TAG, "parse frameInfoItem empty")
                        return@forEach
                    }
                    // Records of frame type 0x10 are skipped whenever iv or sessionKey is null,
                    // even though decryption itself already ran with empty substitutes.
                    if (frameInfoItem.frame_type[0] == 0x10.toByte() && (iv == null || sessionKey == null)) {
                        if (isDebugMode.not()) {
                            XlogLogger.debugTagged(
                                TAG,
                                "parse continue frameInfoItem: $frameInfoItem, iv: $iv, sessionKey: $sessionKey"
                            )
                        }
                        return@forEach
                    }
                    if (isDebugMode.not()) {
                        XlogLogger.debugTagged(
                            TAG,
                            "parse frameInfoItem: $frameInfoItem, iv: $iv, sessionKey: $sessionKey"
                        )
                    }
                    //走odm
                    if (frameInfoItem.link_id[0] == 126.toByte()) {
                        XlogLogger.debugTagged(TAG, "parse frameInfoItem: 走odm")
                        val packet = BleResult(ResultType.RESPOND, frameInfoItem.toOdmPacket())
                        ecoProtocolCallback?.onDecoded(packet, frameInfoItem.ldata)
                    } else {
                        //帧类型为 0 时只携带 pdata
                        val packet = if (frameInfoItem.frame_type[0] == 0.toByte()) {
                            BleResult(
                                ResultType.RESPOND, EcoPacket(
                                    0, 0, 0, 0, frameInfoItem.pdata ?: ByteArray(0), 0, 0, 1, 0
                                )
                            )
                        } else {
                            BleResult(ResultType.RESPOND, frameInfoItem.toEcoPacket())
                        }
                        ecoProtocolCallback?.onDecoded(packet, frameInfoItem.ldata)
                    }
                }
            } else {
                XlogLogger.errorTagged(TAG, "parse frameInfoArray empty")
            }
        }
    }

    companion object {
        private val TAG = AesFrameDecoder::class.simpleName
    }
}
