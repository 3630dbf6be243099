/*
 * Checks that the electricity settings screen shows its price and unit rows with their titles, and
 * that tapping the price row starts the rate-plan screen for the same device. The screen is
 * started the way callers start it, through ElectricSetActivity.start, and is then built from the
 * intent that call recorded, so the serial number reaches it through real intent extras. Each
 * row's text is read by label, which also requires the row to be visible.
 */
package com.galrador.common.electric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.electric.R;
import com.galrador.electric.activity.EleRateSetHomeActivity;
import com.galrador.electric.bean.EleDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.util.MmkvStore;

/** Electricity settings: the price and unit entries are labelled rows; the price row opens the device's rate plans. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class ElectricSetRowsTest {

    @Test
    public void labelledPriceRowOpensTheRatePlans() throws Exception {
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:9/"); // no cloud answers here
        DeviceListItemBean item = new DeviceListItemBean();
        item.setSn("SN-EL-ROW");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // start only records an intent on the calling activity; the next statement builds the
        // screen from that recorded intent, so the item set up above is what the screen receives.
        ElectricSetActivity.start(caller, item);
        ActivityController<ElectricSetActivity> controller =
                Robolectric.buildActivity(ElectricSetActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        try {
            ElectricSetActivity activity = controller.get();
            assertEquals(activity.getString(R.string.ele_price_main_title), label(activity.binding.rateSetItem));
            assertEquals(activity.getString(R.string.ele_unit_settings_title), label(activity.binding.unitSetItem));

            // The click's intent is read from the application's record of started activities, and
            // its argumentBean extra must carry the serial number that was given to start.
            activity.binding.rateSetItem.performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(EleRateSetHomeActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("SN-EL-ROW", ((EleDataBean) next.getSerializableExtra("argumentBean")).getSn());
        } finally {
            // Pause, stop and destroy run in this order even when an assertion fails, so no live
            // activity is carried into later tests.
            controller.pause().stop().destroy();
        }
    }

    /** The shown word of a row: its first text. */
    private static String label(View row) {
        // A hidden row fails here before its text is read, so the test cannot pass on a label the
        // user never sees.
        assertEquals(View.VISIBLE, row.getVisibility());
        // The row must be a ViewGroup whose first child is a TextView; any other layout makes the
        // cast throw ClassCastException instead of returning a wrong label.
        return ((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString();
    }
}
