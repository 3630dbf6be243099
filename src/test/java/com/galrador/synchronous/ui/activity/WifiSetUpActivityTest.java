/*
 * Runs the home Wi-Fi screen reached over the device hotspot. It seeds the stored Wi-Fi module
 * version and the sn in DeviceInfoHolder, starts the screen with the hotspot SSID, types a home
 * SSID and password, and clicks Connect. It then checks that the intent it started carries all
 * four values to the old TCP setup screen. The static URL and the sn are reset in finally because
 * both outlive the test.
 */
package com.galrador.synchronous.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.helper.DeviceInfoHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.matter.ApiService;
import app.util.MmkvStore;

/**
 * Hotspot setup: on the device's hotspot, once the device has told its Wi-Fi
 * module version (three parts: the old module) and its sn, Connect hands the typed home Wi-Fi to
 * the old TCP setup screen. The device hotspot setting (discovery, HTTP service) points at 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class WifiSetUpActivityTest {

    @Test
    public void connectHandsTheHomeWifiToTheOldTcpSetup() {
        String deviceApUrl = ApiService.deviceApUrl;
        ApiService.deviceApUrl = "http://127.0.0.1:9/";
        // The same string must come back unchanged as the wifiVersion extra of the next screen.
        MmkvStore.getInstance().putValue("WIFI_VERSION", "1.0.0");
        // The sn is set on the shared holder before the screen exists, and cleared to "" in
        // finally.
        DeviceInfoHolder.getInstance().getSnInfo().setParseSn("R331ZEB4ZE7K0001");
        DeviceListItemBean item = new DeviceListItemBean();
        item.setProductType(13);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WifiSetUpActivity.class)
                .putExtra("ssid", "DEVICE-AP").putExtra("deviceListItemBean", (Parcelable) item);
        ActivityController<WifiSetUpActivity> controller =
                Robolectric.buildActivity(WifiSetUpActivity.class, intent).setup();
        WifiSetUpActivity page = controller.get();
        try {
            // Drained before typing, so anything posted during setup has run before the fields are
            // filled.
            shadowOf(Looper.getMainLooper()).idle();
            page.binding.etSsid.setText("HomeWifi");
            page.binding.etPassword.setText("secret123");
            page.binding.btnConnect.performClick();
            // Drained again, so a start posted by the click is queued before it is read.
            shadowOf(Looper.getMainLooper()).idle();

            Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(OldTcpSynchronousActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("HomeWifi", next.getStringExtra("ssid"));
            assertEquals("secret123", next.getStringExtra("password"));
            // connectSsid carries the hotspot name from the launch intent, kept apart from the
            // home ssid the user typed.
            assertEquals("DEVICE-AP", next.getStringExtra("connectSsid"));
            assertEquals("1.0.0", next.getStringExtra("wifiVersion"));
        } finally {
            controller.destroy();
            ApiService.deviceApUrl = deviceApUrl;
            DeviceInfoHolder.getInstance().getSnInfo().setParseSn("");
        }
    }
}
