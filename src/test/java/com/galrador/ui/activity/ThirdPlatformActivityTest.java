package com.galrador.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.galrador.ScreenTouch.awaitText;
import static com.galrador.ScreenTouch.shown;
import static com.galrador.ScreenTouch.tap;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.usermoudle.R;
import com.galrador.webmodule.ui.activity.SpaceWebActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.MmkvStore;
import bridge.BridgeWebView;

/** Third-party platforms: the cloud's platforms are listed, a linked one marked; a row opens the platform, whose screen names its
 *  two lists and whose button asks to link it; the sign-in page then opens the success screen, which says so; its Finish leads back to the
 *  list, which shows the platform linked; the list's toolbar shows no config or statistics icon; the
 *  toolbar's back closes the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class ThirdPlatformActivityTest {

    private final List<String> calls = new CopyOnWriteArrayList<>();

    @Test
    public void platformRowOpensLinkAndButtonAsksToLink() throws Exception {
        // ARouter keeps the context of the first test that started it: give it this test's application
        java.lang.reflect.Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        routerContext.set(null, RuntimeEnvironment.getApplication());
        // A stand-in of the cloud API on this machine answers the platform calls.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        reply(server, "/getThirdPlatforms", "{\"code\":0,\"data\":[{\"id\":3,\"thirdPlatformName\":\"SmartHome\",\"bindStatus\":0},"
                + "{\"id\":4,\"thirdPlatformName\":\"VoiceHub\",\"bindStatus\":1}]}");
        reply(server, "/getPlatformLinks", "{\"code\":0,\"data\":[{\"deviceName\":\"Kitchen plug\"}]}");
        reply(server, "/getPlatformSupport", "{\"code\":0,\"data\":[{\"productName\":\"Smart plug\"}]}");
        reply(server, "/bindThirdPlatform", "{\"code\":0,\"data\":{\"url\":\"http://127.0.0.1:9/oauth\"}}");
        server.start();
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            ActivityController<ThirdPlatformActivity> list = Robolectric.buildActivity(ThirdPlatformActivity.class).setup();
            RecyclerView rows = list.get().binding.recyclerView;
            for (int i = 0; i < 100 && rows.getAdapter().getItemCount() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            // the linked platform's row shows its "linked" mark, the other's does not
            awaitText(list.get().getWindow().getDecorView(), "VoiceHub");
            shown(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.statusIv));
            assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.statusIv).getVisibility());
            assertFalse(list.get().binding.toolbar.configStateView.isShown());
            assertFalse(list.get().binding.toolbar.statisticsView.isShown());
            rows.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent link = shadowOf(list.get()).getNextStartedActivity();
            assertEquals(ThirdPlatformLinkActivity.class.getName(), link.getComponent().getClassName());
            assertEquals(3L, link.getLongExtra("id", 0));
            list.pause().stop();

            ActivityController<ThirdPlatformLinkActivity> platform = Robolectric.buildActivity(ThirdPlatformLinkActivity.class, link).setup();
            // the screen says what linking does and names its two lists; both logos show with the link mark between
            View window = platform.get().getWindow().getDecorView();
            assertNotNull(awaitText(window, platform.get().getString(R.string.third_platform_link_tips)));
            assertNotNull(awaitText(window, "Kitchen plug"));
            assertNotNull(awaitText(window, platform.get().getString(R.string.third_platform_linked_devices)));
            assertNotNull(awaitText(window, platform.get().getString(R.string.third_platform_supported_devices)));
            shown(platform.get().binding.galradorIcon);
            shown(platform.get().binding.linkIcon);
            platform.get().binding.button.performClick();
            for (int i = 0; i < 100 && calls.stream().noneMatch(c -> c.startsWith("/bindThirdPlatform")); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(calls.toString(), calls.stream().anyMatch(c -> c.startsWith("/bindThirdPlatform") && c.contains("3")
                    && c.contains("SmartHome")));
            // the link's URL opens the sign-in page; once linked, the page opens the success screen, which says so
            Intent web = null;
            for (int i = 0; i < 100 && (web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(SpaceWebActivity.class.getName(), web.getComponent().getClassName());
            ActivityController<SpaceWebActivity> signIn = Robolectric.buildActivity(SpaceWebActivity.class, web).setup();
            android.webkit.WebView page = (android.webkit.WebView) ((android.view.ViewGroup) signIn.get()
                    .findViewById(com.galrador.webmodule.R.id.ll_container)).getChildAt(0);
            org.json.JSONObject linked = new org.json.JSONObject().put("thirdPlatformName", "SmartHome").put("thirdPlatformId", "3");
            org.json.JSONObject push = new org.json.JSONObject().put("pageName", "/UserModule/ThirdPlatformLinkSuccessActivity").put("data", linked.toString());
            ((BridgeWebView.NativeBridge) shadowOf(page).getJavascriptInterface(BridgeWebView.JS_INTERFACE_NAME)).postMessage(
                    new org.json.JSONObject().put("handlerName", "pushPage").put("data", push.toString()).put("callbackId", "cb_1").toString());
            shadowOf(Looper.getMainLooper()).idle();
            // the cloud now has the account linked
            server.removeContext("/getThirdPlatforms");
            reply(server, "/getThirdPlatforms", "{\"code\":0,\"data\":[{\"id\":3,\"thirdPlatformName\":\"SmartHome\",\"bindStatus\":1},"
                    + "{\"id\":4,\"thirdPlatformName\":\"VoiceHub\",\"bindStatus\":1}]}");
            Intent done = shadowOf(signIn.get()).getNextStartedActivity();
            assertEquals(ThirdPlatformLinkSuccessActivity.class.getName(), done.getComponent().getClassName());
            ActivityController<ThirdPlatformLinkSuccessActivity> success = Robolectric.buildActivity(ThirdPlatformLinkSuccessActivity.class, done).setup();
            assertNotNull(awaitText(success.get().getWindow().getDecorView(), success.get().getString(R.string.me_account_bound_successfully)));
            // Finish closes the success screen; the platform's screen, which offered to link, has closed too
            tap(success.get().binding.finishButton);
            assertTrue(success.get().isFinishing());
            assertTrue(platform.get().isFinishing());
            success.pause().stop().destroy();
            signIn.pause().stop().destroy();
            platform.pause().stop().destroy();
            // back on the list, which reloads: the platform just linked shows its "linked" mark
            list.restart().resume();
            // a real layout pass puts the list back below the toolbar; its back icon, touched, closes the list
            rows.requestLayout();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            for (int i = 0; i < 100 && rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.statusIv).getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertNotNull(awaitText(list.get().getWindow().getDecorView(), "SmartHome"));
            shown(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.statusIv));
            tap(list.get().binding.toolbar.backButton);
            assertTrue(list.get().isFinishing());
            list.pause().stop().destroy();
        } finally {
            server.stop(0);
        }
    }

    private void reply(HttpServer server, String path, String json) {
        server.createContext(path, exchange -> {
            ByteArrayOutputStream sent = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(sent);
            }
            calls.add(path + " " + sent.toString(StandardCharsets.UTF_8));
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }
}
