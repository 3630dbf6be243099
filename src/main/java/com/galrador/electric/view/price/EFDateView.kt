/*
 * Shows one selected day as formatted text between previous and next buttons, and opens a
 * date-picker popup when the text is tapped. Every change of day goes through the currentTimeStamp
 * setter, which falls back to today when the value lies outside minTimeStamp..maxTimeStamp, then
 * redraws the text and the button states. Button taps and popup picks then report the new stamp
 * through dateChanged, but assigning the property from outside does not. Assigning timeZone resets
 * the selection to the start of today in that zone.
 */
package com.galrador.electric.view.price

import android.content.Context
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.DateUtils3
import com.galrador.electric.databinding.DateViewLayoutBinding
import com.galrador.widget.efdashboard.dateselect.ui.EFDateSelectPopup
import app.util.DateUtils2 as TimeUtils
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import widget.base.TimeShiftUtils

class EFDateView(
    context: Context, attributeSet: AttributeSet
) :
    ConstraintLayout(context, attributeSet) {

    private val dataBinding: DateViewLayoutBinding
    var timeZone: TimeZone = Calendar.getInstance().timeZone
        set(value) {
            // Assigning a zone discards the current selection and recomputes today's midnight in
            // the new zone, which also refreshes the text and buttons.
            field = value
            currentTimeStamp = todayTimeStamp
        }

    // Start of the current day in the selected time zone
    private val todayTimeStamp: Long
        get() {
            val c = Calendar.getInstance(timeZone)
            c.set(Calendar.HOUR_OF_DAY, 0)
            c.set(Calendar.MINUTE, 0)
            c.set(Calendar.SECOND, 0)
            c.set(Calendar.MILLISECOND, 0)
            return c.timeInMillis
        }

    /**
     * The initializer bypasses the setter, so the text and buttons are first drawn by resetToToday
     * in init. Out-of-range values are not clamped to the nearest bound but replaced by today:
     * with the default maxTimeStamp of 0, any positive stamp becomes todayTimeStamp.
     */
    var currentTimeStamp = todayTimeStamp
        set(value) {
            field = when {
                value < minTimeStamp -> todayTimeStamp
                value > maxTimeStamp -> todayTimeStamp
                else -> value
            }
            dataBinding.tvDate.text = DateUtils3.formatDateTime(Date(field), 3, timeZone)
            updateButtons(field)
        }
    /**
     * Changing a bound only refreshes the buttons; a current stamp that now lies outside the range
     * is kept until the next assignment.
     */
    var minTimeStamp: Long = 0
        set(value) {
            field = value
            updateButtons(currentTimeStamp)
        }
    var maxTimeStamp: Long = 0
        set(value) {
            field = value
            updateButtons(currentTimeStamp)
        }
    var dateChanged: ((Long) -> Unit)? = null
    private var datePop: EFDateSelectPopup? = null

    init {
        // Inflation must come before resetToToday, because the currentTimeStamp setter writes to
        // the binding.
        dataBinding = DateViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        resetToToday()
        bindListeners()
    }

    private fun bindListeners() {
        // The previous button steps back one day and the next button forward one day, and each
        // reports the resulting stamp. That stamp is today if the step left the range.
        dataBinding.btnPrevious.setOnClickListener {
            onForwardClick(it)
        }
        dataBinding.btnNext.setOnClickListener {
            onBackClick(it)
        }
        dataBinding.tvDate.setOnClickListener {
            onCalendarClick(it)
        }
    }

    private fun onForwardClick(view: View) {
        currentTimeStamp = TimeShiftUtils.previousDay(currentTimeStamp)
        dateChanged?.invoke(currentTimeStamp)
    }

    private fun onBackClick(view: View) {
        currentTimeStamp = TimeShiftUtils.nextDay(currentTimeStamp)
        dateChanged?.invoke(currentTimeStamp)
    }

    private fun onCalendarClick(view: View) {
        showDatePopup()
    }

    private fun resetToToday() {
        currentTimeStamp = todayTimeStamp
    }

    fun clickCalendar() {
        dataBinding.tvDate.performClick()
    }

    /**
     * A new popup is built on every tap, given the current day, the min and max bounds as its
     * range, and this view's zone.
     */
    private fun showDatePopup() {
        val currentDate = TimeUtils.toDate(currentTimeStamp)
        val limit = Pair(
            TimeUtils.toDate(minTimeStamp),
            TimeUtils.toDate(maxTimeStamp)
        )
        datePop = EFDateSelectPopup(context, false, currentDate)
        datePop?.run {
            setPopupTimeZone(timeZone)
            setDateRange(limit)
            setOnDateSelectListener { list, selected ->
                onDatePicked(list, selected)
            }
            setDateFormatter(DateFormatter())
            setSelectedDate(currentDate)
            showPopup()
        }
    }

    private fun onDatePicked(list: List<Date>, date: Date?) {
        // A null pick leaves the selection unchanged and sends no callback.
        if (date != null) {
            currentTimeStamp = date.time
            dateChanged?.invoke(currentTimeStamp)
        }
    }

    private class DateFormatter : EFDateSelectPopup.DateFormatCallback {
        override fun formatDate(date: Date?, dateFormatStyle: Int): String? {
            // Passes the popup's date and style straight to DateUtils3.formatDate.
            return DateUtils3.formatDate(date, dateFormatStyle)
        }
    }

    // Disables the day buttons when the adjacent day lies outside the allowed range
    private fun updateButtons(timeStamp: Long) {
        // The bounds are inclusive: a neighbouring stamp equal to maxTimeStamp or minTimeStamp
        // keeps its button enabled.
        val nextStamp = TimeShiftUtils.nextDay(timeStamp)
        dataBinding.btnNext.isEnabled = nextStamp <= maxTimeStamp
        val preStamp = TimeShiftUtils.previousDay(timeStamp)
        dataBinding.btnPrevious.isEnabled = preStamp >= minTimeStamp
    }
}
