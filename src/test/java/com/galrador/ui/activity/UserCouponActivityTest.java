package com.galrador.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.bean.CouponItemBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.util.MmkvStore;

/** Job 8 (coupons): the user's coupon and the site's redeemable coupon are listed under their section titles. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class UserCouponActivityTest {

    @Test
    public void listsHeldAndRedeemableCoupons() throws Exception {
        // A stand-in of the cloud API on this machine answers the coupon calls.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        reply(server, "/getRuleWebSites", "{\"code\":0,\"data\":[{\"appid\":\"1\",\"website\":\"US\"}]}");
        reply(server, "/getUserCoupons", "{\"code\":0,\"data\":{\"points\":500,\"userCoupons\":[{\"name\":\"$10 off\","
                + "\"code\":\"ABC\"}],\"availableCoupons\":[{\"name\":\"$20 off\",\"point\":300,\"ruleId\":\"7\"}]}}");
        server.start();
        org.robolectric.android.controller.ActivityController<UserCouponActivity> screen = null;
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            screen = Robolectric.buildActivity(UserCouponActivity.class).setup();
            UserCouponActivity activity = screen.get();
            RecyclerView list = activity.findViewById(com.galrador.usermoudle.R.id.rvCoupon);
            for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(4, list.getAdapter().getItemCount());
            assertEquals(CouponItemBean.ITEM_COUPON_USER, list.getAdapter().getItemViewType(1));
            assertEquals(CouponItemBean.ITEM_COUPON_AVAILABLE, list.getAdapter().getItemViewType(3));
        } finally {
            if (screen != null) screen.destroy(); // its network listener is process-wide: a screen left open is rebuilt in a later test
            server.stop(0);
        }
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
