package com.galrador.synchronous.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import app.ble.callback.BleCommand
import app.command.BleCommandSender
import app.util.XlogLogger
import com.galrador.common.bean.common.network.SSIDBean
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.synchronous.bean.SyncConfigBean

/**
 * Network setup of the ODM products over BLE, started by ODMBleWifiSetUpActivity.
 * It runs the steps of [NewBleSynchronousActivity], sends the home Wi-Fi
 * and the certification url with the ODM Wi-Fi command ([BleCommandSender.sendWifiConfigWithUrl]),
 * and, since ODM devices report no Wi-Fi state over BLE, asks the cloud every
 * [STATUS_POLL_MS] ms whether the device is online, as MultiConnectSynchronousActivity does.
 */
class ODMBleSynchronousActivity : NewBleSynchronousActivity() {

    private val pollStatus = Runnable { deviceItem?.let { viewModel.fetchDeviceStatus(it.sn) } }

    override fun initListeners() {
        viewModel.deviceStatus.observe(this) { status ->
            if (!isSyncing) return@observe
            if (status?.data != null && status.data.online == 1) {
                onDeviceOnline()
            } else {
                handler?.postDelayed(pollStatus, STATUS_POLL_MS)
            }
        }
        super.initListeners()
    }

    override fun sendWifiConfig(item: DeviceListItemBean, url: String) {
        BleCommandSender.getInstance().sendWifiConfigWithUrl(
            item.bleAddress, url, ssid ?: "", password ?: "",
            BleCommand.BleCommandListener { code, packet ->
                XlogLogger.infoTagged(tag, "sendWifiConfig (odm) code: $code, ssid: $ssid")
                runOnUiThread { onSent(packet != null) }
            })
    }

    override fun onSent(accepted: Boolean) {
        super.onSent(accepted)
        if (accepted && isSyncing) {
            handler?.removeCallbacks(pollStatus)
            handler?.postDelayed(pollStatus, STATUS_POLL_MS)
        }
    }

    companion object {
        const val STATUS_POLL_MS = 3000L

        @JvmStatic
        fun start(
            context: Context,
            itemData: DeviceListItemBean?,
            ssid: String?,
            password: String?,
            ssidBeans: ArrayList<SSIDBean?>?,
            syncConfig: SyncConfigBean,
            from: Int
        ) {
            val intent = Intent(context, ODMBleSynchronousActivity::class.java)
            intent.putExtra("data", itemData as Parcelable?)
            intent.putExtra("ssid", ssid)
            intent.putExtra("password", password)
            intent.putParcelableArrayListExtra("ssidBeans", ssidBeans)
            intent.putExtra("from", from)
            intent.putExtra("fastSynchronousConfig", syncConfig.folw ?: 0)
            context.startActivity(intent)
        }
    }
}
