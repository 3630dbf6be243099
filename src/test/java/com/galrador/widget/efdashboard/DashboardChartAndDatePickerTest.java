/*
 * Covers the dashboard's ratio bar adapter and several date widgets, each built on a themed
 * context over the test application. The ratio test binds view holders by hand against a
 * horizontal RecyclerView measured at 1004 px and reads widths and end margins back from their
 * layout params. The calendar tests go through EFDateSelectPopup or a bare CalendarView, find
 * cells in its days list with indexOf, and tap cells or call its item click. The two week picker
 * tests click day views and check what the listeners receive and which days stay selected.
 */
package com.galrador.widget.efdashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrador.MainApplication;
import com.galrador.ScreenTouch;
import com.galrador.ShadowMMKV;
import com.galrador.automation.CalendarView;
import com.galrador.automation.WeekViewPickerView;
import com.galrador.efdashboard.R;
import com.galrador.widget.efdashboard.dateselect.ui.EFDateSelectPopup;
import com.galrador.widget.efdashboard.dateselect.ui.EFWeekDay;
import com.galrador.widget.efdashboard.dateselect.ui.EFWeekViewPickerView;
import com.galrador.widget.efdashboard.overlayratio.adapter.OverlayRatioViewLineAdapter;
import com.galrador.widget.efdashboard.overlayratio.model.OverlayRatioItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The dashboard's ratio bar splits its width by the shares given, and its date picker hands back the day picked, its week picker the days chosen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class DashboardChartAndDatePickerTest {

    /**
     * Wraps the application in Theme_AppCompat, so every view and popup here is built with that
     * theme instead of the application's own.
     */
    private final ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            androidx.appcompat.R.style.Theme_AppCompat);

    @Test
    public void ratioBarGivesEachPartItsShareOfTheWidth() {
        OverlayRatioViewLineAdapter adapter = new OverlayRatioViewLineAdapter();
        // The first argument is each part's share: 60, 40 and 0; the second is a colour resource.
        adapter.setList(Arrays.asList(new OverlayRatioItem(60, android.R.color.black, null, null, null, null, null, 0),
                new OverlayRatioItem(40, android.R.color.white, null, null, null, null, null, 0),
                new OverlayRatioItem(0, android.R.color.white, null, null, null, null, null, 0)));
        RecyclerView bar = new RecyclerView(context);
        bar.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        bar.setAdapter(adapter);
        // The exact width of 1004 is the total the parts divide. At density 1.0 the gap is 4, so
        // the shares become (int)(1000 * 0.6) = 600 and (int)(1000 * 0.4) = 400.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1004, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        // The gap is 4 dp turned into pixels with the same rounding the expected values use.
        int gap = Math.round(4 * context.getResources().getDisplayMetrics().density);
        int[] widths = new int[3];
        int[] gaps = new int[3];
        for (int i = 0; i < 3; i++) {
            // Holders are created and bound one by one against the bar as parent, so no layout
            // pass or scrolling is involved.
            BaseViewHolder holder = adapter.onCreateViewHolder(bar, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.getView(R.id.layout).getLayoutParams();
            widths[i] = lp.width;
            gaps[i] = lp.getMarginEnd();
        }
        // two visible parts share the width less one gap between them; the empty part takes nothing
        assertEquals((int) ((1004 - gap) * 0.6f), widths[0]);
        assertEquals((int) ((1004 - gap) * 0.4f), widths[1]);
        assertEquals(0, widths[2]);
        // The first part carries the gap as its end margin, and the empty last part carries none.
        assertEquals(gap, gaps[0]);
        assertEquals(0, gaps[2]);
    }

    @Test
    public void dayPickedInRangeComesBackAsTheStartOfThatDay() {
        // A fixed zone makes the expected midnights independent of the machine's own zone.
        TimeZone zone = TimeZone.getTimeZone("GMT+08:00");
        Calendar c = Calendar.getInstance(zone);
        // clear zeroes every field, so each date set afterwards is midnight of that day in the
        // zone.
        c.clear();
        c.set(2024, Calendar.MAY, 17);
        Date may17 = c.getTime();
        c.set(2024, Calendar.MAY, 1);
        Date may1 = c.getTime();
        List<Date> picked = new ArrayList<>();
        EFDateSelectPopup popup = new EFDateSelectPopup(context, false, may17);
        popup.setPopupTimeZone(zone);
        // The range runs from the 1st to the 17th, so the 20th falls after it.
        popup.setDateRange(new Pair<>(may1, may17));
        popup.setOnDateSelectListener((dates, date) -> picked.add(date));
        popup.showPopup();
        ShadowLooper.idleMainLooper();
        CalendarView calendar = find(popup.getWindow().getDecorView());
        assertEquals(Calendar.MAY, calendar.getCalendarMonth());

        // The click is called directly with a null view; a day outside the range must neither
        // report nor close the popup.
        calendar.onItemClick(calendar.adapter, null, indexOf(calendar, 20)); // after the range: ignored
        assertTrue(picked.isEmpty());
        assertTrue(popup.isShowing());
        // the 10th, in the month's second week, shows below the first week's row and takes a tap
        View tenth = calendar.recyclerView.getLayoutManager().findViewByPosition(indexOf(calendar, 10));
        // A top of at least one row height shows the 10th sits in a real row below the first
        // week's row, not stacked at the top.
        assertTrue(tenth.getHeight() > 0 && tenth.getTop() >= tenth.getHeight());
        tenth.performClick();
        c.set(2024, Calendar.MAY, 10);
        // c still carries the zone and cleared time, so this is midnight of May 10 in GMT+08:00.
        assertEquals(Arrays.asList(c.getTime()), picked);
        assertTrue(!popup.isShowing());
    }

    @Test
    public void calendarOnTheLastDayOfALongMonthShowsTheShorterMonthAskedFor() {
        CalendarView calendar = new CalendarView(context);
        // Calendar is lenient: keeping day 31 while moving to February would give Feb 31, which
        // rolls to March 2 in 2024, so the view must not carry the day over.
        calendar.calendar.set(2024, Calendar.JANUARY, 31); // (today, as the view reads it)
        calendar.setYearMonth(2024, Calendar.FEBRUARY);
        assertEquals(Calendar.FEBRUARY, calendar.getCalendarMonth());

        // Likewise, June 31 would roll to July 1, so June 10 must come out as set.
        calendar.calendar.set(2024, Calendar.MAY, 31);
        calendar.setSelectedDate(2024, Calendar.JUNE, 10);
        Calendar selected = Calendar.getInstance();
        selected.clear();
        // Blank leading cells are null in days, so they are skipped.
        for (CalendarView.CalendarDay day : calendar.days) {
            if (day != null && day.isSelected()) selected.setTime(day.getDate());
        }
        assertEquals(Calendar.JUNE, selected.get(Calendar.MONTH));
        assertEquals(10, selected.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void tapOnABlankCellBeforeTheFirstOfTheMonthIsIgnored() {
        // The default zone is used here, unlike the popup test above, since only the blank cell
        // matters.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2024, Calendar.MAY, 17); // May 2024 starts on a Wednesday: three blank cells lead
        List<Date> picked = new ArrayList<>();
        EFDateSelectPopup popup = new EFDateSelectPopup(context, false, c.getTime());
        popup.setOnDateSelectListener((dates, date) -> picked.add(date));
        popup.showPopup();
        ShadowLooper.idleMainLooper();
        CalendarView calendar = find(popup.getWindow().getDecorView());
        assertEquals(null, calendar.days.get(0));

        // Position 0 is a blank cell, and a touch there must neither report a date nor close the
        // popup.
        ScreenTouch.tap(calendar.recyclerView.getLayoutManager().findViewByPosition(0));
        assertTrue(picked.isEmpty());
        assertTrue(popup.isShowing());
    }

    @Test
    public void turningOneDateLimitBackOnKeepsTheOtherLimit() {
        CalendarView calendar = new CalendarView(context);
        calendar.setYearMonth(2024, Calendar.MAY); // all days past
        // History off with future on must disable a past day such as the 10th.
        calendar.setHistoryDateSelect(false);
        calendar.setFutureDateSelect(true);
        assertTrue(!calendar.days.get(indexOf(calendar, 10)).isEnabled());

        calendar.setHistoryDateSelect(true);
        // Next year's May lies wholly in the future from any run date.
        calendar.setYearMonth(Calendar.getInstance().get(Calendar.YEAR) + 1, Calendar.MAY); // all days to come
        calendar.setFutureDateSelect(false);
        // Turning history on again after future was turned off must leave the future limit in
        // place, so the 10th stays disabled.
        calendar.setHistoryDateSelect(true);
        assertTrue(!calendar.days.get(indexOf(calendar, 10)).isEnabled());
    }

    @Test
    public void weekPickerTogglesTheDayTappedAndKeepsUnavailableDaysOff() {
        EFWeekViewPickerView picker = new EFWeekViewPickerView(context);
        List<EFWeekDay> tapped = new ArrayList<>();
        picker.setWeekPickClickListener((day, view) -> tapped.add(day));
        // With Saturday unavailable, its view is disabled and the six other days start selected.
        picker.setUnAvailableDays(Arrays.asList(EFWeekDay.SAT));
        ViewGroup days = (ViewGroup) picker.getChildAt(0);
        // Child 1 holds Monday's short name, so child 6 is Saturday.
        assertEquals(context.getString(R.string.week_short_mon), ((android.widget.TextView) days.getChildAt(1)).getText().toString());
        assertTrue(!days.getChildAt(6).isEnabled());
        assertEquals(6, picker.getSelectDays().size());

        // Tapping a selected day reports it to the listener and turns it off.
        days.getChildAt(1).performClick();
        assertEquals(Arrays.asList(EFWeekDay.MON), tapped);
        assertTrue(!days.getChildAt(1).isSelected());
        assertTrue(!picker.getSelectDays().contains(EFWeekDay.MON));
    }

    @Test
    public void automationWeekPickerReportsTheDaysLeftAndKeepsTheLastOne() {
        // The blankj Utils helpers need an application before any of them is used, so it is set
        // here before the picker is built.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        WeekViewPickerView picker = new WeekViewPickerView(context);
        List<List<Integer>> reports = new ArrayList<>();
        // Each report is copied, so later changes to the list the picker passes cannot alter
        // earlier entries.
        picker.setClickListener(days -> reports.add(new ArrayList<>(days)));
        // Starting with 1 and 3: tapping 1 leaves [3], tapping 3 is refused since it is the last
        // one and reports [3] again, and tapping 6 gives [3, 6].
        picker.setSelectedDays(Arrays.asList(1, 3));
        picker.findViewWithTag(1).performClick();
        picker.findViewWithTag(3).performClick();  // the last day stays
        picker.findViewWithTag(6).performClick();
        assertEquals(Arrays.asList(Arrays.asList(3), Arrays.asList(3), Arrays.asList(3, 6)), reports);
    }

    /**
     * Skips blank cells and days outside the shown month, matching on day of month in the default
     * zone. It throws when the month has no such day, so a bad lookup fails loudly instead of
     * returning a wrong index.
     */
    private static int indexOf(CalendarView calendar, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < calendar.days.size(); i++) {
            CalendarView.CalendarDay day = calendar.days.get(i);
            if (day == null || !day.isInMonth()) continue;
            c.setTime(day.getDate());
            if (c.get(Calendar.DAY_OF_MONTH) == dayOfMonth) return i;
        }
        throw new AssertionError("no day " + dayOfMonth);
    }

    /**
     * Searches the view tree depth first and returns the first CalendarView found, or null when
     * there is none.
     */
    private static CalendarView find(View view) {
        if (view instanceof CalendarView) return (CalendarView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CalendarView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
