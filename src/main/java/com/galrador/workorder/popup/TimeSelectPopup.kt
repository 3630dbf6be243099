/*
 * Shows a date picker popup at the bottom of the screen. The user picks a single day, a week, or a
 * year and month, and the choice goes to OnDateSelectListener. onViewCreated binds the layout,
 * sets the selection to today and wires every control, then setTimeType switches between the
 * calendar view and the year and month wheels. The wheel, arrow and calendar handlers all share
 * the select fields as the working choice. The cur fields hold today as the upper bound for the
 * month arrows and the pastLimit fields hold the lower bound. Confirming adjusts the day for the
 * active mode and passes a zero-based month to the listener.
 */
package com.galrador.workorder.popup

import com.contrarywind.adapter.ArrayWheelAdapter
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import androidx.databinding.DataBindingUtil
import app.base.BaseApplication
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.TimeSelectPopupWindowBinding
import com.contrarywind.view.WheelView
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import app.util.DateUtils2
import java.util.Calendar
import java.util.Date

class TimeSelectPopup(val context: Context) : BasePopupWindow(context) {
    /*
     *  selectType ==0     表选择具体日期
     *             ==1     表选择一周日期
     *             ==2     表选择年月
     * */
    private var timeType = 0
    /**
     * Today's date, fixed in onViewCreated; updateNextArrow treats curYear and curMonth as the
     * latest month that can be reached.
     */
    private var curYear = 0
    private var curMonth = 0
    /**
     * Working selection with a zero-based month as in Calendar.MONTH, so 0 is January; updateTitle
     * adds one before formatting.
     */
    private var selectYear = 0
    private var selectMonth = 0
    private var selectDay = 0
    private var curDay = 0
    private lateinit var yearList: MutableList<String>
    private lateinit var monthList: MutableList<String>
    private var onDateSelectListener: OnDateSelectListener? = null
    /**
     * Refreshed by the arrow update methods and checked by the arrow clicks, so a black arrow
     * ignores taps.
     */
    private var prevEnable = true
    private var nextEnable = true
    /**
     * Lower bound for the previous arrow, January of three years before today: with today in 2024
     * the arrow stops at January 2021.
     */
    private var pastLimitYear = 0
    private var pastLimitMonth = 0
    private var pastLimitDay = 0
    private lateinit var binding: TimeSelectPopupWindowBinding

    init {
        setContentView(R.layout.time_select_popup_window)
    }

    interface OnDateSelectListener {
        fun onDateSelected(year: Int, month: Int, day: Int)
    }

    /**
     * Touches binding, so it can only run after onViewCreated. In day and week modes the title and
     * calendar follow the new date. In year and month mode only the wheels move, and a year
     * missing from yearList falls back to the last entry.
     */
    fun setSelectedDate(year: Int, month: Int, day: Int) {
        selectYear = year
        selectMonth = month
        selectDay = day
        if (timeType == 0 || timeType == 1) {
            updateTitle()
            binding.cvDate.setSelectedDate(selectYear, selectMonth, selectDay)
        } else if (timeType == 2) {
            binding.wvDateMonth.setCurrentItem(month)
            binding.wvDateYear.setCurrentItem(indexOfYear(year))
        }
        updatePrevArrow()
        updateNextArrow()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        setPopupGravity(Gravity.BOTTOM)
        // binding is assigned only here; every other method that touches binding depends on this
        // having run.
        binding = DataBindingUtil.bind(contentView)!!

        yearList = loadYears()
        monthList = loadMonthNames()
        val calendar = Calendar.getInstance()
        selectMonth = calendar[Calendar.MONTH]
        selectYear = calendar[Calendar.YEAR]
        selectDay = calendar[Calendar.DAY_OF_MONTH]

        curYear = selectYear
        curMonth = selectMonth
        curDay = selectDay

        pastLimitYear = curYear - 3
        pastLimitMonth = 0
        pastLimitDay = 1

        binding.cvDate.setSelectedDate(selectYear, selectMonth, selectDay)
        binding.cvDate.setFutureDateSelect(false)//设置取消选择未来日期

        updateTitle()
        updateNextArrow()
        updatePrevArrow()

        bindListeners()
    }

