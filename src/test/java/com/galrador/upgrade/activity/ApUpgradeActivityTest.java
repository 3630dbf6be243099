package com.galrador.upgrade.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.upgrade.databinding.ActivityUpgradeLayout4Binding;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 3: the IoT + AP module upgrade screen takes the version the device reports over the cloud's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class ApUpgradeActivityTest {

    private static void answer(HttpExchange ex, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    @Test
    public void deviceVersionWinsOverTheCloudsAndTheScreenIsUpToDate() throws Exception {
        AtomicReference<String> deviceRequest = new AtomicReference<>();
        // One local server stands for the cloud (latest pack) and for the device's own HTTP API.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/iot-service/device/latestPackInfo", ex -> answer(ex, "{\"code\":0,\"data\":{\"sn\":\"SN5\","
                + "\"cPackInfo\":{\"version\":\"1.0.0\"},\"latestPackInfo\":{\"id\":5,\"version\":\"2.0.0\"}}}"));
        server.createContext("/", ex -> {
            deviceRequest.set(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            answer(ex, "{\"data\":{\"status\":0,\"desc\":\"idle\",\"step\":0,\"version\":\"2.0.0\"}}");
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        Field instance = app.matter.ApiService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        String deviceUrl = app.matter.ApiService.deviceApUrl;
        try {
            instance.set(null, app.matter.ApiService.createService(url, new OkHttpClient(), api.ApiService.class));
            app.matter.ApiService.deviceApUrl = url + "/";
            DeviceListItemBean device = new DeviceListItemBean();
            device.setSn("SN5");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApUpgradeActivity.class).putExtra("data", device);
            ApUpgradeActivity activity = Robolectric.buildActivity(ApUpgradeActivity.class, intent).setup().get();
            ActivityUpgradeLayout4Binding binding = activity.binding;
            for (int i = 0; i < 1000 && !"V2.0.0".equals(binding.layoutTitle.tvTitleVersion.getText().toString()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue(deviceRequest.get().contains("\"action\":\"getOtaState\""));
            assertEquals("V2.0.0", binding.layoutTitle.tvTitleVersion.getText().toString());
            assertEquals(View.VISIBLE, binding.upToDateLayout.getRoot().getVisibility());
        } finally {
            instance.set(null, null);
            app.matter.ApiService.deviceApUrl = deviceUrl;
            server.stop(0);
        }
    }
}
