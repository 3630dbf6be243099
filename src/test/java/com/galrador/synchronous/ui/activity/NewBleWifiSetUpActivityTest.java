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
import com.galrador.synchronous.databinding.ActWifiSetUpBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 3: the home Wi-Fi typed on the BLE Wi-Fi setup screen goes on to the BLE network setup. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class NewBleWifiSetUpActivityTest {

    @Test
    public void typedWifiStartsBleSetup() {
        DeviceListItemBean item = new DeviceListItemBean();
        item.setProductType(13);
        item.setSn("R331ZEB4ZE7K0001");
        item.setBleAddress("5A:C3:00:00:0B:31");
        item.setRequestType(3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewBleWifiSetUpActivity.class);
        intent.putExtra("data", (Parcelable) item);
        org.robolectric.android.controller.ActivityController<NewBleWifiSetUpActivity> controller =
                Robolectric.buildActivity(NewBleWifiSetUpActivity.class, intent).setup();
        NewBleWifiSetUpActivity screen = controller.get();
        ActWifiSetUpBinding binding = screen.binding;

        binding.etWifiName.setText("HomeWifi");
        binding.etPassword.setText("1234567");
        assertFalse(binding.btnNext.isEnabled());
        binding.etPassword.setText("12345678");
        assertTrue(binding.btnNext.isEnabled());

        binding.btnNext.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewBleSynchronousActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("HomeWifi", next.getStringExtra("ssid"));
        assertEquals("12345678", next.getStringExtra("password"));
        assertEquals(item.getSn(), ((DeviceListItemBean) next.getParcelableExtra("data")).getSn());
        controller.pause().stop().destroy();
    }
}
