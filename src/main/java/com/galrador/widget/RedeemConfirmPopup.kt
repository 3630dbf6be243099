/*
 * Uses the shared message layout. onViewCreated looks up the title and content views that the
 * setters fill, then wires both buttons to dismiss. Confirm first calls the listener, if one was
 * set.
 */
package com.galrador.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.galrador.upgrade.R
import razerdp.basepopup.BasePopupWindow

/**
 * A centred confirm dialog (e.g. "redeem this coupon for N points?"): confirm tells the
 * [OnChooseListener] and closes, cancel only closes.
 */
class RedeemConfirmPopup(context: Context) : BasePopupWindow(context) {

    interface OnChooseListener {
        fun onConfirm()
    }

    private var onChooseListener: OnChooseListener? = null
    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView

    init {
        setContentView(R.layout.popup_widget_message)
        popupGravity = Gravity.CENTER
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        tvTitle = contentView.findViewById(R.id.tvPopupTitle)
        tvContent = contentView.findViewById(R.id.tvPopupContent)
        contentView.findViewById<View>(R.id.tvPopupCancel).setOnClickListener { dismiss() }
        contentView.findViewById<View>(R.id.tvPopupConfirm).setOnClickListener {
            // The listener runs before dismiss, while the popup is still showing. With no listener
            // set, confirm only closes the popup.
            onChooseListener?.onConfirm()
            dismiss()
        }
    }

    fun setPopupTitle(title: String?) {
        tvTitle.text = title
    }

    fun setPopupContent(content: String?) {
        tvContent.text = content
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    fun setOnChooseListener(listener: OnChooseListener) {
        onChooseListener = listener
    }
}
