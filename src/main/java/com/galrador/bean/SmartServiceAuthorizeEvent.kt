package com.galrador.bean

/**
 * Posted on EventBus when the third-party smart speaker authorization comes back: whether the
 * account was linked.
 */
data class SmartServiceAuthorizeEvent(val hasAuthorize: Boolean)
