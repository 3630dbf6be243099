package com.galrador.common.event

import java.io.Serializable

/**
 * 是否展示自身的事件数据
 */
class ShowSelfOnSwitchBean(isShowSelfOnSwitch: Boolean = false, isLatestQuotasFail: Boolean = false) : Serializable {
    /**
     * 是否展示自身
     */
    var isShowSelfOnSwitch: Boolean = isShowSelfOnSwitch
    /**
     * 最近一次获取 quotas 是否失败
     */
    var isLatestQuotasFail: Boolean = isLatestQuotasFail
}
