/*
 * Runs the hotspot connect screen under Robolectric. Before starting the screen with a device
 * item, each test grants both location permissions and turns Wi-Fi on. Connect registers network
 * callbacks with ConnectivityManager. The tests then call onUnavailable or onAvailable on every
 * registered callback themselves and drain the main looper so the screen can react. The last two
 * tests point the static ApiService.deviceApUrl at loopback and put a DHCP address on the shadow
 * WifiManager. They differ only in whether a CPU ID is stored, which decides between moving on to
 * the Wi-Fi screen and ending in one error dialog.
 */
package com.galrador.synchronous.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.dialog.MessageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;

import java.time.Duration;

import app.matter.ApiService;
import app.util.MmkvStore;

/**
 * Hotspot setup, first step: Connect asks the system for the device's hotspot;
 * when the phone can't join it, the DELTA Pro screen offers the direct (BLE) setup instead.
 * Joined to a hotspot on the subnet of the device's address setting (here this
 * machine), the setup goes on to the device's Wi-Fi screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class WifiConnectActivityTest {

    @Test
    public void hotspotNotJoinedOffersTheDirectSetup() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the screen is built, so both are already held by the time setup runs and
        // Connect is clicked.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        DeviceListItemBean item = new DeviceListItemBean();
        item.setProductType(14);
        Intent intent = new Intent(app, WifiConnectActivity.class).putExtra("deviceListItemBean", (Parcelable) item);
        ActivityController<WifiConnectActivity> controller = Robolectric.buildActivity(WifiConnectActivity.class, intent).setup();
        WifiConnectActivity page = controller.get();
        try {
            // Before any attempt the direct setup entry is hidden; the test shows it appears only
            // after the hotspot cannot be joined.
            assertEquals(View.GONE, page.binding.directConnectButton.getVisibility());
            page.binding.connectButton.performClick();
            // Draining the looper runs whatever the click posted, so the network request is
            // registered before the callbacks are read.
            shadowOf(Looper.getMainLooper()).idle();

            ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
            // A non-empty list proves Connect asked for a network; with an empty list the loop
            // below would do nothing and the failure would show only at the last assert.
            assertFalse(shadowOf(cm).getNetworkCallbacks().isEmpty());
            for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
                // Every registered callback gets onUnavailable, because the shadow list does not
                // say which one belongs to the screen.
                callback.onUnavailable();
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, page.binding.directConnectButton.getVisibility());
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void hotspotOnTheSettingsSubnetGoesOnToWifiSetup() {
        Application app = RuntimeEnvironment.getApplication();
        String deviceApUrl = ApiService.deviceApUrl;
        // The field is static and shared by the whole process, so the old value is kept on the
        // line above and put back in finally.
        ApiService.deviceApUrl = "http://127.0.0.1:9/";
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        DhcpInfo dhcp = new DhcpInfo();
        // DhcpInfo keeps the first octet in the low byte, so 127 | (2 << 24) is 0x0200007F, which
        // reads as 127, 0, 0, 2.
        dhcp.ipAddress = 127 | (2 << 24); // 127.0.0.2: the phone's address on the hotspot
        shadowOf(wifi).setDhcpInfo(dhcp);
        // A stored CPU ID is what separates this case from the next test, where its absence ends
        // in the error dialog; the key is removed in finally so it cannot leak into other tests.
        MmkvStore.getInstance().putValue("DEVICE_TCP_CPU_ID", "A0A1A2A3A4A5A6A7A8A9AAAB");
        DeviceListItemBean item = new DeviceListItemBean();
        item.setProductType(13);
        Intent intent = new Intent(app, WifiConnectActivity.class).putExtra("deviceListItemBean", (Parcelable) item);
        ActivityController<WifiConnectActivity> controller = Robolectric.buildActivity(WifiConnectActivity.class, intent).setup();
        WifiConnectActivity page = controller.get();
        try {
            page.binding.connectButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
            for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
                // Reports the hotspot as joined to every registered callback, using a Network made
                // by Robolectric's ShadowNetwork.
                callback.onAvailable(ShadowNetwork.newInstance(20));
            }
            // idleFor moves the main looper's clock four seconds ahead and runs the delayed steps
            // due by then, so the Wi-Fi screen must be started within that time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertEquals(WifiSetUpActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        } finally {
            controller.destroy();
            MmkvStore.getInstance().removeKey("DEVICE_TCP_CPU_ID");
            ApiService.deviceApUrl = deviceApUrl;
        }
    }

    @Test
    public void hotspotWithoutCpuIdShowsTheErrorOnce() {
        Application app = RuntimeEnvironment.getApplication();
        String deviceApUrl = ApiService.deviceApUrl;
        ApiService.deviceApUrl = "http://127.0.0.1:9/";
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 127 | (2 << 24); // 127.0.0.2: the phone's address on the hotspot
        shadowOf(wifi).setDhcpInfo(dhcp);
        // Removed up front so that a value left in the store cannot let the setup go on.
        MmkvStore.getInstance().removeKey("DEVICE_TCP_CPU_ID");
        DeviceListItemBean item = new DeviceListItemBean();
        item.setProductType(13);
        Intent intent = new Intent(app, WifiConnectActivity.class).putExtra("deviceListItemBean", (Parcelable) item);
        ActivityController<WifiConnectActivity> controller = Robolectric.buildActivity(WifiConnectActivity.class, intent).setup();
        WifiConnectActivity page = controller.get();
        try {
            page.binding.connectButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
            for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
                callback.onAvailable(ShadowNetwork.newInstance(20));
            }
            // the device never reports its CPU ID: the wait ends in the error dialog, shown once
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            // Counting every MessageDialog shown, instead of checking only the last one, catches a
            // second error dialog from a repeated timeout.
            long errors = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof MessageDialog).count();
            assertEquals(1, errors);
            // No next screen may start after the error; getNextStartedActivity gives null when
            // nothing was started.
            assertNull(shadowOf(page).getNextStartedActivity());
        } finally {
            controller.destroy();
            ApiService.deviceApUrl = deviceApUrl;
        }
    }
}