    /**
     * Modes 0 and 1 show the calendar, and mode 1 asks it for a one-week layout. Mode 2 hides the
     * calendar and shows the wheels at the current selection. Other values change only timeType.
     */
    fun setTimeType(type: Int) {
        this.timeType = type
        if (type == 0) {
            binding.cvDate.visibility = View.VISIBLE
            binding.cvDate.setOneWeekDate(false)
            binding.flDateLayout.visibility = View.VISIBLE
            binding.flDateYearMonth.visibility = View.GONE
        } else if (type == 1) {
            binding.cvDate.visibility = View.VISIBLE
            binding.cvDate.setOneWeekDate(true)
            binding.flDateLayout.visibility = View.VISIBLE
            binding.flDateYearMonth.visibility = View.GONE
        } else if (type == 2) {
            binding.cvDate.visibility = View.GONE
            binding.cvDate.setOneWeekDate(false)
            binding.flDateLayout.visibility = View.GONE
            binding.flDateYearMonth.visibility = View.VISIBLE
            binding.wvDateMonth.setCurrentItem(selectMonth)
            binding.wvDateYear.setCurrentItem(indexOfYear(selectYear))
        }
    }

    /**
     * Slides in from the bottom, matching the bottom gravity set in onViewCreated; the dismiss
     * animation slides back out the same way.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss()
    }

    fun setOnDateSelectListener(listener: OnDateSelectListener) {
        onDateSelectListener = listener
    }

    /**
     * Each handler that changes the selection also refreshes both arrows, so their state follows
     * the new year and month.
     */
    private fun bindListeners() {
        binding.ivTimeClose.setOnClickListener { onCloseClick(it) }
        binding.tvTimeSave.setOnClickListener { onConfirmClick(it) }
        binding.llDateCurrent.setOnClickListener { onYearMonthToggleClick(it) }

        // 初始化年份
        val yearView: WheelView = binding.wvDateYear
        yearView.setItemsVisibleCount(5)
        // Starts at the first year; setTimeType, setSelectedDate or the panel toggle later move it
        // to the selected year.
        yearView.setCurrentItem(0)
        yearView.setCyclic(false)
        val yearAdapter = ArrayWheelAdapter(yearList)
        yearView.setAdapter(yearAdapter)
        yearView.setOnItemSelectedListener { position ->
            onYearWheelChanged(position)
        }

        // 初始化月份
        val monthView: WheelView = binding.wvDateMonth
        monthView.setItemsVisibleCount(5)
        monthView.setCurrentItem(selectMonth)
        monthView.setCyclic(false)
        val monthAdapter = ArrayWheelAdapter(monthList)
        monthView.setAdapter(monthAdapter)
        monthView.setOnItemSelectedListener { position ->
            onMonthWheelChanged(position)
        }

        binding.ivDatePrevious.setOnClickListener { onPrevClick(it) }
        binding.ivDateNext.setOnClickListener { onNextClick(it) }
        binding.cvDate.setOnItemClickListener { date -> onCalendarDateClick(date) }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * The listener runs before the popup is dismissed.
     */
    private fun onConfirmClick(view: View) {
        confirmSelection()
        dismiss()
    }

    private fun onYearMonthToggleClick(view: View) {
        toggleYearMonthPanel()
    }

    private fun onYearWheelChanged(position: Int) {
        onYearSelected(position)
        updateNextArrow()
        updatePrevArrow()
    }

    private fun onMonthWheelChanged(position: Int) {
        onMonthSelected(position)
        updateNextArrow()
        updatePrevArrow()
    }

    private fun onPrevClick(view: View) {
        if (prevEnable) {
            selectPreviousMonth()
            updateNextArrow()
            updatePrevArrow()
        }
    }

    private fun onNextClick(view: View) {
        if (nextEnable) {
            selectNextMonth()
            updateNextArrow()
            updatePrevArrow()
        }
    }

    /**
     * Only the select fields change here; the title and arrows are left as they were.
     */
    private fun onCalendarDateClick(date: Date) {
        val selectedCalendar = Calendar.getInstance()
        selectedCalendar.time = date

        //检测当天是否超过24点，获取当天24点的日期以限制选择
        val calendar24Hours = Calendar.getInstance()
        // Setting hour 24 on a lenient Calendar rolls to midnight at the start of tomorrow, so any
        // clicked date from tomorrow on counts as future.
        calendar24Hours[Calendar.HOUR_OF_DAY] = 24
        calendar24Hours[Calendar.MINUTE] = 0
        calendar24Hours[Calendar.SECOND] = 0

        if (date.after(calendar24Hours.time)) {
            // A future click moves the calendar view back to today's month and marks today.
            selectToday()
        } else {
            selectYear = selectedCalendar[Calendar.YEAR]
            selectMonth = selectedCalendar[Calendar.MONTH]
            selectDay = selectedCalendar[Calendar.DAY_OF_MONTH]
        }
    }

    private fun selectToday() {
        val currentYear = Calendar.getInstance()[Calendar.YEAR]
        val currentMonth = Calendar.getInstance()[Calendar.MONTH]
        val currentDay = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
        binding.cvDate.setYearMonth(currentYear, currentMonth)
        binding.cvDate.setSelectedDate(currentYear, currentMonth, currentDay)
    }

    /**
     * Twelve names in January to December order, so a month wheel position equals the zero-based
     * Calendar month.
     */
    private fun loadMonthNames(): MutableList<String> {
        return arrayOf(
            BaseApplication.getAppContext().getString(R.string.month_jan),
            BaseApplication.getAppContext().getString(R.string.month_feb),
            BaseApplication.getAppContext().getString(R.string.month_mar),
            BaseApplication.getAppContext().getString(R.string.month_april),
            BaseApplication.getAppContext().getString(R.string.month_may),
            BaseApplication.getAppContext().getString(R.string.month_jun),
            BaseApplication.getAppContext().getString(R.string.month_jul),
            BaseApplication.getAppContext().getString(R.string.month_aug),
            BaseApplication.getAppContext().getString(R.string.month_sep),
            BaseApplication.getAppContext().getString(R.string.month_oct),
            BaseApplication.getAppContext().getString(R.string.month_nov),
            BaseApplication.getAppContext().getString(R.string.month_dec)
        ).toMutableList()
    }

    /**
     * Also assigns yearList. Years run from 2020 to the current year inclusive, oldest first: with
     * 2024 as the current year there are five entries at indexes 0 to 4.
     */
    private fun loadYears(): MutableList<String> {
        yearList = ArrayList()
        val currentYear = Calendar.getInstance()[Calendar.YEAR]
        for (year in 2020..currentYear) {
            yearList.add(year.toString())
        }
        return yearList
    }

    /**
     * Compares as strings. An unlisted year maps to the last index, which is the current year, so
     * 2019 gives 4 when the list ends at 2024.
     */
    private fun indexOfYear(year: Int): Int {
        for (i in yearList.indices) {
            if (yearList[i] == year.toString()) return i
        }
        return yearList.size - 1
    }

    private fun toggleYearMonthPanel() {
        if (binding.flDateYearMonth?.visibility == View.VISIBLE) {
            binding.ivDateCurrent.setImageResource(R.drawable.icon_next_24_blue)
            binding.flDateYearMonth.visibility = View.GONE
            binding.cvDate.visibility = View.VISIBLE
            // Leaving the wheels pushes the year and month chosen there into the calendar view, so
            // it matches the title.
            binding.cvDate.setYearMonth(selectYear, selectMonth)
            binding.cvDate.setSelectedDate(selectYear, selectMonth, selectDay)

            binding.ivDateNext.visibility = View.VISIBLE
            binding.ivDatePrevious.visibility = View.VISIBLE
        } else {
            binding.ivDateCurrent.setImageResource(R.drawable.icon_down_24_blue)
            binding.flDateYearMonth.visibility = View.VISIBLE
            binding.cvDate.visibility = View.GONE

            // 设置月
            binding.wvDateMonth.currentItem = selectMonth
            // 设置年
            binding.wvDateYear.currentItem = indexOfYear(selectYear)

            // The arrows step the calendar view by a month, so they are hidden while the wheels
            // are shown.
            binding.ivDateNext.visibility = View.GONE
            binding.ivDatePrevious.visibility = View.GONE
        }
    }

    /**
     * For example, selectMonth 0 with selectYear 2024 passes month 1 to DateUtils2.getMonthName,
     * then a space and 2024.
     */
    private fun updateTitle() {
        val headerText = (DateUtils2.getMonthName(selectMonth + 1) + " " + selectYear)
        binding.tvDateCurrent.text = headerText
    }

    /**
     * Steps the calendar view back a month and takes its year and month. The day becomes today's
     * date when that month is the current one, otherwise the first.
     */
    private fun selectPreviousMonth() {
        // No lower bound is checked here; onPrevClick calls this only while prevEnable is set.
        val previousMonth = binding.cvDate.previousMonth()
        selectYear = previousMonth[Calendar.YEAR]
        selectMonth = previousMonth[Calendar.MONTH]
        val calendar = Calendar.getInstance()
        val currentYear = calendar[Calendar.YEAR]
        val currentMonth = calendar[Calendar.MONTH]
        selectDay =
            if (selectYear == currentYear && selectMonth == currentMonth) calendar[Calendar.DAY_OF_MONTH] else 1
        binding.cvDate.setSelectedDate(selectYear, selectMonth, selectDay)
        updateTitle()
    }

    /**
     * Week mode replaces the selection with the last day of the shown week. That date is read as a
     * year-month-day string with a one-based month, so "2024-03-09" gives year 2024, month 2, day
     * 9. A string with fewer than three parts leaves the selection unchanged.
     */
    private fun confirmSelection() {
        if (timeType == 1) {
            val lastDay = binding.cvDate.oneWeekLastDate
            if (!TextUtils.isEmpty(lastDay)) {
                val result = lastDay!!.split("-")
                if (result.size > 2) {
                    selectYear = result[0].toInt()
                    selectMonth = result[1].toInt() - 1
                    selectDay = result[2].toInt()
                }
            }
        } else if (timeType == 2) {
            // In year-month mode the day sent comes from DateUtils2.getDaysInMonth for the selected
            // year and month, not from the calendar.
            selectDay = DateUtils2.getDaysInMonth(selectYear, selectMonth)
        }

        if (onDateSelectListener != null) {
            onDateSelectListener!!.onDateSelected(selectYear, selectMonth, selectDay)
        }
    }

    /**
     * Maps a wheel position to a year. If that year is the current one or later and the month is
     * past today's month, the month is pulled back and the month wheel moved. For example, picking
     * this year in March while June is chosen resets the month to March. The day then follows the
     * today-or-first rule.
     */
    private fun onYearSelected(yearIndex: Int) {
        selectYear = yearList[yearIndex].toInt()
        val calendar = Calendar.getInstance()
        val currentYear = calendar[Calendar.YEAR]
        val currentMonth = calendar[Calendar.MONTH]
        if (selectYear >= currentYear && selectMonth > currentMonth) {
            selectMonth = currentMonth
            binding.wvDateMonth.currentItem = selectMonth
        }
        selectDay =
            if (selectYear == currentYear && selectMonth == currentMonth) calendar[Calendar.DAY_OF_MONTH] else 1
        updateTitle()
    }

    /**
     * In the current year, a wheel month at or past today's month is clamped to today's month and
     * the wheel moved back. For example, December chosen in March snaps to March; earlier years
     * take any month.
     */
    private fun onMonthSelected(monthIndex: Int) {
        var monthIndex = monthIndex
        // yearIndex holds the selected year itself, not a position in yearList.
        val yearIndex = selectYear
        val calendar = Calendar.getInstance()
        val currentYear = calendar[Calendar.YEAR]
        val currentMonth = calendar[Calendar.MONTH]
        if (yearIndex >= currentYear && monthIndex >= currentMonth) {
            monthIndex = currentMonth
            binding.wvDateMonth.currentItem = monthIndex
        }
        selectMonth = monthIndex
        selectDay =
            if (selectYear == currentYear && selectMonth == currentMonth) calendar[Calendar.DAY_OF_MONTH] else 1
        updateTitle()
    }

    /**
     * Reads the month the calendar view is showing, not the select fields, and returns without
     * moving if that month is today's month or later. Otherwise it advances the view, takes its
     * year and month, and uses today's date in the current month or else the first.
     */
    private fun selectNextMonth() {
        val currentYear = binding.cvDate.calendarYear
        val currentMonth = binding.cvDate.calendarMonth
        val maxCalendar = Calendar.getInstance()
        val maxYear = maxCalendar[Calendar.YEAR]
        val maxMonth = maxCalendar[Calendar.MONTH]
        if (currentYear >= maxYear && currentMonth >= maxMonth) return
        val nextMonth = binding.cvDate.nextMonth()
        selectYear = nextMonth[Calendar.YEAR]
        selectMonth = nextMonth[Calendar.MONTH]
        selectDay =
            if (selectYear == maxYear && selectMonth == maxMonth) maxCalendar[Calendar.DAY_OF_MONTH] else 1
        binding.cvDate.setSelectedDate(selectYear, selectMonth, selectDay)
        updateTitle()
    }

    /**
     * In the current year or later, next is enabled only while the selected month is before
     * today's month; earlier years always allow it. In June (5), May (4) gives blue and June gives
     * black.
     */
    private fun updateNextArrow() {
        if (selectYear >= curYear) {
            nextEnable = selectMonth < curMonth
        } else nextEnable = true
        if (nextEnable) binding.ivDateNext.setImageResource(R.drawable.icon_next_24_blue) else binding.ivDateNext.setImageResource(
            R.drawable.icon_next_24_black
        )
    }

    /**
     * In pastLimitYear or earlier, previous is enabled only while the month is after
     * pastLimitMonth, January; later years always allow it. With a limit of 2021, January 2021
     * turns the arrow black.
     */
    private fun updatePrevArrow() {
        if (selectYear <= pastLimitYear) {
            prevEnable = selectMonth > pastLimitMonth
        } else prevEnable = true
        if (prevEnable) binding.ivDatePrevious.setImageResource(R.drawable.icon_previous_24_blue) else binding.ivDatePrevious.setImageResource(
            R.drawable.icon_previous_24_black
        )
    }
}
