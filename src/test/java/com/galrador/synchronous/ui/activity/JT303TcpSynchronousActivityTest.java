/*
 * Runs JT303TcpSynchronousActivity against a device played by the test. An HTTP server on a free
 * loopback port answers for both the device service and the backend, and a UDP socket on port 6099
 * sends the device's status pushes. The TCP manager's socket client is swapped for one that always
 * reports connected. Each test launches the screen from a plain caller activity, polls while
 * idling the main looper until the wanted HTTP request has arrived, then sends one push and waits
 * for the screen to react. The finally blocks undo the static URL, socket field, UDP client,
 * serial and sockets, so later tests do not see them.
 */
package com.galrador.synchronous.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galrador.MainApplication;
import com.galrador.ScreenTouch;
import com.galrador.ShadowMMKV;
import com.galrador.common.helper.DeviceInfoHolder;
import com.galrador.common.helper.DeviceUdpSyncClient;
import com.galrador.common.helper.TcpConnectionManager;
import com.galrador.synchronous.R;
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
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.matter.ApiService;
import app.util.MmkvStore;

/**
 * JT303 hotspot setup: the screen sends the home Wi-Fi to the device's HTTP service;
 * on "success" it listens for the device's UDP status pushes, acknowledges one, and a push that says
 * the device could not join the Wi-Fi (step 1, status 1) stops the setup with its error. The device
 * (HTTP service, UDP pushes) stands on 127.0.0.1 through the device hotspot setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class JT303TcpSynchronousActivityTest {

    @Test
    public void devicePushThatWifiFailedStopsTheSetup() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<String> sent = new AtomicReference<>();
        byte[] reply = "{\"code\":0,\"data\":\"success\"}".getBytes(StandardCharsets.UTF_8);
        HttpServer device = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every request gets the same success reply, but only a body naming setNetConfigInfo is
        // kept, so the test can check which Wi-Fi was sent.
        device.createContext("/", ex -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            ex.getRequestBody().transferTo(body);
            if (body.toString(StandardCharsets.UTF_8.name()).contains("setNetConfigInfo")) sent.set(body.toString(StandardCharsets.UTF_8.name()));
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        device.start();
        // deviceApUrl is a static field; its value is kept here and put back in finally so other
        // tests see it unchanged.
        String deviceApUrl = ApiService.deviceApUrl;
        // socketClient is private, so it is opened by reflection to swap in the client below and
        // to clear it afterwards.
        Field field = TcpConnectionManager.class.getDeclaredField("socketClient");
        field.setAccessible(true);
        // Port 6099 is fixed, so both tests bind it in turn and close it in finally; binding it
        // twice at once would fail.
        DatagramSocket pusher = new DatagramSocket(6099, InetAddress.getLoopbackAddress());
        // Each receive below waits at most 20 seconds before throwing, instead of hanging the
        // test.
        pusher.setSoTimeout(20_000);
        ActivityController<JT303TcpSynchronousActivity> controller = null;
        ActivityController<Activity> callerController = Robolectric.buildActivity(Activity.class).setup();
        try {
            String local = "http://127.0.0.1:" + device.getAddress().getPort();
            ApiService.deviceApUrl = local + "/";
            // Pointing service_host at the same server means backend calls are answered by the
            // same handler.
            MmkvStore.getInstance().putValue("service_host", local);
            DeviceInfoHolder.getInstance().getSnInfo().setParseSn("R331ZEB4ZE7K0001");
            // The device's TCP link counts as up; what it is sent is dropped.
            field.set(TcpConnectionManager.getInstance(), new SocketClient() {
                @Override
                public boolean isConnected() {
                    return true;
                }
            });
            Activity caller = callerController.get();
            // The intent that launch starts from the caller is picked up from the caller's shadow,
            // and the screen is built from it by hand.
            JT303TcpSynchronousActivity.launch(caller, "HomeWifi", "secret123", "JT303-AP", "V1.0.0");
            Intent intent = shadowOf(caller).getNextStartedActivity();
            controller = Robolectric.buildActivity(JT303TcpSynchronousActivity.class, intent).setup();
            JT303TcpSynchronousActivity page = controller.get();
            // The loop waits up to 2000 rounds of 10 ms, about 20 seconds, until the Wi-Fi config
            // has reached the server and the UDP client is running. A push sent before the client
            // listens would be lost.
            for (int i = 0; i < 2000 && (sent.get() == null || !DeviceUdpSyncClient.getInstance().running); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue(sent.get().contains("\"action\":\"setNetConfigInfo\""));
            assertTrue(sent.get().contains("HomeWifi") && sent.get().contains("secret123"));
            // Step 2 of the step view is expected to be running before any push arrives.
            assertEquals(ConfigLayout.STATE_RUNNING, page.binding.stepView.getStepState(2));

            byte[] push = "{\"action\":\"devStatus\",\"seqId\":7,\"step\":1,\"status\":1,\"errCodeList\":[3]}"
                    .getBytes(StandardCharsets.UTF_8);
            pusher.send(new DatagramPacket(push, push.length, InetAddress.getLoopbackAddress(), DeviceUdpSyncClient.UDP_PORT));
            String ack = "";
            // Up to three datagrams are read, stopping at the one with ackId 7, so other packets
            // sent to this port do not fail the test.
            for (int i = 0; i < 3 && !ack.contains("\"ackId\":7"); i++) { // the screen acknowledges the push
                DatagramPacket packet = new DatagramPacket(new byte[1024], 1024);
                pusher.receive(packet);
                ack = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
            }
            assertTrue(ack.contains("\"ackId\":7"));
            // The test takes the action button becoming visible as the sign that the failure has
            // been shown, allowing about 20 seconds for it.
            for (int i = 0; i < 2000 && page.binding.btnAction.getVisibility() != View.VISIBLE; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(ConfigLayout.STATE_FAILED, page.binding.stepView.getStepState(2));
            // The error text must match the string for this Wi-Fi join failure.
            assertEquals(app.getString(R.string.error_paring_step2_content_ap_new_2), page.binding.tvErrorTip.getText().toString());
        } finally {
            if (controller != null) controller.destroy();
            callerController.destroy();
            // The socket client field is cleared so later tests do not see an always-connected
            // link.
            field.set(TcpConnectionManager.getInstance(), null);
            ApiService.deviceApUrl = deviceApUrl;
            // The UDP client is stopped so it does not keep receiving during later tests.
            DeviceUdpSyncClient.getInstance().stop();
            DeviceInfoHolder.getInstance().getSnInfo().setParseSn("");
            pusher.close();
            device.stop(0);
        }
    }

    /** The device's Wi-Fi join is read by polling its HTTP service; its later push that it reached the server moves the setup on. */
    @Test
    public void serverPushAfterPolledWifiJoinMovesTheSetupOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server thread sets this when the server state is polled; AtomicBoolean makes that
        // write visible to the test thread.
        AtomicBoolean serverPolled = new AtomicBoolean();
        HttpServer device = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        device.createContext("/", ex -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            ex.getRequestBody().transferTo(body);
            String request = body.toString(StandardCharsets.UTF_8.name());
            String answer = "{\"code\":0,\"data\":\"success\"}";
            // The Wi-Fi and server polls each get their own status answer, and every other request
            // gets the plain success reply.
            if (request.contains("getWifiConnectStatus")) {
                answer = "{\"action\":\"getWifiConnectStatus\",\"success\":true,\"data\":{\"status\":0}}";
            } else if (request.contains("getServerConnectStatus")) {
                serverPolled.set(true);
                answer = "{\"action\":\"getServerConnectStatus\",\"success\":true,\"data\":{\"status\":1}}";
            }
            byte[] reply = answer.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        device.start();
        String deviceApUrl = ApiService.deviceApUrl;
        Field field = TcpConnectionManager.class.getDeclaredField("socketClient");
        field.setAccessible(true);
        // No timeout is set here, since this test only sends from the socket.
        DatagramSocket pusher = new DatagramSocket(6099, InetAddress.getLoopbackAddress());
        ActivityController<JT303TcpSynchronousActivity> controller = null;
        ActivityController<Activity> callerController = Robolectric.buildActivity(Activity.class).setup();
        try {
            String local = "http://127.0.0.1:" + device.getAddress().getPort();
            ApiService.deviceApUrl = local + "/";
            MmkvStore.getInstance().putValue("service_host", local);
            DeviceInfoHolder.getInstance().getSnInfo().setParseSn("R331ZEB4ZE7K0002");
            field.set(TcpConnectionManager.getInstance(), new SocketClient() {
                @Override
                public boolean isConnected() {
                    return true;
                }
            });
            Activity caller = callerController.get();
            JT303TcpSynchronousActivity.launch(caller, "HomeWifi", "secret123", "JT303-AP", "V1.0.0");
            controller = Robolectric.buildActivity(JT303TcpSynchronousActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
            JT303TcpSynchronousActivity page = controller.get();
            // the Wi-Fi join is polled (answered joined), then the server state (answered not yet)
            for (int i = 0; i < 2000 && !serverPolled.get(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // If the server state was not polled within about 20 seconds, the screen never got
            // past the polled Wi-Fi join.
            assertTrue(serverPolled.get());

            // The push is sent only after the server poll, so it arrives while the screen is
            // waiting on the server state.
            byte[] push = "{\"action\":\"devStatus\",\"seqId\":8,\"step\":2,\"status\":0}".getBytes(StandardCharsets.UTF_8);
            pusher.send(new DatagramPacket(push, push.length, InetAddress.getLoopbackAddress(), DeviceUdpSyncClient.UDP_PORT));
            // The step 2 explanation string must appear on the screen after the push; a null from
            // awaitText fails the test.
            TextView explain = ScreenTouch.awaitText(page.binding.getRoot(), app.getString(R.string.pairing_step_2_explain));
            assertNotNull(explain);
        } finally {
            if (controller != null) {
                controller.get().cancelStatusTimer(); // (station mode's network check runs on a timer thread)
                controller.destroy();
            }
            callerController.destroy();
            field.set(TcpConnectionManager.getInstance(), null);
            ApiService.deviceApUrl = deviceApUrl;
            DeviceUdpSyncClient.getInstance().stop();
            DeviceInfoHolder.getInstance().getSnInfo().setParseSn("");
            pusher.close();
            device.stop(0);
        }
    }
}
