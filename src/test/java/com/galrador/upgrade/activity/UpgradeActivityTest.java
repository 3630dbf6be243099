package com.galrador.upgrade.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.device.DeviceContext;
import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.upgrade.databinding.ActivityUpgradeLayout4Binding;
import com.sun.net.httpserver.HttpServer;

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

/** Jobs 1 and 4: the firmware upgrade screen shows the cloud's versions and the progress of an upgrade under way; its detail opens the content detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class UpgradeActivityTest {

    @Test
    public void screenShowsVersionsAndProgressOfTheRunningUpgrade() throws Exception {
        AtomicReference<String> query = new AtomicReference<>();
        byte[] body = ("{\"code\":0,\"data\":{\"sn\":\"SN7\",\"productType\":13,\"cPackInfo\":{\"version\":\"1.0.0\","
                + "\"isUpgrading\":true,\"upgradeDetail\":{\"version\":\"2.0.0\",\"note\":\"fix\",\"upgradeProgress\":\"40\"}}}}")
                .getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/iot-service/device/latestPackInfo", ex -> {
            query.set(ex.getRequestURI().getQuery());
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // The cloud service stands on the local host, without the cloud's signing interceptors.
        Field instance = app.matter.ApiService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        try {
            instance.set(null, app.matter.ApiService.createService("http://127.0.0.1:" + server.getAddress().getPort(),
                    new OkHttpClient(), api.ApiService.class));
            DeviceContext.getInstance().setSn("SN7").setRequestType(2);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpgradeActivity.class);
            UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class, intent).setup().get();
            ActivityUpgradeLayout4Binding binding = activity.binding;
            for (int i = 0; i < 1000 && binding.mainLayout.progressView.progress != 40; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals("supportSelfRD=1&sn=SN7", query.get());
            assertEquals("V1.0.0", binding.layoutTitle.tvTitleVersion.getText().toString());
            assertEquals("2.0.0", binding.mainLayout.tvNewVersion.getText().toString());
            assertEquals("1.0.0", binding.mainLayout.tvCurrentVersion.getText().toString());
            assertEquals(40, binding.mainLayout.progressView.progress);

            // Job 4: the content detail opens with the versions and note the screen shows.
            binding.mainLayout.layoutUpgradeDetail.performClick();
            Intent detail = shadowOf(activity).getNextStartedActivity();
            org.robolectric.android.controller.ActivityController<UpgradeContentDetailActivity> detailScreen =
                    Robolectric.buildActivity(UpgradeContentDetailActivity.class, detail).setup();
            UpgradeContentDetailActivity screen = detailScreen.get();
            assertEquals("2.0.0", screen.binding.tvNewVersion.getText().toString());
            assertEquals("1.0.0", screen.binding.tvCurVersion.getText().toString());
            assertEquals(binding.mainLayout.tipText.getText().toString(), screen.binding.tvNoteDetail.getText().toString());
            screen.binding.ivBack.performClick();
            assertTrue(screen.isFinishing());
            detailScreen.pause().stop().destroy();
        } finally {
            instance.set(null, null);
            server.stop(0);
        }
    }
}
