/*
 * Bottom-sliding popup that lets the user pick a day, week, month or year, bounded by today and by
 * the earliest year 2020, and reports the result through DateSelectListener. Two sets of state
 * drive it: the select* fields track the month being browsed with the arrows, wheels or calendar
 * taps, while the finalChoose* fields hold the committed date that confirmSelection adjusts per
 * mode and hands to the listener. Setup runs onViewCreated, then initData, then setupViews.
 * setSelectedDate branches on timeType, so setTimeType has to run first for it to position the
 * matching views. Each navigation handler updates the select* fields first and then recomputes the
 * arrow flags that gate later prev/next taps.
 */
package com.galrador.popup

import com.contrarywind.adapter.ArrayWheelAdapter as ListWheelAdapter
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import androidx.databinding.DataBindingUtil
import app.base.BaseApplication
import com.contrarywind.view.WheelView
import com.galrador.widgetmodule.R
import com.galrador.widgetmodule.databinding.WidgetDashboardDateSelectPopupBinding
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import app.util.DateUtils2

/**
 * Dashboard date select popup window with 4 modes.
 */
class DashboardDateSelectPopupWindow : BasePopupWindow {
    /**
     * Assigned in onViewCreated; every public method reads it, so calling them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: WidgetDashboardDateSelectPopupBinding

    // Time type: 0=Day, 1=Week, 2=Month, 3=Year
    private var timeType: Int = 0

    // Current calendar state
    var selectYear: Int = 0
    var selectMonth: Int = 0
    var selectDay: Int = 0

    // Today limits
    private var curYear: Int = 0
    private var curMonth: Int = 0
    private var curDay: Int = 0

    // Past limits (2020-01-01)
    private var pastLimitYear: Int = 0
    private var pastLimitMonth: Int = 0
    private var pastLimitDay: Int = 0

    // Final chosen values for callback
    private var finalChooseYear: Int = 0
    private var finalChooseMon: Int = 0
    private var finalChooseDay: Int = 0

    /**
     * Holds years as strings from 2020 through the current year; onYearSelected parses them back
     * with toInt and findYearIndex matches them by string.
     */
    private lateinit var mYearList: MutableList<String>
    private lateinit var mMonthList: MutableList<String>
    private var onDateSelectListener: DateSelectListener? = null

    /**
     * Cached results of updateNextArrow and updatePrevArrow; onNextClick and onPrevClick ignore
     * taps while the matching flag is false, so the arrow images and these flags must be refreshed
     * together.
     */
    private var nextEnable = true
    private var prevEnable = true

    interface DateSelectListener {
        fun onDateSelected(year: Int, month: Int, day: Int)
    }

    /**
     * The content view set here is the view later bound in onViewCreated.
     */
    constructor(context: Context) : super(context) {
        setContentView(R.layout.widget_dashboard_date_select_popup)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        setPopupGravity(Gravity.BOTTOM)
        // The !! throws if the layout does not produce a WidgetDashboardDateSelectPopupBinding, so
        // the layout and binding class must stay matched.
        val binding: WidgetDashboardDateSelectPopupBinding =
            DataBindingUtil.bind<WidgetDashboardDateSelectPopupBinding>(contentView)!!
        this.binding = binding
        // Runs only after binding is assigned, because initData and setupViews both read it.
        initData()
    }

    override fun onCreateShowAnimation(): Animation =
        AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()

    override fun onCreateDismissAnimation(): Animation =
        AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss()

    /**
     * cur* are captured once here, so the next-arrow limit reflects the date when the popup was
     * built, while goNextMonth and the wheel handlers read Calendar afresh on every call. The
     * lists must exist before setupViews hands them to the wheel adapters.
     */
    private fun initData() {
        // Build wheel data
        mYearList = buildYearList()
        mMonthList = buildMonthNames()

        val calendar = Calendar.getInstance()
        curYear = calendar.get(Calendar.YEAR)
        curMonth = calendar.get(Calendar.MONTH)
        curDay = calendar.get(Calendar.DAY_OF_MONTH)

        selectYear = curYear
        selectMonth = curMonth
        selectDay = curDay

        finalChooseYear = selectYear
        finalChooseMon = selectMonth
        finalChooseDay = selectDay

        pastLimitYear = 2020
        pastLimitMonth = 0
        pastLimitDay = 1

        // Init calendar view
        binding.calendarView.selectDate(finalChooseYear, finalChooseMon, finalChooseDay)
        // onDateItemClick also checks for dates after today on its own and falls back to
        // resetToToday.
        binding.calendarView.setFutureDateSelect(false)

        updateTitle()
        updateNextArrow()
        updatePrevArrow()
        setupViews()
    }

