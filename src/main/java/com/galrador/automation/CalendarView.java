/*
 * Month calendar widget that inflates a seven-column RecyclerView grid and keeps the list of
 * CalendarDay cells the adapter renders, rebuilding that list whenever the shown month or a
 * display option changes. rebuildGrid and refreshCalendar both turn the shared calendar field into
 * cells and pad the first row with null cells or neighbouring-month days. Clicks, setSelectedDate
 * and refreshCalendar then set the selected flag by cell index or by date. In one-week mode
 * oneWeekDates holds a run of formatted dates: markOneWeek flags the matching cells, and
 * markWeekBorders adds row start and end marks by grid column. Cell flags change in place, so most
 * changes end with refreshAdapter, which redraws the whole grid.
 */
package com.galrador.automation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrador.automation.adapter.CalendarViewAdapter;
import com.galrador.widgetmodule.R;

import app.util.DateUtils2;
import app.util.XlogLogger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Extends LinearLayout only as the root the calendar layout is inflated into; the grid itself
 * lives in recyclerView.
 */
public class CalendarView extends LinearLayout {
    public static final String TAG = "CalendarView";
    /**
     * Holds the displayed year and month. The grid builders clone it before walking through days,
     * while setYearMonth, refreshCalendar and month navigation change it in place.
     */
    public final Calendar calendar;

    public RecyclerView recyclerView;
    public CalendarViewAdapter adapter;

    /**
     * Cell list shared with the adapter, which receives this same instance in initView. Index 0 is
     * the Sunday column of the first row, and leading cells are null unless showNotCurMonthDay is
     * set.
     */
    public List<CalendarDay> days;
    /**
     * Called only from onItemClick, after an enabled cell is clicked; may be null.
     */
    public OnDateSelectListener listener;

    /**
     * 是否可选择指定日期之后的日期
     */
    public boolean futureSelectable = true;

    /**
     * 是否可选择指定日期之前的日期
     */
    public boolean historySelectable = true;

    /**
     * 是否是一周模式
     */
    public boolean oneWeekMode = false;

    /**
     * 控制一周模式下的日期范围
     */
    public List<String> oneWeekDates = new ArrayList<>();

    /**
     * 是否锚定选择日期 开启一周模式才生效
     */
    public boolean weekAnchored = true;

    /**
     * 当前日期是否标记
     */
    public boolean showToday = false;

    /**
     * 是否展示非当月的数据
     */
    public boolean showNotCurMonthDay = false;

    /**
     * One grid cell: its date plus the display flags the adapter reads. Each grid build creates
     * new instances, so flags never survive a month change.
     */
    public class CalendarDay {
        /**
         * Start of the cell's day, since the builders clear the time fields before taking dates.
         */
        public Date date;
        public boolean selected;
        public boolean today = false;
        /**
         * False for padding days from neighbouring months, which the builders also disable.
         */
        public boolean inMonth = true;

        //默认可以选中 false不可选中
        public boolean enabled = true;

        /**
         * Set by markOneWeek on the cells matching the first and last entries of oneWeekDates.
         */
        public boolean isRangeStart = false;
        public boolean isRangeEnd = false;
        /**
         * Set by markWeekBorders where the selected week meets the first or last column of a row,
         * or the first or last day of the month.
         */
        public boolean isRowStart = false;
        public boolean isRowEnd = false;

        //是否在选中的行中
        public boolean inSelectedWeek = false;

        /**
         * Set by markWeekBorders in two cases: the month's first day sits in the last column, or
         * its last day sits in the first column.
         */
        public boolean isWeekRowEnd = false;

        public CalendarDay(Date date, boolean selected) {
            this.date = date;
            this.selected = selected;
        }

        /**
         * Static readers that CalendarView's own code uses in place of the instance getters.
         */
        public static Date dateOf(CalendarDay day) {
            return day.date;
        }

        public static boolean isEnabledOf(CalendarDay day) {
            return day.enabled;
        }

        /**
         * Returns inSelectedWeek, not isWeekRowEnd; markWeekBorders uses it to test whether a cell
         * belongs to the week.
         */
        public static boolean isWeekRowEndOf(CalendarDay day) {
            return day.inSelectedWeek;
        }

