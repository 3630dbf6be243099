package com.galrador.synchronous.ui.viewmodel

import android.app.Application
import android.bluetooth.BluetoothDevice
import androidx.lifecycle.LiveData
import ble.BleConnectionListener
import com.galrador.common.bean.device.common.BindDeviceResultBean
import com.galrador.common.bean.pro.SystemDeviceBean
import com.galrador.common.databus.MultiConnectManager
import com.galrador.corebiz.bluetooth.EFBleManager
import eco.packet.BleEventListener
import eco.packet.EcoPacket
import protocol.EcoProtocol

/**
 * The view model of the Ethernet setup screen (EthernetSynchronousActivity): the setup steps, the
 * bind and the Wi-Fi log of [SynchronousViewModel], and the device's network-state reports
 * (source 0x35, command set 0x35, id 0x20), whether they come over BLE or over IoT.
 */
class EthernetSynchronousViewModel(application: Application) : SynchronousViewModel(application) {

    companion object {
        /** The network-state report, as SynchronousViewModel.connectMultiDevice asks for it. */
        private const val APP_ADDR: Byte = 0x21
        private const val NET_ADDR: Byte = 0x35
        private const val CMD_NET_STATE: Byte = 0x20
    }

    /** The result of [bindDevice]. */
    val bindDeviceData: LiveData<BindDeviceResultBean>
        get() = bindResult

    private var bleDevice: EcoProtocol? = null

    /** Network-state reports of the BLE link go to the same LiveData as those over IoT. */
    private val bleListener = object : BleEventListener {
        override fun onPacketReceived(eventType: Int, packet: EcoPacket) {
            if (packet.src == NET_ADDR && packet.cmdSet == NET_ADDR && packet.cmdId == CMD_NET_STATE) {
                statusResult.postValue(packet)
            }
        }
    }

    /** The network-state reports of the device named by [updateDevice]. */
    fun packetLiveData(): LiveData<EcoPacket> = statusResult

    /** The BLE link may come up after the page names the device: its reports are heard once it is ready. */
    private val bleLinkListener = object : BleConnectionListener {
        override fun onDeviceReady(device: BluetoothDevice) {
            listenTo(device.address)
        }
    }

    /** Every network-state report of [bean] from now on is posted to [packetLiveData]. */
    fun updateDevice(bean: SystemDeviceBean) {
        MultiConnectManager.addPacketLiveData(
            bean.bleDeviceItemBean, statusResult,
            EcoPacket(APP_ADDR, NET_ADDR, NET_ADDR, CMD_NET_STATE)
        )
        EFBleManager.addConnectionListener(bean.bleAddress, bleLinkListener)
        listenTo(bean.bleAddress)
    }

    private fun listenTo(mac: String?) {
        bleDevice?.removeEventListener(bleListener)
        bleDevice = EFBleManager.getBleDevice(mac) as? EcoProtocol
        bleDevice?.addEventListener(bleListener)
    }

    override fun onCleared() {
        super.onCleared()
        EFBleManager.removeConnectionListener(bleLinkListener)
        bleDevice?.removeEventListener(bleListener)
    }
}
