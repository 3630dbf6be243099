/*
 * Shows a horizontal row of round day buttons, one for each entry in allDays, and tracks which day
 * indices are selected. Each button is a TextView inside a FrameLayout. The TextView's tag holds
 * its index, so updateDayBackground can find it with findViewWithTag. A click toggles that index
 * in mSelectDay, repaints the button and passes the list to the listener. setSelectedDays replaces
 * the list and repaints every button.
 */
package com.galrador.automation

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import app.util.DensityUtils as DensityUtil
import com.galrador.widgetmodule.R

class WeekViewPickerView : LinearLayoutCompat {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object {
        // A day's position in this list, starting with Sunday at 0, is the index stored in
        // mSelectDay and in each button's tag.
        val allDays: List<Int> = listOf(
            R.string.week_short_sun,
            R.string.week_short_mon,
            R.string.week_short_tue,
            R.string.week_short_wed,
            R.string.week_short_thu,
            R.string.week_short_fri,
            R.string.week_short_sat
        )
    }

    /**
     * Holds indices in the order they were added, not sorted.
     */
    private val mSelectDay = mutableListOf<Int>()

    interface OnDaySelectListener {
        fun onDaysSelected(selectDay: List<Int>)
    }

    private var mClickListener: OnDaySelectListener? = null

    init {
        orientation = HORIZONTAL
        val parentWidth = ScreenUtils.getAppScreenWidth() - DensityUtil.dpToPx(54)
        // Integer division: with a 1080px screen and 3px per dp, parentWidth = 1080 - 162 = 918
        // and itemSize = 918 / 7 - 24 = 131 - 24 = 107.
        val itemSize = parentWidth / allDays.size - DensityUtil.dpToPx(8)
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER
        for ((index, idRes) in allDays.withIndex()) {
            // Every index is added here, so all days start selected, matching the blue background
            // each button gets in createDayView.
            mSelectDay.add(index)
            val day = context.getString(idRes)
            val dayView = createDayView(index, day, itemSize)
            addView(dayView)
        }
        setPadding(DensityUtil.dpToPx(7),
            DensityUtil.dpToPx(10),
            DensityUtil.dpToPx(7), DensityUtil.dpToPx(10))
    }

    private fun createDayView(index: Int, day: String, itemSize: Int): View {
        val textView = TextView(context).apply {
            text = day
            tag = index // 使用 tag 来标识每个天
            setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF_92))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            layoutParams = LinearLayout.LayoutParams(itemSize, itemSize).apply {
                setMargins(DensityUtil.dpToPx(4),0,DensityUtil.dpToPx(4),0)
            }
            gravity = Gravity.CENTER
            setBackgroundResource(R.drawable.shape_oval_396fe5)
            setOnClickListener {
                // keep at least one day selected
                if (mSelectDay.contains(index)) {
                    // The last selected day cannot be removed, but the click still repaints it and
                    // notifies the listener with the unchanged list.
                    if (mSelectDay.size != 1) {
                        mSelectDay.remove(index)
                    }
                } else {
                    mSelectDay.add(index)
                }
                updateDayBackground(index)
                // Passes the internal list itself, so the listener sees any later changes to it.
                mClickListener?.onDaysSelected(mSelectDay)
            }
        }
        val frameLayout = FrameLayout(context)
        frameLayout.foregroundGravity

        val layoutParams = FrameLayout.LayoutParams(itemSize, itemSize)
        layoutParams.gravity = Gravity.CENTER

        frameLayout.addView(textView, layoutParams)

        // The frame is 8dp wider than the itemSize-wide text.
        val parentParams = LinearLayout.LayoutParams(DensityUtil.dpToPx(8) + itemSize, itemSize)
        gravity = Gravity.CENTER

        frameLayout.layoutParams = parentParams

        return frameLayout
    }

    private fun updateDayBackground(index: Int) {
        // Returns null if no view has this tag, and the safe calls below then do nothing.
        val dayView = findViewWithTag<View>(index)
        if (mSelectDay.contains(index)) {
            dayView?.setBackgroundResource(R.drawable.shape_oval_396fe5)
        } else {
            dayView?.setBackgroundResource(R.drawable.widget_shape_oval_39393d)
        }
    }

    /**
     * Does not check range or duplicates and does not notify the listener; only indices 0 to 6 are
     * repainted.
     */
    fun setSelectedDays(selectDays: List<Int>) {
        mSelectDay.clear()
        mSelectDay.addAll(selectDays)
        for (i in allDays.indices) {
            updateDayBackground(i)
        }
    }

    /**
     * Keeps a single listener and replaces any previous one.
     */
    fun setClickListener(listener: OnDaySelectListener) {
        mClickListener = listener
    }
}
