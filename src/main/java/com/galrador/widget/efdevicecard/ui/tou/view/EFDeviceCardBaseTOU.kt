package com.galrador.widget.efdevicecard.ui.tou.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.galrador.efdevicecard.R
import com.galrador.widget.efdevicecard.bean.EFDeviceCardTipsInfo
import com.galrador.widget.efdevicecard.ui.tou.popup.EFDeviceTipsPopupWindow

/**
 * A time-of-use mode card: its icon, title and description, a help icon that opens the mode's
 * tip, and the content the mode puts below them.
 */
open class EFDeviceCardBaseTOU @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val ivTouType: ImageView
    private val tvTouTitle: TextView
    private val tvTouDesc: TextView
    private val ivTouHelp: ImageView
    private val flTouContent: FrameLayout

    private val tipsPopup by lazy { EFDeviceTipsPopupWindow(context) }

    init {
        LayoutInflater.from(context).inflate(R.layout.common_device_card_base_tou, this, true)
        ivTouType = findViewById(R.id.ivTouType)
        tvTouTitle = findViewById(R.id.tvTouTitle)
        tvTouDesc = findViewById(R.id.tvTouDesc)
        ivTouHelp = findViewById(R.id.ivTouHelp)
        flTouContent = findViewById(R.id.flTouContent)
        ivTouHelp.visibility = View.GONE
    }

    /** Whether this card is the scheduled-task mode card (set by [EFDeviceCardScheduleTask]). */
    var scheduleTaskCard: Boolean = false
        private set

    fun setScheduleTask(scheduleTask: Boolean) {
        scheduleTaskCard = scheduleTask
    }

    fun setIvTouType(@DrawableRes resId: Int) {
        ivTouType.setImageResource(resId)
    }

    fun setTvTouTitle(title: String?) {
        tvTouTitle.text = title
    }

    fun setTvTouDesc(desc: String?) {
        tvTouDesc.text = desc
    }

    /** Shows the help icon; a tap on it opens [tipsInfo] in the tip popup. */
    fun setTouHelp(tipsInfo: EFDeviceCardTipsInfo) {
        ivTouHelp.visibility = View.VISIBLE
        ivTouHelp.setOnClickListener {
            tipsPopup.setTipsInfo(tipsInfo)
            tipsPopup.showPopup()
        }
    }

    /** Replaces the card's content with [view]. */
    fun setTouContent(view: View): EFDeviceCardBaseTOU {
        flTouContent.removeAllViews()
        flTouContent.addView(view)
        return this
    }
}
