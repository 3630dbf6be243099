package com.galrador.automation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.widgetmodule.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class WeekViewTest {

    @Test
    public void daysToggleOnlyAfterSetCheckedItemAndTheLastDayStaysChecked() {
        WeekView week = new WeekView(RuntimeEnvironment.getApplication());
        int[][] reported = new int[1][];
        week.setOnCheckListener(days -> reported[0] = days);

        week.findViewById(R.id.week_item_tues_cb).performClick();
        assertEquals(null, reported[0]); // locked until setCheckedItem

        week.setCheckedItem(Arrays.asList(2));
        week.findViewById(R.id.week_item_mon_cb).performClick(); // last checked day: kept
        assertEquals(1, week.checkedStates[1]);

        week.findViewById(R.id.week_item_tues_cb).performClick();
        assertArrayEquals(new int[]{2, 3}, reported[0]);

        week.setCheckedItem(Collections.emptyList()); // empty keeps the states
        assertEquals(1, week.checkedStates[2]);
    }
}
