package com.galrador.common.ble.reset

import app.permission.PermissionHelper

/**
 * Bridges permission results to the activity; only a grant triggers any action.
 */
class PermissionListener(val activity: QrCodeVerifyActivity) :
    PermissionHelper.PermissionCallback {
    override fun onGranted() {
        activity.onPermissionGranted()
    }

    override fun onEnterSetting() {
        // Nothing to do when the user is sent to the settings screen
    }
}
