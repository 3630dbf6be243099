/*
 * Binds calendar day cells: a null entry hides the cell; otherwise the day of month is shown and
 * styled from the day's current-month, enabled and selected flags. Today's date is highlighted by
 * comparing day keys against a reference date held in the adapter.
 */
package com.galrador.widget.efdashboard.dateselect.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.efdashboard.R
import com.galrador.automation.CalendarView.CalendarDay
import date.DateTimeUtils
import java.util.Calendar
import java.util.Date

class EFCalendarViewAdapter(dates: MutableList<CalendarDay?>) :
    BaseQuickAdapter<CalendarDay?, BaseViewHolder>(R.layout.ef_calendar_day_view, dates) {
    /**
     * Reference date for the today highlight, read on every bind; it defaults to the moment the
     * adapter was created.
     */
    private var today = Date()
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, day: CalendarDay?) {
        val calendar = Calendar.getInstance()
        calendar.timeZone = DateTimeUtils.timeZone()
        val todayCalendar = Calendar.getInstance()
        todayCalendar.timeZone = DateTimeUtils.timeZone()
        // Hiding rather than removing keeps the slot in the list, and it hides again any holder
        // reused from a real day.
        if (day == null) {
            holder.setGone(R.id.calendar_day_view, true)

        } else {
            holder.setGone(R.id.calendar_day_view, false)

            calendar.time = day.date()

            todayCalendar.time = today

            val dayNum = calendar.get(Calendar.DAY_OF_MONTH)
            holder.setText(R.id.txt_calendar_day, dayNum.toString())

            if (!day.isCurrentMonth()) {
                holder.setBackgroundResource(R.id.calendar_day_view, R.color.transparent)
                holder.getView<View>(R.id.txt_calendar_day)
                    .setBackgroundResource(R.color.transparent)
            }
            holder.setEnabled(R.id.txt_calendar_day, day.isEnabled())
            // The enabled flag sets the base colour first, so the today check below can overwrite
            // it.
            holder.setTextColor(
                R.id.txt_calendar_day, ContextCompat.getColor(
                    context,
                    if (day.isEnabled()) R.color.color_FFFFFF_92 else R.color.color_FFFFFF_34
                )
            )

            if (isSameDay(day, today)) {
                holder.setTextColor(
                    R.id.txt_calendar_day, ContextCompat.getColor(
                        context,
                        if (day.isSelected()) R.color.color_FFFFFF_92 else R.color.color_396FE5
                    )
                )

            }
            // This runs for every non-null day, so for days outside the current month it replaces
            // the transparent text background set above.
            holder.setBackgroundResource(
                R.id.txt_calendar_day,
                if (day.isSelected()) R.drawable.shape_oval_396fe5 else R.color.transparent
            )

        }


    }

    fun isSameDay(day: CalendarDay, date: Date) =
        DateTimeUtils.dayKey(date) == DateTimeUtils.dayKey(day.date())

    /**
     * Only updates the field; cells already bound keep their old highlight until they are bound
     * again.
     */
    fun setToday(today: Date) {
        this.today = today
    }

}
