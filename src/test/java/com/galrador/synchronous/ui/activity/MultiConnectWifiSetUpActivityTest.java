/*
 * Drives the multi-connect Wi-Fi setup screen under Robolectric and follows its hand-off to the
 * multi-connect network setup screen. The first test types a network name and password and checks
 * that Next stays disabled for the short password. It then reads the started intent and builds the
 * next screen from it. The second test plays the device side through a GattLink: it answers the
 * screen's network query and the setup command, then drops the BLE connection and checks that the
 * action button comes back. Each test builds its own device item with its own serial number and
 * BLE address.
 */
package com.galrador.synchronous.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.galrador.ScreenTouch.tap;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.corebiz.bluetooth.EFBleManager;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.synchronous.databinding.ActWifiSetUpBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.ble.GattLink;
import eco.packet.EcoPacket;

/** The multi-connect Wi-Fi setup hands the typed Wi-Fi to the multi-connect network setup, which takes the device and closes by its close icon. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class MultiConnectWifiSetUpActivityTest {

    @Test
    public void typedWifiStartsMultiConnectSetup() {
        // The item goes to the screen as a Parcelable under the key "data", and its serial number
        // is what the next screen's device is checked against later.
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
        // Next stays disabled with the five-character "short" and is enabled with the
        // fourteen-character "installer-pass". The test only shows that these two lengths fall on
        // either side of the screen's rule.
        assertFalse(binding.btnNext.isEnabled());
        binding.etWifiPwd.setText("installer-pass");
        assertTrue(binding.btnNext.isEnabled());
        binding.btnNext.performClick();

        // getNextStartedActivity removes the recorded intent from Robolectric's queue, so it can
        // be read only once.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MultiConnectSynchronousActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Site-AP", next.getStringExtra("ssid"));
        assertEquals("installer-pass", next.getStringExtra("password"));
        // Building the setup screen from the captured intent shows that its ssid, password and
        // data extras are enough for it to start and to expose the same device.
        MultiConnectSynchronousActivity setup = Robolectric.buildActivity(MultiConnectSynchronousActivity.class, next).setup().get();
        assertEquals(item.getSn(), setup.deviceItem.getSn());
        assertFalse(setup.isFinishing());
        // before pairing starts, a touch on the close icon leaves the setup
        tap(setup.binding.firstImage);
        // isFinishing turns true once finish() has been called, so the tap is shown to end the
        // screen without destroying it.
        assertTrue(setup.isFinishing());
    }

    @Test
    public void deviceLinkDropWhileJoiningTheRouterShowsTheFailure() {
        Application app = RuntimeEnvironment.getApplication();
        DeviceListItemBean item = new DeviceListItemBean();
        item.setProductType(83);
        item.setSn("HJ31ZAB5ZE3A0002");
        item.setBleAddress("5A:C3:00:00:0B:33");
        item.setRequestType(3);
        // The link is built from the same item's BLE data, so the packets the screen sends to that
        // device can be read with lastSent and answered with reply.
        GattLink link = new GattLink(item.toBleDeviceItemBean(), null);
        Intent intent = new Intent(app, MultiConnectWifiSetUpActivity.class).putExtra("data", (Parcelable) item);
        ActivityController<MultiConnectWifiSetUpActivity> wifi = Robolectric.buildActivity(MultiConnectWifiSetUpActivity.class, intent).setup();
        // It stays null until the second screen exists, so the finally block destroys only what
        // was built.
        ActivityController<MultiConnectSynchronousActivity> controller = null;
        try {
            // the screen asks the device for the networks it sees: none
            EcoPacket scan = link.lastSent();
            // The reply copies dst, command set and command id from the request and carries a
            // single zero byte.
            link.reply(new EcoPacket(scan.getDst(), (byte) 0x21, scan.getCmdSet(), scan.getCmdId(), new byte[]{0}));
            wifi.get().binding.etWifiName.setText("Site-AP");
            wifi.get().binding.etWifiPwd.setText("installer-pass");
            wifi.get().binding.btnNext.performClick();
            controller = Robolectric.buildActivity(MultiConnectSynchronousActivity.class, shadowOf(wifi.get()).getNextStartedActivity()).setup();
            MultiConnectSynchronousActivity setup = controller.get();
            EcoPacket sent = link.lastSent();
            // The setup screen is expected to send a command with id 0x0B on start; the test
            // checks only this id and leaves the payload unread.
            assertEquals(0x0B, sent.getCmdId());
            // the device takes the Wi-Fi and goes on to join the router
            link.reply(new EcoPacket(sent.getDst(), (byte) 0x21, sent.getCmdSet(), sent.getCmdId(), new byte[]{0}));
            // The action button stays hidden while the device joins the router, which gives the
            // later VISIBLE check its meaning.
            assertEquals(View.GONE, setup.binding.actionButton.getVisibility());

            // the device goes out of range: its BLE link drops
            BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
            // The shadow device reports a GATT change to disconnected with status 8, and the main
            // looper is then idled so callbacks posted to it run before the assertion.
            shadowOf(adapter.getRemoteDevice(item.getBleAddress())).simulateGattConnectionChange(8, BluetoothProfile.STATE_DISCONNECTED);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, setup.binding.actionButton.getVisibility());
        } finally {
            // Cleanup runs even when an assertion fails. Both screens are destroyed and the
            // EFBleManager singleton disconnects this address, so a later test does not start with
            // the link.
            if (controller != null) controller.destroy();
            wifi.destroy();
            EFBleManager.INSTANCE.disconnect(item.getBleAddress(), null);
        }
    }
}
