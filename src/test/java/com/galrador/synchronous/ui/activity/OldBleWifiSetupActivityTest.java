/*
 * Checks that the old BLE Wi-Fi screen, given a device item under "data", passes the typed network
 * name, the password and the same device to OldBleSynchronousActivity when Continue is clicked.
 */
package com.galrador.synchronous.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcelable;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.bean.device.DeviceListItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Old protocol: the home Wi-Fi typed on the old BLE Wi-Fi screen goes on to the
 * old-protocol BLE setup for the same device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class OldBleWifiSetupActivityTest {

    @Test
    public void continueStartsTheOldProtocolSetup() {
        DeviceListItemBean item = new DeviceListItemBean();
        item.setProductType(13);
        item.setSn("R331ZEB4ZE7K0001");
        item.setBleAddress("5A:C3:00:00:0B:31");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OldBleWifiSetupActivity.class)
                .putExtra("data", (Parcelable) item);
        ActivityController<OldBleWifiSetupActivity> controller =
                Robolectric.buildActivity(OldBleWifiSetupActivity.class, intent).setup();
        OldBleWifiSetupActivity page = controller.get();
        try {
            page.binding.etWifiName.setText("HomeWifi");
            page.binding.etPassword.setText("12345678");
            // No enable rule for Continue is checked here; the click comes after an
            // eight-character password has been typed.
            page.binding.btnContinue.performClick();

            // The device is compared by serial number after the item is read back from the "data"
            // extra as a DeviceListItemBean.
            Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(OldBleSynchronousActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("HomeWifi", next.getStringExtra("ssid"));
            assertEquals("12345678", next.getStringExtra("password"));
            assertEquals(item.getSn(), ((DeviceListItemBean) next.getParcelableExtra("data")).getSn());
        } finally {
            // Destroying the controller in finally runs even when an assertion fails, so the
            // screen does not outlive the test.
            controller.destroy();
        }
    }
}
