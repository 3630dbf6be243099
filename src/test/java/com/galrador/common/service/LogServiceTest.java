/*
 * Drives LogService's Wi-Fi and PD303 control-log paths against a local HttpServer. Each test
 * first gives the active network capabilities without NET_CAPABILITY_VALIDATED, and logs posted
 * then are kept in MMKV under WIFI_LOG_INFO or PD303_DATA_LOG_INFO. After useStandIn points the
 * client at the server, a test either triggers the queued upload or marks the network validated
 * and sends a live log. waitForPosts and the polling loops idle the main looper so that reply
 * handling can empty the stored queue.
 */
package com.galrador.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.bean.common.network.SSIDBean;
import com.galrador.common.bean.device.common.DeviceLogRequestBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.MmkvStore;

/** Log upload: a network-setup log made offline is kept, and uploaded and dropped once the cloud takes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class LogServiceTest {

    @Test
    public void offlineLogIsKeptThenUploaded() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Empty capabilities leave the active network unvalidated, which keeps the log in storage
        // instead of sending it.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        LogService logs = (LogService) ServiceLocator.getInstance().getService("LogService");
        SSIDBean home = new SSIDBean();
        home.setSsid("HomeWifi");
        home.setRssi(-61);

        // The SSID and RSSI passed here are what the uploaded body is later checked for.
        logs.postWifiLog(List.of(home), "HomeWifi", "SN-WIFI", 0, "E12", "1.0.3", "1700000000");
        assertTrue(MmkvStore.getInstance().getStringOrDefault("WIFI_LOG_INFO", "").contains("SN-WIFI"));

        List<String> posted = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/iot-service/app/log/wifiLog", exchange -> {
            posted.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            useStandIn(server);
            // The loop waits up to 200 rounds of 50 ms for the stored log to be emptied, idling
            // the main looper each time.
            logs.uploadSynchronousLog();
            for (int i = 0; i < 200 && !MmkvStore.getInstance().getStringOrDefault("WIFI_LOG_INFO", "").isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, posted.size());
            // Passing the body as the assertion message shows what was actually sent if the check
            // fails.
            assertTrue(posted.get(0), posted.get(0).contains("HomeWifi") && posted.get(0).contains("-61"));
            assertEquals("", MmkvStore.getInstance().getStringOrDefault("WIFI_LOG_INFO", ""));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void liveControlLogKeepsTheQueuedLogsItDidNotSend() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        LogService logs = (LogService) ServiceLocator.getInstance().getService("LogService");
        logs.postPd303ControlLog(controlLog("a1", "SN-A", 1));
        logs.postPd303ControlLog(controlLog("b1", "SN-B", 2));
        String queued = MmkvStore.getInstance().getStringOrDefault("PD303_DATA_LOG_INFO", "");
        // Both control logs are queued because the network is still unvalidated at this point.
        assertTrue(queued, queued.contains("a1") && queued.contains("b1"));

        List<String> posted = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // HttpServer matches contexts by path prefix, so this handler takes any path under the
        // trailing slash, and each record keeps the full path that was hit.
        server.createContext("/iot-service/app/log/pd303ControlLog/", exchange -> {
            posted.add(exchange.getRequestURI().getPath() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            useStandIn(server);
            NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
            // Adding NET_CAPABILITY_VALIDATED makes the network count as online, so the next
            // control log is sent straight away instead of queued.
            shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);

            // a live log of SN-A goes out; the queued logs of SN-A and SN-B were not in it
            logs.postPd303ControlLog(controlLog("a2", "SN-A", 3));
            waitForPosts(posted, 1);
            queued = MmkvStore.getInstance().getStringOrDefault("PD303_DATA_LOG_INFO", "");
            assertTrue(queued, queued.contains("a1") && queued.contains("b1"));

            // the queued logs go out, one post per device, and leave the queue
            logs.uploadPd303DeviceControlLog();
            // Three posts in all: the earlier live one plus one for each queued device, SN-A and
            // SN-B.
            waitForPosts(posted, 3);
            // The queue is emptied only after the replies are handled, so the test keeps idling
            // the main looper until the key is empty or 100 rounds pass.
            for (int i = 0; i < 100 && !MmkvStore.getInstance().getStringOrDefault("PD303_DATA_LOG_INFO", "").isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("", MmkvStore.getInstance().getStringOrDefault("PD303_DATA_LOG_INFO", ""));
        } finally {
            server.stop(0);
        }
    }

    // Builds a control log with one event item holding the given number; the id is what the queue
    // checks search for.
    private static DeviceLogRequestBean controlLog(String id, String sn, int event) {
        DeviceLogRequestBean bean = new DeviceLogRequestBean();
        bean.setId(id);
        bean.setSn(sn);
        Map<String, Object> item = new HashMap<>();
        item.put("event", event);
        bean.getEventItem().add(item);
        return bean;
    }

    // Waits up to 10 s for count posts and then asserts the exact count, so extra posts fail too.
    // It then idles 25 more rounds of 20 ms so that replies are handled before the caller reads
    // MMKV.
    private static void waitForPosts(List<String> posted, int count) throws InterruptedException {
        for (int i = 0; i < 200 && posted.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(posted.toString(), count, posted.size());
        for (int i = 0; i < 25; i++) { // the replies reach the app on the main thread
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The cloud API client is made once per sandbox with the host of that moment: drop it so the stand-in's host is used. */
    private static void useStandIn(HttpServer server) throws Exception {
        // The host is read from MMKV when the client is next built, so it has to be written before
        // the cached instance is cleared and the next call is made.
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Field client = app.matter.ApiService.class.getDeclaredField("instance");
        client.setAccessible(true);
        client.set(null, null);
    }
}
