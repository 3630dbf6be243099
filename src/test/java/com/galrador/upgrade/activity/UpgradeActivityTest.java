/*
 * Two tests of the firmware upgrade screen. The first replaces the ApiService singleton with a
 * service on a plain OkHttp client and a local HttpServer, and sets SN7 with request type 2. It
 * checks that the lookup carries supportSelfRD=1 and the sn, that the screen shows 1.0.0, 2.0.0
 * and progress 40 from an upgrade under way, and that the detail screen repeats them. The second
 * points service_host at a local server and opens the screen through
 * ARouterJumpHelper.toUpgradeNew. It checks that Upgrade posts pack id 77 for SN8 and replaces the
 * button with the progress view.
 */
package com.galrador.upgrade.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.device.DeviceContext;
import app.util.MmkvStore;
import com.galrador.common.arouter.ARouterJumpHelper;
import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.upgrade.databinding.ActivityUpgradeLayout4Binding;
import com.galrador.upgrade.databinding.IncludeUpgradeMainBinding;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The firmware upgrade screen shows the cloud's versions and the progress of an upgrade under way; its detail opens the content detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class UpgradeActivityTest {

    @Test
    public void screenShowsVersionsAndProgressOfTheRunningUpgrade() throws Exception {
        // Query of the version lookup; it is set on the server thread.
        AtomicReference<String> query = new AtomicReference<>();
        // An upgrade is already running: cPackInfo has isUpgrading true and progress given as the
        // string "40", for a new version 2.0.0.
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
            // Cloud calls go to this server through a bare OkHttpClient.
            instance.set(null, app.matter.ApiService.createService("http://127.0.0.1:" + server.getAddress().getPort(),
                    new OkHttpClient(), api.ApiService.class));
            // SN7 and request type 2 are what the lookup query is built from.
            DeviceContext.getInstance().setSn("SN7").setRequestType(2);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpgradeActivity.class);
            // setup runs the lifecycle up to resume, which starts the version lookup.
            UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class, intent).setup().get();
            ActivityUpgradeLayout4Binding binding = activity.binding;
            // Waits up to 1000 rounds of 10 ms, about 10 s, until progress reads 40.
            for (int i = 0; i < 1000 && binding.mainLayout.progressView.progress != 40; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // The query is pinned exactly, supportSelfRD=1 and then the sn, with no other
            // parameters.
            assertEquals("supportSelfRD=1&sn=SN7", query.get());
            // The title puts V before the current version: 1.0.0 shows as V1.0.0.
            assertEquals("V1.0.0", binding.layoutTitle.tvTitleVersion.getText().toString());
            assertEquals("2.0.0", binding.mainLayout.tvNewVersion.getText().toString());
            assertEquals("1.0.0", binding.mainLayout.tvCurrentVersion.getText().toString());
            // The string "40" in the reply ends up as the integer progress 40.
            assertEquals(40, binding.mainLayout.progressView.progress);

            // The content detail opens with the versions and note the screen shows.
            binding.mainLayout.layoutUpgradeDetail.performClick();
            // The click only records an intent; the detail screen is built from that intent so it
            // reads the same extras.
            Intent detail = shadowOf(activity).getNextStartedActivity();
            org.robolectric.android.controller.ActivityController<UpgradeContentDetailActivity> detailScreen =
                    Robolectric.buildActivity(UpgradeContentDetailActivity.class, detail).setup();
            UpgradeContentDetailActivity screen = detailScreen.get();
            assertEquals("2.0.0", screen.binding.tvNewVersion.getText().toString());
            assertEquals("1.0.0", screen.binding.tvCurVersion.getText().toString());
            // The detail's note must equal the main screen's tip text, whatever formatting both
            // apply.
            assertEquals(binding.mainLayout.tipText.getText().toString(), screen.binding.tvNoteDetail.getText().toString());
            // Back must finish the detail screen; it is then torn down explicitly.
            screen.binding.ivBack.performClick();
            assertTrue(screen.isFinishing());
            detailScreen.pause().stop().destroy();
        } finally {
            // Sets the singleton back to null even if an assertion failed.
            instance.set(null, null);
            server.stop(0);
        }
    }

    /** The screen toUpgradeNew opens offers the new version with its Upgrade button, which starts the cloud upgrade. */
    @Test
    public void upgradeButtonOfTheNewVersionStartsTheCloudUpgrade() throws Exception {
        // Body of the upgrade POST; it is set on the server thread.
        AtomicReference<String> upgrade = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // One context covers every device path: latestPackInfo gets the pack, and any other path
        // gets code 0.
        server.createContext("/iot-service/device/", ex -> {
            String path = ex.getRequestURI().getPath();
            // Only the path ending in /upgrade has its body kept.
            if (path.endsWith("/upgrade")) upgrade.set(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // The latest pack lists a loader module, so no battery level is asked of the device.
            byte[] body = (path.endsWith("/latestPackInfo") ? "{\"code\":0,\"data\":{\"cPackInfo\":{\"version\":\"1.0.0\"},"
                    + "\"latestPackList\":{\"id\":77,\"version\":\"2.0.0\",\"notes\":\"fix\",\"type\":1,\"moduleIsLoader\":[{}]}}}"
                    : "{\"code\":0}").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // This test reaches the cloud through service_host and leaves the singleton alone.
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // ARouter keeps the context of the first test that started it: give it this test's application
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        // The private field has to be opened and set, so that the launch is recorded on this
        // test's application.
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // SN8 and request type 2 are read when the screen loads and when it sends the upgrade.
        DeviceContext.getInstance().setSn("SN8").setRequestType(2);
        // Only records the launch intent; the next line builds the activity from it.
        ARouterJumpHelper.toUpgradeNew(false);
        ActivityController<UpgradeActivity> controller = Robolectric.buildActivity(UpgradeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        try {
            IncludeUpgradeMainBinding main = controller.get().binding.mainLayout;
            // Waits up to 500 rounds of 10 ms until the new version reads 2.0.0; contentEquals
            // compares the CharSequence without converting it.
            for (int i = 0; i < 500 && !"2.0.0".contentEquals(main.tvNewVersion.getText()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(View.VISIBLE, main.getRoot().getVisibility());
            assertEquals(View.VISIBLE, main.btnUpgradeConfirm.getVisibility());
            assertEquals("Upgrade", main.btnUpgradeConfirm.getText().toString());

            // Clicking posts the upgrade for the listed pack.
            main.btnUpgradeConfirm.performClick();
            // Waits up to about 5 s for the progress view to become visible.
            for (int i = 0; i < 500 && main.progressView.getVisibility() != View.VISIBLE; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // Pack id 77 from the lookup and the sn SN8 must both be in the body.
            assertTrue(upgrade.get(), upgrade.get().contains("\"id\":77") && upgrade.get().contains("\"sn\":\"SN8\""));
            assertEquals(View.VISIBLE, main.progressView.getVisibility());
            // Once the progress view shows, the Upgrade button is gone.
            assertEquals(View.GONE, main.btnUpgradeConfirm.getVisibility());
        } finally {
            // The screen is torn down before the server stops, even if an assertion failed.
            controller.pause().stop().destroy();
            server.stop(0);
        }
    }
}
