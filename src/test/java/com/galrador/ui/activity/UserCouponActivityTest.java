package com.galrador.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.galrador.MainApplication;
import com.galrador.ScreenTouch;
import com.galrador.ShadowMMKV;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.util.MmkvStore;

/** Coupons: the user's coupon and the site's redeemable coupon show as rows in the window, the latter once the user swipes the list up to it; each row reads its description; an expired coupon's description reads on its background. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class UserCouponActivityTest {

    @Test
    public void listsHeldAndRedeemableCoupons() throws Exception {
        // A stand-in of the cloud API on this machine answers the coupon calls.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        reply(server, "/getRuleWebSites", "{\"code\":0,\"data\":[{\"appid\":\"1\",\"website\":\"US\"}]}");
        reply(server, "/getUserCoupons", "{\"code\":0,\"data\":{\"points\":500,\"userCoupons\":[{\"name\":\"$10 off\",\"description\":\"On orders over $100\","
                + "\"code\":\"ABC\"},{\"name\":\"$5 off\",\"description\":\"Ended in May\",\"status\":1}],\"availableCoupons\":[{\"name\":\"$20 off\",\"description\":\"On orders over $200\",\"point\":300,\"ruleId\":\"7\"}]}}");
        server.start();
        org.robolectric.android.controller.ActivityController<UserCouponActivity> screen = null;
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            screen = Robolectric.buildActivity(UserCouponActivity.class).setup();
            View window = screen.get().getWindow().getDecorView();
            assertShown(window, "$10 off");
            assertShown(window, "On orders over $100");
            ScreenTouch.swipeUp(screen.get().findViewById(com.galrador.usermoudle.R.id.rvCoupon), 200); // the expired coupon follows the held one
            TextView expired = (TextView) assertShown(window, "Ended in May");
            View row = expired;
            while (!(row.getBackground() instanceof ColorDrawable)) row = (View) row.getParent();
            int background = ((ColorDrawable) row.getBackground()).getColor();
            assertTrue(ColorUtils.calculateContrast(ColorUtils.compositeColors(expired.getCurrentTextColor(), background), background) >= 3);
            // the redeemable coupons follow the held ones: the user swipes the list up to them
            ScreenTouch.swipeUp(screen.get().findViewById(com.galrador.usermoudle.R.id.rvCoupon), 200);
            assertShown(window, "$20 off");
            ScreenTouch.swipeUp(screen.get().findViewById(com.galrador.usermoudle.R.id.rvCoupon), 200); // (its description lies lower in the row)
            assertShown(window, "On orders over $200");
        } finally {
            if (screen != null) screen.destroy(); // its network listener is process-wide: a screen left open is rebuilt in a later test
            server.stop(0);
        }
    }

    private static View assertShown(View window, String text) throws InterruptedException {
        View shown = ScreenTouch.awaitText(window, text);
        assertNotNull(text + " not shown", shown);
        return shown;
    }

    private static void reply(HttpServer server, String path, String json) {
        server.createContext(path, exchange -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }
}
