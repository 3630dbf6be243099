/*
 * Builds a confirmation dialog for marking a ticket solved. Cancel only dismisses it, while
 * confirm dismisses it and then hands the dialog to the caller's action. A null context returns
 * before anything is built, and the built dialog is displayed only when the context's activity is
 * still alive.
 */
package com.galrador.workorder.popup

import android.app.Dialog
import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.galrador.dialog.MessageDialog
import com.galrador.usermoudle.R

object TicketSolveDialog {
    private fun dismissDialog(dialog: MessageDialog) {
        dialog.dismiss()
    }

    private fun confirmAndDismiss(action: (dialog: Dialog) -> Unit, dialog: MessageDialog) {
        dialog.dismiss()
        // The action runs after dismiss, so it receives a dialog that is already dismissed.
        action.invoke(dialog)
    }

    fun show(context: Context?, action: (dialog: Dialog) -> Unit) {
        if (context == null) {
            return
        }
        MessageDialog(context).apply {
            setTitle(R.string.pro_profile_ticket_solve_tittle)
            setMessage(R.string.pro_profile_ticket_solve_note)
            setLeftButton(R.string.button_cancel) {
                dismissDialog(it)
            }
            setRightButton(R.string.button_confirm) {
                confirmAndDismiss(action, it)
            }
        }.let {
            // The dialog is built either way, but it is shown only when ActivityUtils.isActivityAlive(context) is true.
            if (ActivityUtils.isActivityAlive(context)) {
                it.show()
            }
        }
    }
}
