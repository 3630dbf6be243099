/*
 * Opens the share list screen through its route in the module's generated ARouter group table, not
 * by naming its class, while a local HttpServer answers the share-list request. The test then
 * checks that the list's adapter ends up holding both shares from the reply.
 */
package com.galrador.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$UserModule;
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
import java.util.HashMap;
import java.util.Map;

import app.util.MmkvStore;

/** Device sharing: the screen behind "/UserModule/ShareDeviceActivity" lists the account's shares from the cloud. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class ShareDeviceActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void routeOpensShareListFilledFromCloud() throws Exception {
        // A stand-in of the cloud API on this machine answers the share list call.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Two shares with ids 1 and 2, so a filled list has exactly two items.
        byte[] body = ("{\"code\":0,\"data\":[{\"id\":1,\"sn\":\"SN1\",\"deviceName\":\"River\",\"email\":\"a@b.c\",\"state\":1},"
                + "{\"id\":2,\"sn\":\"SN2\",\"deviceName\":\"Delta\",\"email\":\"d@e.f\",\"state\":2}]}").getBytes(StandardCharsets.UTF_8);
        // Only this path has a context, so the test depends on the screen requesting the share
        // list there.
        server.createContext("/getReceivedShareList", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            Map<String, RouteMeta> atlas = new HashMap<>();
            // The generated group class fills the map with a route path to RouteMeta entry for
            // each route in the group.
            new ARouter$$Group$$UserModule().loadInto(atlas);
            // getDestination is the activity class registered for this path; the cast to an
            // Activity class is the unchecked one the annotation covers.
            Class<? extends Activity> screen = (Class<? extends Activity>) atlas.get("/UserModule/ShareDeviceActivity").getDestination();
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            RecyclerView list = activity.findViewById(com.galrador.usermoudle.R.id.recyclerView);
            // Up to 100 rounds of 50 ms, about 5 s, until an adapter is set and holds at least one
            // item; the count is then required to be exactly 2.
            for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(2, list.getAdapter().getItemCount());
        } finally {
            // Runs even when an assertion fails, so the port is released.
            server.stop(0);
        }
    }
}
