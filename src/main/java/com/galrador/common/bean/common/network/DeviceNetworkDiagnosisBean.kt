package com.galrador.common.bean.common.network

data class DeviceNetworkDiagnosisBean(
    var isSuccess: Boolean = false,
    var networkCheckState: NetworkCheckState
)
