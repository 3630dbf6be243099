package errorcode

/**
 * Log text for a device's bind/authentication result code (the raw result of a StartBindAck or
 * ConfirmBindAck, or a code carrying the normal or OMOS offset, see [DeviceErrorType]). The kinds
 * are those the bind screen tells apart.
 */
object DeviceErrorMessage {

    @JvmStatic
    fun messageOf(code: Int): String = when (DeviceErrorType.typeOf(code)) {
        0 -> "success"
        2, 5 -> "device parameter error"
        3 -> "device already bound by another account"
        4 -> "device not initialized"
        6 -> "wrong key"
        else -> "unknown error ($code)"
    }
}
