package com.galrador.popup

import com.galrador.automation.CalendarView
import com.galrador.widgetmodule.databinding.WidgetDashboardDateSelectPopupBinding
import java.util.Calendar

// The views of widget_dashboard_date_select_popup under the names DashboardDateSelectPopupWindow
// reads them by (the binding holds them under their layout ids).
internal val WidgetDashboardDateSelectPopupBinding.calendarView get() = cvDate
internal val WidgetDashboardDateSelectPopupBinding.dateLayout get() = flDateLayout
internal val WidgetDashboardDateSelectPopupBinding.yearMonthLayout get() = flDateYearMonth
internal val WidgetDashboardDateSelectPopupBinding.currentDateIcon get() = ivDateCurrent
internal val WidgetDashboardDateSelectPopupBinding.nextDateIcon get() = ivDateNext
internal val WidgetDashboardDateSelectPopupBinding.previousDateIcon get() = ivDatePrevious
internal val WidgetDashboardDateSelectPopupBinding.currentDateLayout get() = llDateCurrent
internal val WidgetDashboardDateSelectPopupBinding.currentDateText get() = tvDateCurrent
internal val WidgetDashboardDateSelectPopupBinding.monthWheel get() = wvDateMonth
internal val WidgetDashboardDateSelectPopupBinding.yearWheel get() = wvDateYear

// The calendar's month paging and selection under the popup's names.
internal fun CalendarView.selectDate(year: Int, month: Int, day: Int) = setSelectedDate(year, month, day)

internal fun CalendarView.showMonth(year: Int, month: Int) = setYearMonth(year, month)

internal fun CalendarView.preMonth(): Calendar = previousMonth()
