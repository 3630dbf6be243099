/*
 * Runs a Bluetooth network self-check on a device and turns the reply into a NetworkCheckState,
 * and also picks a Wi-Fi strength icon from an RSSI reading. startNetworkDiagnosis sends one
 * EcoPacket through EFBleManager and reports back through NetworkDiagnosisCallback from a task
 * posted to BackgroundRunner. parseNetworkCheckState reads the same layout from packets that
 * arrive by other paths. Both read payload bytes 1 to 5 as unsigned values and ignore byte 0.
 */
package com.galrador.common.utils

import app.ble.callback.BleCommand
import com.galrador.common.R
import com.galrador.common.bean.common.network.DeviceNetworkDiagnosisBean
import com.galrador.common.bean.common.network.NetworkCheckState
import com.galrador.corebiz.bluetooth.EFBleManager
import app.ble.packet.Packet
import eco.packet.EcoPacket
import app.util.BackgroundRunner
import app.util.ByteUtils
import app.util.XlogLogger

object NetworkDiagnosisUtils {

    private val TAG = NetworkDiagnosisUtils::class.simpleName

    /**
     * A failed or too-short reply still arrives here, with a false flag and an all-zero state.
     */
    interface NetworkDiagnosisCallback {
        fun onResult(networkDiagnosisBean: DeviceNetworkDiagnosisBean)
    }

    /**
     * <p>
     * 网络诊断
     *
     * @param isV3 是否是v3设备
     * @param macAddress 蓝牙设备地址
     * @param callback 回调函数
     */
    @JvmStatic
    fun startNetworkDiagnosis(
        isV3: Boolean,
        macAddress: String?,
        callback: NetworkDiagnosisCallback?
    ) {
        XlogLogger.debugTagged(TAG, "getNetworkDiagnosisResult start")
        // The V3 request uses the same packet fields as the other branch, plus two trailing
        // arguments.
        val bleCommand = BleCommand(
            if (isV3) {
                EcoPacket(33, 53, 53, 37, byteArrayOf(0), 1, 1)
            } else {
                EcoPacket(33, 53, 53, 37, byteArrayOf(0))
            },
            object : BleCommand.BleCommandListener {
                override fun onResult(code: Int, response: Packet?) {
                    // The reply is handled in a Runnable posted to BackgroundRunner, so the
                    // callback is not run inside onResult itself.
                    BackgroundRunner.post(Runnable {
                        XlogLogger.debugTagged(
                            TAG,
                            "getNetworkSelfCheckResult onResult code: " + code + ", packet: " + ByteUtils.toHexString(
                                response?.payload
                            )
                        )
                        // The reply is accepted only when code is 0 and the payload has at least
                        // six bytes, because index 5 is read. For example, a five-byte payload
                        // falls to the failure branch.
                        if (code == 0 && response?.payload?.size != null && response.payload!!.size >= 6) {
                            callback?.onResult(
                                DeviceNetworkDiagnosisBean(
                                    true,
                                    NetworkCheckState(
                                        ByteUtils.toUnsignedInt(response.payload!![1]),
                                        ByteUtils.toUnsignedInt(response.payload!![2]),
                                        ByteUtils.toUnsignedInt(response.payload!![3]),
                                        ByteUtils.toUnsignedInt(response.payload!![4]),
                                        ByteUtils.toUnsignedInt(response.payload!![5])
                                    )
                                )
                            )
                        } else {
                            callback?.onResult(
                                DeviceNetworkDiagnosisBean(
                                    false,
                                    NetworkCheckState(0, 0, 0, 0, 0)
                                )
                            )
                        }
                    })
                }
            },
            3,
            2000
        )
        EFBleManager.sendCommand(macAddress, bleCommand)
    }

    /**
     * <p>
     * 解析网络状态
     *
     * @param packet 数据包
     * @return 网络状态
     */
    @JvmStatic
    fun parseNetworkCheckState(packet: EcoPacket, deviceSn: String? = ""): NetworkCheckState? {
        // A packet is parsed only if dSrc is 37, cmdSet is 53 and the payload has six or more
        // bytes. Anything else yields null, so callers can pass in any incoming packet and use the
        // null result to filter it out. deviceSn is copied into the state as given.
        return if (
           ByteUtils.toUnsignedInt(packet.dSrc) == 37
            && ByteUtils.toUnsignedInt(packet.cmdSet) == 53
            && packet.payload.size >= 6
        ) {
            NetworkCheckState(
                ByteUtils.toUnsignedInt(packet.payload.get(1)),
                ByteUtils.toUnsignedInt(packet.payload.get(2)),
                ByteUtils.toUnsignedInt(packet.payload.get(3)),
                ByteUtils.toUnsignedInt(packet.payload.get(4)),
                ByteUtils.toUnsignedInt(packet.payload.get(5)),
                deviceSn
            )
        } else {
            null
        }
    }

    /**
     * 获取RSSI图片
     */
    fun getWifiRssiImage(wifiRssi: Int?): Int {
        XlogLogger.debugTagged(TAG, "getWifiRssiImage wifiRssi: $wifiRssi")
        // The thresholds are strict, so a boundary value falls into the weaker band. For example,
        // -82 maps to level 2, -70 maps to level 1, and -55 or higher maps to -1. A null reading
        // is treated as the weakest signal.
        return when {
            wifiRssi == null -> 3

            wifiRssi < -82 -> 3

            wifiRssi < -73 -> 2

            wifiRssi < -64 -> 1

            wifiRssi < -55 -> 0

            else -> -1
        }.let { rssi ->
            when (rssi) {
                3 -> R.drawable.icon_system_wifi_strength_0
                2 -> R.drawable.icon_system_wifi_strength_1
                1 -> R.drawable.icon_system_wifi_strength_2
                // Levels 1 and 0 share the same icon, so the four RSSI bands produce only three
                // distinct strength images below the top one.
                0 -> R.drawable.icon_system_wifi_strength_2
                else -> R.drawable.icon_system_wifi_strength_3
            }
        }
    }
}
