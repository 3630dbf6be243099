/*
 * Three flags plus three required byte arrays: the Wi-Fi AP host name, the station MAC and the
 * Ethernet WAN MAC.
 */
package com.galrador.common.bean.common.network

data class NetMacInfoBean(
    var wifiApHasDHCP: Boolean = false,
    var wifiApHostName: ByteArray,
    var wifiApNetConfig: Boolean = false,
    var stationMAC: ByteArray,
    var stationNetConfig: Boolean = false,
    var ethernetWANMac: ByteArray
)