    private fun setupViews() {
        // Toolbar
        binding.toolbar
            .setRightText(context?.getString(R.string.common_save))
            .setLeftIcon(R.drawable.ic_close_ffffff_80)
            .setOnLeftIconClickListener({ v: View? -> this.onCancelClick(v) })
            .setOnRightTextClickListener({ v: View? -> this.onConfirmClick(v) })

        // Current date layout click (toggle expand)
        binding.currentDateLayout.setOnClickListener { v: View? -> this.onPickerToggleClick(v) }

        // Year wheel
        val yearWheel: WheelView = binding.yearWheel
        yearWheel.setItemsVisibleCount(5)
        // Starts on index 0, the earliest year; setTimeType, setSelectedDate and toggleExpand
        // later move it to the selected year.
        yearWheel.setCurrentItem(0)
        yearWheel.setCyclic(false)
        yearWheel.setAdapter(ListWheelAdapter(mYearList))
        // Wheel changes update the select* fields and title only; the calendar is moved to the
        // wheel's month when toggleExpand collapses the wheels.
        yearWheel.setOnItemSelectedListener { index: Int -> this.onYearWheelChanged(index) }

        // Month wheel
        val monthWheel: WheelView = binding.monthWheel
        monthWheel.setItemsVisibleCount(5)
        monthWheel.setCurrentItem(selectMonth)
        monthWheel.setCyclic(false)
        monthWheel.setAdapter(ListWheelAdapter(mMonthList))
        monthWheel.setOnItemSelectedListener { index: Int -> this.onMonthWheelChanged(index) }

        // Prev / Next arrows
        binding.previousDateIcon.setOnClickListener { v: View? -> this.onPrevClick(v) }
        binding.nextDateIcon.setOnClickListener { v: View? -> this.onNextClick(v) }

        // Calendar item click
        binding.calendarView.setOnItemClickListener { date: Date -> this.onDateItemClick(date) }
    }

    // ── Event handlers ──────────────────────────────────────────

    private fun onPickerToggleClick(view: View?) {
        toggleExpand()
    }

    private fun onYearWheelChanged(index: Int) {
        onYearSelected(index)
        updateNextArrow()
        updatePrevArrow()
    }

    private fun onMonthWheelChanged(index: Int) {
        onMonthSelected(index)
        updateNextArrow()
        updatePrevArrow()
    }

    private fun onPrevClick(view: View?) {
        if (prevEnable) {
            goPrevMonth()
            updateNextArrow()
            updatePrevArrow()
        }
    }

    private fun onNextClick(view: View?) {
        if (nextEnable) {
            goNextMonth()
            updateNextArrow()
            updatePrevArrow()
        }
    }

    /**
     * A tapped date on or before today is committed at once to both select* and finalChoose*; a
     * later date leaves the committed values unchanged and only returns the calendar to today.
     */
    private fun onDateItemClick(date: Date) {
        val calendar = Calendar.getInstance()
        calendar.setTime(date)
        val todayCal = Calendar.getInstance()
        // With the default lenient Calendar, hour 24 rolls over to midnight at the start of
        // tomorrow, so any moment of today counts as not after it.
        todayCal.set(Calendar.HOUR_OF_DAY, 24)
        todayCal.set(Calendar.MINUTE, 0)
        todayCal.set(Calendar.SECOND, 0)

        if (date.after(todayCal.getTime())) {
            resetToToday()
        } else {
            selectYear = calendar.get(Calendar.YEAR)
            selectMonth = calendar.get(Calendar.MONTH)
            selectDay = calendar.get(Calendar.DAY_OF_MONTH)
            finalChooseYear = selectYear
            finalChooseMon = selectMonth
            finalChooseDay = selectDay
        }
    }

    private fun onCancelClick(view: View?) {
        dismiss()
    }

    private fun onConfirmClick(view: View?) {
        confirmSelection()
        dismiss()
    }

    /**
     * Bound by toggleExpand when the wheels collapse; it confirms and dismisses exactly as
     * onConfirmClick does.
     */
    private fun onConfirmPickerClick(view: View?) {
        confirmSelection()
        dismiss()
    }

    // ── Navigation ──────────────────────────────────────────────

