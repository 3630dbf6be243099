package com.galrador.widget.efdevicecard.bean

/**
 * A confirm dialog of a device card: its texts, and on which side ([confirmPosition]) the button
 * that confirms the change sits. The other button cancels it.
 */
data class EFDeviceCardDialogInfo(
    val title: String?,
    val content: String?,
    val leftText: String,
    val rightText: String,
    val confirmPosition: ConfirmPosition = ConfirmPosition.RIGHT
) {
    enum class ConfirmPosition { LEFT, RIGHT }
}