        public Date getDate() {
            return date;
        }

        public Date date() {
            return date;
        }

        public boolean isCurrentMonth() {
            return inMonth;
        }

        public boolean isInMonth() {
            return inMonth;
        }

        public boolean isEnabled() {
            return enabled;
        }

        //一周是否被选中
        public boolean isWeekSelected() {
            return inSelectedWeek;
        }

        public boolean isRangeStartSet() {
            return isRangeStart;
        }

        public boolean isRangeEndSet() {
            return isRangeEnd;
        }

        /**
         * Returns isWeekRowEnd.
         */
        public boolean isInWeek() {
            return isWeekRowEnd;
        }

        public boolean isRowStartSet() {
            return isRowStart;
        }

        public boolean isRowEndSet() {
            return isRowEnd;
        }

        public boolean isSelected() {
            return selected;
        }

        public boolean isToday() {
            return today;
        }

        public void setInMonth(boolean inMonth) {
            this.inMonth = inMonth;
        }

        public void setDate(Date date){
            this.date = date;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setInSelectedWeek(boolean inSelectedWeek) {
            this.inSelectedWeek = inSelectedWeek;
        }

        public void setRangeStart(boolean rangeStart) {
            isRangeStart = rangeStart;
        }

        public void setRangeEnd(boolean rangeEnd) {
            isRangeEnd = rangeEnd;
        }

        public void setWeekRowEnd(boolean weekRowEnd) {
            isWeekRowEnd = weekRowEnd;
        }

        public void setRowStart(boolean rowStart) {
            isRowStart = rowStart;
        }

        public void setRowEnd(boolean rowEnd) {
            isRowEnd = rowEnd;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setToday(boolean today) {
            this.today = today;
        }
    }

    public interface OnDateSelectListener {
        void onDateSelected(Date date);
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * calendar and days are created before initView, which hands days to the adapter and builds
     * the first grid from calendar. Because calendar starts at the current time, the first grid
     * shows the current month.
     */
    public CalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        calendar = Calendar.getInstance();
        days = new ArrayList<>();
        initView(context);
    }

    public final void initView(Context context) {
        // Inflating with this as the parent attaches the layout's views to this view, so
        // findViewById below can find the grid.
        LayoutInflater.from(context).inflate(R.layout.calendar_view, this);
        recyclerView =  findViewById(R.id.grid_calendar);
        adapter = new CalendarViewAdapter(days);

        // Seven columns give one week per row, matching the DAY_OF_WEEK-based cell indexes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // The lambda's adapter parameter shadows the field; it is passed on as the clicked
        // adapter.
        adapter.setOnItemClickListener((adapter, view, position) ->
                onItemClick((BaseQuickAdapter) adapter, view, position));
        rebuildGrid();
    }

    /**
     * month uses Calendar's zero-based numbering. Selection and week marks are not reapplied, so
     * every rebuilt cell is unselected.
     */
    public void setYearMonth(int year, int month) {
        XlogLogger.debug("CalendarView year = " + year + " and month = " + month);
        // Day 1 first, so a day past the new month's end (31 into June) does not roll the calendar
        // into the month after.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        XlogLogger.debug("CalendarView date = " + calendar.getTime());
        rebuildGrid();
    }

    /**
     * 点击可选的日期时更新选中状态并回调
     */
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes days directly, so null padding cells count toward it.
        CalendarDay calendarDay = days.get(position);

        // Blank leading cells are stored as null when out-of-month days are hidden.
        if (calendarDay != null && CalendarDay.isEnabledOf(calendarDay)) {
            // Clears the previous selection on every cell and recomputes the today flags; with
            // showToday off, those flags are forced to false.
            for (CalendarDay day : days) {
                if (day != null) {
                    day.setSelected(false);
                    if (showToday) {
                        if (DateUtils2.Companion.formatYmd(CalendarDay.dateOf(day))
                                .equals(DateUtils2.Companion.getTodayString())) {
                            day.setToday(true);
                        }else {
                            day.setToday(false);
                        }
                    }else {
                        day.setToday(false);
                    }
                }
            }
            calendarDay.setSelected(true);

            // The listener sees the new date before the week marks are updated.
            if (null != listener){
                listener.onDateSelected(days.get(position).getDate());
            }
            // Clearing first makes markOneWeek build a fresh run ending at the clicked date
            // instead of reusing the old run.
            oneWeekDates.clear();
            if (oneWeekMode) {
                markOneWeek(calendarDay.getDate());
            }
            refreshAdapter();
        }
    }

