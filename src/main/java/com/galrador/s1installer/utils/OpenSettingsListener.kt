package com.galrador.s1installer.utils

/** Called when the user chooses to open the app settings from WritePermissionUtils' dialog. */
interface OpenSettingsListener {
    fun onOpenSettings()
}
