/*
 * Checks a numeric dialog input of up to 4 trimmed characters against two bounds. The first is the
 * upper end of the voltage range stored in the range label's tag by VoltageRangeSelected. The
 * second is the overall voltage limits.
 */
package com.galrador.s1installer.activity.devices.dc

import android.text.Editable
import com.galrador.dialog.MessageDialog
import popup.PopupItem
import com.galrador.s1installer.utils.FirmwareUpdateHelper

class ShortValueWatcher(
    private val settings: DcSystemSettings
) : MessageDialog.TextChangeListener() {
    override fun onAfterTextChanged(dialog: MessageDialog?, editable: Editable?) {
        val content = editable?.toString()?.trim()

        if (content != null && content.length > 4) {
            dialog?.setInputText(content.substring(0, 4))
            dialog?.inputField?.setSelection(dialog.inputField?.text?.length ?: 0)
            return
        }

        val value = editable?.toString()?.let { FirmwareUpdateHelper.parseValue(it) } ?: 0

        // The value may not be below the upper end of the selected voltage range
        val range = settings.binding.tvVoltageRange.tag as? PopupItem
        // If no range is selected, or the tag is not a PopupItem, the floor stays 0 and only the
        // voltage limits apply.
        val min = range?.to?.let { FirmwareUpdateHelper.parseValue(it) } ?: 0

        val enabled = value >= min &&
                DcSystemSettings.limits.voltageLimits().let { limits ->
                    value <= limits.max && limits.min <= value
                }

        dialog?.setRightEnabled(enabled)
    }
}
