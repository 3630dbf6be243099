/*
 * Tests the utility tariff picker and the rate plan list against one loopback HttpServer, started
 * once for the class and stopped after it. Each path answers with the body {code 0, data} through
 * answer, and the plan page handler also saves its query in planQuery for the assertions. Each
 * test points the service_host setting at the server before opening screens, builds activities
 * from intents and uses waitForRows to pump the main looper until the cloud's rows are laid out.
 * pickFirstRow does the same for the list inside the latest dialog.
 */
package com.galrador.electric.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.util.MmkvStore;
import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.electric.R;
import com.galrador.electric.bean.EleDataBean;
import com.galrador.electric.utils.ExportRouterHelper;
import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Electricity price: the utility tariff is picked from the cloud's states and utilities, and the rate plan
 * list, entered through ExportRouterHelper, shows the device's plans by validity. One cloud stand-in serves both.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class ElectricPriceScreensTest {

    // Shared by both tests and created in cloud, so every answer is registered once for the whole
    // class.
    private static HttpServer server;
    // Written on the server's handler thread and read on the test thread; volatile makes the write
    // visible to the reader.
    private static volatile String planQuery;

    @BeforeClass
    public static void cloud() throws Exception {
        // Bound to the loopback address only, on the port apiPort gives.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), apiPort()), 0);
        answer("/iot-service/electricity/component/state/list", "[{\"state\":\"CA\",\"stateName\":\"California\"}]");
        answer("/iot-service/electricity/component/supplier/list", "[{\"utilityId\":\"77\",\"utilityName\":\"PG&E\"}]");
        // One plan whose validity ended ("Old", time type 2, with start and end dates) and one
        // plan with no dates ("Now", time type 1); the list must show them under separate
        // headings.
        answer("/iot-service/electricity/component/plan/page", "[{\"planName\":\"Old\",\"electricityTimeType\":2,"
                + "\"startDate\":\"2001-01-01\",\"endDate\":\"2001-12-31\"},{\"planName\":\"Now\",\"electricityTimeType\":1}]");
        server.start();
    }

    /** Any free port: the price API's service follows the service_host setting (app.matter.ApiService.create). */
    public static int apiPort() {
        // Port 0 makes the system pick a free port when binding, so the actual port is read back
        // from getAddress. EleCloudStandIn binds through this method as well.
        return 0;
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    private static void answer(String path, String data) {
        byte[] body = ("{\"code\":0,\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
        server.createContext(path, ex -> {
            // Only the plan page records its query, because only the rate plan list test checks
            // what was sent.
            if (path.endsWith("/plan/page")) planQuery = ex.getRequestURI().getQuery();
            ex.getResponseHeaders().add("Content-Type", "application/json");
            // The content length is sent up front from the prepared body, so the write below sends
            // exactly those bytes before close.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
    }

    /** Lets the main looper run until [list] shows at least [rows] rows. */
    private static void waitForRows(RecyclerView list, int rows) throws InterruptedException {
        // Both counts are needed, because the adapter may already hold the rows before any row
        // view has been laid out. Up to 2000 rounds of 10 ms each, about 20 seconds; on timeout it
        // returns and the caller's checks fail.
        for (int i = 0; i < 2000 && (list.getAdapter().getItemCount() < rows || list.getChildCount() < rows); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
        }
    }

    @Test
    public void pickingStateThenUtilityLeadsToThatUtilitysPlans() throws Exception {
        ActivityController<EleSelectInfoActivity> controller = null;
        try {
            // The screens send their requests to whatever host this setting holds, so it is
            // written in each test before any screen opens.
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
            EleDataBean bean = new EleDataBean();
            bean.setSn("SN1");
            bean.setCountryCode("US");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), EleSelectInfoActivity.class)
                    .putExtra(EleBaseActivity.KEY_ARGUMENT_BEAN, bean);
            controller = Robolectric.buildActivity(EleSelectInfoActivity.class, intent).setup();
            EleSelectInfoActivity activity = controller.get();
            // Next stays disabled until both a state and a utility are chosen.
            assertFalse(activity.binding.eleSelectNext.isEnabled());

            activity.binding.eleSelectState.performClick();
            pickFirstRow();
            assertEquals("California", activity.binding.eleSelectState.getText().toString());
            activity.binding.eleSelectUtility.performClick();
            pickFirstRow();
            assertEquals("PG&E", activity.binding.eleSelectUtility.getText().toString());
            assertTrue(activity.binding.eleSelectNext.isEnabled());

            // The bean carries the picked state code and utility ID to the rate plan screen, not
            // the names shown on screen.
            activity.binding.eleSelectNext.performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(EleSelectRatePlanActivity.class.getName(), next.getComponent().getClassName());
            EleDataBean passed = (EleDataBean) next.getSerializableExtra(EleBaseActivity.KEY_ARGUMENT_BEAN);
            assertEquals("CA", passed.getState());
            assertEquals("77", passed.getUtilityId());
        } finally {
            if (controller != null) controller.pause().stop().destroy();
        }
    }

    @Test
    public void plansAreListedByValidityAndAddOffersACustomPlan() throws Exception {
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
        ExportRouterHelper.INSTANCE.openRateSetHome("SN1", null, 1, -1, false);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<EleRateSetHomeActivity> controller = Robolectric.buildActivity(EleRateSetHomeActivity.class, intent).setup();
        try {
            RecyclerView list = controller.get().binding.rvList;
            // Four rows are expected: the valid plan, the add row, the invalid heading, then the
            // expired plan.
            waitForRows(list, 4);
            assertTrue(planQuery.contains("sn=SN1"));
            assertEquals("Now", row(list, 0));
            assertEquals(controller.get().getString(R.string.ele_add_rate_plan), row(list, 1));
            assertEquals(controller.get().getString(R.string.electricity_type_invalid), row(list, 2));
            assertEquals("Old", row(list, 3));

            list.getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The add row opens a popup menu whose customize entry leads to the custom rule
            // screen.
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.customize).performClick();
            Intent custom = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(EleSelectCustomRuleActivity.class.getName(), custom.getComponent().getClassName());
            assertEquals("SN1", ((EleDataBean) custom.getSerializableExtra(EleBaseActivity.KEY_ARGUMENT_BEAN)).getSn());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    private static void pickFirstRow() throws InterruptedException {
        // The state and utility lists open as dialogs, and the newest one holds the list to pick
        // from.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rvList);
        waitForRows(list, 1);
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Reads the tvName label of a laid-out row by its child index.
    private static String row(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.tvName)).getText().toString();
    }
}
