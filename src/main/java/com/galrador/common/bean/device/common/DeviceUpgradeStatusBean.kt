/*
 * Holds two nullable lists that default to null: the upgrading entries as strings, and the results
 * per device. Each result has an SN, a name, a version and an isSuccess flag that defaults to
 * false.
 */
package com.galrador.common.bean.device.common

data class DeviceUpgradeStatusBean(
    var upgrading: List<String>? = null,
    var upgradeResult: MutableList<UpgradeResult>? = null
) {

    data class UpgradeResult(
        var sn: String? = null,
        var deviceName: String? = null,
        var version: String? = null,
        var isSuccess: Boolean = false
    )
}