    private fun goNextMonth() {
        // Reads the month the calendar is showing, not selectYear/selectMonth, to decide whether
        // another step forward is allowed.
        val shown = binding.calendarView.getCalendarYear()
        val shownMonth = binding.calendarView.getCalendarMonth()
        val today = Calendar.getInstance()
        val todayYear = today.get(Calendar.YEAR)
        val todayMonth = today.get(Calendar.MONTH)

        // Stops at the current month: if the calendar shows the current year and month, no step
        // happens. The year and month are compared separately rather than as one ordered pair.
        if (shown >= todayYear && shownMonth >= todayMonth) {
            return
        }

        val nextCal = binding.calendarView.nextMonth()
        selectYear = nextCal.get(Calendar.YEAR)
        selectMonth = nextCal.get(Calendar.MONTH)
        // The browsed day becomes today's day of the month when the new month is the current one
        // and 1 otherwise; week mode selects that day, so a week is always highlighted.
        selectDay = if (selectYear == todayYear && selectMonth == todayMonth) {
            today.get(Calendar.DAY_OF_MONTH)
        } else {
            1
        }

        // Highlight the new month
        if (timeType == 1) {
            binding.calendarView.selectDate(selectYear, selectMonth, selectDay)
        } else if (selectYear == finalChooseYear && selectMonth == finalChooseMon) {
            binding.calendarView.selectDate(finalChooseYear, finalChooseMon, finalChooseDay)
        }

        updateTitle()
    }

    /**
     * Has no limit check of its own; it relies on onPrevClick testing prevEnable before calling
     * it.
     */
    private fun goPrevMonth() {
        val prevCal = binding.calendarView.preMonth()
        selectYear = prevCal.get(Calendar.YEAR)
        selectMonth = prevCal.get(Calendar.MONTH)

        val today = Calendar.getInstance()
        val todayYear = today.get(Calendar.YEAR)
        val todayMonth = today.get(Calendar.MONTH)
        selectDay = if (selectYear == todayYear && selectMonth == todayMonth) {
            today.get(Calendar.DAY_OF_MONTH)
        } else {
            1
        }

        if (timeType == 1) {
            binding.calendarView.selectDate(selectYear, selectMonth, selectDay)
        } else if (selectYear == finalChooseYear && selectMonth == finalChooseMon) {
            binding.calendarView.selectDate(finalChooseYear, finalChooseMon, finalChooseDay)
        }

        updateTitle()
    }

    private fun updateNextArrow() {
        // Disabled when both year and month reach the current ones; for example, browsing the
        // current year with a month index equal to or above today's disables the arrow.
        nextEnable = !(selectYear >= curYear && selectMonth >= curMonth)
        if (nextEnable) {
            binding.nextDateIcon.setImageResource(R.drawable.widget_icon_next_24_blue)
        } else {
            binding.nextDateIcon.setImageResource(R.drawable.widget_icon_next_24_black)
        }
    }

    private fun updatePrevArrow() {
        // Disabled at January (index 0) of the limit year 2020 or earlier, which stops goPrevMonth
        // from stepping below the first year on the wheel.
        prevEnable = !(selectYear <= pastLimitYear && selectMonth <= pastLimitMonth)
        if (prevEnable) {
            binding.previousDateIcon.setImageResource(R.drawable.widget_icon_previous_24_blue)
        } else {
            binding.previousDateIcon.setImageResource(R.drawable.widget_icon_previous_24_black)
        }
    }

    // ── Wheel selection callbacks ───────────────────────────────

    private fun onYearSelected(index: Int) {
        // The index maps straight into mYearList, so index 0 gives 2020.
        selectYear = mYearList[index].toInt()
        val today = Calendar.getInstance()
        val todayYear = today.get(Calendar.YEAR)
        val todayMonth = today.get(Calendar.MONTH)

        // Clamps the month so the pair never passes today: if today's month index is 4 and the
        // month wheel sits at 7, choosing the current year resets both the field and the wheel to
        // 4.
        if (selectYear >= todayYear && selectMonth > todayMonth) {
            selectMonth = todayMonth
            binding.monthWheel.setCurrentItem(todayMonth)
        }
        selectDay = if (selectYear == todayYear && selectMonth == todayMonth) {
            today.get(Calendar.DAY_OF_MONTH)
        } else {
            1
        }
        if (selectYear == finalChooseYear && selectMonth == finalChooseMon) {
            binding.calendarView.selectDate(finalChooseYear, finalChooseMon, finalChooseDay)
        }
        updateTitle()
    }

