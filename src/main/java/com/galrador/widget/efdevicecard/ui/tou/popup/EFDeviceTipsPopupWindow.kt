/*
 * Keeps the tip to show in tipsInfo and copies it into the title and description views whenever
 * either side becomes ready. setTipsInfo may run before the content view exists, so onViewCreated
 * shows whatever was set earlier, and a later setTipsInfo updates the views in place.
 */
package com.galrador.widget.efdevicecard.ui.tou.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.galrador.efdevicecard.R
import com.galrador.widget.efdevicecard.bean.EFDeviceCardTipsInfo
import razerdp.basepopup.BasePopupWindow

/**
 * The help tip of the device cards: a title and an explanation at the bottom of the screen, closed
 * with its close icon.
 */
class EFDeviceTipsPopupWindow(context: Context) : BasePopupWindow(context) {

    private var tvTitle: TextView? = null
    private var tvDesc: TextView? = null
    private var tipsInfo: EFDeviceCardTipsInfo? = null

    init {
        setContentView(R.layout.common_device_card_tips_popup)
        setPopupGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        tvTitle = contentView.findViewById(R.id.tvTipsTitle)
        tvDesc = contentView.findViewById(R.id.tvTipsDesc)
        contentView.findViewById<View>(R.id.ivTipsClose).setOnClickListener { dismiss() }
        showTipsInfo()
    }

    fun setTipsInfo(info: EFDeviceCardTipsInfo) {
        tipsInfo = info
        showTipsInfo()
    }

    fun showPopup() {
        showPopupWindow()
    }

    /**
     * The ?. calls skip views that onViewCreated has not found yet, and a null tipsInfo clears
     * both texts.
     */
    private fun showTipsInfo() {
        tvTitle?.text = tipsInfo?.title
        tvDesc?.text = tipsInfo?.desc
    }
}
