package com.galrador.s1installer.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.galrador.ShadowMMKV;
import com.galrador.s1installer.R;
import com.galrador.s1installer.S1InstallApplication;
import com.galrador.s1installer.fragment.SystemListFragment;
import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.MmkvStore;

/** Job 4 (main screen): the system list loads its first page from the cloud and the status tabs filter it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class MainActivityTest {

    @Test
    public void loadsThePagedSystemsAndFiltersByStatus() throws Exception {
        List<String> queries = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            String reply = "{\"code\":1}";
            if (ex.getRequestURI().getPath().endsWith("/provider-service/app/device/list")) {
                queries.add(ex.getRequestURI().getQuery());
                boolean filtered = !ex.getRequestURI().getQuery().contains("deviceStatus=0");
                reply = filtered ? "{\"code\":0,\"data\":{\"content\":[{\"sn\":\"S1ON\"}]}}"
                        : "{\"code\":0,\"data\":{\"content\":[{\"sn\":\"S1ON\"},{\"sn\":\"S1OFF\",\"systemName\":\"Roof\"}]}}";
            }
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
            MainActivity page = Robolectric.buildActivity(MainActivity.class).setup().get();
            SystemListFragment list = (SystemListFragment) page.getSupportFragmentManager().findFragmentByTag(SystemListFragment.TAG);
            RecyclerView rv = list.requireView().findViewById(R.id.rvDevice);
            waitFor(rv, 2);
            assertTrue(queries.get(0).contains("page=1") && queries.get(0).contains("size=20") && queries.get(0).contains("deviceStatus=0"));

            TabLayout tabs = list.requireView().findViewById(R.id.tabLayout);
            tabs.selectTab(tabs.getTabAt(1)); // "online"
            waitFor(rv, 1);
            assertEquals(0, list.viewModel.getCurSelectedDeviceStatus());
            assertTrue(queries.get(queries.size() - 1).contains("deviceStatus=2")); // filter index 0 is sent as 2
        } finally {
            server.stop(0);
        }
    }

    private static void waitFor(RecyclerView rv, int count) throws InterruptedException {
        for (int i = 0; i < 500 && (rv.getAdapter() == null || rv.getAdapter().getItemCount() != count); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(count, rv.getAdapter().getItemCount());
    }
}