    private fun onMonthSelected(index: Int) {
        selectMonth = index
        val today = Calendar.getInstance()
        val todayYear = today.get(Calendar.YEAR)
        val todayMonth = today.get(Calendar.MONTH)

        // The >= check also matches today's month, which only rewrites the same value; its effect
        // is to cap later months of the current year at today's month.
        if (selectYear >= todayYear && selectMonth >= todayMonth) {
            selectMonth = todayMonth
            binding.monthWheel.setCurrentItem(todayMonth)
        }
        selectDay = if (selectYear == todayYear && selectMonth == todayMonth) {
            today.get(Calendar.DAY_OF_MONTH)
        } else {
            1
        }
        if (selectYear == finalChooseYear && selectMonth == finalChooseMon) {
            binding.calendarView.selectDate(finalChooseYear, finalChooseMon, finalChooseDay)
        }
        updateTitle()
    }

    // ── Confirm selection ───────────────────────────────────────

    private fun confirmSelection() {
        // Day mode (0) has no branch, so it sends the finalChoose* values already set by a
        // calendar tap, setSelectedDate or initData.
        if (timeType == 1) { // Week
            val sunday = binding.calendarView.getOneWeekLastDate()
            if (!TextUtils.isEmpty(sunday)) {
                // Expects year, month and day joined by '-'; the month part is 1-based, so a part
                // of 03 becomes index 2 to match Calendar.MONTH. Fewer than three parts leaves the
                // previous values in place.
                val parts: List<String> = sunday!!.split("-")
                if (parts.size > 2) {
                    finalChooseYear = parts[0].toInt()
                    finalChooseMon = parts[1].toInt() - 1
                    finalChooseDay = parts[2].toInt()
                }
            }
        } else if (timeType == 2) { // Month
            // Month mode takes the year and month from the wheels, and the day from
            // DateUtils2.getDaysInMonth for that year and month.
            finalChooseYear = selectYear
            finalChooseMon = selectMonth
            finalChooseDay = DateUtils2.getDaysInMonth(finalChooseYear, finalChooseMon)
        } else if (timeType == 3) { // Year
            finalChooseYear = selectYear
            // Month index 11 with day 31 marks the last day of the chosen year.
            finalChooseMon = 11
            finalChooseDay = 31
        }

        // With no listener set nothing is reported, yet both confirm handlers still dismiss.
        onDateSelectListener?.onDateSelected(finalChooseYear, finalChooseMon, finalChooseDay)
    }

    // ── Public API ──────────────────────────────────────────────

    fun setOnDateSelectListener(listener: DateSelectListener) {
        this.onDateSelectListener = listener
    }

    /**
     * Set the initial selected date directly (bypasses goNextMonth stepping).
     */
    fun setSelectedDate(year: Int, month: Int, day: Int) {
        // Sets both the browsed and the committed values so the popup opens on the given date and
        // confirming without changes reports it back. The month is 0-based, as Calendar.MONTH is.
        selectYear = year
        selectMonth = month
        selectDay = day
        finalChooseYear = year
        finalChooseMon = month
        finalChooseDay = day

        // Directly set calendar view (not via goNextMonth/goPrevMonth which step by 1)
        when (timeType) {
            // Only these modes refresh the title; in modes 2 and 3 the title keeps its previous
            // text until a wheel or arrow changes it.
            0, 1 -> {
                // Day / week mode: highlight the specific date
                updateTitle()
                binding.calendarView.selectDate(year, month, day)
            }

            2 -> {
                // Month mode: set wheel positions
                binding.monthWheel.setCurrentItem(month)
                binding.yearWheel.setCurrentItem(findYearIndex(year))
            }

            3 -> {
                // Year mode: set year wheel
                binding.yearWheel.setCurrentItem(findYearIndex(year))
            }
        }

        // Arrow states follow the new select* values, so a date in the current month disables the
        // next arrow at once.
        updatePrevArrow()
        updateNextArrow()
    }

    /**
     * Set time type to control visibility of calendar/wheel / current date display.
     * @param type 0=Day, 1=Week, 2=Month, 3=Year
     */
    fun setTimeType(type: Int) {
        // Switches only which views are visible and where the wheels sit; it leaves the arrow
        // flags and the title unchanged.
        this.timeType = type
        when (type) {
            0 -> { // Day
                binding.calendarView.setVisibility(View.VISIBLE)
                binding.calendarView.setOneWeekDate(false)
                binding.dateLayout.setVisibility(View.VISIBLE)
                binding.yearMonthLayout.setVisibility(View.GONE)
            }

            1 -> { // Week
                binding.calendarView.setVisibility(View.VISIBLE)
                binding.calendarView.setOneWeekDate(true)
                binding.dateLayout.setVisibility(View.VISIBLE)
                binding.yearMonthLayout.setVisibility(View.GONE)
            }

            2 -> { // Month
                binding.calendarView.setVisibility(View.GONE)
                binding.calendarView.setOneWeekDate(false)
                binding.dateLayout.setVisibility(View.GONE)
                binding.yearMonthLayout.setVisibility(View.VISIBLE)
                binding.monthWheel.setVisibility(View.VISIBLE)
                binding.monthWheel.setCurrentItem(selectMonth)
                binding.yearWheel.setCurrentItem(findYearIndex(selectYear))
            }

            3 -> { // Year
                binding.calendarView.setVisibility(View.GONE)
                binding.calendarView.setOneWeekDate(false)
                binding.dateLayout.setVisibility(View.GONE)
                binding.yearMonthLayout.setVisibility(View.VISIBLE)
                binding.monthWheel.setVisibility(View.GONE)
                binding.yearWheel.setCurrentItem(findYearIndex(selectYear))
            }
        }
    }

