package eco.packet

import app.ble.callback.CallbackResult

/** Receives each frame a [protocol.FrameDecoder] takes out of the received bytes, with its raw link data. */
interface DecodeCallback {
    fun onDecoded(result: CallbackResult, ldata: ByteArray?)
}
