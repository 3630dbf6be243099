/*
 * Builds one disabled day through the calendar's inner day constructor and gives it to the
 * calendar adapter. It places the adapter in a seven-column grid RecyclerView, then creates and
 * binds the holder for position 0 by calling the adapter directly, with no layout pass. It reads
 * the day label back and checks two things: the text is the day of the month, and the day's
 * disabled flag reaches the TextView's enabled state.
 */
package com.galrador.widget.efdashboard.dateselect.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.automation.CalendarView;
import com.galrador.efdashboard.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The dashboard's date picker draws each day cell with its day of the month and state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class EFCalendarViewAdapterTest {

    @Test
    public void dayCellShowsItsDayOfMonthAndDisabledState() throws Exception {
        // The application is wrapped in the AppCompat theme, so views inflated against this
        // context get AppCompat theme attributes.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat);
        Calendar day = Calendar.getInstance();
        // Only year, month and day are set, and the time of day stays at the current time. The
        // label must still read "17" whatever the hour.
        day.set(2024, Calendar.MAY, 17);
        // A day as the calendar makes it (its outer view is not read by the adapter).
        CalendarView.CalendarDay calendarDay = CalendarView.CalendarDay.class
                .getConstructor(CalendarView.class, Date.class, boolean.class).newInstance(null, day.getTime(), false);
        // Disabled is set on the field after construction. The isEnabled assertion below depends
        // on the adapter reading this field when it binds.
        calendarDay.enabled = false;
        List<CalendarView.CalendarDay> days = new ArrayList<>();
        days.add(calendarDay);
        EFCalendarViewAdapter adapter = new EFCalendarViewAdapter(days);
        RecyclerView parent = new RecyclerView(context);
        // The grid gives the parent a layout manager, so onCreateViewHolder can inflate the item
        // with grid layout params.
        parent.setLayoutManager(new GridLayoutManager(context, 7));
        parent.setAdapter(adapter);
        // The holder is made and bound by hand instead of through a layout pass, so it exists as
        // soon as these calls return.
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        TextView text = holder.getView(R.id.txt_calendar_day);
        assertEquals("17", text.getText().toString());
        assertFalse(text.isEnabled());
    }
}