    // ── UI helpers ──────────────────────────────────────────────

    private fun updateTitle() {
        // selectMonth is 0-based, so the 1-based month number is passed: index 2 gives 3.
        binding.currentDateText.setText(
            DateUtils2.getMonthName(selectMonth + 1) + " " + selectYear
        )
    }

    /**
     * Visibility of yearMonthLayout is the only record of whether the wheels are expanded, so it
     * decides the direction of the toggle.
     */
    private fun toggleExpand() {
        if (binding.yearMonthLayout.getVisibility() == View.VISIBLE) {
            // Collapse: show calendar, hide wheels
            binding.currentDateIcon.setImageResource(R.drawable.widget_icon_next_24_blue)
            binding.yearMonthLayout.setVisibility(View.GONE)
            // Collapsing rebinds the save action to onConfirmPickerClick, which confirms and calls
            // dismiss() in the same way as onConfirmClick.
            binding.toolbar
                .setRightText(context?.getString(R.string.common_save))
                .setOnRightTextClickListener({ v: View? -> this.onConfirmPickerClick(v) })
            binding.calendarView.setVisibility(View.VISIBLE)
            // Moves the calendar to the month chosen on the wheels; the committed date is
            // highlighted again only when it lies in that month.
            binding.calendarView.showMonth(selectYear, selectMonth)
            if (selectYear == finalChooseYear && selectMonth == finalChooseMon) {
                binding.calendarView.selectDate(finalChooseYear, finalChooseMon, finalChooseDay)
            }
            binding.nextDateIcon.setVisibility(View.VISIBLE)
            binding.previousDateIcon.setVisibility(View.VISIBLE)
        } else {
            // Expand: show wheels, hide calendar
            binding.currentDateIcon.setImageResource(R.drawable.widget_icon_down_24_blue)
            binding.yearMonthLayout.setVisibility(View.VISIBLE)
            // The save action is hidden while the wheels are open and is only restored, with its
            // new listener, when they collapse.
            binding.toolbar.setRightText("")
            binding.calendarView.setVisibility(View.GONE)
            binding.monthWheel.setCurrentItem(selectMonth)
            binding.yearWheel.setCurrentItem(findYearIndex(selectYear))
            binding.nextDateIcon.setVisibility(View.GONE)
            binding.previousDateIcon.setVisibility(View.GONE)
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // In day and week modes this collapses the wheels on dismiss, so the next show starts from
        // the calendar layout with the save label restored.
        if (timeType < 2 && binding.yearMonthLayout.getVisibility() == View.VISIBLE) {
            toggleExpand()
        }
    }

    private fun resetToToday() {
        // Only the calendar display is reset; the select* fields, the title and the arrow flags
        // keep their earlier values.
        binding.calendarView.showMonth(
            Calendar.getInstance().get(Calendar.YEAR),
            Calendar.getInstance().get(Calendar.MONTH)
        )
        binding.calendarView.selectDate(
            Calendar.getInstance().get(Calendar.YEAR),
            Calendar.getInstance().get(Calendar.MONTH),
            Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        )
    }

    /**
     * Matches by string against mYearList; a year not in the list, such as one before 2020, falls
     * back to the last index, which is the current year.
     */
    private fun findYearIndex(year: Int): Int {
        for (i in mYearList.indices) {
            if (mYearList[i] == year.toString()) return i
        }
        return mYearList.size - 1 // default to last (current year)
    }

    private fun buildYearList(): MutableList<String> {
        mYearList = ArrayList()
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // The list always ends at the current year, which the fallback in findYearIndex relies on.
        for (i in 2020..currentYear) {
            mYearList.add(i.toString())
        }
        return mYearList
    }

    /**
     * Exactly twelve names in calendar order, so a wheel index equals a Calendar.MONTH value from
     * 0 to 11 and onMonthSelected can use it directly.
     */
    private fun buildMonthNames(): MutableList<String> = mutableListOf(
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
    )
}
