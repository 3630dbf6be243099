/*
 * Attaches ExploreNativeFragment to a Robolectric FragmentActivity while the stored service host
 * points at a loopback HTTP server that answers the banner and recommended-video paths. The test
 * pumps the main looper until the fragment holds two video items and at least one banner. It then
 * checks the adapter's titles and links, the banner's page link, and that the banner placeholder
 * is hidden. The activity and the server are stopped in the finally block whatever the outcome.
 */
package com.galrador.webmodule.explore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.util.MmkvStore;
import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Explore tab: the tab shows the cloud's banners and its recommended videos as a list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class ExploreNativeFragmentTest {

    @Test
    public void bannersAndRecommendedVideosComeFromTheCloud() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The banner's image and link are given under an enUs key, and later the enUs link is
        // expected as the banner's page url.
        answer(server, "/app/explore/banner", "{\"content\":[{\"id\":\"b1\",\"image\":{\"enUs\":\"http://127.0.0.1/b.png\"},"
                + "\"linkUrl\":{\"enUs\":\"http://127.0.0.1/b.html\"}}]}");
        answer(server, "/app/explore/recommend/video", "{\"content\":[{\"title\":\"Install\",\"thumbnailUrl\":\"t1\",\"link\":\"v1\"},"
                + "{\"title\":\"Backup\",\"thumbnailUrl\":\"t2\",\"link\":\"v2\"}]}");
        server.start();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        try {
            // The host is stored before the fragment is added, so the fragment's requests go to
            // this server.
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
            ExploreNativeFragment tab = new ExploreNativeFragment();
            // commitNow runs the transaction at once, so the fragment's views exist before the
            // wait begins.
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
            // This waits up to 1000 rounds of 10 ms and ends once both lists are filled.
            for (int i = 0; i < 1000 && (tab.videoItems.size() < 2 || tab.bannerBeans.isEmpty()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(2, tab.videoAdapter.getData().size());
            assertEquals("Install", tab.videoAdapter.getData().get(0).getItemTitle());
            // The second video's link, "v2", becomes its video url.
            assertEquals("v2", tab.videoAdapter.getData().get(1).getItemVideoUrl());
            assertEquals("http://127.0.0.1/b.html", tab.bannerBeans.get(0).getImageH5Url());
            assertEquals(View.GONE, tab.binding.exploreBannerPlaceholder.getVisibility());
        } finally {
            host.pause().stop().destroy();
            server.stop(0);
        }
    }

    private static void answer(HttpServer server, String path, String data) {
        // Every body wraps its data in the same envelope with code 0.
        byte[] body = ("{\"code\":0,\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
        server.createContext(path, ex -> {
            ex.getResponseHeaders().add("Content-Type", "application/json");
            // The fixed length passed here must equal the number of bytes written next.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
    }
}