    public int getCalendarMonth() {
        return calendar.get(Calendar.MONTH);
    }

    public int getCalendarYear() {
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Returns the seventh entry of the run, or an empty string while fewer than seven entries
     * exist.
     */
    public String getOneWeekLastDate() {
        if (!oneWeekDates.isEmpty() && oneWeekDates.size() > 6) {
            return oneWeekDates.get(6);
        }
        return "";
    }

    /**
     * Flags cells whose formatted date equals an entry of oneWeekDates, then adds row borders.
     * selectedDate is used only when the list is empty; otherwise the existing run is marked
     * again, which is why callers clear the list to move the week. The adapter is not refreshed
     * here.
     */
    public final void markOneWeek(Date selectedDate) {
        Log.d(TAG, "markOneWeekDate: " + DateUtils2.Companion.formatYmd(selectedDate) + " wDaysList=" + oneWeekDates.size());
        if (oneWeekDates.isEmpty()) {
            // The previous dates are appended in reverse array order and the selected date is
            // appended last, so the selected date ends the run.
            String[] previousDates = DateUtils2.Companion.getPreviousDates(selectedDate, 6);
            for (int i = previousDates.length - 1; i >= 0; i--) {
                oneWeekDates.add(previousDates[i]);
            }
            oneWeekDates.add(DateUtils2.Companion.formatYmd(selectedDate));
        }
        //选定行数据
        for (CalendarDay day : days) {
            if (day != null) {
                day.setInSelectedWeek(false);
                day.setRangeStart(false);
                day.setRangeEnd(false);
                day.setRowStart(false);
                day.setRowEnd(false);
                day.setWeekRowEnd(false);

                String formattedDate = DateUtils2.Companion.formatYmd(day.getDate());

                // With a one-entry list only the i == 0 branch runs, so that cell gets range start
                // but not range end.
                for (int i = 0; i < oneWeekDates.size(); i++) {
                    String oneWeekDate = oneWeekDates.get(i);
                    if (i == 0) {//一周开始的第一天
                        if (formattedDate.equals(oneWeekDate)) {
                            day.setInSelectedWeek(true);
                            day.setRangeStart(true);
                        }
                    } else if (i == oneWeekDates.size() - 1) {//一周结束的最后一天
                        if (formattedDate.equals(oneWeekDate)) {
                            day.setInSelectedWeek(true);
                            day.setRangeEnd(true);
                        }
                    } else {
                        if (formattedDate.equals(oneWeekDate)) {
                            day.setInSelectedWeek(true);
                        }
                    }
                }
            }
        }
        markWeekBorders();
    }

    /**
     * Moving months frees the week from the selected date, so later setSelectedDate calls keep the
     * old run. Calendar.add clamps the day of month, and the grid starts from day 1 anyway.
     * Returns the view's own calendar, so changes made to it affect the view.
     */
    public Calendar nextMonth() {
        weekAnchored = false;
        calendar.add(Calendar.MONTH, 1);
        rebuildGrid();
        return calendar;
    }

    /**
     * Same as nextMonth, one month back.
     */
    public Calendar previousMonth() {
        weekAnchored = false;
        calendar.add(Calendar.MONTH, -1);
        rebuildGrid();
        return calendar;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Walks the month's cells by grid index and sets row start and end flags only on cells already
     * marked as in the selected week.
     */
    public final void markWeekBorders() {
        Calendar startCal = (Calendar) calendar.clone();
        startCal.set(Calendar.DAY_OF_MONTH, 1);
        int firstWeekday = startCal.get(Calendar.DAY_OF_WEEK);
        // count - 1 equals the leading cells plus the month's days, so the loop stops at the
        // month's last day and trailing cells are not visited. For a 30-day month starting on
        // Tuesday (3), count is 33 and i runs from 0 to 31.
        int count = getMonthLength(startCal) + firstWeekday;

        for (int i = 0; i < count - 1; i++) {
            CalendarDay day = null;
            // Guards against a list shorter than the month's cells.
            if (i < days.size()) {
                day = days.get(i);
            }
            if (day != null) {
                // Index firstWeekday - 1 is the 1st of the month; at index 6 it sits in the last
                // column, so it also gets the week-row-end flag.
                if (i == firstWeekday - 1) {
                    if (CalendarDay.isWeekRowEndOf(day)) {
                        day.setRowStart(true);
                        if (i == 6) {
                            day.setWeekRowEnd(true);
                        }
                    }
                } else if (i == count - 2) {
                    if (CalendarDay.isWeekRowEndOf(day)) {
                        day.setRowEnd(true);
                        if (i == 28 || i == 35) {
                            day.setWeekRowEnd(true);
                        }
                    }
                } else {
                    // pos 0 is the Saturday column (indexes 6, 13, ...) and pos 1 is the Sunday
                    // column (0, 7, ...).
                    int pos = (i + 1) % 7;
                    if (pos == 0) {
                        if (CalendarDay.isWeekRowEndOf(day)) {
                            day.setRowEnd(true);
                        }
                    } else if (pos == 1) {
                        if (CalendarDay.isWeekRowEndOf(day)) {
                            day.setRowStart(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds days for the calendar's month with every cell unselected. It keeps oneWeekDates but
     * sets no week flags.
     */
    public final void rebuildGrid(){
        days.clear();

        Calendar tempCalendar =  (Calendar) calendar.clone();
        tempCalendar.set(Calendar.DAY_OF_MONTH, 1);
        // Midnight dates let the future and history checks compare whole days against today's
        // midnight.
        clearTime(tempCalendar);
        int firstWeekday = tempCalendar.get(Calendar.DAY_OF_WEEK);
        int monthLength = getMonthLength(tempCalendar);
        // getMonthLength left tempCalendar on the month's last day; stepping back monthLength - 1
        // days returns it to the 1st.
        tempCalendar.add(Calendar.DATE, -(monthLength - 1));
        // DAY_OF_WEEK is 1 for Sunday, so firstWeekday - 1 leading cells come before the 1st with Sunday
        // in the first column. A 31-day month starting on Wednesday (4) gives 3 + 31 = 34 cells,
        // padded to 35 when out-of-month days are shown.
        int cellCount = monthLength + firstWeekday - 1;
        int gridSize = cellCount;
        if (showNotCurMonthDay) {
            // Pads to whole weeks: 34 cells become 35, while 35 stays 35.
            int fullWeeks = gridSize / 7;
            int extraDays = gridSize % 7;
            if (extraDays > 0) {
                gridSize = (fullWeeks + 1) * 7;
            }
            // Starts the walk that many days before the 1st, on the Sunday that opens the first
            // row.
            tempCalendar.add(Calendar.DATE, -(firstWeekday - 1));
        }
        Calendar cToday = Calendar.getInstance();
        clearTime(cToday);
        Date today = cToday.getTime();
        for (int i = 0; i < gridSize; i++) {
            CalendarDay day;
            if (showNotCurMonthDay) {
                day = new CalendarDay(tempCalendar.getTime(), false);
                // Only indexes firstWeekday - 1 up to cellCount - 1 belong to the month; cells outside it
                // are shown but always disabled.
                if (!(i >= firstWeekday - 1 && i < cellCount)) {
                    day.setInMonth(false);
                    day.setEnabled(false);
                }
            } else {
                // Leading nulls do not advance tempCalendar, so the first real cell is the 1st.
                if (i < (firstWeekday - 1)) {
                    days.add(null);
                    continue;
                }
                day = new CalendarDay(tempCalendar.getTime(), false);
            }
            // Today's cell equals today's midnight, so it is neither future nor history and these
            // checks leave it enabled.
            if (!futureSelectable && tempCalendar.getTime().getTime() > today.getTime()) {
                day.setEnabled(false);
            }
            if (!historySelectable && tempCalendar.getTime().getTime() < today.getTime()) {
                day.setEnabled(false);
            }
            // The today flag is written only when showToday is set; otherwise the new cell keeps
            // false.
            if (showToday) {
                if (DateUtils2.Companion.formatYmd(CalendarDay.dateOf(day))
                        .equals(DateUtils2.Companion.getTodayString())) {
                    day.setToday(true);
                }else {
                    day.setToday(false);
                }
            }
            days.add(day);
            tempCalendar.add(Calendar.DATE, 1);
        }
        refreshAdapter();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedDate(int year, int month, int day) {
        XlogLogger.verbose("-----------" + year + "---" + month + "-----" + day);
        if (year != calendar.get(Calendar.YEAR) || month != calendar.get(Calendar.MONTH)) {
            refreshCalendar(year, month, day);
            return;
        }
        Calendar dateCal = (Calendar) calendar.clone();
        dateCal.set(Calendar.DAY_OF_MONTH, 1);
        // Number of leading cells, so day d of the month is at index leadingCells + d - 1. Day 10 of a
        // month starting on Wednesday is at 3 + 9 = 12.
        int leadingCells = dateCal.get(Calendar.DAY_OF_WEEK) - 1;
        for (CalendarDay d : days) {
            if (d != null) {
                d.setSelected(false);
                if (showToday) {
                    if (DateUtils2.Companion.formatYmd(CalendarDay.dateOf(d))
                            .equals(DateUtils2.Companion.getTodayString())) {
                        d.setToday(true);
                    }else {
                        d.setToday(false);
                    }
                }else {
                    d.setToday(false);
                }
            }
        }
        if (oneWeekMode) {
            CalendarDay weekDate = null;
            // More than six entries means a week run already exists; index 6 holds its seventh
            // date.
            if (!oneWeekDates.isEmpty() && oneWeekDates.size() > 6) {
                //返回选择日期的一周
                String weekLastDate = oneWeekDates.get(6);
                String selectDate = DateUtils2.Companion.formatYmd(DateUtils2.buildDate(year, month, day));
                // Selecting the run's last date keeps the run as it is and only reselects that
                // cell.
                if (selectDate.equals(weekLastDate)) {
                    for (CalendarDay d : days) {
                        if (d != null) {
                            if (DateUtils2.Companion.formatYmd(d.getDate()).equals(weekLastDate)) {
                                d.setSelected(true);
                                weekDate = d;
                                break;
                            }
                        }
                    }
                }else {
                    // When anchored, the run is cleared so markOneWeek rebuilds it around the
                    // requested date. When not anchored, the old run is kept and its last date is
                    // selected again.
                    if (weekAnchored) {//一周数据锚定
                        oneWeekDates.clear();
                    }
                    for (CalendarDay d : days) {
                        if (d != null) {
                            if (weekAnchored) {
                                if (DateUtils2.Companion.formatYmd(d.getDate()).equals(selectDate)) {
                                    d.setSelected(true);
                                    weekDate = d;
                                    break;
                                }
                            }else {
                                if (DateUtils2.Companion.formatYmd(d.getDate()).equals(weekLastDate)) {
                                    d.setSelected(true);
                                    weekDate = d;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (null != weekDate) {
                    Log.d(TAG, "setSelected: weekDate=" + DateUtils2.Companion.formatYmd(weekDate.getDate()));
                    markOneWeek(weekDate.getDate());
                }else {
                    Date dayDate = DateUtils2.buildDate(year, month, day);
                    Log.d(TAG, "setSelected: temp=" + DateUtils2.Companion.formatYmd(dayDate));
                    markOneWeek(dayDate);
                }
            }else {//首次进来，默认选中当天和前面6天
                // Fewer than seven entries: the cell is selected by index, and markOneWeek below
                // builds the run if the list is empty.
                weekDate = days.get(leadingCells + (day - 1));
                weekDate.setSelected(true);
            }
            // Runs after both branches, so after the branch above markOneWeek runs a second time
            // on the same list and repeats the same marks.
            if (null != weekDate) {
                Log.d(TAG, "setSelected: weekDate=" + DateUtils2.Companion.formatYmd(weekDate.getDate()));
                markOneWeek(weekDate.getDate());
            }else {
                Date dayDate = DateUtils2.buildDate(year, month, day);
                Log.d(TAG, "setSelected: temp=" + DateUtils2.Companion.formatYmd(dayDate));
                markOneWeek(dayDate);
            }
        } else {
            // A day of 0 or past the month's length reads a padding cell or throws
            // IndexOutOfBoundsException.
            CalendarDay selectedDay = days.get(leadingCells + (day - 1));
            selectedDay.setSelected(true);
        }
        refreshAdapter();
    }

    /**
     * 清除时间
     */
    public final Calendar clearTime(Calendar cal){
        // Zeroes the time fields in place and returns the same instance; the date then falls on
        // the start of its day in the calendar's time zone.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    public static int getMonthLength(Calendar calendar) {
        // roll wraps day 1 back to the month's last day without changing the month, so the result
        // is that day number, for example 29 for a leap-year February. The argument is left on
        // that last day, which rebuildGrid and refreshCalendar undo by stepping back.
        calendar.set(Calendar.DATE, 1);
        calendar.roll(Calendar.DATE, -1);
        return calendar.get(Calendar.DATE);
    }

    public final void refreshCalendar(int year, int month, final int day) {
        // Moves the view to the given month, rebuilds its cells with the same layout rules as
        // rebuildGrid and selects day by index. In one-week mode it then rebuilds the week run
        // ending at that day. The today flag is not written here.
        Log.d(TAG, "refreshCalendar: year=" + year + " mon=" + month + " day=" + day);
        days.clear();

        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        // The time is cleared on calendar itself, so calendar then holds the 1st at midnight.
        clearTime(calendar);
        Calendar tempCalendar = (Calendar) calendar.clone();
        tempCalendar.set(Calendar.DATE, 1);
        int firstWeekday = tempCalendar.get(Calendar.DAY_OF_WEEK);
        int monthLength = getMonthLength(tempCalendar);
        tempCalendar.add(Calendar.DATE, -(monthLength - 1));
        int cellCount = monthLength + firstWeekday - 1;
        int gridSize = cellCount;
        if (showNotCurMonthDay) {
            int fullWeeks = gridSize / 7;
            int extraDays = gridSize % 7;
            if (extraDays > 0) {
                gridSize = (fullWeeks + 1) * 7;
            }
            tempCalendar.add(Calendar.DATE, -(firstWeekday - 1));
        }
        Calendar cToday = Calendar.getInstance();
        clearTime(cToday);
        Date today = cToday.getTime();
        for (int i = 0; i < gridSize; i++) {
            CalendarDay dd;
            if (showNotCurMonthDay) {
                dd = new CalendarDay(tempCalendar.getTime(), false);
                if (!(i >= firstWeekday - 1 && i < cellCount)) {
                    dd.setInMonth(false);
                    dd.setEnabled(false);
                }
            } else {
                if (i < (firstWeekday - 1)) {
                    days.add(null);
                    continue;
                }
                dd = new CalendarDay(tempCalendar.getTime(), false);
            }

            // Marks the requested day at index (firstWeekday - 1) + (day - 1), counting leading cells.
            dd.setSelected(i == (firstWeekday - 1) + (day - 1));

            // The selected flag is set before these checks, so a requested day can be selected
            // while disabled.
            if (!futureSelectable && tempCalendar.getTime().getTime() > today.getTime()) {
                dd.setEnabled(false);
            }
            if (!historySelectable && tempCalendar.getTime().getTime() < today.getTime()) {
                dd.setEnabled(false);
            }
            days.add(dd);
            tempCalendar.add(Calendar.DATE, 1);
        }
        //获取一周模式的第一条选择数据
        for (CalendarDay dd : days) {
            // Only the first selected cell is used; outside one-week mode the loop finds it but
            // changes nothing.
            if (dd != null && dd.isSelected()) {
                if (oneWeekMode) {
                    if (!oneWeekDates.isEmpty()) {//移除之前的数据
                        oneWeekDates.clear();
                    }
                    markOneWeek(dd.getDate());
                    break;
                }
            }
        }
        // setList hands the rebuilt list to the adapter to redraw, in place of refreshAdapter.
        adapter.setList(days);
    }

    public void setCurrentTodayFlag(boolean showToday) {
        // Only stores the flag; cells pick it up at the next grid build, click or setSelectedDate.
        this.showToday = showToday;
    }

    /**
     * 设置未来的日期是否可选 true可选 false不可选
     */
    public void setFutureDateSelect(boolean selectable) {
        this.futureSelectable = selectable;
        // Only in-month cells are updated; padding cells keep their disabled state.
        if (null != days && !days.isEmpty()) {
            Date now = new Date();
            for (CalendarDay day : days) {
                if (day != null && day.isInMonth()) {
                    // A past day stays disabled while history dates are not selectable.
                    boolean historyAllowed = historySelectable
                            || day.getDate().getTime() >= DateUtils2.Companion.getDayStartMillisOfDate(now);
                    if (futureSelectable) {
                        day.setEnabled(historyAllowed);
                    }else {
                        // A cell counts as future only when its date is later than today's start,
                        // so today's cell falls to the history rule. With both history and future
                        // off, yesterday is disabled by historyAllowed, today stays enabled and
                        // tomorrow is disabled.
                        if (day.getDate().getTime() > DateUtils2.Companion.getDayStartMillisOfDate(now)) {
                            day.setEnabled(false);
                        }else {
                            day.setEnabled(historyAllowed);
                        }
                    }
                }
            }
        }
        refreshAdapter();
    }

    /**
     * 设置展示历史的日期是否可选 true可选 false不可选
     */
    public void setHistoryDateSelect(boolean selectable) {
        this.historySelectable = selectable;
        // Uses today's midnight from clearTime as the boundary and updates only in-month cells.
        if (null != days && !days.isEmpty()) {
            Calendar cToday = Calendar.getInstance();
            clearTime(cToday);
            Date today = cToday.getTime();
            for (CalendarDay day : days) {
                if (day != null && day.isInMonth()) {
                    // A future day stays disabled while future dates are not selectable.
                    boolean futureAllowed = futureSelectable || day.getDate().getTime() <= today.getTime();
                    if (historySelectable) {
                        day.setEnabled(futureAllowed);
                    }else {
                        // A cell counts as history only when its date is earlier than today's
                        // midnight, so today's cell falls to the future rule.
                        if (day.getDate().getTime() < today.getTime()) {
                            day.setEnabled(false);
                        }else {
                            day.setEnabled(futureAllowed);
                        }
                    }
                }
            }
        }
        refreshAdapter();
    }

    public void setOnItemClickListener(OnDateSelectListener listener) {
        // The listener runs only for clicks on enabled cells; setSelectedDate and refreshCalendar
        // do not call it.
        this.listener = listener;
    }

    public void setOneWeekDate(boolean flag) {
        // Turning the mode on marks the run ending at calendar's current date, or reuses
        // oneWeekDates if it already holds entries. Turning it off clears every cell's week flags
        // but keeps oneWeekDates, so turning it back on marks the same run.
        this.oneWeekMode = flag;
        if (oneWeekMode) {
            markOneWeek(calendar.getTime());
        }else {
            if (!days.isEmpty()) {
                for (CalendarDay day : days) {
                    if (day != null) {//清除所有数据
                        day.setInSelectedWeek(false);
                        day.setRangeStart(false);
                        day.setRangeEnd(false);
                        day.setRowStart(false);
                        day.setRowEnd(false);
                        day.setWeekRowEnd(false);
                    }
                }
            }
            refreshAdapter();
        }
    }

    /**
     * 是否要展示非当前月份的天数
     */
    public void setShowNotCurMonthDay(boolean enabled) {
        this.showNotCurMonthDay = enabled;
        // A rebuild is needed because leading cells switch between nulls and neighbouring-month
        // days, and trailing padding appears or disappears.
        rebuildGrid();
    }
}
