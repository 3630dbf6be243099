package com.galrador.synchronous.ui.activity.ethernet

/** The synchronous module's Ethernet settings route ("/SynchronousModule/ethernetSettingActivity") opens the installer's Ethernet settings screen. */
typealias EthernetSettingsActivity = com.galrador.s1installer.activity.ethernet.EthernetSettingsActivity
