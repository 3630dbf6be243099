/*
 * Shows a modal popup with one tappable tile for each SelectChannel value and reports the user's
 * choice through one stored callback. showChannelPicker stores the callback, shows the popup and
 * registers a dismiss listener, while onViewCreated fills the container with tiles built by
 * createChannelView. A tile click passes its channel to the callback, sends a tracking event,
 * clears the callback and dismisses. Closing the popup any other way, such as with the back key,
 * reports null once instead.
 */
package com.galrador.livechat.popup

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util.DensityUtils as DensityUtil
import com.galrador.common.tracking.EventTracker
import com.galrador.livechat.R
import com.galrador.livechat.bean.SelectChannel
import razerdp.basepopup.BasePopupWindow

/**
 * 选择聊天方式弹窗
 */
class ChooseChannelPopup(context: Context) : BasePopupWindow(context) {

    /**
     * Holds the pending callback and is set to null after it first fires, so each
     * showChannelPicker call reports at most one result.
     */
    private var selectItemListener: ((SelectChannel?) -> Unit)? = null

    init {
        setContentView(R.layout.chat_popup_choose_chanel)
    }

    override fun onViewCreated(root: View) {
        setOutSideTouchable(false)
        setBackPressEnable(true)

        // 获取用于容纳聊天方式的视图组
        val viewGroup =
            root.findViewById<LinearLayout>(R.id.viewGroup)
        // Tiles are added in the enum's declaration order.
        for (channel in SelectChannel.values()) {
            viewGroup.addView(createChannelView(channel))
        }
    }

    /**
     * 创建一个代表聊天方式的按钮
     */
    private fun createChannelView(channel: SelectChannel): View {
        val itemContainer = LinearLayout(context)
        itemContainer.gravity = Gravity.CENTER
        itemContainer.orientation = LinearLayout.VERTICAL
        // Each tile is a fixed 80 by 80 dp square with 5 dp margins on both sides.
        itemContainer.layoutParams =
            LinearLayout.LayoutParams(
                DensityUtil.dpToPx(80),
                DensityUtil.dpToPx(80)
            ).apply {
                marginStart = DensityUtil.dpToPx(5)
                marginEnd = DensityUtil.dpToPx(5)
            }

        val icon = ImageView(context).apply {
            setImageResource(channel.imageResId)
        }
        itemContainer.addView(
            icon, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = DensityUtil.dpToPx(14)
            })

        val text = TextView(context).apply {
            setTextColor(Color.WHITE)
            typeface = Typeface.DEFAULT
            this.text = channel.text
            ellipsize = TextUtils.TruncateAt.END
            textSize = 14F
        }
        itemContainer.addView(
            text, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = DensityUtil.dpToPx(4)
                bottomMargin = DensityUtil.dpToPx(9)
            })

        itemContainer.setOnClickListener {
            selectItemListener?.invoke(channel)
            EventTracker.track("d365_support", channel.action)
            // Clearing the callback before dismiss() stops the dismiss listener from also
            // reporting null after a real selection.
            selectItemListener = null
            dismiss()
        }

        return itemContainer
    }

    /**
     * 展示聊天方式选择
     */
    fun showChannelPicker(selectItem: (SelectChannel?) -> Unit) {
        selectItemListener = selectItem
        showPopupWindow()
        // The listener reads the field, not the selectItem parameter, so after a tile click has
        // cleared the field it does nothing.
        setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {

                selectItemListener?.invoke(null)
                selectItemListener = null
            }
        })
    }
}
