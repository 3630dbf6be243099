package com.galrador.common.view.popup

import android.content.Context
import android.view.View
import com.galrador.common.R
import razerdp.basepopup.BasePopupWindow

/**
 * Tells the user that Bluetooth is off and offers to turn it on. Each choice (turn on, cancel,
 * close) closes the popup and is reported to the [OnActionListener].
 */
class TurnOffBlePopup(context: Context) : BasePopupWindow(context) {

    interface OnActionListener {
        fun onCancel()

        fun onClose()

        fun onOpen()
    }

    private var actionListener: OnActionListener? = null

    init {
        setContentView(R.layout.common_turn_off_ble_popup)
        findViewById<View>(R.id.tvTurnOffBleOpen).setOnClickListener {
            dismiss()
            actionListener?.onOpen()
        }
        findViewById<View>(R.id.tvTurnOffBleCancel).setOnClickListener {
            dismiss()
            actionListener?.onCancel()
        }
        findViewById<View>(R.id.ivTurnOffBleClose).setOnClickListener {
            dismiss()
            actionListener?.onClose()
        }
    }

    fun setOnActionListener(listener: OnActionListener?) {
        actionListener = listener
    }
}
