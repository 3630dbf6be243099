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
 * Network setup over BLE with the old protocol, started by OldBleWifiSetupActivity.
 * It runs the steps of [NewBleSynchronousActivity] but sends the home Wi-Fi
 * with the old command ([BleCommandSender.setWifiInfo], by the device's BLE mode, without the
 * certification url).
 */
class OldBleSynchronousActivity : NewBleSynchronousActivity() {

    override fun sendWifiConfig(item: DeviceListItemBean, url: String) {
        BleCommandSender.getInstance().setWifiInfo(
            item.bleAddress, ssid ?: "", password ?: "", item.bleModel,
            BleCommand.BleCommandListener { code, packet ->
                XlogLogger.infoTagged(tag, "setWifiInfo (old) code: $code, ssid: $ssid")
                runOnUiThread { onSent(packet != null) }
            })
    }

    companion object {
        @JvmStatic
        fun launch(
            context: Context,
            itemData: DeviceListItemBean,
            ssid: String?,
            password: String?,
            ssidBeans: ArrayList<SSIDBean>?,
            from: Int,
            syncConfig: SyncConfigBean
        ) {
            val intent = Intent(context, OldBleSynchronousActivity::class.java)
            intent.putExtra("data", itemData as Parcelable)
            intent.putExtra("ssid", ssid)
            intent.putExtra("password", password)
            intent.putParcelableArrayListExtra("ssidBeans", ssidBeans)
            intent.putExtra("from", from)
            intent.putExtra("fastSynchronousConfig", syncConfig.folw ?: 0)
            context.startActivity(intent)
        }
    }
}
