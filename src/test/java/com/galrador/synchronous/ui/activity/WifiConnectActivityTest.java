package com.galrador.synchronous.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;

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
 * Issue 6 job 5 (hotspot setup, first step): Connect asks the system for the device's hotspot;
 * when the phone can't join it, the DELTA Pro screen offers the direct (BLE) setup instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class WifiConnectActivityTest {

    @Test
    public void hotspotNotJoinedOffersTheDirectSetup() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        DeviceListItemBean item = new DeviceListItemBean();
        item.setProductType(14);
        Intent intent = new Intent(app, WifiConnectActivity.class).putExtra("deviceListItemBean", (Parcelable) item);
        ActivityController<WifiConnectActivity> controller = Robolectric.buildActivity(WifiConnectActivity.class, intent).setup();
        WifiConnectActivity page = controller.get();
        try {
            assertEquals(View.GONE, page.binding.directConnectButton.getVisibility());
            page.binding.connectButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();

            ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
            assertFalse(shadowOf(cm).getNetworkCallbacks().isEmpty());
            for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
                callback.onUnavailable();
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, page.binding.directConnectButton.getVisibility());
        } finally {
            controller.destroy();
        }
    }
}
