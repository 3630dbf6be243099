/*
 * Drives the device's electricity settings, the rate plan home, its add menu and the price chart
 * against an EleCloudStandIn that answers an empty plan page, a US-only support list and a setting
 * with two daily price slots. The settings screen opens through ElectricSetActivity.start, its
 * rate item starts the home screen, and each started intent is taken from a shadow and built into
 * the next activity. idleUntil pumps the looper and lays out lists until a condition holds; the
 * finally block tears down each screen that was built, newest first, then stops the server.
 */
package com.galrador.electric.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import chart.ChartDataSource;
import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.electric.ElectricSetActivity;
import com.galrador.electric.EleCloudStandIn;
import com.galrador.electric.R;
import com.galrador.electric.bean.EleDataBean;
import com.galrador.electric.utils.EleUtils;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The device's electricity settings open its rate plans with today's price first: a device with no plan gets the add
 * row, which offers a utility's plan (the tariff selection opens) or a custom one; the price row opens the day's chart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class EleRateSetHomeTest {

    /**
     * Up to 2000 rounds of EleCloudStandIn.idle, each sleeping 10 ms, so about 20 seconds. Laying
     * out [list] each round is what creates the row views that getChildCount and getChildAt see.
     * On timeout it returns without failing and the caller's assertions report it.
     */
    private static void idleUntil(BooleanSupplier done, RecyclerView list) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            EleCloudStandIn.idle();
            if (list != null) {
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
            }
        }
    }

    /**
     * Reads the tvName label of an already laid-out row; position is a child index, so the row
     * must be on screen.
     */
    private static String row(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.tvName)).getText().toString();
    }

    @Test
    public void noPlanYetOffersTheUtilityTariffAndThePriceRowOpensTheChart() throws Exception {
        EleCloudStandIn cloud = new EleCloudStandIn()
                .answer("/iot-service/electricity/component/plan/page", "[]")
                .answer("/iot-service/electricity/component/supportType",
                        "[{\"planModeOperation\":\"auto\",\"region\":[{\"countryCode\":\"US\",\"countryName\":\"United States\"}]}]")
                .answer("/iot-service/electricity/component/setting", "{\"sn\":\"SN-EL\",\"type\":1,\"symbol\":\"$\",\"dateRangeList\":["
                        + "{\"startDate\":\"\",\"endDate\":\"\",\"electricityChargeType\":2,\"electricityTimeType\":1,\"monthTimeRanges\":["
                        + "{\"startMonth\":1,\"endMonth\":12,\"timeRange\":[{\"repeatWeeks\":[1,2,3,4,5,6,7],\"timeList\":["
                        + "{\"startTime\":\"00:00\",\"endTime\":\"08:00\",\"price\":\"0.1\"},{\"startTime\":\"08:00\",\"endTime\":\"24:00\",\"price\":\"0.3\"}]}]}]}]}");
        ActivityController<ElectricSetActivity> settings = null;
        ActivityController<EleRateSetHomeActivity> home = null;
        ActivityController<ElePriceMainActivity> chart = null;
        try {
            // Emptied first so the wait below can tell, by the list filling again, that the
            // supportType answer has been loaded.
            EleUtils.INSTANCE.getCountryList().clear();
            DeviceListItemBean item = new DeviceListItemBean();
            item.setSn("SN-EL");
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            ElectricSetActivity.start(caller, item);
            settings = Robolectric.buildActivity(ElectricSetActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
            settings.get().binding.rateSetItem.performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            home = Robolectric.buildActivity(EleRateSetHomeActivity.class, next).setup();
            RecyclerView list = home.get().binding.rvList;
            idleUntil(() -> list.getChildCount() >= 2 && !EleUtils.INSTANCE.getCountryList().isEmpty(), list);
            // The failure message lists every recorded request, so a wrong path or a missing query
            // shows up in the report.
            assertTrue(cloud.requests.toString(), String.valueOf(cloud.requests.get("GET /iot-service/electricity/component/plan/page")).contains("sn=SN-EL"));
            // With no plans the list holds exactly today's price row and the add row.
            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals(home.get().getString(R.string.ele_price_main_title), row(list, 0));
            assertEquals(home.get().getString(R.string.ele_add_rate_plan), row(list, 1));

            list.getChildAt(1).performClick();
            EleCloudStandIn.idle();
            // The add row's menu is a PopupWindow, found as the latest one the application shadow
            // has seen.
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(menu.isShowing());
            TextView utility = menu.getContentView().findViewById(R.id.addRatePlan);
            assertEquals(home.get().getString(R.string.ele_menu_utility_plan), utility.getText().toString());
            utility.performClick();
            Intent tariff = shadowOf(home.get()).getNextStartedActivity();
            assertEquals(EleSelectInfoActivity.class.getName(), tariff.getComponent().getClassName());
            // The tariff selection receives the device's bean carrying the same serial.
            assertEquals("SN-EL", ((EleDataBean) tariff.getSerializableExtra(EleBaseActivity.KEY_ARGUMENT_BEAN)).getSn());

            list.getChildAt(0).performClick();
            chart = Robolectric.buildActivity(ElePriceMainActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
            ElePriceMainActivity screen = chart.get();
            // The day's chart is ready once it holds 24 entries, one per hour.
            idleUntil(() -> screen.binding.chartView.getDataSource().getCount() == 24, null);
            ChartDataSource day = screen.binding.chartView.getDataSource();
            // Hour 7 lies in the 00:00-08:00 slot priced 0.1, and hour 8 is the first hour of the
            // 08:00-24:00 slot priced 0.3, so the slot boundary falls between entries 7 and 8.
            assertEquals(0.1f, day.getEntry(7).getValue(), 0.001f);
            assertEquals(0.3f, day.getEntry(8).getValue(), 0.001f);
            // The chart selects the current hour, taken in the time zone EleUtils reports.
            assertEquals(Calendar.getInstance(EleUtils.INSTANCE.getTimeZone()).get(Calendar.HOUR_OF_DAY), (int) day.getSelection().getFirst());
        } finally {
            if (chart != null) chart.pause().stop().destroy();
            if (home != null) home.pause().stop().destroy();
            if (settings != null) settings.pause().stop().destroy();
            cloud.stop();
        }
    }
}
