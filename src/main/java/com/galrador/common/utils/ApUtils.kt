/*
 * Derives a device's access-point SSID and password from its 16-character SN, and checks whether
 * the phone's Wi-Fi IP falls in the 192.168.10, 11 or 12 subnet. The name and password helpers
 * return null unless the SN is exactly 16 characters. isPossibleJtAp reads the current Wi-Fi
 * address through NetworkUtils2 and passes it to isJtIpAddress.
 */
package com.galrador.common.utils

import app.util.XlogLogger
import com.galrador.corebiz.bluetooth.bean.BleDeviceItemBean

/**
 * describe：手机连接JT设备AP热点判断工具
 */
object ApUtils {
    private const val TAG = "ApUtils"
    const val AP_WIFI_SSID_START = "BelveRia"
    private const val JT_IP_10 = "192.168.10."
    private const val JT_IP_11 = "192.168.11."
    private const val JT_IP_12 = "192.168.12."

    /**
     * 通过设备sn后四位拼接AP热点名称，设备sn共十六位
     */
    fun getJtDeviceWifiName(bleDeviceItemBean: BleDeviceItemBean): String? {
        var wifiName: String? = null
        // Requiring exactly 16 characters keeps the fixed substring ranges below in bounds.
        if (!bleDeviceItemBean.sn.isNullOrEmpty() && bleDeviceItemBean.sn?.length == 16) {
            val tempSn = bleDeviceItemBean.sn?.uppercase()
            XlogLogger.debugTagged(TAG, "getJtDeviceWifiName: tempSn = $tempSn")
            // Uses the last four characters, upper-cased: an SN ending in "ab12" gives
            // "BelveRia_AB12".
            wifiName = AP_WIFI_SSID_START + "_" + tempSn?.substring(12, 16)
        }
        return wifiName
    }

    /**
     * 通过设备sn后八位作为wifi密码，设备sn共十六位
     */
    fun getJtDeviceWifiPwd(bleDeviceItemBean: BleDeviceItemBean): String? {
        var wifiPwd: String? = null
        if (!bleDeviceItemBean.sn.isNullOrEmpty() && bleDeviceItemBean.sn?.length == 16) {
            val tempSn = bleDeviceItemBean.sn?.uppercase()
            XlogLogger.debugTagged(TAG, "getJtDeviceWifiPwd: tempSn = $tempSn")
            tempSn?.let {
                // Takes characters 8 to 15 of the upper-cased SN, so an SN of 0123456789abcdef
                // gives the password 89ABCDEF.
                wifiPwd = tempSn.substring(8, 16)
            }
        }
        return wifiPwd
    }

    /**
     * 判断IP是否处于JT设备AP热点网段
     */
    fun isJtIpAddress(ipAddress: String?): Boolean {
        return if (ipAddress.isNullOrEmpty()) false
        else ipAddress.startsWith(JT_IP_10)
                || ipAddress.startsWith(JT_IP_11)
                || ipAddress.startsWith(JT_IP_12)
    }

    fun isPossibleJtAp(): Boolean {
        val ipAddress = NetworkUtils2.getIpAddressByWifi()
        XlogLogger.debugTagged(TAG, "isPossibleJtAp: ipAddress = $ipAddress")
        return isJtIpAddress(ipAddress)
    }
}
