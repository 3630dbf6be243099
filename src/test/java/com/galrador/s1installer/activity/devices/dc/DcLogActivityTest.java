/*
 * Opens the DC log page for one system against a loopback HttpServer that serves only the
 * behaviour log path and returns three entries for page 1 of that system's serial. The test waits
 * for the adapter to fill and checks the entries are grouped under a header per day.
 */
package com.galrador.s1installer.activity.devices.dc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galrador.ShadowMMKV;
import com.galrador.common.bean.pro.SystemDeviceBean;
import com.galrador.s1installer.S1InstallApplication;
import com.galrador.s1installer.activity.init.BaseSystemActivity;
import com.galrador.s1installer.bean.LogContentDataBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.util.MmkvStore;

/** DC settings, its log item: the system's log comes from the cloud, each day under a header. */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class DcLogActivityTest {

    @Test
    public void loadsTheLogPageAndGroupsItByDay() throws Exception {
        // The other two entries sit 60000 ms and 2 * 86400000 ms (two days) before this one, so
        // the first two fall under one day header and the third under another: header, start,
        // bind, header, reset, five rows.
        long noon = 1765022400000L;
        String page1 = "{\"code\":0,\"data\":{\"content\":["
                + "{\"timestamp\":" + noon + ",\"code\":\"start\"},"
                + "{\"timestamp\":" + (noon - 60000) + ",\"code\":\"bind\"},"
                + "{\"timestamp\":" + (noon - 2 * 86400000L) + ",\"code\":\"reset\"}]}}";
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Only this path has a handler; HttpServer answers other paths with 404.
        server.createContext("/iot-service/user/device/behavior/page", ex -> {
            String query = ex.getRequestURI().getQuery();
            // Matching "page=1&" rather than "page=1" keeps a query for page 10 or 11 from also
            // getting the entries.
            boolean first = query.contains("sn=DC30ZDH4ZF9K0001") && query.contains("page=1&");
            // Any later page gets an empty content list.
            byte[] reply = (first ? page1 : "{\"code\":0,\"data\":{\"content\":[]}}").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        server.start();
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
            // The MAC is empty: the log is read from the cloud by serial, not over BLE.
            SystemDeviceBean system = new SystemDeviceBean(1, 1, 2, "DC30ZDH4ZF9K0001", "Home", 0, 0, "", 0, true, false, 0, 0);
            Intent start = new Intent(RuntimeEnvironment.getApplication(), DcLogActivity.class)
                    .putExtra(BaseSystemActivity.KEY_SYSTEM_DEVICE_BEAN, system);
            DcLogActivity page = Robolectric.buildActivity(DcLogActivity.class, start).setup().get();
            // Polls up to 500 times with a 10 ms sleep until the adapter holds rows.
            for (int i = 0; i < 500 && page.getAdapter().getData().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }

            List<LogContentDataBean> rows = page.getAdapter().getData();
            assertEquals(5, rows.size());
            assertTrue(rows.get(0).isHeader());
            assertEquals("start", rows.get(1).getLogBean().getCode());
            assertEquals("bind", rows.get(2).getLogBean().getCode());
            assertTrue(rows.get(3).isHeader());
            assertEquals("reset", rows.get(4).getLogBean().getCode());
        } finally {
            server.stop(0);
        }
    }
}
