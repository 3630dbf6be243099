/*
 * Shows the electricity module's message dialogs: two confirmation prompts that run a caller
 * callback only from the confirming button, plus warning dialogs for errors and failures. The
 * confirmation dialogs are built fresh on each call. The error and fail dialogs are kept in
 * fields, so a second request is dropped while the first is still on screen. Both warnings fall
 * back to the same built-in text when no message is given, and they are shown only if the
 * context's activity is still alive.
 */
package com.galrador.electric.utils

import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.galrador.dialog.MessageDialog
import com.galrador.dialog.MessageDialog.Builder
import com.galrador.electric.R

class ElectricDialogHelper {

    /**
     * Holds the last error dialog that was built. showErrorDialog checks it to skip a new dialog
     * while this one is showing, and replaces it on every call that gets past that check.
     */
    private var errorDialog: MessageDialog? = null
    private var failDialog: MessageDialog? = null

    fun showReturnConfirm(context: Context, confirmAction: () -> Unit) {

        val dialog = Builder(context)
            .setMessage(
                R.string.electricity_set_edit_time_return_window
            ).setLeftButton(R.string.button_cancel) {
                it?.dismiss()
            }.setRightButton(R.string.common_confirm) {
                // Dismisses first, so the callback runs with the prompt already closed.
                it?.dismiss()
                confirmAction.invoke()

            }.build()
        dialog.show()
    }

    fun showDeleteConfirm(context: Context, deleteAction: () -> Unit) {
        val dialog: MessageDialog = Builder(context)
            .setMessage(R.string.electricity_set_delete_window)
            .setLeftButton(R.string.button_cancel) {
                it?.dismiss()
            }.setRightButton(R.string.button_delete) {
                it?.dismiss()
                deleteAction.invoke()

            }.build()
        dialog.show()
    }


    fun showErrorDialog(message: String?, context: Context?) {
        if (context == null) return
        if (errorDialog != null && errorDialog!!.isShowing) {
            return
        }
        val content =
            message ?: StringUtils.getString(R.string.electric_backend_rate_not_supported_error)

        // The dialog is not cancelable by back or an outside touch, so the OK button is the only
        // way to close it.
        errorDialog = Builder(context)
            .setIconRes(R.drawable.ele_ic_warning)
            .setMessage(content)
            .setRightButton(R.string.button_ok) { dialog ->
                dialog.dismiss()
            }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .build()
        // The dialog is stored even when the activity is gone. It then never shows, isShowing
        // stays false, and the next call builds a new one.
        if (ActivityUtils.isActivityAlive(context)) {
            errorDialog?.show()
        }
    }


    fun showFailDialog(
        message: String?,
        context: Context?,
        dismissAction: () -> Unit
    ) {
        if (context == null) return
        if (failDialog != null && failDialog!!.isShowing) {
            return
        }
        val content =
            message ?: StringUtils.getString(R.string.electric_backend_rate_not_supported_error)
        failDialog = Builder(context)
            .setIconRes(R.drawable.ele_ic_orange_warn)
            .setMessage(content)
            .setLeftButton(R.string.button_back) {
                // Runs the caller's action before closing the dialog. The modify button closes it
                // without calling the action.
                dismissAction.invoke()
                failDialog?.dismiss()
            }
            .setRightButton(R.string.button_modify) { dialog -> dialog.dismiss() }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .build()
        if (ActivityUtils.isActivityAlive(context)) {
            failDialog?.show()
        }
    }

}
