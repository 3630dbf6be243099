/*
 * Checks that the Me hub marks its notification bell when the cloud reports an unread message, and
 * that the bell and the "more" item each open their screen. A local HttpServer answers the red-dot
 * request with a fixed two-entry list. The test points "service_host" at it before the screen is
 * built, polls until the bell shows its dot, then clicks each item and checks the started
 * component. The server is stopped in finally whatever happens.
 */
package com.galrador.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrador.MainApplication;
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

import app.util.MmkvStore;

/** The Me hub: an unread cloud message marks the bell, which opens the notifications; "more" opens more settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class MeMainActivityTest {

    @Test
    public void bellShowsUnreadAndItemsOpenTheirScreens() throws Exception {
        // A stand-in of the cloud API on this machine answers the red-dot call.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/getRedDotMessages", exchange -> {
            // Only one of the two entries has display set to 1, and that one entry is enough for
            // the dot to show.
            byte[] body = "{\"code\":0,\"data\":[{\"display\":0},{\"display\":1}]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // The host is stored before buildActivity because the red-dot request goes out while
            // the screen is being set up.
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            ActivityController<MeMainActivity> controller = Robolectric.buildActivity(MeMainActivity.class).setup();
            MeMainActivity activity = controller.get();
            // Up to 100 rounds of a 50 ms sleep and a main-looper idle, so about 5 seconds, for
            // the reply to reach the bell view.
            for (int i = 0; i < 100 && !activity.binding.ivNotification.isShowDot(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(activity.binding.ivNotification.isShowDot());

            activity.binding.ivNotification.performClick();
            // If the click starts nothing, getNextStartedActivity returns null and the chained
            // call fails the test.
            assertEquals(NotificationActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

            activity.findViewById(R.id.setting_more).performClick();
            assertEquals(UserMoreSettingsActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // The screen is taken down only when every check passed; on failure only the server is
            // stopped.
            controller.pause().stop().destroy();
        } finally {
            server.stop(0);
        }
    }
}
