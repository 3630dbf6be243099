/*
 * Shows a horizontal row of seven toggleable weekday cells, one for each entry of allDays. Each
 * cell is a TextView tagged with its 1-based position and wrapped in a FrameLayout. mSelectDay
 * holds the selected positions and starts with all seven. A click toggles that position, redraws
 * the cell's background through its tag and passes the list to the listener. setSelectedDays
 * replaces the whole selection and redraws every cell without calling the listener.
 */
package com.galrador.electric.view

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
import app.util.DensityUtils.dpToPxInt
import com.galrador.electric.R

class WeekViewPickerView : LinearLayoutCompat {
    /**
     * 1-based positions in allDays, where 1 is week_short_sun. Click handlers, updateDayBackground
     * and setSelectedDays all share this list, and the listener receives this list itself.
     */
    private val mSelectDay = mutableListOf<Int>()
    private var mClickListener: DaysSelectedListener? = null

    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
        // Cell side = (screen width - dpToPxInt(54)) / 7 - dpToPxInt(8), using integer division.
        // For example, with width 1080, dpToPxInt(54) = 162 and dpToPxInt(8) = 24: 918 / 7 = 131,
        // and 131 - 24 = 107.
        val wideSize = (ScreenUtils.getAppScreenWidth() - dpToPxInt(54)) / allDays.size - dpToPxInt(8)
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        gravity = Gravity.CENTER
        // Every position is added, so all days start selected, which matches the selected
        // background set in createDayItem.
        allDays.forEachIndexed { index, day ->
            mSelectDay.add(index + 1)
            addView(createDayItem(index + 1, context.getString(day), wideSize))
        }
        setPadding(dpToPxInt(7), dpToPxInt(10), dpToPxInt(7), dpToPxInt(10))
        setBackgroundResource(R.drawable.bg_border_1d1d1f_12)
    }

    /**
     * Same setup as the one-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = HORIZONTAL
        val wideSize = (ScreenUtils.getAppScreenWidth() - dpToPxInt(54)) / allDays.size - dpToPxInt(8)
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        gravity = Gravity.CENTER
        allDays.forEachIndexed { index, day ->
            mSelectDay.add(index + 1)
            addView(createDayItem(index + 1, context.getString(day), wideSize))
        }
        setPadding(dpToPxInt(7), dpToPxInt(10), dpToPxInt(7), dpToPxInt(10))
        setBackgroundResource(R.drawable.bg_border_1d1d1f_12)
    }

    /**
     * Same setup as the one-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = HORIZONTAL
        val wideSize = (ScreenUtils.getAppScreenWidth() - dpToPxInt(54)) / allDays.size - dpToPxInt(8)
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        gravity = Gravity.CENTER
        allDays.forEachIndexed { index, day ->
            mSelectDay.add(index + 1)
            addView(createDayItem(index + 1, context.getString(day), wideSize))
        }
        setPadding(dpToPxInt(7), dpToPxInt(10), dpToPxInt(7), dpToPxInt(10))
        setBackgroundResource(R.drawable.bg_border_1d1d1f_12)
    }

    private fun createDayItem(index: Int, txt: String, itemSize: Int): View {
        val tvDay = TextView(context)
        tvDay.text = txt
        // The tag is the lookup key that updateDayBackground uses with findViewWithTag.
        tvDay.tag = index
        tvDay.setTextColor(
            ContextCompat.getColor(context, R.color.color_FFFFFF_92)
        )
        tvDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        val tvDayParams = LinearLayout.LayoutParams(itemSize, itemSize)
        tvDayParams.setMargins(dpToPxInt(4), 0, dpToPxInt(4), 0)
        tvDay.layoutParams = tvDayParams
        tvDay.gravity = Gravity.CENTER
        tvDay.setBackgroundResource(R.drawable.ele_item_week_bg_selected)
        tvDay.setOnClickListener {
            // remove takes the Int as an element, not as an index. A re-added day goes to the end,
            // so the list follows click order: tapping day 1 twice from the full list gives [2, 3,
            // 4, 5, 6, 7, 1].
            if (mSelectDay.contains(index)) {
                mSelectDay.remove(index)
            } else {
                mSelectDay.add(index)
            }
            updateDayBackground(index)

            mClickListener?.onDaysSelected(mSelectDay)
        }


        // The text square keeps its itemSize and sits centered in a frame that is dpToPxInt(8)
        // wider.
        val tvParams = FrameLayout.LayoutParams(itemSize, itemSize) // 设置 tvDay 的占比
        tvParams.gravity = Gravity.CENTER

        val frameLayout = FrameLayout(context)
        frameLayout.foregroundGravity
        frameLayout.addView(tvDay, tvParams)

        val params =
            LinearLayout.LayoutParams((itemSize + dpToPxInt(8)), itemSize)

        gravity = Gravity.CENTER
        frameLayout.layoutParams = params

        return frameLayout
    }

    private fun updateDayBackground(index: Int) {
        // Gets null when no cell has this tag, for example for a value outside 1..7, and the safe
        // calls then do nothing.
        val view = findViewWithTag<View>(index)

        if (mSelectDay.contains(index)) {
            view?.setBackgroundResource(R.drawable.ele_item_week_bg_selected)
        } else {
            view?.setBackgroundResource(R.drawable.ele_item_week_bg_unselected)
        }
    }

    /**
     * Copies the given values into the internal list without checking them. Values outside 1..7
     * stay in the list but match no cell. The listener is not called.
     */
    fun setSelectedDays(selectDays: List<Int>) {
        mSelectDay.clear()
        mSelectDay.addAll(selectDays)
        allDays.forEachIndexed { index, day ->
            updateDayBackground(index + 1)
        }
    }

    fun setClickListener(listener: DaysSelectedListener) {
        this.mClickListener = listener
    }

    interface DaysSelectedListener {
        fun onDaysSelected(selectDay: List<Int>)
    }

    companion object {
        /**
         * The list order sets the numbering: position 1 is Sunday and 7 is Saturday.
         */
        val allDays: List<Int> = listOf(
            R.string.week_short_sun,
            R.string.week_short_mon,
            R.string.week_short_tue,
            R.string.week_short_wed,
            R.string.week_short_thu,
            R.string.week_short_fri,
            R.string.week_short_sat,
        )
    }
}
