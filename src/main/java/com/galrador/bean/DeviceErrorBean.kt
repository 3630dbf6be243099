package com.galrador.bean

data class DeviceErrorBean(
    var errorTitle: String? = null,
    var errorSolution: String? = null,
    var productAddr: ArrayList<Int> = arrayListOf(),
    var errorLevel: Int = 0,
    var errorDesc: String = "",
    var errorCode: Int = 0
)
