package com.galrador.synchronous.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.galrador.ScreenTouch.tap;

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

/** Job 4: the multi-connect Wi-Fi setup hands the typed Wi-Fi to the multi-connect network setup, which takes the device and closes by its close icon. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class MultiConnectWifiSetUpActivityTest {

    @Test
    public void typedWifiStartsMultiConnectSetup() {
        DeviceListItemBean item = new DeviceListItemBean();
        item.setProductType(83);
        item.setSn("HJ31ZAB5ZE3A0001");
        item.setBleAddress("5A:C3:00:00:0B:32");
        item.setRequestType(3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiConnectWifiSetUpActivity.class);
        intent.putExtra("data", (Parcelable) item);
        MultiConnectWifiSetUpActivity screen = Robolectric.buildActivity(MultiConnectWifiSetUpActivity.class, intent).setup().get();
        ActWifiSetUpBinding binding = screen.binding;

        binding.etWifiName.setText("Site-AP");
        binding.etWifiPwd.setText("short");
        assertFalse(binding.btnNext.isEnabled());
        binding.etWifiPwd.setText("installer-pass");
        assertTrue(binding.btnNext.isEnabled());
        binding.btnNext.performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MultiConnectSynchronousActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Site-AP", next.getStringExtra("ssid"));
        assertEquals("installer-pass", next.getStringExtra("password"));
        MultiConnectSynchronousActivity setup = Robolectric.buildActivity(MultiConnectSynchronousActivity.class, next).setup().get();
        assertEquals(item.getSn(), setup.deviceItem.getSn());
        assertFalse(setup.isFinishing());
        // before pairing starts, a touch on the close icon leaves the setup
        tap(setup.binding.firstImage);
        assertTrue(setup.isFinishing());
    }
}
