package packet

/**
 * One device frame received over the cloud channel (IotCallback): its kind, seq, sender, the
 * device-side src/dest, command set and id, and the payload bytes.
 */
class DataPacket(
    val type: Int,
    val seq: Int,
    val src: Int,
    val dSrc: Int,
    val dDest: Int,
    val cmdSet: Int,
    val cmdId: Int,
    val payload: ByteArray,
)
