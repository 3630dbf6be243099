/*
 * Runs the device-log screen against a local JDK HttpServer serving the cloud API paths. The query
 * path answers page 1 with a later record and hasNext true, and any other page with an earlier
 * record and hasNext false. The clearLog path records its method and body. Calls are logged in the
 * order they arrive, so entries 0, 1 and 2 are the first load, the load-more and the delete.
 * Responses are handled off the main thread, so waitFor polls while idling the main looper.
 */
package com.galrador.common.devicelog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.util.MmkvStore;

/** Device log: the first page is listed and shown, load more adds the next page, delete all clears the log in the cloud. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class DeviceLogActivityTest {

    @Test
    public void pagesLoadMoreAndDeleteAll() throws Exception {
        // A copy-on-write list is used because the server thread adds entries while the test
        // thread reads them.
        List<String> calls = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which useStandIn reads back into the stored
        // host.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/iot-service/device/event/query", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            calls.add(query);
            // Only a query containing "page=1" counts as the first page. For example, page=1 gets
            // id 2 at 1700049600000 with hasNext true, and page=2 gets id 1 an hour earlier with
            // hasNext false, so load-more stops after one extra page.
            boolean first = query.contains("page=1");
            String json = "{\"code\":0,\"data\":{\"hasNext\":" + first + ",\"records\":[{\"id\":\"" + (first ? 2 : 1)
                    + "\",\"eventTime\":" + (first ? 1700049600000L : 1700046000000L) + ",\"content\":\"e\"}]}}";
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/iot-service/device/event/clearLog", exchange -> {
            // Logs the method and body together, so the final assertion can require a PUT that
            // carries the serial.
            calls.add(exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ActivityController<DeviceLogActivity> controller = null;
        try {
            useStandIn(server);
            controller = Robolectric.buildActivity(DeviceLogActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), DeviceLogActivity.class).putExtra("sn", "SN-LOG")).setup();
            DeviceLogActivity activity = controller.get();
            // One record becomes two adapter items, a day row and its event row, which matches the
            // two child views checked below.
            waitFor(() -> activity.adapter.getData().size() == 2);
            assertTrue(calls.get(0).contains("sn=SN-LOG"));
            assertEquals(2, activity.getMBinding().listView.getChildCount()); // the day and its event are shown as rows
            assertEquals(View.VISIBLE, activity.getMBinding().delLogBtn.getVisibility());

            // Reads the private load-more listener from SmartRefreshLayout by reflection and calls
            // it directly, instead of simulating a scroll to the bottom.
            Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
            listener.setAccessible(true);
            ((OnLoadMoreListener) listener.get(activity.getMBinding().refreshLayout)).onLoadMore(activity.getMBinding().refreshLayout);
            // Three items, not four: the second page's record lands under the existing day row,
            // one hour before the first record.
            waitFor(() -> activity.adapter.getData().size() == 3);
            assertTrue(calls.get(1).contains("page=2"));

            activity.getMBinding().delLogBtn.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Clicking the dialog's right button is what sends the clear request, which becomes
            // the third logged call.
            dialog.findViewById(com.galrador.widgetmodule.R.id.btn_right).performClick();
            waitFor(() -> calls.size() == 3);
            assertEquals(0, activity.adapter.getData().size());
            assertEquals(View.VISIBLE, activity.getMBinding().emptyLayout.getVisibility());
            assertTrue(calls.get(2), calls.get(2).startsWith("PUT ") && calls.get(2).contains("SN-LOG"));
        } finally {
            if (controller != null) {
                // Takes the activity through pause, stop and destroy before the server stops,
                // including when an assertion fails.
                controller.pause().stop().destroy();
            }
            server.stop(0);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs up to 200 rounds of 50 ms, about ten seconds, and returns quietly on timeout so
        // that the next assertion reports the failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The cloud API client is made once per sandbox with the host of that moment: drop it so the stand-in's host is used. */
    private static void useStandIn(HttpServer server) throws Exception {
        // Stores the host with the port the server actually bound and a trailing slash.
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Field client = app.matter.ApiService.class.getDeclaredField("instance");
        client.setAccessible(true);
        // Clearing the static instance makes the next ApiService use build a new client with the
        // host just stored.
        client.set(null, null);
    }
}
