package com.galrador.common.bean.pro

/** The JT303 system's 4G dongle (JT303NetConfig): its interface index, its status ([Net4GStatusBean]) and the network provider's name. */
data class Net4GInfoBean(
    val ifIndex: Byte,
    val status: Int,
    val netServiceProviderName: String?
)
