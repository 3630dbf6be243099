/*
 * A privacy protocol code with the time it was agreed; both default to zero.
 */
package com.galrador.common.bean.user

data class PrivacyProtocolRequest(
    var agreeTime: Long = 0L,
    var privacyProtocolCode: Int = 0
)
