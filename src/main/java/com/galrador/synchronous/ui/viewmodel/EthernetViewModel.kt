package com.galrador.synchronous.ui.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrador.base.BaseLifeViewModel
import com.galrador.common.bean.pro.SystemDeviceBean
import com.galrador.common.databus.MultiConnectManager
import com.galrador.common.helper.JT303DataHelper
import eco.packet.EcoPacket

/**
 * The view model of the network screens (the installer's network home and Ethernet settings, the
 * synchronous network home, and NetWith4GViewModel's 4G screens): the device's network-config
 * replies (command set 0x35, id 0x0D, as NetworkConfigManager.queryNetConfig asks for them) and the
 * EMS's change reports reach the page through LiveData once the page names its system; it also
 * keeps the 4G PDP state last reported and the SSID last read from the device.
 */
open class EthernetViewModel(application: Application) : BaseLifeViewModel(application) {

    companion object {
        /** Network-config replies: from the network module (0x35), command set 0x35, id 0x0D. */
        private const val NET_ADDR: Byte = 0x35
        private const val CMD_NET_CONFIG: Byte = 0x0D

        /** The app's and the EMS's addresses, as the installer's EMS report subscriptions use them. */
        private const val APP_ADDR: Byte = 0x21
        private const val EMS_ADDR: Byte = 0x60

        /**
         * The EMS change report (JtS1Sys.EmsChangeReport). No file names its command id: guess, the
         * next after the EMS heartbeat report (8) of DeviceDetailViewModel.
         */
        private const val CMD_EMS_CHANGE_REPORT: Byte = 0x09

        /** The 4G PDP state before any change report has given one. */
        const val IOT_4G_PDP_UNKNOWN = -2
    }

    private val netConfigLiveData = MutableLiveData<EcoPacket>()
    private val emsChangeLiveData = MutableLiveData<EcoPacket>()
    private var iot4GPdp = IOT_4G_PDP_UNKNOWN
    private var curSsidName = ""

    /** The network-config replies of the system that [bindDevice] or [registerNetConfig] named. */
    fun getPacketLiveData(): LiveData<EcoPacket> = netConfigLiveData

    fun getNetConfigLiveData(): LiveData<EcoPacket> = netConfigLiveData

    fun getEmsChangeLiveData(): LiveData<EcoPacket> = emsChangeLiveData

    /** Every network-config reply of [bean] from now on is posted to [getPacketLiveData]. */
    fun bindDevice(bean: SystemDeviceBean?) {
        registerNetConfig(bean)
    }

    fun registerNetConfig(bean: SystemDeviceBean?) {
        bean ?: return
        JT303DataHelper.setCurrentDevice(bean)
        MultiConnectManager.addPacketLiveData(
            bean.bleDeviceItemBean, netConfigLiveData,
            EcoPacket(APP_ADDR, NET_ADDR, NET_ADDR, CMD_NET_CONFIG)
        )
    }

    /** Every EMS change report of [bean] from now on is posted to [getEmsChangeLiveData]. */
    fun registerEmsChange(bean: SystemDeviceBean?) {
        bean ?: return
        MultiConnectManager.addPacketLiveData(
            bean.bleDeviceItemBean, emsChangeLiveData,
            EcoPacket(APP_ADDR, EMS_ADDR, EMS_ADDR, CMD_EMS_CHANGE_REPORT)
        )
    }

    fun getIot4GPdp(): Int = iot4GPdp

    fun setIot4GPdp(value: Int) {
        iot4GPdp = value
    }

    /** The SSID the device was last seen on, kept for the Wi-Fi setup the page opens next. */
    fun setCurSsidName(name: String?) {
        curSsidName = name ?: ""
    }
}
