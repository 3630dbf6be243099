package com.galrador.common.config

/**
 * The main screen's tabs, in page order (a tab's fragment tag is "f" + its index);
 * TabsConfigNotifier publishes the one to switch to.
 */
enum class TabsConfig {
    DEVICE_FRAGMENT,
    PROFILE_FRAGMENT
}
