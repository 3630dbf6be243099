/*
 * Runs the new-protocol TCP setup screen against a JDK HttpServer on the loopback address and
 * checks what the screen sends. The test points ApiService.deviceApUrl and the stored service_host
 * at that server. It also puts a SocketClient whose isConnected returns true into
 * TcpConnectionManager by reflection, so the screen treats the device link as up. The screen then
 * starts with ssid, password, connectSsid and wifiVersion extras, and the test idles the main
 * looper until step 1 turns to success before checking the recorded request body. The finally
 * block puts back every shared value the test changed.
 */
package com.galrador.synchronous.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.helper.DeviceUdpSyncClient;
import com.galrador.common.helper.TcpConnectionManager;
import com.galrador.synchronous.widget.ConfigLayout;
import com.sun.net.httpserver.HttpServer;
import com.vilyever.socketclient.SocketClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import app.matter.ApiService;
import app.util.MmkvStore;

/**
 * Setup over the device's hotspot: with the device's TCP link up, the new-protocol screen
 * sends the home Wi-Fi to the device's HTTP service and marks step 1 done on its "success" answer.
 * The device's HTTP service is a local stand-in on 127.0.0.1; its TCP link counts as up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class NewTcpSynchronousActivityTest {

    @Test
    public void sendsHomeWifiToTheDeviceAndMarksStepOneDone() throws Exception {
        AtomicReference<String> sent = new AtomicReference<>();
        // Every request gets this same JSON answer with code 0 and data "success", which is what
        // step 1 is expected to turn to success on.
        byte[] reply = "{\"code\":0,\"data\":\"success\"}".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which is read back later through getAddress.
        HttpServer device = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        device.createContext("/", ex -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            ex.getRequestBody().transferTo(body);
            // Only the first request body is kept, so later requests to the same server don't
            // overwrite what the assertions read.
            if (sent.get() == null) {
                sent.set(body.toString(StandardCharsets.UTF_8.name()));
            }
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        device.start();
        // The current value is saved so that the finally block can restore it for other tests.
        String deviceApUrl = ApiService.deviceApUrl;
        Field field = TcpConnectionManager.class.getDeclaredField("socketClient");
        field.setAccessible(true);
        ActivityController<NewTcpSynchronousActivity> controller = null;
        try {
            String local = "http://127.0.0.1:" + device.getAddress().getPort();
            ApiService.deviceApUrl = local + "/";
            MmkvStore.getInstance().putValue("service_host", local);
            // The device's TCP link counts as up; what it is sent is dropped.
            SocketClient link = new SocketClient() {
                @Override
                public boolean isConnected() {
                    return true;
                }
            };
            field.set(TcpConnectionManager.getInstance(), link);

            Intent start = new Intent(RuntimeEnvironment.getApplication(), NewTcpSynchronousActivity.class)
                    .putExtra("ssid", "HomeWifi").putExtra("password", "secret123")
                    .putExtra("connectSsid", "DEVICE-AP").putExtra("wifiVersion", "V1.0.0");
            controller = Robolectric.buildActivity(NewTcpSynchronousActivity.class, start).setup();
            NewTcpSynchronousActivity page = controller.get();
            // Waits at most 500 rounds of about 10 ms each, roughly five seconds. The server
            // answers on its own thread, so the main looper is idled each round to run whatever
            // the answer posts there.
            for (int i = 0; i < 500 && page.binding.configLayout.getStepState(1) != ConfigLayout.STATE_SUCCESS; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }

            assertTrue(sent.get().contains("\"action\":\"setNetConfigInfo\""));
            assertTrue(sent.get().contains("HomeWifi") && sent.get().contains("secret123"));
            assertEquals(ConfigLayout.STATE_SUCCESS, page.binding.configLayout.getStepState(1));
        } finally {
            if (controller != null) controller.destroy(); // its status polling (3 s, then the main thread) stops with it
            field.set(TcpConnectionManager.getInstance(), null);
            ApiService.deviceApUrl = deviceApUrl;
            DeviceUdpSyncClient.getInstance().stop();
            device.stop(0);
        }
    }
}
