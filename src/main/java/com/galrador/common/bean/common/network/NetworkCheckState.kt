package com.galrador.common.bean.common.network

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 是否展示网络异常（已联网但MQTT或WiFi未连接）
 */
fun DeviceNetworkDiagnosisBean.isShowNetworkException() =
    this.isSuccess && this.networkCheckState.networkState == 1 && (this.networkCheckState.mqttConnectState == ConnectStateEnum.OFF || this.networkCheckState.wifiConnectState == ConnectStateEnum.OFF)

/**
 * Network check reply of a device: states use [ConnectStateEnum], codes are the device's error codes.
 */
@Parcelize
data class NetworkCheckState(
    val networkState: Int,
    @ConnectStateEnum val wifiConnectState: Int,
    val wifiErrorCode: Int,
    @ConnectStateEnum val mqttConnectState: Int,
    val mqttErrorCode: Int,
    /** The device that answered, when known. */
    val deviceSn: String? = ""
) : Parcelable
