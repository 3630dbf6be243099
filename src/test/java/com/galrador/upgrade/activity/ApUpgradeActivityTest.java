/*
 * Drives the IoT and AP upgrade screen end to end against one local HttpServer, which answers both
 * the cloud endpoints and the device's own HTTP API. The test swaps the ApiService singleton for a
 * service on a plain OkHttp client pointed at that server, then opens the screen through
 * ARouterJumpHelper. It then checks, in order: the version lookup for SN5, the upgrade request
 * with pack id 5, progress at 50, then the up-to-date view with V2.0.0. Last, a module report
 * handed to the MQTT listeners must lead to a PUT of the current versions. Requests are logged by
 * method and path in a shared map, and the device's reported step moves through a shared counter.
 */
package com.galrador.upgrade.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.arouter.ARouterJumpHelper;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.corebiz.bluetooth.proto.IotComm;
import com.galrador.corebiz.mqtt.MqttCallback;
import com.galrador.corebiz.mqtt.MqttClientManager;
import com.galrador.corebiz.mqtt.MqttHelper;
import com.galrador.corebiz.mqtt.proto.Common;
import com.galrador.upgrade.databinding.ActivityUpgradeLayout4Binding;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The IoT + AP module upgrade screen, opened as ARouterJumpHelper.toUpgradeIotAndAp opens it: the versions come from the
 * cloud for the device's sn, the upgrade button asks the cloud to upgrade, the device's state (its hotspot) shows as
 * progress until it runs the new version, and the module list the device reports reaches the cloud.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class ApUpgradeActivityTest {

    /**
     * Keyed by "METHOD path"; each value is the query, a space and the body. It is concurrent
     * because handlers write it on server threads while the test reads it.
     */
    private final Map<String, String> requests = new ConcurrentHashMap<>();

    /**
     * Records the request, then sends the given JSON with status 200 and a JSON content type and
     * closes the exchange; each handler below answers through it.
     */
    private void answer(HttpExchange ex, String json) throws IOException {
        // every request of a path is kept (an earlier test's screen may still ask this cloud)
        requests.merge(ex.getRequestMethod() + " " + ex.getRequestURI().getPath(),
                ex.getRequestURI().getQuery() + " " + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), (a, b) -> a + " | " + b);
        // The length is taken from the encoded bytes and not from the string, so the declared
        // length matches what is written.
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /**
     * Polls up to 2000 times with 10 ms sleeps, about 20 s, idling the main looper each round so
     * posted callbacks run; on timeout it returns quietly and leaves the failure to the assertion
     * that follows.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void upgradeStartsShowsProgressAndTheVersionsReachTheCloud() throws Exception {
        // Step the catch-all endpoint reports: -1 before any upgrade, 50 once the upgrade request
        // arrives, 100 after a status read at 50.
        AtomicInteger deviceStep = new AtomicInteger(-1);
        // One local server stands for the cloud and for the device's own HTTP API on its hotspot.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Current version 1.0.0 and latest pack id 5 with version 2.0.0; the id and sn are what
        // the upgrade request must echo back.
        server.createContext("/iot-service/device/latestPackInfo", ex -> answer(ex, "{\"code\":0,\"data\":{\"sn\":\"SN5\","
                + "\"cPackInfo\":{\"version\":\"1.0.0\"},\"latestPackInfo\":{\"id\":5,\"version\":\"2.0.0\"}}}"));
        // Starting the upgrade moves the device to step 50 before the reply is sent.
        server.createContext("/iot-service/device/upgrade", ex -> {
            deviceStep.set(50);
            answer(ex, "{\"code\":0}");
        });
        server.createContext("/iot-ota/device/currentVersion", ex -> answer(ex, "{\"code\":0}"));
        // Catch-all for every other path, answering as the device's status: step 0 and 1.0.0
        // before the upgrade, then step 50 with 1.0.0, then step 100 with 2.0.0.
        server.createContext("/", ex -> {
            int step = deviceStep.get();
            answer(ex, step < 0 ? "{\"data\":{\"status\":0,\"step\":0,\"version\":\"1.0.0\"}}"
                    : "{\"data\":{\"status\":0,\"step\":" + step + ",\"version\":\"" + (step == 100 ? "2.0.0" : "1.0.0") + "\"}}");
            // After a status read at 50, later reads report 100 with version 2.0.0.
            if (step == 50) deviceStep.set(100);
        });
        server.start();
        // Base URL without a trailing slash, used for the cloud service; the device URL below adds
        // one.
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        // The private static instance field is replaced by reflection so cloud calls reach this
        // server; finally sets it back to null.
        Field instance = app.matter.ApiService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Saved so the device URL can be put back after the test.
        String deviceUrl = app.matter.ApiService.deviceApUrl;
        ActivityController<ApUpgradeActivity> controller = null;
        try {
            instance.set(null, app.matter.ApiService.createService(url, new OkHttpClient(), api.ApiService.class));
            // The device API is pointed at the same server; the trailing slash lets relative paths
            // join.
            app.matter.ApiService.deviceApUrl = url + "/";
            DeviceListItemBean device = new DeviceListItemBean();
            device.setSn("SN5");
            // ARouter keeps the context of the first test that started it: give it this test's application
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            // The private field has to be opened and set, so that the launch below is recorded on
            // this test's application for getNextStartedActivity.
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
            ARouterJumpHelper.toUpgradeIotAndAp(device, false);
            // The jump only records an intent; the activity is built from that intent, so it gets
            // the same extras the helper set.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(ApUpgradeActivity.class.getName(), intent.getComponent().getClassName());
            // setup runs create, start and resume, and the views become visible.
            controller = Robolectric.buildActivity(ApUpgradeActivity.class, intent).setup();
            ActivityUpgradeLayout4Binding binding = controller.get().binding;
            // The confirm button appears once the version lookup has been answered.
            idleUntil(() -> binding.mainLayout.confirmView.getVisibility() == View.VISIBLE);
            String asked = requests.get("GET /iot-service/device/latestPackInfo");
            assertTrue(asked, asked.contains("sn=SN5"));
            assertEquals("2.0.0", binding.mainLayout.tvNewVersion.getText().toString());
            assertEquals("Upgrade", binding.mainLayout.confirmView.getText().toString());
            // the title bar (title, version) stands above the screen's content
            assertTrue(binding.layoutTitle.getRoot().getBottom() <= binding.mainLayout.getRoot().getTop());

            // Clicking Upgrade posts to the upgrade endpoint, which moves the device's step to 50.
            binding.mainLayout.confirmView.performClick();
            idleUntil(() -> binding.mainLayout.progressView.progress == 50);
            String start = requests.get("POST /iot-service/device/upgrade");
            assertTrue(start, start.contains("\"id\":5") && start.contains("\"sn\":\"SN5\""));
            assertEquals(50, binding.mainLayout.progressView.progress);
            assertEquals(View.VISIBLE, binding.mainLayout.progressView.getVisibility());

            // Advances the main looper's clock by 3 s, so any tasks posted with a delay of up to 3
            // s run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            idleUntil(() -> binding.upToDateLayout.getRoot().getVisibility() == View.VISIBLE);
            // The title shows the version with a V prefix: 2.0.0 becomes V2.0.0.
            assertEquals("V2.0.0", binding.layoutTitle.tvTitleVersion.getText().toString());

            // the device reports its modules over the cloud link (a reply topic of this user), in one page
            IotComm.ModuleClusterInfo modules = IotComm.ModuleClusterInfo.newBuilder()
                    .addModules(IotComm.ModuleInfo.newBuilder().setAddr(2).setAppVer(2).setModuleSn("M1")).build();
            // A single header wraps the serialized module list, and its data length is set to the
            // list's serialized size.
            Common.Header header = Common.Header.newBuilder().setSrc(0x60).setDest(0x21).setCmdFunc(0x60).setCmdId(0x05)
                    .setPdata(modules.toByteString()).setDataLen(modules.getSerializedSize()).build();
            // The header goes inside a send message, whose serialized bytes form the MQTT payload.
            MqttMessage report = new MqttMessage(Common.Send_Header_Msg.newBuilder().addMsg(header).build().toByteArray());
            // Each registered listener gets the message directly, without a broker; the topic
            // carries the current user id and SN5.
            for (MqttCallback listener : MqttHelper.getInstance().getListeners()) {
                listener.onMessage("/app/" + MqttClientManager.getInstance().getUserId() + "/SN5/thing/property/get_reply", report);
            }
            // The PUT arrives asynchronously after the report has been handled.
            idleUntil(() -> requests.containsKey("PUT /iot-ota/device/currentVersion"));
            String versions = requests.get("PUT /iot-ota/device/currentVersion");
            assertTrue(versions, versions.contains("\"SN5\"") && versions.contains("\"appVer\":\"2.0.0.0\"") && versions.contains("M1"));
        } finally {
            // controller is still null if launching failed; tearing the activity down before the
            // server stops ends its work first.
            if (controller != null) controller.pause().stop().destroy();
            // Sets the singleton back to null.
            instance.set(null, null);
            // Restores the saved device URL.
            app.matter.ApiService.deviceApUrl = deviceUrl;
            server.stop(0);
        }
    }
}
