/*
 * Drives a WeekView set as the whole content of a bare activity. It checks the seven day labels
 * from Sunday to Saturday. It then taps day views to show that touch changes nothing until
 * setCheckedItem is called, that the last checked day can't be unchecked, and that the listener
 * reports checked days numbered from 1.
 */
package com.galrador.automation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.galrador.ScreenTouch.tap;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.widgetmodule.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class WeekViewTest {

    @Test
    public void daysShowTheirWordsAndToggleByTouchOnlyAfterSetCheckedItem() {
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        try {
            WeekView week = new WeekView(host.get());
            host.get().setContentView(week);
            shadowOf(Looper.getMainLooper()).idle();
            int[] words = {R.string.week_short_sun, R.string.week_short_mon, R.string.week_short_tue, R.string.week_short_wed,
                    R.string.week_short_thu, R.string.week_short_fri, R.string.week_short_sat};
            for (int i = 0; i < 7; i++) {
                TextView day = week.dayViews[i];
                assertEquals(host.get().getString(words[i]), day.getText().toString());
                assertTrue(day.getWidth() > 0 && day.getHeight() > 0);
            }
            // A one-slot array lets the lambda store into it; null means the listener has not
            // fired.
            int[][] reported = new int[1][];
            week.setOnCheckListener(days -> reported[0] = days);

            tap(week.findViewById(R.id.week_item_tues_cb));
            assertEquals(null, reported[0]); // locked until setCheckedItem

            // Day 2 is Monday, because days are numbered from 1 at Sunday, so this sets
            // checkedStates[1].
            week.setCheckedItem(Arrays.asList(2));
            tap(week.findViewById(R.id.week_item_mon_cb)); // last checked day: kept
            assertEquals(1, week.checkedStates[1]);

            tap(week.findViewById(R.id.week_item_tues_cb));
            // Monday and Tuesday in the same numbering, with Sunday as 1.
            assertArrayEquals(new int[]{2, 3}, reported[0]);

            week.setCheckedItem(Collections.emptyList()); // empty keeps the states
            // checkedStates[2] is Tuesday, checked by the earlier tap.
            assertEquals(1, week.checkedStates[2]);
        } finally {
            // This runs in finally so the activity is torn down even when an assertion fails.
            host.pause().stop().destroy();
        }
    }
}
