/*
 * Runs the merge-system upgrade screen against a local HTTP server that lists the system as
 * online. It checks that the wizard reaches its firmware step and that this step opens the IoT
 * upgrade screen. The screen's requests reach the server through the service host stored in
 * MmkvStore, so that value is set before the screen is built. The progress is polled because the
 * reply comes from the server asynchronously and reaches the screen only while the main looper
 * runs.
 */
package com.galrador.commonwidget.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.commonwidget.base.BaseDeviceSetActivity;
import com.galrador.upgrade.activity.OnlyIoTUpgradeActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.util.MmkvStore;

/** Merge-system upgrade wizard: a system the cloud lists online moves the wizard past binding and network setup. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class MergeSystemUpgradeActivityTest {

    @Test
    public void onlineSystemCompletesTheNetworkStep() throws Exception {
        // A stand-in of the cloud API on this machine answers the system list.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only the device-list path is served; any other request gets the server's default
        // not-found reply.
        server.createContext("/provider-service/app/device/list", exchange -> {
            // One system with the same serial as the intent's bean, marked online with the value
            // 1.
            byte[] reply = "{\"code\":0,\"data\":{\"content\":[{\"sn\":\"HJ31ZDH4ZF8E0123\",\"online\":1}]}}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            // Stored before the activity is built, so its first request already goes to this
            // server.
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            DeviceListItemBean system = new DeviceListItemBean();
            system.setSn("HJ31ZDH4ZF8E0123");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MergeSystemUpgradeActivity.class)
                    .putExtra(BaseDeviceSetActivity.KEY_DEVICE_ITEM_BEAN, system);
            MergeSystemUpgradeActivity activity = Robolectric.buildActivity(MergeSystemUpgradeActivity.class, intent).setup().get();
            // Polls at most 100 times at 50 ms, about 5 seconds, until the bar reaches 75; the
            // assertion below reports it if the bar never gets there.
            for (int i = 0; i < 100 && activity.binding.progressBar.getProgress() < 75; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // steps 1 (bound) and 2 (network) of 4 are done; the firmware row is now open
            assertEquals(75, activity.binding.progressBar.getProgress());
            // An alpha of exactly 1 is how the test tells that the firmware row is open.
            assertEquals(1f, activity.binding.clFirmwareUpdate.getAlpha(), 0f);
            // the firmware row shows (its step and title) and a tap on it opens the IoT upgrade of the system
            assertTrue(activity.binding.clFirmwareUpdate.getHeight() > 0);
            // The click below navigates through ARouter, so ARouter's internal static context is
            // set by reflection first.
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
            activity.binding.clFirmwareUpdate.performClick();
            // The shadow application records the started intent instead of launching it, so the
            // target class can be read from the intent.
            Intent upgrade = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(OnlyIoTUpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        } finally {
            // Stops the server with no delay, also when an assertion failed.
            server.stop(0);
        }
    }
}
