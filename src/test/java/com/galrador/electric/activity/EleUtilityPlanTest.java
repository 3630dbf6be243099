package com.galrador.electric.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.electric.EleCloudStandIn;
import com.galrador.electric.R;
import com.galrador.electric.bean.EleDataBean;
import com.galrador.electric.popup.SelectRateInfoDialog;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Electricity price, a utility's rate plan: picked in the rate info dialog it is looked up and handed back;
 * picked on the rate plan screen its prices are listed (ElePlanDetailAdapter) and confirm saves it for the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class EleUtilityPlanTest {

    // One time-of-use setting (charge type 2, months 1 to 6, week days 1 to 5, slots 00:00-08:00
    // at 0.1 and 08:00-24:00 at 0.3) followed by a fixed setting (charge type 1) at 0.2; the
    // detail list shows them in that order.
    private static final String DETAIL = "{\"id\":\"P1\",\"planName\":\"TOU-A\",\"symbol\":\"$\",\"settings\":["
            + "{\"electricityChargeType\":2,\"monthTimeRanges\":[{\"startMonth\":1,\"endMonth\":6,\"timeRange\":[{\"repeatWeeks\":[1,2,3,4,5],"
            + "\"timeList\":[{\"startTime\":\"00:00\",\"endTime\":\"08:00\",\"price\":\"0.1\"},{\"startTime\":\"08:00\",\"endTime\":\"24:00\",\"price\":\"0.3\"}]}]}]},"
            + "{\"electricityChargeType\":1,\"price\":\"0.2\"}]}";
    private EleCloudStandIn cloud;

    @Before
    public void cloud() throws Exception {
        cloud = new EleCloudStandIn().answer("/iot-service/electricity/component/plan/list", "[{\"scheduleID\":\"S9\",\"scheduleName\":\"TOU-A\"}]")
                .answer("/iot-service/electricity/component/plan/query", DETAIL)
                .answer("/iot-service/electricity/component/plan/info/save", "null");
    }

    @After
    public void stop() {
        cloud.stop();
    }

    private static EleDataBean bean() {
        EleDataBean bean = new EleDataBean();
        bean.setSn("SN3");
        bean.setCountryCode("US");
        bean.setState("CA");
        bean.setUtilityID("77");
        return bean;
    }

    // The same pumping loop as the other electricity tests: about 20 seconds at most, laying out
    // [list] so that its rows exist as child views. It never fails by itself.
    private static void idleUntil(java.util.function.BooleanSupplier done, View list) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            EleCloudStandIn.idle();
            if (list != null) {
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
            }
        }
    }

    @Test
    public void rateInfoDialogLooksUpThePickedPlanAndHandsTheBeanBack() throws Exception {
        EleDataBean bean = bean();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EleSelectInfoActivity.class)
                .putExtra(EleBaseActivity.KEY_ARGUMENT_BEAN, bean);
        ActivityController<EleSelectInfoActivity> controller = Robolectric.buildActivity(EleSelectInfoActivity.class, intent).setup();
        try {
            SelectRateInfoDialog dialog = new SelectRateInfoDialog(controller.get(), bean, controller.get().getMViewModel());
            EleDataBean[] handed = new EleDataBean[1];
            // The save action is a Kotlin function type, so the Java lambda must return
            // Unit.INSTANCE; the one-element array lets the lambda store a value the test reads
            // afterwards.
            dialog.setSaveAction(b -> { handed[0] = b; return kotlin.Unit.INSTANCE; });
            dialog.show();
            // The save icon stays hidden until a schedule has been picked.
            assertEquals(View.INVISIBLE, dialog.findViewById(R.id.ivRight).getVisibility());

            dialog.findViewById(R.id.tvSchedule).performClick();
            // Tapping the schedule opens a second dialog holding the plan list, so it is the
            // latest dialog shown.
            RecyclerView plans = ShadowDialog.getLatestDialog().findViewById(R.id.rvList);
            idleUntil(() -> plans.getChildCount() > 0, plans);
            plans.getChildAt(0).performClick();
            // Lets the pick's posted updates reach the first dialog's views before they are
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("TOU-A", ((TextView) dialog.findViewById(R.id.tvSchedule)).getText().toString());
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.ivRight).getVisibility());

            dialog.findViewById(R.id.ivRight).performClick();
            idleUntil(() -> handed[0] != null, null);
            // The dialog hands back the very bean it was given, now carrying the picked schedule's
            // ID.
            assertSame(bean, handed[0]);
            assertEquals("S9", bean.getScheduleID());
            String query = cloud.requests.get("GET /iot-service/electricity/component/plan/query");
            // The lookup for the picked plan sends the device serial, the schedule ID and the
            // state.
            assertTrue(query.contains("sn=SN3") && query.contains("scheduleId=S9") && query.contains("state=CA"));
            assertFalse(dialog.isShowing());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void pickedPlanListsItsPricesAndConfirmSavesIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EleSelectRatePlanActivity.class)
                .putExtra(EleBaseActivity.KEY_ARGUMENT_BEAN, bean());
        ActivityController<EleSelectRatePlanActivity> controller = Robolectric.buildActivity(EleSelectRatePlanActivity.class, intent).setup();
        try {
            EleSelectRatePlanActivity activity = controller.get();
            RecyclerView plans = activity.findViewById(R.id.rvList);
            idleUntil(() -> plans.getChildCount() > 0, plans);
            plans.getChildAt(0).performClick();
            RecyclerView detail = activity.findViewById(R.id.rvDetail);
            // Waits for at least two detail rows, the season and the fixed price.
            idleUntil(() -> detail.getChildCount() >= 2, detail);

            // the time-of-use season with its weekday slots, then the fixed price
            View season = detail.getChildAt(0);
            // The first slot's text starts with its time range, followed after a space by more
            // text, so only the part before the first space is compared.
            assertEquals("00:00-08:00", text(season, R.id.timeList).split(" ")[0]);
            assertEquals(2, ((ViewGroup) season.findViewById(R.id.timeList)).getChildCount());
            // For the fixed-price row, only the leading price digits are checked.
            assertTrue(((TextView) detail.getChildAt(1).findViewById(R.id.tvRate)).getText().toString().startsWith("0.2"));

            assertTrue(activity.findViewById(R.id.btnConfirm).isEnabled());
            activity.findViewById(R.id.btnConfirm).performClick();
            // Confirm saves and then closes the screen; the loop waits for the close.
            idleUntil(activity::isFinishing, null);
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            String saved = cloud.requests.get("POST /iot-service/electricity/component/plan/info/save");
            // The save body uses the keys scheduleId and utilityId, filled from the picked
            // schedule S9 and the bean's utility 77.
            assertTrue(saved.contains("\"scheduleId\":\"S9\"") && saved.contains("\"sn\":\"SN3\"") && saved.contains("\"utilityId\":\"77\""));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    // Reads the first child of the [listId] container inside [row] as a label.
    private static String text(View row, int listId) {
        return ((TextView) ((ViewGroup) row.findViewById(listId)).getChildAt(0)).getText().toString();
    }
}
