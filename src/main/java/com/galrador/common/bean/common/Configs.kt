/*
 * Configuration holder: a DeviceConfig per string key, three nullable integer lists and an
 * optional AppConfig, all defaulted.
 */
package com.galrador.common.bean.common

data class Configs(
    var deviceConfig: HashMap<String, DeviceConfig> = hashMapOf(),
    var wifiSecretConfigList: List<Int?>? = null,
    var wifiSecretNotSupportEventUpgrade: List<Int?>? = null,
    var wifiSecretSupportThroughUpgrade: List<Int?>? = null,
    var appConfig: AppConfig? = null
)
