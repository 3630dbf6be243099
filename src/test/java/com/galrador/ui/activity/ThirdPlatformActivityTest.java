package com.galrador.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.galrador.ScreenTouch.tap;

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

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.MmkvStore;

/** Job 9 (third-party platforms): the cloud's platforms are listed; a row opens the platform, whose button asks to link it; the toolbar's back closes the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class ThirdPlatformActivityTest {

    private final List<String> calls = new CopyOnWriteArrayList<>();

    @Test
    public void platformRowOpensLinkAndButtonAsksToLink() throws Exception {
        // A stand-in of the cloud API on this machine answers the platform calls.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        reply(server, "/getThirdPlatforms", "{\"code\":0,\"data\":[{\"id\":3,\"thirdPlatformName\":\"SmartHome\",\"bindStatus\":0}]}");
        reply(server, "/getPlatformLinks", "{\"code\":0,\"data\":[]}");
        reply(server, "/getPlatformSupport", "{\"code\":0,\"data\":[]}");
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
            rows.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent link = shadowOf(list.get()).getNextStartedActivity();
            assertEquals(ThirdPlatformLinkActivity.class.getName(), link.getComponent().getClassName());
            assertEquals(3L, link.getLongExtra("id", 0));

            ActivityController<ThirdPlatformLinkActivity> platform = Robolectric.buildActivity(ThirdPlatformLinkActivity.class, link).setup();
            platform.get().binding.button.performClick();
            for (int i = 0; i < 100 && calls.stream().noneMatch(c -> c.startsWith("/bindThirdPlatform")); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(calls.toString(), calls.stream().anyMatch(c -> c.startsWith("/bindThirdPlatform") && c.contains("3")
                    && c.contains("SmartHome")));
            platform.pause().stop().destroy();
            // a real layout pass puts the list back below the toolbar; its back icon, touched, closes the list
            rows.requestLayout();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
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
