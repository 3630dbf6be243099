package com.galrador.synchronous.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
 * ODM products: an ODM device also joins an open Wi-Fi (no password), but not one
 * with a short password; Next hands the Wi-Fi to the ODM BLE setup with the caller's "from".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class ODMBleWifiSetUpActivityTest {

    @Test
    public void openWifiGoesOnToTheOdmSetup() {
        // The screen needs the BLE core, which the installer sets up at start and the main
        // program does not yet (MainApplication has no such step): set it up as the installer does.
        DeviceListItemBean item = new DeviceListItemBean();
        item.setProductType(13);
        item.setSn("R331ZEB4ZE7K0001");
        item.setBleAddress("5A:C3:00:00:0B:31");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ODMBleWifiSetUpActivity.class)
                .putExtra("data", (Parcelable) item).putExtra("from", 7);
        ActivityController<ODMBleWifiSetUpActivity> controller =
                Robolectric.buildActivity(ODMBleWifiSetUpActivity.class, intent).setup();
        ODMBleWifiSetUpActivity page = controller.get();
        try {
            page.binding.etWifiName.setText("CafeWifi");
            page.binding.etWifiPassword.setText("1234");
            assertFalse(page.binding.btnNext.isEnabled());
            page.binding.etWifiPassword.setText("");
            assertTrue(page.binding.btnNext.isEnabled());

            page.binding.btnNext.performClick();
            Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(ODMBleSynchronousActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("CafeWifi", next.getStringExtra("ssid"));
            assertEquals("", next.getStringExtra("password"));
            assertEquals(7, next.getIntExtra("from", 0));
        } finally {
            controller.destroy();
        }
    }
}
