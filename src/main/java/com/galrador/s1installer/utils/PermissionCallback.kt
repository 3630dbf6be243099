package com.galrador.s1installer.utils

/** Result of WritePermissionUtils.requestWritePermission: whether the write permission was granted. */
interface PermissionCallback {
    fun onResult(isGranted: Boolean)
}
