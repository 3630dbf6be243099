/*
 * Puts an explanatory dialog in front of a runtime permission request. requestPermission reports
 * onGranted at once when the permission is already held. Otherwise it posts a MessageDialog to the
 * UI thread. Its confirm button starts the system request through PermissionUtils and routes the
 * result to the callback. Cancel, or any other dismissal, reports onDenied with never=false.
 * dialogSourceType records the source type of the last dialog shown; once it is nonzero, later
 * nonzero-type requests skip the dialog and only report the current state.
 */
package app.permission

import android.content.DialogInterface
import android.os.Build
import androidx.annotation.RequiresApi
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.galrador.dialog.MessageDialog
import com.galrador.widgetmodule.R

object PermissionRequester {

    private var dialogSourceType = 0 // source type of the last shown dialog

    private fun showPermissionDialog(type: Int, permission: String?, callback: PermissionCallback?) {
        val dialog = MessageDialog.Builder(ActivityUtils.getTopActivity())
            .setTitle(R.string.pop_title_notice)
            .setMessage(R.string.authority_permission_alarm_prompt)
            .setRightButton(R.string.button_next) { dialog ->
                onDialogConfirm(permission, callback, dialog)
            }
            .setLeftButton(R.string.button_cancel) { dialog ->
                onDialogCancel(callback, permission, dialog)
            }
            .build()
        dialog.setOnDismissListener { dialogInterface ->
            onDialogDismiss(callback, permission, dialogInterface)
        }
        dialog.show()
        // This is set only after show(). A type of 0 leaves it at 0, so that request blocks
        // nothing later, and nothing in this object resets it.
        dialogSourceType = type
    }

    private fun onDialogConfirm(permission: String?, callback: PermissionCallback?, dialog: MessageDialog) {
        // Clearing the dismiss listener first stops onDialogDismiss from sending a second
        // onDenied, so the callback gets exactly one result.
        dialog.setOnDismissListener(null)
        dialog.dismiss()
        PermissionUtils.requestPermission(ActivityUtils.getTopActivity(), permission) { permissionsGranted, never ->
            onPermissionResult(permission, callback, permissionsGranted, never)
        }
    }

    private fun onPermissionResult(
        permission: String?,
        callback: PermissionCallback?,
        permissionsGranted: MutableList<String>?,
        never: Boolean
    ) {
        // The permission counts as granted only if the returned list contains this exact
        // permission; a null list falls through to onDenied.
        if (permissionsGranted?.contains(permission) == true) {
            callback?.onGranted(permission)
        } else {
            callback?.onDenied(permission, never)
        }
    }

    private fun onDialogCancel(callback: PermissionCallback?, permission: String?, dialog: MessageDialog) {
        // The dismiss listener is removed here too, so a cancel reports one denial, not two.
        dialog.setOnDismissListener(null)
        dialog.dismiss()
        callback?.onDenied(permission, false)
    }

    /**
     * This runs for any dismissal not made through the two buttons, because both button handlers
     * clear this listener first.
     */
    private fun onDialogDismiss(callback: PermissionCallback?, permission: String?, dialogInterface: DialogInterface) {
        callback?.onDenied(permission, false)
    }

    // 申请权限
    @Synchronized
    @RequiresApi(Build.VERSION_CODES.S)
    fun requestPermission(@PermissionRequestKind sourceType: Int, permission: String?, callback: PermissionCallback?) {
        // Both values must be nonzero: a request of type 0, or any request before a typed dialog
        // has been shown, takes the normal path.
        if (dialogSourceType != 0 &&
            sourceType != 0
        ) {
            // a dialog was already shown for a source type: only report the current state
            if (PermissionUtils.hasPermission(ActivityUtils.getTopActivity(), permission)) {
                callback?.onGranted(permission)
            } else {
                callback?.onDenied(permission, false)
            }
            return
        }
        if (PermissionUtils.hasPermission(ActivityUtils.getTopActivity(), permission)) {
            callback?.onGranted(permission)
        } else {
            // The dialog is posted through runOnUiThread, so the callback can fire after this
            // method has returned.
            ThreadUtils.runOnUiThread {
                showPermissionDialog(sourceType, permission, callback)
            }
        }
    }

    interface PermissionCallback {
        fun onGranted(permission: String?)
        /**
         * The empty default body lets implementers override only onGranted.
         */
        fun onDenied(permission: String?, never: Boolean) {}
    }

}
