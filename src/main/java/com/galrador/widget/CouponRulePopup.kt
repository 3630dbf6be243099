/*
 * Reuses the shared message popup layout for coupon rules. The layout's cancel view is hidden, and
 * the confirm view, relabelled with button_ok, only dismisses. The title and content come from
 * setRuleTitle and setRuleContent.
 */
package com.galrador.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.galrador.upgrade.R
import razerdp.basepopup.BasePopupWindow

/** A centred sheet with a coupon's usage rules (numbered lines) and one button that closes it. */
class CouponRulePopup(context: Context) : BasePopupWindow(context) {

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
        contentView.findViewById<View>(R.id.tvPopupCancel).visibility = View.GONE
        contentView.findViewById<TextView>(R.id.tvPopupConfirm).apply {
            setText(R.string.button_ok)
            setOnClickListener { dismiss() }
        }
    }

    /**
     * tvTitle is lateinit and is assigned only in onViewCreated, so this setter and setRuleContent
     * need that to have run first.
     */
    fun setRuleTitle(title: String?) {
        tvTitle.text = title
    }

    fun setRuleContent(content: String?) {
        tvContent.text = content
    }
}
