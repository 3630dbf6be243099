/*
 * Checks the support history screens against local HTTP servers, with the service host in
 * MmkvStore pointed at them. One test loads the issue list, clicks its only row and follows the
 * started intent into the thread screen, whose replies must be laid out. The other switches region
 * between two list loads and records which server each load reached. awaitItems and awaitAsked
 * pump the main looper until data or requests arrive, and reply serves one fixed JSON body per
 * path.
 */
package com.galrador.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.util.MmkvStore;

/** Contact history: the account's feedback issues are listed, and a row opens its thread with the replies. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class ContactHistoryListActivityTest {

    @Test
    public void issueRowOpensItsThread() throws Exception {
        // A stand-in of the cloud API on this machine answers the issue calls.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The list call returns one issue with id 31; the detail call returns that issue with two
        // comments, so the thread screen should end up with two rows.
        reply(server, "/api/afterSales.customerOrder.listIssues", "{\"code\":0,\"data\":{\"total\":1,\"list\":[{\"id\":31,"
                + "\"subject\":\"Battery\",\"status\":\"open\",\"content\":\"No charge\",\"creator\":{\"id\":5}}]}}");
        reply(server, "/api/afterSales.customerOrder.getIssue", "{\"code\":0,\"data\":{\"id\":31,\"status\":\"open\","
                + "\"creator\":{\"id\":5},\"comments\":[{\"content\":\"No charge\",\"createdAt\":\"2024-05-01T10:00:00.000Z\",\"creator\":{\"id\":5}},"
                + "{\"content\":\"Please reset it\",\"createdAt\":\"2024-05-01T11:00:00.000Z\",\"creator\":{\"id\":9}}]}}");
        server.start();
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            // setup() takes the activity through create, start and resume, which starts the first
            // issue load.
            ActivityController<ContactHistoryListActivity> list = Robolectric.buildActivity(ContactHistoryListActivity.class).setup();
            RecyclerView rows = list.get().binding.recyclerView;
            awaitItems(rows);
            // A RecyclerView creates no view holders until it is measured and laid out, so without
            // these calls findViewHolderForAdapterPosition(0) below would return null.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            list.get().binding.refreshLayout.closeHeaderOrFooter();
            shadowOf(Looper.getMainLooper()).idle();
            // Clicking the row only records the intent; getNextStartedActivity returns it without
            // starting the thread screen.
            rows.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent thread = shadowOf(list.get()).getNextStartedActivity();
            assertEquals(ContactHistoryDetailActivity.class.getName(), thread.getComponent().getClassName());

            // Building the thread screen from the recorded intent gives it exactly the extras the
            // list row put in.
            ActivityController<ContactHistoryDetailActivity> detail =
                    Robolectric.buildActivity(ContactHistoryDetailActivity.class, thread).setup();
            RecyclerView replies = detail.get().binding.recyclerView;
            // Waits at most 5 s for the two comments of the detail reply.
            for (int i = 0; i < 100 && replies.getAdapter().getItemCount() < 2; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Counts the adapter's data, not its item count, so header or empty views are not
            // counted.
            assertEquals(2, detail.get().adapter.getData().size());
            // The thread's list lays its rows out (it has a layout manager).
            replies.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            // With AT_MOST the measured height fits the rows, and a child count of 2 means both
            // comments were laid out.
            replies.layout(0, 0, 1080, replies.getMeasuredHeight());
            assertEquals(2, replies.getChildCount());
            // Destroying both controllers here closes their windows inside this test.
            detail.pause().stop().destroy();
            list.pause().stop().destroy();
        } finally {
            server.stop(0);
        }
    }

    /** After the user picks another region, the support history asks that region's host. */
    @Test
    public void historyFollowsTheChosenRegion() throws Exception {
        // HttpServer.create binds at once, so the second server's port is known before it starts
        // and can be placed in the first server's country list.
        HttpServer first = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        HttpServer second = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String secondHost = "http://127.0.0.1:" + second.getAddress().getPort() + "/";
        // The only country lists the second server as its data center domain, so choosing it
        // should move later calls there.
        reply(first, "/getCountryList", "{\"code\":0,\"data\":[{\"code\":\"DE\",\"name\":\"Germany\","
                + "\"dataCenterCode\":\"EU\",\"dataCenterDomain\":\"" + secondHost + "\"}]}");
        String issues = "{\"code\":0,\"data\":{\"total\":0,\"list\":[]}}";
        // Handlers append from the servers' threads, so a copy-on-write list is used for
        // concurrent access.
        java.util.List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Both servers answer the issue list with an empty page and record which of them was
        // asked.
        for (HttpServer host : new HttpServer[]{first, second}) {
            host.createContext("/api/afterSales.customerOrder.listIssues", exchange -> {
                asked.add(host == first ? "first" : "second");
                byte[] body = issues.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            host.start();
        }
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + first.getAddress().getPort() + "/");
            ActivityController<ContactHistoryListActivity> list = Robolectric.buildActivity(ContactHistoryListActivity.class).setup();
            // The first load must reach the first server before the region screen opens.
            awaitAsked(asked, 1);
            list.pause().stop().destroy();

            // KEY_IS_MODIFY opens the region screen in modify mode; its rows come from the first
            // server's country list.
            ActivityController<SelectRegionActivity> regions = Robolectric.buildActivity(SelectRegionActivity.class,
                    new Intent().putExtra(SelectRegionActivity.KEY_IS_MODIFY, true)).setup();
            RecyclerView rows = regions.get().binding.rvRegion;
            awaitItems(rows);
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            // Clicks the only region row, which carries the second host.
            rows.findViewHolderForAdapterPosition(0).itemView.performClick();
            regions.pause().stop().destroy();

            // A fresh list screen makes the second load, which must go to the second host.
            list = Robolectric.buildActivity(ContactHistoryListActivity.class).setup();
            awaitAsked(asked, 2);
            // The exact list also proves neither server was asked an extra time.
            assertEquals(java.util.List.of("first", "second"), asked);
            list.pause().stop().destroy();
        } finally {
            first.stop(0);
            second.stop(0);
        }
    }

    // Waits at most 400 × 50 ms = 20 s and returns quietly on timeout, leaving the caller's
    // assertion to fail.
    private static void awaitAsked(java.util.List<String> asked, int count) throws InterruptedException {
        for (int i = 0; i < 400 && asked.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // Waits at most 5 s for an adapter with data; the cast assumes a BaseQuickAdapter, whose
    // getItemCount can count header or empty views, so its data list is checked too.
    private static void awaitItems(RecyclerView list) throws InterruptedException {
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 1
                || ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // Every request under this path, whatever its body, gets the same JSON with status 200 and a
    // fixed length.
    private static void reply(HttpServer server, String path, String json) {
        server.createContext(path, exchange -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }
}
