package eco.packet

import app.ble.callback.BleResult

/** Receives each frame a [protocol.FrameDecoder] takes out of the received bytes, with its raw link data. */
interface DecodeCallback {
    fun onDecoded(result: BleResult, ldata: ByteArray?)
}
