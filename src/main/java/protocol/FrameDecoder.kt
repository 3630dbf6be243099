package protocol

import eco.packet.DecodeCallback

/** Takes the frames out of received bytes and hands each to the callback. */
interface FrameDecoder {
    fun decode(
        data: ByteArray?,
        encryptType: Int,
        encryptKeys: List<ByteArray>?,
        sessionKey: ByteArray?,
        iv: ByteArray?,
        ecoProtocolCallback: DecodeCallback?
    )
}
