/*
 * A single test loads the warranty-card screen against a loopback HttpServer, whose port is stored
 * in MmkvStore under "service_host" before the activity is built. It then waits, sleeping and
 * idling the main Looper, until the list has rows, and checks how many rows there are and the view
 * types at both ends. The server is stopped in finally whether or not the asserts pass.
 */
package com.galrador.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.galrador.MainApplication;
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

/** Warranty cards: the list shows the registered card, the add card, and the account's device to register. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class WarrantyCardActivityTest {

    @Test
    public void listShowsCardsAndDevices() throws Exception {
        // A stand-in of the cloud API on this machine answers the warranty calls.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One registered card in forAppResponses and one device in deviceInfoResponses; together
        // with the two fixed rows, the list should hold four.
        reply(server, "/app/warranty/list", "{\"code\":0,\"data\":{\"forAppResponses\":[{\"sn\":\"R331ZEB4ZE123456\","
                + "\"buyTime\":\"2024-05-01\"}],\"deviceInfoResponses\":[{\"sn\":\"R601ZEB4ZE654321\",\"deviceName\":\"River\"}]}}");
        // The activity entrance answers with display false.
        reply(server, "/app/warranty/activity/entrance", "{\"code\":0,\"data\":{\"display\":false}}");
        server.start();
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            WarrantyCardActivity activity = Robolectric.buildActivity(WarrantyCardActivity.class).setup().get();
            RecyclerView list = activity.binding.recyclerView;
            // The loop stops at the first non-empty count, so all four rows are expected to arrive
            // in a single adapter update.
            for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // registered card, add card, register header, device row
            assertEquals(4, list.getAdapter().getItemCount());
            // The first row has view type 0 and the last row, the device, has view type 3.
            assertEquals(0, list.getAdapter().getItemViewType(0));
            assertEquals(3, list.getAdapter().getItemViewType(3));
        } finally {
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
