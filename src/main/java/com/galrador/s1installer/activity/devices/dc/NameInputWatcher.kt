/*
 * Caps dialog input at 50 trimmed characters and enables the right button only when the trimmed
 * input is non-empty.
 */
package com.galrador.s1installer.activity.devices.dc

import android.text.Editable
import android.text.TextUtils
import com.galrador.dialog.MessageDialog

class NameInputWatcher : MessageDialog.TextChangeListener() {
    override fun onAfterTextChanged(dialog: MessageDialog?, editable: Editable?) {
        val content = editable?.toString()?.trim()

        // Over-long input is cut and the caret is moved to the end, and the button state is left
        // unchanged on this pass.
        if (content != null && content.length > 50) {
            dialog?.setInputText(content.substring(0, 50))
            dialog?.inputField?.setSelection(dialog.inputField?.text?.length ?: 0)
            return
        }

        dialog?.setRightEnabled(!TextUtils.isEmpty(content))
    }
}
