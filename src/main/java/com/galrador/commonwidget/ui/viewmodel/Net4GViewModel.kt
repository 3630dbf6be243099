package com.galrador.commonwidget.ui.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ble.callback.BleCommand
import app.ble.packet.Packet
import app.util.XlogLogger
import com.galrador.base.BaseLifeViewModel
import com.galrador.corebiz.bluetooth.EFBleManager
import com.galrador.corebiz.bluetooth.bean.BleDeviceItemBean
import com.galrador.corebiz.bluetooth.proto.IotComm
import com.google.protobuf.InvalidProtocolBufferException
import eco.packet.EcoPacket

/**
 * The 4G screens of a system (Net4GSetupActivity, ApnConfigActivity): reads the 4G module's network
 * state and APN and sets the APN, as IotComm messages to the IoT module (address and command set
 * 0x35) over BLE; each answer (null when none came or it did not parse) is posted to its LiveData.
 * The APN screen's authentication and IP type choices are kept here until they are sent.
 */
class Net4GViewModel(application: Application) : BaseLifeViewModel(application) {

    companion object {
        private const val TAG = "Net4GViewModel"
        private const val APP_ADDR: Byte = 0x21
        private const val IOT_ADDR: Byte = 0x35

        /**
         * The 4G commands of the IoT module. No file names their ids: guesses, the ones after its
         * protobuf bind/authentication commands (0xA8..0xAB, BleBindCommands).
         */
        private const val CMD_IOT_4G_INFO_GET: Byte = 0xAC.toByte()
        private const val CMD_IOT_4G_APN_GET: Byte = 0xAD.toByte()
        private const val CMD_IOT_4G_APN_SET: Byte = 0xAE.toByte()

        private const val TRY_COUNT = 2
        private const val RESPONSE_TIMEOUT = 10_000L
    }

    private val iot4GInfo = MutableLiveData<IotComm.Iot4GInfoGetAck?>()
    private val apnGetAck = MutableLiveData<IotComm.Iot4GApnGetAck?>()
    private val apnSetAck = MutableLiveData<IotComm.Iot4GApnSetAck?>()
    private var authType = 0
    private var ipType = 0

    fun iot4GInfoLiveData(): LiveData<IotComm.Iot4GInfoGetAck?> = iot4GInfo

    fun getApnGetAck(): LiveData<IotComm.Iot4GApnGetAck?> = apnGetAck

    fun getApnSetAck(): LiveData<IotComm.Iot4GApnSetAck?> = apnSetAck

    /** Asks the 4G module of [bean] for its operator, signal, data link and address. */
    fun requestIot4GInfo(bean: BleDeviceItemBean?) {
        send(bean, CMD_IOT_4G_INFO_GET, ByteArray(0)) { iot4GInfo.postValue(it?.let(IotComm.Iot4GInfoGetAck::parseFrom)) }
    }

    /** Asks the 4G module of [bean] for its APN. */
    fun requestApnConfig(bean: BleDeviceItemBean?) {
        send(bean, CMD_IOT_4G_APN_GET, ByteArray(0)) { apnGetAck.postValue(it?.let(IotComm.Iot4GApnGetAck::parseFrom)) }
    }

    /** Sets the APN [apnSet] on the 4G module of [bean]. */
    fun setApnConfig(bean: BleDeviceItemBean?, apnSet: IotComm.Iot4GApnSet) {
        send(bean, CMD_IOT_4G_APN_SET, apnSet.toByteArray()) { apnSetAck.postValue(it?.let(IotComm.Iot4GApnSetAck::parseFrom)) }
    }

    fun getAuthType(): Int = authType

    fun setAuthType(type: Int) {
        authType = type
    }

    fun getIpType(): Int = ipType

    fun setIpType(type: Int) {
        ipType = type
    }

    /** The APN authentication of the screen's choice [type] (its index); an unknown one is none. */
    fun toAuth(type: Int): IotComm.Iot4GApnAuth =
        IotComm.Iot4GApnAuth.forNumber(type) ?: IotComm.Iot4GApnAuth.APN_AUTH_NONE

    /** The APN protocol of the screen's choice [type]; an unknown one is not set. */
    fun toIpType(type: Int): IotComm.Iot4GIpType =
        IotComm.Iot4GIpType.forNumber(type) ?: IotComm.Iot4GIpType.IP_TYPE_UNSET

    private fun send(bean: BleDeviceItemBean?, cmdId: Byte, payload: ByteArray, onAnswer: (ByteArray?) -> Unit) {
        val packet = EcoPacket(APP_ADDR, IOT_ADDR, IOT_ADDR, cmdId, payload, 1, 1, 3)
        XlogLogger.debugTagged(TAG, "send: mac = ${bean?.bleAddress}, packet = $packet")
        EFBleManager.sendCommand(bean?.bleAddress, BleCommand(packet, object : BleCommand.BleCommandListener {
            override fun onResult(code: Int, packet: Packet?) {
                XlogLogger.debugTagged(TAG, "onResult: code = $code packet = $packet")
                try {
                    onAnswer(packet?.payload)
                } catch (e: InvalidProtocolBufferException) {
                    XlogLogger.errorTagged(TAG, "onResult: ${e.message}")
                    onAnswer(null)
                }
            }
        }, TRY_COUNT, RESPONSE_TIMEOUT, true))
    }
}
