package com.galrador.synchronous.bean

/**
 * Options for one network-setup (synchronous) run: upgrade mode, advanced password, ultra-low
 * power, Leaf 5000, whether the pro (installer) app runs it, and the fast-setup mode (folw).
 */
data class SyncConfigBean(
    val upgrade: Boolean,
    val advPassword: Boolean,
    val ultraLow: Boolean,
    val leaf5000: Boolean,
    val isNpc: Boolean,
    val folw: Int?,
)
