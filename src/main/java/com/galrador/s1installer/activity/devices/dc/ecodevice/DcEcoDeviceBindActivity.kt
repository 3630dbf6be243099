/*
 * Sends a bind or an unbind request for one eco device to the DC system and closes once the device
 * confirms it. initView reads the two extras into devSn and productDetail, then sets up the serial
 * field and the button. The button's click hands a BindResult to the command. BindResult moves the
 * answer onto the UI thread and calls onBindResult, which re-enables the button and either
 * finishes or shows the not-connected state. start fills in the system bean along with both
 * extras.
 */
package com.galrador.s1installer.activity.devices.dc.ecodevice

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import app.ble.callback.BleCommand
import app.ble.packet.Packet
import com.galrador.common.bean.pro.SystemDeviceBean
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.base.BaseConnectActivity
import com.galrador.s1installer.activity.base.BaseConnectViewModel
import com.galrador.s1installer.activity.init.BaseSystemActivity
import com.galrador.s1installer.utils.DcCommandSender
import com.galrador.toolbar.EcoToolbar

/**
 * Binds an eco device (product detail [KEY_PRODUCT_DETAIL], 11: the EV charger) to the DC system
 * by its serial number, or unbinds the one it was opened with ([KEY_DEV_SN]), through
 * [DcCommandSender.bindEcoDevice]. A bind or unbind the device confirms closes the screen.
 */
class DcEcoDeviceBindActivity : BaseConnectActivity<ViewBinding, BaseConnectViewModel>() {

    /**
     * Empty means the screen binds a new device; non-empty means it unbinds this serial.
     */
    private var devSn = ""
    /**
     * Passed unchanged to bindEcoDevice; it is 0 when the extra is missing.
     */
    private var productDetail = 0

    override fun createBinding(): ViewBinding {
        // ViewBinding has a single method, so the lambda wraps this inflated view as the binding's
        // root. There is no generated binding class, which is why the views are looked up with
        // findViewById below.
        val root = layoutInflater.inflate(R.layout.activity_dc_eco_device_bind, null)
        return ViewBinding { root }
    }

    override fun initView() {
        // getStringExtra gives null when the extra is absent, and the elvis folds that into the
        // bind case.
        devSn = intent.getStringExtra(KEY_DEV_SN) ?: ""
        productDetail = intent.getIntExtra(KEY_PRODUCT_DETAIL, 0)
        findViewById<EcoToolbar>(R.id.dc_eco_bind_toolbar).setOnBackClickListener { finish() }
        val input = findViewById<EditText>(R.id.dc_eco_bind_sn)
        input.setText(devSn)
        // A device opened with its SN is already bound: the button unbinds it.
        val isBind = devSn.isEmpty()
        // In unbind mode the field is locked, so the request carries the serial the screen was
        // opened with.
        input.isEnabled = isBind
        val button = findViewById<Button>(R.id.dc_eco_bind_button)
        button.setText(if (isBind) R.string.button_confirm else R.string.device_setting_unbind_title)
        button.setOnClickListener {
            // Surrounding whitespace is trimmed off; a blank entry sends nothing and leaves the
            // button enabled.
            val sn = input.text.toString().trim()
            if (sn.isNotEmpty()) {
                // Stays disabled until onBindResult runs, so repeated taps don't send overlapping
                // requests.
                button.isEnabled = false
                DcCommandSender.bindEcoDevice(productDetail, sn, isBind, listener = BindResult(this))
            }
        }
    }

    private fun onBindResult(success: Boolean) {
        // Re-enabled on both outcomes, so a failed request can be sent again.
        findViewById<Button>(R.id.dc_eco_bind_button).isEnabled = true
        if (success) {
            finish()
        } else {
            showDeviceNotConnected()
        }
    }

    private class BindResult(private val activity: DcEcoDeviceBindActivity) : BleCommand.BleCommandListener {
        override fun onResult(code: Int, packet: Packet?) {
            // Success needs code 0 and a packet together; any other code, or code 0 with a null
            // packet, counts as failure.
            activity.runOnUiThread { activity.onBindResult(code == 0 && packet != null) }
        }
    }

    companion object {
        const val KEY_DEV_SN = "KEY_DEV_SN"
        const val KEY_PRODUCT_DETAIL = "KEY_PRODUCT_DETAIL"

        /**
         * Pass an empty devSn to open the bind form, or a bound device's serial to open the unbind
         * form.
         */
        fun start(context: Context, bean: SystemDeviceBean, devSn: String, productDetail: Int) {
            val intent = Intent(context, DcEcoDeviceBindActivity::class.java)
            intent.putExtra(BaseSystemActivity.KEY_SYSTEM_DEVICE_BEAN, bean)
            intent.putExtra(KEY_DEV_SN, devSn)
            intent.putExtra(KEY_PRODUCT_DETAIL, productDetail)
            context.startActivity(intent)
        }
    }
}
