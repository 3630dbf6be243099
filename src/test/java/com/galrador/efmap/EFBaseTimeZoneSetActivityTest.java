/*
 * Checks that the time zone page shows the zone passed in and saves the phone's zone once auto is
 * switched on. SaveRecordingActivity overrides applyTimeZone to record its arguments instead of
 * applying them. The test sets the default zone to New York, opens the page with a bean holding
 * another zone, saves once without changes and once after pressing the switch, and checks what was
 * recorded. The default zone is restored after each test.
 */
package com.galrador.efmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.bean.common.location.TimeZoneBean;
import com.galrador.efmap.bean.EFMapTimeZoneInfoBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.TimeZone;

import app.util.DateUtils2;

/** Time zone: the device's zone is shown; switching to auto takes the phone's zone and saving hands it on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class EFBaseTimeZoneSetActivityTest {

    /** The page as a device screen extends it: it records what it is asked to save. */
    public static class SaveRecordingActivity extends EFBaseTimeZoneSetActivity {
        /**
         * Boxed types, so null means that no value was recorded.
         */
        Integer savedZone;
        String savedId;
        Boolean savedAuto;

        @Override
        public void applyTimeZone(int timeZone, String timezoneId, boolean auto, TimeZoneBean timeZoneBean) {
            savedZone = timeZone;
            savedId = timezoneId;
            savedAuto = auto;
        }
    }

    /**
     * JUnit builds a new instance for each test, so this holds the default zone from before the
     * test changes it.
     */
    private final TimeZone phoneZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(phoneZone);
    }

    @Test
    public void autoZoneIsSaved() {
        // The phone's zone is set before the page opens, so auto mode has a known zone to take.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveRecordingActivity.class)
                .putExtra("timezone", new EFMapTimeZoneInfoBean("SN1", "00:11:22:33:44:55", 800, "Asia/Shanghai", false, false));
        ActivityController<SaveRecordingActivity> controller = Robolectric.buildActivity(SaveRecordingActivity.class, intent).setup();
        SaveRecordingActivity activity = controller.get();

        assertEquals("Asia/Shanghai", activity.binding.TvTimezone.getText().toString());
        activity.binding.btTopbar.rightIconView.performClick();
        // Saving without a change records no id, so the unchanged zone is not handed on.
        assertNull(activity.savedId);

        activity.binding.restoreSwitch.performClick();
        // Pressing the switch turns auto on and replaces the shown zone with the phone's default
        // zone.
        assertEquals("America/New_York", activity.binding.TvTimezone.getText().toString());
        activity.binding.btTopbar.rightIconView.performClick();
        assertEquals("America/New_York", activity.savedId);
        assertTrue(activity.savedAuto);
        // The expected value is the current offset in hours times 100, cast to int; for example,
        // an offset of -5 hours gives -500.
        assertEquals((int) (DateUtils2.getCurrentTimeZoneHours() * 100), activity.savedZone.intValue());
        // The activity is destroyed here, so its windows close within this test.
        controller.pause().stop().destroy(); // its windows close within this test, not in a later one
    }
}
