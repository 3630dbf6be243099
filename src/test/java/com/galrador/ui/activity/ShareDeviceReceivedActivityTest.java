/*
 * Checks the received-shares screen against a local HttpServer whose reply helper logs each
 * request as its path plus raw query and returns a fixed JSON body. The test waits for the first
 * row, requires its icon, name, sender and Accept views to be on screen with no two overlapping,
 * then taps Accept. It waits first for the accept call to be logged, then for the rebound row to
 * show the accepted label in place of the button. awaitRow is the bounded wait that returns the
 * first laid-out row.
 */
package com.galrador.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrador.MainApplication;
import com.galrador.ScreenTouch;
import com.galrador.ShadowMMKV;
import com.galrador.usermoudle.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.MmkvStore;

/** Device sharing: a share offered to the account shows as a row whose icon, name, sender and Accept
 *  button lie side by side; a touch on Accept accepts it, and the row then reads accepted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class ShareDeviceReceivedActivityTest {

    @Test
    public void acceptingAShareMarksItsRow() throws Exception {
        // Written by the server's handler threads and read by the test thread, hence the
        // copy-on-write list.
        List<String> calls = new CopyOnWriteArrayList<>();
        // A stand-in of the cloud API on this machine answers the list and the accept call.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One share, id 7; the test expects its row to offer Accept.
        reply(server, calls, "/getReceivedShareList", "{\"code\":0,\"data\":[{\"id\":7,\"sn\":\"SN7\",\"deviceName\":\"River\","
                + "\"email\":\"bob@example.com\",\"productType\":\"13\",\"model\":\"1\",\"state\":2}]}");
        reply(server, calls, "/acceptShare", "{\"code\":0,\"data\":true}");
        server.start();
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            ActivityController<ShareDeviceReceivedActivity> controller =
                    Robolectric.buildActivity(ShareDeviceReceivedActivity.class).setup();
            RecyclerView list = controller.get().findViewById(R.id.recyclerView);
            View row = awaitRow(list);
            // Checked in order, each new rectangle against every earlier one, so the four views
            // give six pair checks.
            int[] parts = {R.id.ivDeviceIcon, R.id.tvDeviceName, R.id.tvEmail, R.id.btnAccept};
            Rect[] seen = new Rect[parts.length];
            for (int a = 0; a < parts.length; a++) {
                // onScreen yields null for a view that is not shown, which the next line reports
                // by resource entry name.
                seen[a] = ScreenTouch.onScreen(row.findViewById(parts[a]));
                assertNotNull(row.getResources().getResourceEntryName(parts[a]) + " not shown", seen[a]);
                for (int b = 0; b < a; b++) assertFalse(seen[a] + " overlaps " + seen[b], Rect.intersects(seen[a], seen[b]));
            }
            assertEquals(controller.get().getString(R.string.device_accept), ((TextView) row.findViewById(R.id.btnAccept)).getText().toString());
            ScreenTouch.tap(row.findViewById(R.id.btnAccept));
            // The entry waited for is "/acceptShare id=7", so the id must arrive as the query
            // string; up to 100 rounds of 50 ms.
            for (int i = 0; i < 100 && !calls.contains("/acceptShare id=7"); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // the answer reaches the row after the stand-in has seen the call: wait for the row to change
            for (int i = 0; i < 200 && (row = awaitRow(list)).findViewById(R.id.tvAccepted).getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertTrue(calls.contains("/acceptShare id=7"));
            assertEquals(View.VISIBLE, row.findViewById(R.id.tvAccepted).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.btnAccept).getVisibility());
            assertNotNull(ScreenTouch.onScreen(row.findViewById(R.id.tvAccepted)));
            controller.pause().stop().destroy();
        } finally {
            server.stop(0);
        }
    }

    /** The first row as laid out in the window (bounded wait). */
    private static View awaitRow(RecyclerView list) throws InterruptedException {
        // Up to 100 rounds until position 0 has a view holder and no layout is pending, so the
        // returned row has real bounds; idleFor also advances the looper clock 50 ms so delayed
        // tasks run.
        for (int i = 0; i < 100 && (list.findViewHolderForAdapterPosition(0) == null || list.isLayoutRequested()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    // Every request to this path gets the same JSON body.
    private static void reply(HttpServer server, List<String> calls, String path, String json) {
        server.createContext(path, exchange -> {
            // A request without a query is logged as the bare path; with one, as path, space and
            // raw query, e.g. id=7 on /acceptShare gives "/acceptShare id=7".
            calls.add(path + (exchange.getRequestURI().getRawQuery() == null ? "" : " " + exchange.getRequestURI().getRawQuery()));
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }
}
