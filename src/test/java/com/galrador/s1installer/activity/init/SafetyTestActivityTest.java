/*
 * Opens the safety self-test screen against a local HTTP server that supplies a firmware version
 * from the main system-info endpoint and code 0 for everything else. The test waits for the
 * firmware row to appear in the info list and checks that tapping the worded info title folds the
 * list. It then taps the worded Start test button and expects a MessageDialog with the IoT warning
 * text. No device is reported connected in this test.
 */
package com.galrador.s1installer.activity.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrador.ShadowMMKV;
import com.galrador.common.bean.pro.SystemDeviceBean;
import com.galrador.dialog.MessageDialog;
import com.galrador.ScreenTouch;
import com.galrador.s1installer.R;
import com.galrador.s1installer.S1InstallApplication;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.util.MmkvStore;
import kotlin.Pair;

/**
 * Safety self test: the page shows the system's firmware from the cloud in its info list,
 * and a test can't start while the system is not reachable over IoT (the IoT warning shows).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class SafetyTestActivityTest {

    @Test
    public void showsFirmwareAndRefusesTestWithoutIot() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // Only the main system-info path returns data, and its firmware field is the value the
            // info list is expected to show.
            String json = ex.getRequestURI().getPath().endsWith("/app/device/systemInfo/main")
                    ? "{\"code\":0,\"data\":{\"firmware\":\"V1.2.3\"}}" : "{\"code\":0}";
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // destroyed at the end: a page left open is recreated by the next test's start
        ActivityController<SafetyTestActivity> controller = null;
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
            SystemDeviceBean bean = new SystemDeviceBean(1, 0, 2, "HJ31ZDH4ZF9K0001", "Roof", 0, 0,
                    "AA:BB:CC:DD:5B:02", 0, true, false, 0, 0);
            Intent start = new Intent(RuntimeEnvironment.getApplication(), SafetyTestActivity.class)
                    .putExtra(BaseSystemActivity.KEY_SYSTEM_DEVICE_BEAN, bean);
            // setup runs through resume, which issues the system-info request.
            controller = Robolectric.buildActivity(SafetyTestActivity.class, start).setup();
            SafetyTestActivity page = controller.get();
            RecyclerView info = page.findViewById(R.id.listInfo);
            // Rows in the info list are pairs of a label string resource and a value; a Kotlin
            // Pair compares both parts, so contains matches only once the value is exactly
            // "V1.2.3".
            Pair<Integer, String> firmware = new Pair<>(R.string.device_mh1_setting_about_firmware_version, "V1.2.3");
            // Polls for that row for up to 500 rounds of looper idling with 10 ms sleeps.
            for (int i = 0; i < 500 && !((BaseQuickAdapter<?, ?>) info.getAdapter()).getData().contains(firmware); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue(((BaseQuickAdapter<?, ?>) info.getAdapter()).getData().contains(firmware));

            TextView infoTitle = page.findViewById(R.id.layoutInfoTitle); // the info list folds under its worded title
            assertEquals(page.getString(R.string.safety_test_device_info), infoTitle.getText().toString());
            ScreenTouch.tap(infoTitle);
            // The tap folds the list at once, with no looper idling in between.
            assertEquals(View.GONE, info.getVisibility());
            TextView startTest = page.findViewById(R.id.btnStartTest);
            assertEquals(page.getString(R.string.safety_test_start), startTest.getText().toString());
            // Without IoT reachability the start is refused, and a dialog shows instead of a test
            // running.
            ScreenTouch.tap(startTest);
            // The latest dialog Robolectric saw is the one this tap opened; its message view holds
            // the warning text.
            MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(page.getString(R.string.jt303_italy_test_popup_iot_abnormal), dialog.messageView.getText().toString());
        } finally {
            if (controller != null) controller.destroy();
            server.stop(0);
        }
    }
}
