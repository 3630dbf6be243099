package com.galrador.common.bean.user

data class PrivacyProtocolBean(
    var agreeTime: Long? = null,
    var privacyProtocolCode: Int = 0,
    var updateTime: Long? = null,
    var agreed: Int = 0,
    /** When the protocol's text last changed: an agreement older than this must be given again. */
    var lastVersionChangeTime: Long? = null
)
