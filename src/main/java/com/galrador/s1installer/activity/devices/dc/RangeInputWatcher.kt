/*
 * Limits dialog input to 5 trimmed characters and enables the right button only when the parsed
 * value lies within the power limits from DcSystemSettings.limits, with both ends inclusive.
 */
package com.galrador.s1installer.activity.devices.dc

import android.text.Editable
import com.galrador.dialog.MessageDialog
import com.galrador.s1installer.utils.FirmwareUpdateHelper

class RangeInputWatcher : MessageDialog.TextChangeListener() {
    override fun onAfterTextChanged(dialog: MessageDialog?, editable: Editable?) {
        val content = editable?.toString()?.trim()

        if (content != null && content.length > 5) {
            dialog?.setInputText(content.substring(0, 5))
            dialog?.inputField?.setSelection(dialog.inputField?.text?.length ?: 0)
            return
        }

        // Parses the untrimmed text, and a null editable counts as 0.
        val value = editable?.toString()?.let { FirmwareUpdateHelper.parseValue(it) } ?: 0

        val range = DcSystemSettings.limits.powerLimits()
        val enabled = value <= range.max && value >= range.min

        dialog?.setRightEnabled(enabled)
    }
}
