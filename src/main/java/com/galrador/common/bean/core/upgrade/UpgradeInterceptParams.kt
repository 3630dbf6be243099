package com.galrador.common.bean.core.upgrade

import com.galrador.common.bean.device.DeviceListItemBean

/**
 * What an upgrade interceptor is told about the upgrade about to start.
 */
class UpgradeInterceptParams {
    var deviceItem: DeviceListItemBean? = null
    var wifiPack: UpgradeBean.WifiPack? = null
    var latestPack: UpgradeBean.LatestPackList? = null
    var cPackInfo: UpgradeBean.CPackInfo? = null
}
