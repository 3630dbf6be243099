package com.galrador.widget.eftoast

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.galrador.eftoast.R
import razerdp.basepopup.BasePopupWindow

/**
 * The loading popup of [EFToast.showLoadingPopup]: a spinner with an optional text, centred, that
 * closes itself once the timeout has passed (a timeout of 0 or less keeps it until dismissed).
 */
class EFLoadingPopupWindow(context: Context) : BasePopupWindow(context) {

    private var loadingText: String? = null
    private var timeout: Long = 0L
    private val timeoutAction = Runnable { dismiss() }

    init {
        setContentView(R.layout.ef_loading_popup_window)
        setPopupGravity(Gravity.CENTER)
        setOutSideDismiss(false)
    }

    fun setLoadingText(text: String?): EFLoadingPopupWindow {
        loadingText = text
        return this
    }

    fun setTimeout(timeout: Long): EFLoadingPopupWindow {
        this.timeout = timeout
        return this
    }

    override fun onShowing() {
        super.onShowing()
        contentView.findViewById<TextView>(R.id.loading_text)?.let {
            it.text = loadingText
            it.visibility = if (loadingText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        if (timeout > 0) {
            contentView.removeCallbacks(timeoutAction)
            contentView.postDelayed(timeoutAction, timeout)
        }
    }

    override fun onDismiss() {
        contentView?.removeCallbacks(timeoutAction)
        super.onDismiss()
    }
}
