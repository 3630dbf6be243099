package com.galrador.electric.utils

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.galrador.dp2px
import com.galrador.electric.R
import com.galrador.expandTouchArea
import java.util.Calendar
import k0.b
import kotlin.collections.j
import app.util.XlogLogger
import o0.c

class TimePickerHelper {

    private var mDatePicker: c? = null
    private var mMothPicker: c? = null

    fun showDatePicker(
        context: Context,
        currentTime: String,
        title: String,
        timeRange: Pair<Calendar?, Calendar?>? = null,
        selectCallback: (selectTime: String) -> Unit,
    ) {
        // A second call is ignored while r() is true, so one field never holds two date pickers at
        // once.
        if (mDatePicker?.r() == true) return
        XlogLogger.debugTagged(TAG, "showDatePicker: timeRage = $timeRange")
        val currCalendar = Calendar.getInstance()
        // With an empty currentTime the picker opens on today's date.
        if (currentTime.isNotEmpty()) {
            currCalendar.time = EleUtils.parseDate(currentTime)
        }
        mDatePicker = b(context) { date, _ ->
            if (date != null) {
                selectCallback.invoke(EleUtils.formatDate(date))
            }
        }.s(R.layout.ele_dialog_choose_date) { v: View? ->
            v?.findViewById<TextView>(R.id.tvTitle)?.text = title
            v?.findViewById<View>(R.id.ivLeft)?.let {
                expandTouchArea(it, dp2px(9))
                it.setOnClickListener { dismissDatePicker() }
            }
            // H() runs before dismissDatePicker() because dismissing sets mDatePicker to null,
            // after which the safe call would skip H().
            v?.findViewById<View>(R.id.ivRight)?.setOnClickListener {
                mDatePicker?.H()
                dismissDatePicker()
            }
        }.f(true)
            .L(booleanArrayOf(true, true, true, false, false, false))
            .r("", "", "", "", "", "")
            .k(20)
            .y(timeRange?.first, timeRange?.second)
            .l(currCalendar)
            .v(j.Jy(EleUtils.getPickerLabels()))
            .C(ColorUtils.getColor(R.color.widget_color_ff578cff))
            .h(0)
            .n(0)
            .x(0)
            .w(true)
            .q(5)
            .c(false)
            .t(2f)
            .b()
        mDatePicker?.j()?.window?.apply {
            attributes.gravity = Gravity.BOTTOM
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            (mDatePicker?.k()?.layoutParams
                    as FrameLayout.LayoutParams).apply {
                // Zero side margins let the content span the full MATCH_PARENT width of the bottom
                // window.
                leftMargin = 0
                rightMargin = 0
            }
            setWindowAnimations(R.style.BottomDialogAnim)
        }
        mDatePicker?.x()
    }

    /**
     * Clearing the field after f() makes the next show call build a new picker instead of
     * returning early.
     */
    private fun dismissDatePicker() {
        mDatePicker?.f()
        mDatePicker = null
    }

    fun showMonthPicker(
        context: Context,
        selectMonth: Int,
        title: String,
        selectCallback: (selectMonth: Int) -> Unit,
    ) {
        if (mMothPicker?.r() == true) return
        val calendar = Calendar.getInstance()
        // Day 1 keeps a short month from rolling over into the next one
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // selectMonth is 1-based and Calendar.MONTH is 0-based, so 3 (March) is stored as 2.
        calendar.set(Calendar.MONTH, selectMonth - 1)
        mMothPicker = b(context) { date, _ ->
            if (date != null) {
                // Converts back to the 1-based month the caller passed in, so Calendar.MONTH 11 is
                // reported as 12.
                selectCallback.invoke(
                    Calendar.getInstance()
                        .apply { time = date }[Calendar.MONTH] + 1,
                )
            }
        }.s(R.layout.ele_dialog_choose_date) { v: View? ->
            v?.findViewById<TextView>(R.id.tvTitle)?.text = title
            v?.findViewById<View>(R.id.ivLeft)?.let {
                expandTouchArea(it, dp2px(9))
                it.setOnClickListener { dismissMonthPicker() }
            }
            // H() must come before dismissMonthPicker(), which sets mMothPicker to null.
            v?.findViewById<View>(R.id.ivRight)?.setOnClickListener {
                mMothPicker?.H()
                dismissMonthPicker()
            }
        }.f(true)
            .L(booleanArrayOf(false, true, false, false, false, false))
            .r("", "", "", ":00", "", "")
            .k(20)
            .l(calendar)
            .v(j.Jy(EleUtils.getPickerLabels()))
            .C(ColorUtils.getColor(R.color.widget_color_ff578cff))
            .h(0)
            .n(0)
            .x(0)
            .w(true)
            .q(5)
            .c(false)
            .t(2f)
            .b()
        mMothPicker?.j()?.window?.apply {
            attributes.gravity = Gravity.BOTTOM
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            (mMothPicker?.k()?.layoutParams
                    as FrameLayout.LayoutParams).run {
                leftMargin = 0
                rightMargin = 0
            }
            setWindowAnimations(R.style.BottomDialogAnim)
        }
        mMothPicker?.x()
    }

    private fun dismissMonthPicker() {
        mMothPicker?.f()
        mMothPicker = null
    }

    companion object {
        const val TAG = "TimePickerHelper"
    }
}
