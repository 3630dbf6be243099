/*
 * Checks, under MainApplication, that each ExportRouterHelper entry point starts an activity which
 * loads and shows the bill the cloud object returns. It also draws the price chart and exercises
 * the day stepper. The first test calls one helper method and then hands a check to open(). open()
 * takes that started intent, builds the activity, and idles, lays out and retries the check until
 * it passes or 2000 attempts run out. Helper calls and open() alternate because each open()
 * consumes exactly the next started intent. The second test needs no cloud: it feeds 24 hourly
 * values to EFVerticalLineChart and draws twice around a looper advance, then steps EFDateView
 * back one day and opens its calendar.
 */
package com.galrador.electric.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import chart.ChartEntry;
import chart.HistogramData;
import com.blankj.utilcode.util.Utils;
import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.electric.EleCloudStandIn;
import com.galrador.electric.R;
import com.galrador.electric.activity.ElectricSettingActivity;
import com.galrador.electric.fragment.EleTieredSettingFragment;
import com.galrador.widget.efdashboard.dateselect.ui.EFDateSelectPopup;
import com.galrador.electric.view.price.EFDateView;
import com.galrador.electric.view.price.EFPriceView;
import com.galrador.electric.view.price.EFVerticalLineChart;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Electricity price: each of ExportRouterHelper's six screens opens from the helper's call with the
 * device's saved settings from the cloud stand-in; the price chart of a day's time-of-use slots draws through, and
 * the day stepper steps within its range.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class ExportRouterHelperTest {

    @Test
    public void eachHelperEntryOpensItsScreen() throws Exception {
        // The screens use blankj utilities, which need the application set before any screen
        // starts.
        Utils.init(RuntimeEnvironment.getApplication());
        // A one-range bill for SN4 with symbol €, price 0.3 and time type 1; the screen checks
        // below look for that symbol and that price.
        String bill = "{\"sn\":\"SN4\",\"type\":1,\"symbol\":\"€\",\"dateRangeList\":[{\"startDate\":\"2020-01-01\","
                + "\"endDate\":\"2020-01-01\",\"electricityChargeType\":1,\"price\":\"0.3\",\"electricityTimeType\":1}]}";
        // The root path gets an empty array and the setting path gets the bill; both are
        // registered before any screen opens, so the first load already finds them.
        EleCloudStandIn cloud = new EleCloudStandIn().answer("/", "[]").answer("/iot-service/electricity/component/setting", bill);
        try {
            // Only this entry takes a context; the other helper methods are called without one.
            // The check after it expects two rows in the entrance list.
            ExportRouterHelper.INSTANCE.openEleEntrance(RuntimeEnvironment.getApplication(), "SN4", 6, 1, false);
            open(a -> assertEquals(2, ((RecyclerView) a.findViewById(R.id.rvList)).getAdapter().getItemCount()));
            // The fragment is named by its class name as a string; the check confirms the activity
            // placed an EleTieredSettingFragment in its container.
            ExportRouterHelper.INSTANCE.openSettingEdit("SN4", null, 1, 0, "EleTieredSettingFragment", true, null, false);
            open(a -> assertTrue(((ElectricSettingActivity) a).getSupportFragmentManager().findFragmentById(R.id.flContainer)
                    instanceof EleTieredSettingFragment));
            ExportRouterHelper.INSTANCE.openPriceUnitSettings("SN4", null);
            open(a -> assertEquals("€", ((TextView) a.findViewById(R.id.etSymbol)).getText().toString()));
            ExportRouterHelper.INSTANCE.openPriceMain("SN4", 1, "UTC");
            // startsWith allows for however many decimals the view prints after 0.3.
            open(a -> assertTrue(((EFPriceView) a.findViewById(R.id.priceView)).getPriceString().startsWith("0.3")));
            // This check and the last one read the first row's name. That needs a laid-out
            // RecyclerView, which open() provides by measuring and laying out on each pass.
            ExportRouterHelper.INSTANCE.openRuleDetail("SN4", null, 1, 1023);
            open(a -> assertEquals(a.getString(R.string.electricity_type_add_constant),
                    ((TextView) ((RecyclerView) a.findViewById(R.id.rvList)).getChildAt(0).findViewById(R.id.tvName)).getText().toString()));
            ExportRouterHelper.INSTANCE.openRateSetHome("SN4", null, 1, -1, true);
            open(a -> assertEquals(a.getString(R.string.ele_price_main_title),
                    ((TextView) ((RecyclerView) a.findViewById(R.id.rvList)).getChildAt(0).findViewById(R.id.tvName)).getText().toString()));
        } finally {
            // Stopped in finally so an assertion failure still shuts the cloud object down.
            cloud.stop();
        }
    }

    // A check that may throw; open() treats AssertionError and NullPointerException as not ready
    // yet and tries again.
    interface Check { void on(Activity activity); }

    /** Opens the screen the helper just started, lets it load, checks it and closes it. */
    private static void open(Check check) throws Exception {
        // Pops the next activity the application was asked to start; null means the helper call
        // started nothing.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume with the helper's intent, so
        // its extras reach the screen.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        try {
            AssertionError last = null;
            // Up to 2000 passes with a 10 ms sleep each, about 20 s, gives background loads time
            // to post their results.
            for (int i = 0; i < 2000; i++) {
                // Runs whatever was posted to the main looper, such as results handed back from
                // loading.
                shadowOf(Looper.getMainLooper()).idle();
                View root = controller.get().getWindow().getDecorView();
                // measure(0, 0) asks for an unspecified size, and layout then fixes a 1080×1920
                // frame, so RecyclerView creates rows that getChildAt(0) can reach.
                root.measure(0, 0);
                root.layout(0, 0, 1080, 1920);
                try {
                    check.on(controller.get());
                    return;
                } catch (AssertionError | NullPointerException e) {
                    last = e instanceof AssertionError ? (AssertionError) e : new AssertionError(e);
                }
                Thread.sleep(10);
            }
            // last is non-null here, since every failed pass sets it and a passing one returns.
            throw last;
        } finally {
            // Torn down whether the check passed or not, so no activity from this screen stays
            // alive when the next one opens.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void priceChartDrawsADaysSlotsAndTheDayStepperMoves() {
        List<ChartEntry> hours = new ArrayList<>();
        // Hours 0–7 at 0.1 and hours 8–23 at 0.3, each labelled with its hour number.
        for (int h = 0; h < 24; h++) hours.add(new ChartEntry(h < 8 ? 0.1f : 0.3f, String.valueOf(h)));
        HistogramData data = new HistogramData();
        data.setData(hours);
        data.setUnit("$");
        // Index 9 falls in the 0.3 hours, so the selected value formats as "$0.3" with the unit
        // set above.
        data.setIndex(9);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EFVerticalLineChart chart = new EFVerticalLineChart(activity, Robolectric.buildAttributeSet().build());
        // Laying out before setting data gives the chart its 960×480 size; the bitmap below
        // matches it.
        chart.layout(0, 0, 960, 480);
        chart.setDataSource(data);
        Bitmap bitmap = Bitmap.createBitmap(960, 480, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        // Advances the main looper clock by 1.3 s so delayed work started by the first draw runs;
        // the second draw comes after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        chart.draw(new Canvas(bitmap));

        assertEquals(24, chart.getDataSource().getCount());
        assertEquals("$0.3", chart.getDataSource().getFormattedValue(data.getSelection().getFirst()));
        assertEquals(0.33f, data.getYAxisValues().get(2), 0.001f);
        assertEquals("06", data.getAxisLabel(1));

        // the day stepper above the chart: a day back within its range, then its calendar
        EFDateView day = new EFDateView(activity, Robolectric.buildAttributeSet().build());
        // The stepper starts at its own current time. The range set next runs from two days before
        // it up to it, in milliseconds at 86,400,000 per day.
        long today = day.getCurrentTimeStamp();
        day.setMinTimeStamp(today - 2 * 86_400_000L);
        day.setMaxTimeStamp(today);
        long[] changed = new long[1];
        day.setDateChanged(t -> { changed[0] = t; return kotlin.Unit.INSTANCE; });
        // At the maximum, next is disabled.
        assertFalse(day.findViewById(R.id.btnNext).isEnabled());
        // One step back lands at today minus one day, which the callback reports; from there, next
        // is enabled again.
        day.findViewById(R.id.btnPrevious).performClick();
        assertEquals(today - 86_400_000L, changed[0]);
        assertTrue(day.findViewById(R.id.btnNext).isEnabled());
        // Opening the calendar must show an EFDateSelectPopup as the latest dialog, and it must be
        // showing.
        day.clickCalendar();
        assertTrue(ShadowDialog.getLatestDialog() instanceof EFDateSelectPopup);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
