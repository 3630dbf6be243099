/*
 * Builds a consent popup whose tip text carries a clickable protocol title, and forwards taps on
 * that title, the confirm button and the cancel button to listeners the caller sets after
 * construction. Each listener is read when its tap happens, so setting it after the popup is built
 * still takes effect, and a tap whose listener is unset does nothing.
 */
package com.galrador.common.view.popup

import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.galrador.common.R
import com.galrador.common.config.AppConfig2
import razerdp.basepopup.BasePopupWindow

/**
 * Asks the user to agree to the device privacy protocol before a device is added: the tip links
 * to the protocol's page; agree or cancel.
 */
class DevicePrivacyProtocolPopup(context: Context) : BasePopupWindow(context) {

    fun interface OnProtocolLinkClickListener {
        fun onLinkClick(url: String, titleText: String)
    }

    private var linkClickListener: OnProtocolLinkClickListener? = null
    private var confirmListener: (() -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null

    init {
        setContentView(R.layout.common_device_privacy_protocol_popup)
        val title = StringUtils.getString(R.string.eco_iot_privacy_policy)
        val tipView = findViewById<TextView>(R.id.tvDevicePrivacyTip)
        // Without this movement method the click span would still be drawn but would not respond
        // to taps.
        tipView.movementMethod = LinkMovementMethod.getInstance()
        SpanUtils.with(tipView)
            .append(StringUtils.getString(R.string.privacy_tips_first_part))
            .append(title)
            .setClickSpan(ColorUtils.getColor(R.color.color_108DE2), true) {
                // The URL is fetched when the link is tapped, while the title was captured when
                // the popup was built.
                linkClickListener?.onLinkClick(AppConfig2.getInstance().iotPrivacyUrl(), title)
            }
            .append(StringUtils.getString(R.string.privacy_tips_last_part))
            .create()
        // These handlers do not dismiss the popup themselves, so closing it is left to the confirm
        // and cancel listeners.
        findViewById<TextView>(R.id.tvDevicePrivacyConfirm).setOnClickListener { confirmListener?.invoke() }
        findViewById<TextView>(R.id.tvDevicePrivacyCancel).setOnClickListener { cancelListener?.invoke() }
    }

    fun setOnProtocolLinkClickListener(listener: OnProtocolLinkClickListener) {
        linkClickListener = listener
    }

    fun setOnConfirmListener(listener: () -> Unit) {
        confirmListener = listener
    }

    fun setOnCancelListener(listener: () -> Unit) {
        cancelListener = listener
    }
}
