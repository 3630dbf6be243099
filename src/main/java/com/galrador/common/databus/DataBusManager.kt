package com.galrador.common.databus

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.ble.callback.BleCommand
import app.ble.packet.Packet
import app.util.XlogLogger
import com.galrador.corebiz.bluetooth.bean.BleDeviceItemBean
import eco.packet.EcoPacket

/**
 * The data bus over the cloud (IoT / MQTT) link: sends a device command to the device whose IoT
 * link is up (the one [MultiConnectManager] last reported connected over IoT) and hands its reply
 * to the command's listener, with the command's timeout and tries, as the BLE queue does for BLE.
 * Result codes: 0 with the reply; [NOT_CONNECTED] when no device is reachable over IoT;
 * [RESPONSE_TIMEOUT] when no reply came after the last try.
 */
object DataBusManager {

    private const val TAG = "DataBusManager"

    const val NOT_CONNECTED = 1001
    const val RESPONSE_TIMEOUT = 1002

    @Volatile
    private var iotSn: String? = null

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    private val connectListener = object : MultiConnectManager.MultiConnectListener {
        override fun onDeviceConnected(connectType: Int, key: String) {
            if (connectType == MultiConnectManager.CONNECT_TYPE_IOT) {
                iotSn = key
            }
        }

        override fun onDeviceDisconnected(connectType: Int, reason: Int, key: String) {
            if (connectType == MultiConnectManager.CONNECT_TYPE_IOT && key == iotSn) {
                iotSn = null
            }
        }
    }

    init {
        MultiConnectManager.addConnectStateListener(connectListener)
    }

    /** The serial number of the device the data bus talks to, or null when none is linked. */
    fun currentSn(): String? = iotSn?.takeIf { MultiConnectManager.isSnConnected(it) }

    /**
     * Sends [command] over IoT. Each try waits the command's timeout for the reply; after the
     * last try (or at once when no device is linked) the listener hears the failure code.
     */
    fun send(command: BleCommand<out Packet>) {
        val sn = currentSn()
        val packet = command.packet as? EcoPacket
        if (sn == null || packet == null) {
            XlogLogger.errorTagged(TAG, "send: no device on the data bus, packet = ${command.packet}")
            command.getListener()?.onFail(NOT_CONNECTED, null)
            return
        }
        handler.post { Request(sn, packet, command).start() }
    }

    /** One command on its way: sent, resent on timeout while tries are left, finished once. */
    private class Request(
        private val sn: String,
        private val packet: EcoPacket,
        private val command: BleCommand<out Packet>,
    ) : Observer<EcoPacket?> {
        private val result = MutableLiveData<EcoPacket>()
        private var triesLeft = if (command.tryCount <= 0) 1 else command.tryCount
        private var done = false

        private val timeout = Runnable {
            if (triesLeft > 0) sendOnce() else finish(RESPONSE_TIMEOUT, null)
        }

        fun start() {
            result.observeForever(this)
            sendOnce()
        }

        private fun sendOnce() {
            triesLeft--
            MultiConnectManager.sendPacket(BleDeviceItemBean(sn = sn, bleAddress = null, isIotOnline = true), result, packet)
            handler.postDelayed(timeout, command.getTimeout())
        }

        override fun onChanged(value: EcoPacket?) {
            if (value == null) {
                finish(NOT_CONNECTED, null)
            } else {
                finish(0, value)
            }
        }

        private fun finish(code: Int, reply: EcoPacket?) {
            if (done) return
            done = true
            handler.removeCallbacks(timeout)
            result.removeObserver(this)
            command.getListener()?.onResult(code, reply)
        }
    }
}
