/*
 * Has two scenarios. The first builds the list screen without setting a server. Through its
 * binding, it checks that there are six tabs and reads the labels of the first two. It then clicks
 * create and checks that the popupWindow field now holds a CreateWorkOrderPopup. The second
 * scenario starts a local HttpServer that records each list query and returns two orders. It
 * points the service host there and builds the screen. It then pumps the main looper until the
 * adapter holds two items, and checks that exactly one request went out, for page 1 with size 100.
 */
package com.galrador.workorder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.usermoudle.R;
import com.galrador.workorder.popup.CreateWorkOrderPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.MmkvStore;

/** Work orders: the list shows one tab per order status, and "create" opens the choice of order kind. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class WorkOrderListActivityTest {

    @Test
    public void listShowsStatusTabsAndCreateOpensChoice() {
        WorkOrderListActivity activity = Robolectric.buildActivity(WorkOrderListActivity.class).setup().get();

        // Only the tab count and the first two labels are checked here. The labels are compared
        // against string resources, so they follow the test locale.
        assertEquals(6, activity.binding.tabLayout.getTabCount());
        assertEquals(activity.getString(R.string.work_order_status_all),
                ((TextView) activity.binding.tabLayout.getTabAt(0).getCustomView()).getText().toString());
        assertEquals(activity.getString(R.string.work_order_status_pending),
                ((TextView) activity.binding.tabLayout.getTabAt(1).getCustomView()).getText().toString());

        activity.binding.createButton.performClick();
        // The popup field is read directly after the click, so the popup must be created
        // synchronously inside the click handler.
        assertTrue(activity.popupWindow instanceof CreateWorkOrderPopup);
    }

    /** The account's orders, as the cloud pages them, fill the "all" tab. */
    @Test
    public void ordersOfTheAccountAreListed() throws Exception {
        // Queries are added on the server's threads and read on the test thread.
        List<String> queries = new CopyOnWriteArrayList<>();
        // A stand-in of the cloud API on this machine answers the list request.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app/workorder/list", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            byte[] body = ("{\"code\":0,\"data\":{\"content\":[{\"caseId\":\"C-1\",\"caseType\":2,\"caseStatus\":0,"
                    + "\"subject\":\"No charge\"},{\"caseId\":\"C-2\",\"caseType\":1,\"caseStatus\":2,\"subject\":\"App\"}]}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        WorkOrderListActivity activity = null;
        try {
            // The host is set before the activity is built, so it is already in place when the
            // activity is set up.
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            activity = Robolectric.buildActivity(WorkOrderListActivity.class).setup().get();
            RecyclerView all = activity.findViewById(R.id.rvWorkOrders);
            // Polls up to 400 rounds of 50 ms, about 20 seconds in all. Sleeping gives the HTTP
            // call time on its own thread, and idle() runs whatever was posted to the paused main
            // looper. The loop ends as soon as two items are present.
            for (int i = 0; i < 400 && all.getAdapter().getItemCount() < 2; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // A single entry also shows that no second page and no repeated load was requested
            // while polling.
            assertEquals(List.of("page=1&size=100"), queries);
            assertEquals(2, all.getAdapter().getItemCount());
        } finally {
            // The activity is still null here if building it threw, so it is only finished when it
            // exists.
            if (activity != null) activity.finish();
            server.stop(0);
        }
    }
}
