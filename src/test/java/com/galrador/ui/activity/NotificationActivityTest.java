/*
 * Tests NotificationActivity against a local HttpServer on a free port that returns fixed JSON for
 * the message overview and for the device message history. ApiService's static "instance" field is
 * set to null by reflection before the local host is stored in MmkvStore, and again in finally. As
 * a result, nothing cached there by another test is used here, and nothing built here outlives the
 * test. The test polls the main looper until the system notice's dot shows, checks both dots, the
 * notice text and the device row, and then taps the system notice.
 */
package com.galrador.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galrador.MainApplication;
import com.galrador.ScreenTouch;
import com.galrador.ShadowMMKV;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.util.MmkvStore;

/** Notifications: an unread system notice is marked and shows its text; a device's message shows as a row
 *  in the window; tapping the system notice opens the system notices. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class NotificationActivityTest {

    @Test
    public void unreadSystemNoticeOpensItsList() throws Exception {
        // A stand-in of the cloud API on this machine answers the overview call.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The reply marks messageType 1 unread with content and messageType 2 read. The assertions
        // below expect the system dot on, the activity dot off and "Maintenance tonight" as the
        // system text, so this body drives all three.
        server.createContext("/app/provider/message/history/overview", exchange -> {
            byte[] body = ("{\"code\":0,\"data\":[{\"messageType\":1,\"hasRead\":false,\"lastMessageDateTime\":1700000000,"
                    + "\"lastMessageContent\":\"Maintenance tonight\"},{\"messageType\":2,\"hasRead\":true}]}")
                    .getBytes(StandardCharsets.UTF_8);
            // The length passed is the byte count of the UTF-8 body, not the character count, so
            // the response carries an exact Content-Length before the body is written and the
            // exchange closed.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // The device history has hasNext false and a single entry whose title "Battery full" is
        // the text the row check later waits for.
        server.createContext("/app/provider/message/history/device", exchange -> {
            byte[] body = ("{\"code\":0,\"data\":{\"hasNext\":false,\"content\":[{\"id\":\"5\",\"sn\":\"SN5\",\"deviceName\":\"River\","
                    + "\"title\":\"Battery full\",\"message\":\"Charged to 100%\",\"createTime\":1700000000000}]}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // getDeclaredField throws NoSuchFieldException if ApiService has no field named
        // "instance", which fails the test before the server is used.
        Field instance = app.matter.ApiService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        try {
            // Binding to port 0 lets the system pick a free port; getPort reads it back, and the
            // trailing slash ends the base address.
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            ActivityController<NotificationActivity> controller = Robolectric.buildActivity(NotificationActivity.class).setup();
            NotificationActivity activity = controller.get();
            // Polls up to 100 rounds of 50 ms, about 5 seconds in all, idling the main looper each
            // round so results posted from other threads run; the assertTrue after it reports a
            // timeout.
            for (int i = 0; i < 100 && !activity.binding.content.ivSystemNotice.isShowDot(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(activity.binding.content.ivSystemNotice.isShowDot());
            assertFalse(activity.binding.content.ivActivityNotice.isShowDot());
            assertEquals("Maintenance tonight", activity.binding.content.tvSystemNoticeContent.getText().toString());
            // assertNotNull fails with the given message if awaitText returns null for "Battery
            // full" in the window's views.
            assertNotNull("device message row not shown", ScreenTouch.awaitText(activity.getWindow().getDecorView(), "Battery full"));

            // After the tap the activity must have started NotificationDetailActivity and cleared
            // the system dot; both are checked on the shadow and the view right away, without
            // idling.
            ScreenTouch.tap(activity.binding.content.layoutSystemNotice);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(NotificationDetailActivity.class.getName(), next.getComponent().getClassName());
            assertFalse(activity.binding.content.ivSystemNotice.isShowDot());
            // Runs the rest of the lifecycle so the activity is torn down before finally clears
            // the static field and stops the server.
            controller.pause().stop().destroy();
        } finally {
            instance.set(null, null);
            server.stop(0);
        }
    }
}
