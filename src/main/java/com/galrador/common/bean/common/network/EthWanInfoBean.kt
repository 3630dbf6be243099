package com.galrador.common.bean.common.network

data class EthWanInfoBean(
    var infoId: Int = 0,
    var netConfig: Int = 0,
    var linkStatus: Int = 0,
    var dhcp: Int = 0,
    var fallbackUseDHCP: Int = 0,
    var ip: ByteArray,
    var netmask: ByteArray,
    var gateway: ByteArray,
    var dnsHost: ByteArray,
    var dnsSpare: ByteArray
)
