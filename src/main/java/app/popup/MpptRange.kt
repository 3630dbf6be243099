package app.popup

/**
 * The MPPT voltage range the installer edits in [MPPTEditPopupWindow]: the two fields' text as
 * entered (volts), handed back to the caller on confirm.
 */
data class MpptRange(
    val minVoltage: String,
    val maxVoltage: String
)
