/*
 * Broadcasts a TabsConfig to the LiveEventBus observers of the SpaceConstants.TAB_CHANGE event, so
 * they receive it without referencing the sender.
 */
package com.galrador.common.utils

import com.galrador.common.config.TabsConfig
import com.galrador.common.constants.SpaceConstants
import com.jeremyliao.liveeventbus.LiveEventBus

object TabsConfigNotifier {

    /**
     * 发布Tab配置
     * @param config 配置
     */
    @JvmStatic
    fun publishTabConfig(config: TabsConfig) {
        LiveEventBus.get<TabsConfig>(SpaceConstants.TAB_CHANGE).post(config)
    }
}
