/*
 * Wraps the WRITE_EXTERNAL_STORAGE runtime permission for an Activity by classifying its state,
 * requesting it with a one-shot callback, and offering a dialog that opens the app settings.
 * requestWritePermission stores the callback in one shared listener field, and the Activity must
 * forward its onRequestPermissionsResult here for that callback to fire. The result handler also
 * writes the rationale flag to MmkvStore under the permission name. getPermissionStatus later uses
 * that entry to tell a never-asked permission from a permanently refused one.
 */
package com.galrador.s1installer.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.permission.AppSettingsLauncher
import app.util.MmkvStore
import com.galrador.dialog.MessageDialog
import com.galrador.s1installer.R

object WritePermissionUtils {
    const val HAS_WRITE_PERMISSION = "WRITE_PERMISSION"
    /**
     * Status codes returned by getPermissionStatus.
     */
    const val STATUS_SUCCESS = 0
    const val STATUS_REFUSE = 1
    const val STATUS_REFUSE_PERMANENT = 2
    const val STATUS_DEFAULT = 3
    private const val WRITE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE
    /**
     * Only results carrying this code are handled in onRequestPermissionsResult.
     */
    private const val REQUEST_CODE = 10000
    private lateinit var permissions: Array<out String>
    /**
     * Holds one pending callback; a new request made before the result arrives replaces it.
     */
    private var listener: PermissionCallback? = null

    fun getPermissionStatus(activity: Activity): Int {
        val isGrant =
            ContextCompat.checkSelfPermission(activity, WRITE_PERMISSION)
        // Checked first, so a denial for which the system still wants a rationale is reported as
        // STATUS_REFUSE before the grant check runs.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, WRITE_PERMISSION)) {
            return STATUS_REFUSE
        } else if (isGrant == PackageManager.PERMISSION_GRANTED) {
            return STATUS_SUCCESS
        } else if (!MmkvStore.getInstance()
                .isKeyPresent(WRITE_PERMISSION)
        ) {
            // With no stored entry the permission counts as never asked; otherwise it is denied
            // without a rationale, which is STATUS_REFUSE_PERMANENT.
            return STATUS_DEFAULT
        }
        return STATUS_REFUSE_PERMANENT
    }

    fun isGranted(activity: Activity): Boolean {
        val isGrant =
            ContextCompat.checkSelfPermission(activity, WRITE_PERMISSION)
        return isGrant == PackageManager.PERMISSION_GRANTED
    }

    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode != REQUEST_CODE) {
            return
        }
        for (permission in permissions) {
            val isFirstRequest: Boolean =
                ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
            // Every permission writes the same key, so the last one's rationale flag is the one
            // kept.
            MmkvStore.getInstance().putValue(WRITE_PERMISSION, isFirstRequest)
        }
        val callback = listener
        // Cleared before calling back, so the callback fires once and a request started inside it
        // keeps its new listener.
        listener = null
        // An empty result array, as when the request is interrupted, counts as denied.
        if (grantResults.isEmpty()) {
            callback?.onResult(false)
            return
        }
        // Any single denial makes the whole result false.
        for (grantResult in grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                callback?.onResult(false)
                return
            }
        }
        callback?.onResult(true)
    }

    fun requestWritePermission(activity: Activity, listener: PermissionCallback) {
        WritePermissionUtils.listener = listener
        permissions = arrayOf(WRITE_PERMISSION)
        if (ContextCompat.checkSelfPermission(activity, WRITE_PERMISSION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE)
        } else {
            // Already granted: no request is made and the callback runs at once with true.
            WritePermissionUtils.listener = null
            listener.onResult(true)
        }
    }

    fun showPermissionDialog(context: Context?, listener: OpenSettingsListener) {
        val builder: MessageDialog.Builder = MessageDialog
            .Builder(context)
            .setTitle(R.string.pop_title_notice)
            .setMessage(R.string.authority_storage_prompt_title_ios)
            .setLeftButton(R.string.button_cancel) { dialog: MessageDialog? ->
                if (dialog != null) {
                    dialog.dismiss()
                }
            }
            .setRightButton(R.string.button_settings) { dialog: MessageDialog? ->
                listener.onOpenSettings()
                dialog?.dismiss()
                // The caller is notified before the dialog closes and the settings screen is
                // launched.
                AppSettingsLauncher.launch(context)
            }
        builder.build().show()
    }
}
