/*
 * Shows bottom-anchored dialog pickers built with the pickerview library: one for a full date
 * (year, month, day) and one for a month alone, each reporting the choice through a callback. Each
 * picker lives in its own nullable field from build until dismissal, and a show call returns early
 * while that picker is still showing. In the custom layout, the right button calls returnData(),
 * which fires the builder's select listener, then dismisses and clears the field. The left button
 * only dismisses. Dates travel as strings through EleUtils, and months as 1-based ints.
 */
package com.galrador.electric.utils

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.galrador.dpToPxInt
import com.galrador.electric.R
import com.galrador.expandClickArea
import java.util.Calendar
import com.bigkoo.pickerview.builder.TimePickerBuilder
import app.util.XlogLogger
import com.bigkoo.pickerview.view.TimePickerView

class TimePickerHelper {

    /**
     * Set on each successful showDatePicker call, and set to null only by dismissDatePicker(), so
     * it can outlive a dialog closed some other way.
     */
    private var mDatePicker: TimePickerView? = null
    private var mMonthPicker: TimePickerView? = null

    fun showDatePicker(
        context: Context,
        currentTime: String,
        title: String,
        timeRange: Pair<Calendar?, Calendar?>? = null,
        selectCallback: (selectTime: String) -> Unit,
    ) {
        // A second call is ignored while isShowing() is true, so one field never holds two date pickers at
        // once.
        if (mDatePicker?.isShowing() == true) return
        XlogLogger.debugTagged(TAG, "showDatePicker: timeRage = $timeRange")
        val currCalendar = Calendar.getInstance()
        // An empty currentTime keeps the picker's initial position at the current date.
        if (currentTime.isNotEmpty()) {
            currCalendar.time = EleUtils.parseDate(currentTime)
        }
        mDatePicker = TimePickerBuilder(context) { date, _ ->
            if (date != null) {
                // The chosen Date is turned back into a string with EleUtils.formatDate, so the
                // caller gets the same string form it passed in. A null date skips the callback.
                selectCallback.invoke(EleUtils.formatDate(date))
            }
        }.setLayoutRes(R.layout.ele_dialog_choose_date) { v: View? ->
            v?.findViewById<TextView>(R.id.tvTitle)?.text = title
            v?.findViewById<View>(R.id.ivLeft)?.let {
                it.expandClickArea(9.dpToPxInt)
                it.setOnClickListener { dismissDatePicker() }
            }
            v?.findViewById<View>(R.id.ivRight)?.setOnClickListener {
                // returnData() has to run before dismissDatePicker(), because that method nulls
                // the field and the ?. call would then do nothing.
                mDatePicker?.returnData()
                dismissDatePicker()
            }
        }.isDialog(true)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("", "", "", "", "", "")
            .setContentTextSize(20)
            .setRangDate(timeRange?.first, timeRange?.second)
            .setDate(currCalendar)
            .setLabels(EleUtils.getPickerLabels().toList())
            .setTextColorCenter(ColorUtils.getColor(R.color.widget_color_ff578cff))
            .setBgColor(0)
            .setDividerColor(0)
            .setTitleBgColor(0)
            .isCenterLabel(true)
            .setItemVisibleCount(5)
            .isCyclic(false)
            .setLineSpacingMultiplier(2f)
            .build()
        // Anchors the dialog to the bottom at full width and zeroes the container's side margins,
        // so the sheet reaches both screen edges.
        mDatePicker?.getDialog()?.window?.apply {
            attributes.gravity = Gravity.BOTTOM
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            (mDatePicker?.getDialogContainerLayout()?.layoutParams
                    as FrameLayout.LayoutParams).apply {
                leftMargin = 0
                rightMargin = 0
            }
            setWindowAnimations(R.style.BottomDialogAnim)
        }
        mDatePicker?.show()
    }

    /**
     * Clearing the field after dismiss() makes the next show call build a new picker instead of
     * returning early.
     */
    private fun dismissDatePicker() {
        mDatePicker?.dismiss()
        mDatePicker = null
    }

    fun showMonthPicker(
        context: Context,
        selectMonth: Int,
        title: String,
        selectCallback: (selectMonth: Int) -> Unit,
    ) {
        if (mMonthPicker?.isShowing() == true) return
        val calendar = Calendar.getInstance()
        // Day 1 keeps a short month from rolling over into the next one
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // selectMonth is 1-based but Calendar.MONTH is 0-based: 3 becomes 2, which is March of the
        // current year.
        calendar.set(Calendar.MONTH, selectMonth - 1)
        mMonthPicker = TimePickerBuilder(context) { date, _ ->
            if (date != null) {
                // Converts back to 1-based: a picked MONTH of 2 is reported as 3.
                selectCallback.invoke(
                    Calendar.getInstance()
                        .apply { time = date }[Calendar.MONTH] + 1,
                )
            }
        }.setLayoutRes(R.layout.ele_dialog_choose_date) { v: View? ->
            v?.findViewById<TextView>(R.id.tvTitle)?.text = title
            v?.findViewById<View>(R.id.ivLeft)?.let {
                it.expandClickArea(9.dpToPxInt)
                it.setOnClickListener { dismissMonthPicker() }
            }
            // H() must come before dismissMonthPicker(), which sets mMonthPicker to null.
            v?.findViewById<View>(R.id.ivRight)?.setOnClickListener {
                mMonthPicker?.returnData()
                dismissMonthPicker()
            }
        }.isDialog(true)
            .setType(booleanArrayOf(false, true, false, false, false, false))
            .setLabel("", "", "", ":00", "", "")
            .setContentTextSize(20)
            .setDate(calendar)
            .setLabels(EleUtils.getPickerLabels().toList())
            .setTextColorCenter(ColorUtils.getColor(R.color.widget_color_ff578cff))
            .setBgColor(0)
            .setDividerColor(0)
            .setTitleBgColor(0)
            .isCenterLabel(true)
            .setItemVisibleCount(5)
            .isCyclic(false)
            .setLineSpacingMultiplier(2f)
            .build()
        mMonthPicker?.getDialog()?.window?.apply {
            attributes.gravity = Gravity.BOTTOM
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            (mMonthPicker?.getDialogContainerLayout()?.layoutParams
                    as FrameLayout.LayoutParams).run {
                leftMargin = 0
                rightMargin = 0
            }
            setWindowAnimations(R.style.BottomDialogAnim)
        }
        mMonthPicker?.show()
    }

    private fun dismissMonthPicker() {
        mMonthPicker?.dismiss()
        mMonthPicker = null
    }

    companion object {
        /**
         * Tag passed to XlogLogger for this class's debug output.
         */
        const val TAG = "TimePickerHelper"
    }
}
