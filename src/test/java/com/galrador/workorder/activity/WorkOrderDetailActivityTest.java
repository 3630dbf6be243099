/*
 * Runs the installer application at a fixed screen size. It points the service host at a local
 * HttpServer that answers the work order list and detail paths. It then walks from Me to the work
 * order list, taps each listed order, and checks the detail page built from that order's reply.
 * The detail handler records each query and picks its reply by exact match: "caseId=C-1" gets a
 * fault with two serial numbers, a description and one image attachment, and any other query gets
 * a consultation. Each screen is built from the intent the previous tap recorded. Every controller
 * and the server are shut down in the finally block.
 */
package com.galrador.workorder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galrador.ScreenTouch;
import com.galrador.ShadowMMKV;
import com.galrador.s1installer.S1InstallApplication;
import com.galrador.ui.activity.MeMainActivity;
import com.galrador.usermoudle.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.MmkvStore;

/** A touched work order opens its page, filled with that order as the cloud sends it for its case id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class, qualifiers = "w411dp-h891dp")
public class WorkOrderDetailActivityTest {

    @Test
    public void touchedOrderShowsWhatTheCloudSentForIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The ARouter launcher's static context field is set to the Robolectric application by
        // reflection. Because the field is static, the target object passed to set is null.
        java.lang.reflect.Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        routerContext.set(null, app);
        // Server handlers run on the server's own threads while the final assertion reads on the
        // test thread, hence the copy-on-write list.
        List<String> asked = new CopyOnWriteArrayList<>();
        // A stand-in of the cloud API on this machine: the list, one order by its case id, and a picture.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Port 0 let the system pick a free port. It is read back after binding and used both for
        // the service host and inside the attachment URL.
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/app/workorder/list", exchange -> reply(exchange, "{\"code\":0,\"data\":{\"content\":["
                + "{\"caseId\":\"C-1\",\"caseType\":0,\"caseStatus\":0,\"subject\":\"No charge\"},"
                + "{\"caseId\":\"C-2\",\"caseType\":1,\"caseStatus\":0,\"subject\":\"Sharing\"}]}}"));
        server.createContext("/app/workorder/detail", exchange -> {
            // This is the raw query string. Only an exact "caseId=C-1" selects the fault reply, so
            // a query with any extra parameter would get the consultation reply instead.
            String query = exchange.getRequestURI().getQuery();
            asked.add(query);
            reply(exchange, query.equals("caseId=C-1")
                    ? "{\"code\":0,\"data\":{\"case_type\":0,\"sns\":[\"DC1234567890123\",\"DC1234567890456\"],"
                    + "\"description\":\"The battery stays at 40 percent\",\"attachments\":[{\"mimeType\":\"image/png\","
                    + "\"fileUrl\":\"" + host + "/pic.png\",\"fileSize\":1200}]}}"
                    : "{\"code\":0,\"data\":{\"case_type\":1,\"subject\":\"Share a device\","
                    + "\"description\":\"How do I share my station with a family member?\"}}");
        });
        server.start();
        // The host is stored before any screen is created, so the first screen built already finds
        // it.
        MmkvStore.getInstance().putValue("service_host", host);
        ActivityController<MeMainActivity> me = Robolectric.buildActivity(MeMainActivity.class).setup();
        // These controllers start as null so the finally block only tears down screens that were
        // actually built.
        ActivityController<WorkOrderListActivity> list = null;
        ActivityController<WorkOrderDetailActivity> fault = null;
        ActivityController<WorkOrderDetailActivity> consult = null;
        try {
            ScreenTouch.tap(me.get().findViewById(R.id.settingWorkOrder));
            list = Robolectric.buildActivity(WorkOrderListActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            View listWindow = list.get().getWindow().getDecorView();

            // awaitText waits until the subject loaded from the list reply is on screen. Tapping
            // it records the intent for that order's detail page.
            ScreenTouch.tap(ScreenTouch.awaitText(listWindow, "No charge"));
            fault = Robolectric.buildActivity(WorkOrderDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            View page = fault.get().getWindow().getDecorView();
            assertNotNull(ScreenTouch.awaitText(page, "The battery stays at 40 percent"));
            assertNotNull(ScreenTouch.awaitText(page, "DC1234567890123")); // the device
            // The two serial numbers are expected in a single text, joined by a newline.
            assertNotNull(ScreenTouch.awaitText(page, "DC1234567890123\nDC1234567890456")); // the serial numbers
            RecyclerView media = fault.get().findViewById(R.id.listMedia);
            // The single attachment in the reply gives exactly one child in the media list.
            assertEquals(1, media.getChildCount());
            assertNotNull(ScreenTouch.onScreen(media.getChildAt(0).findViewById(R.id.ivMedia)));
            fault.pause().stop().destroy();
            // Nulling the controller after destroying it stops the finally block from destroying
            // it a second time.
            fault = null;

            ScreenTouch.tap(ScreenTouch.awaitText(listWindow, "Sharing"));
            consult = Robolectric.buildActivity(WorkOrderDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            page = consult.get().getWindow().getDecorView();
            assertNotNull(ScreenTouch.awaitText(page, "Share a device"));
            assertNotNull(ScreenTouch.awaitText(page, "How do I share my station with a family member?"));
            // This expects exactly one detail request per tapped order, in tap order. List
            // requests are not recorded.
            assertEquals(List.of("caseId=C-1", "caseId=C-2"), asked);
        } finally {
            // Screens are torn down in reverse order of creation, and the server is stopped last
            // with no delay.
            if (consult != null) consult.pause().stop().destroy();
            if (fault != null) fault.pause().stop().destroy();
            if (list != null) list.pause().stop().destroy();
            me.pause().stop().destroy();
            server.stop(0);
        }
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        // The body is encoded to UTF-8 first, so the content length counts bytes rather than
        // characters.
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        // Closing the exchange ends the response, so the client stops waiting for more data.
        exchange.close();
    }
}
