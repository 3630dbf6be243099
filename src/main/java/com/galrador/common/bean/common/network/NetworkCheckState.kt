package com.galrador.common.bean.common.network

/**
 * 是否展示网络异常（已联网但MQTT或WiFi未连接）
 */
fun DeviceNetworkDiagnosisBean.isShowNetworkException() =
    this.isSuccess && this.networkCheckState.networkState == 1 && (this.networkCheckState.mqttConnectState == ConnectStateEnum.OFF || this.networkCheckState.wifiConnectState == ConnectStateEnum.OFF)
