package com.galrador.synchronous.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.galrador.ShadowMMKV;
import com.galrador.ScreenTouch;
import com.galrador.bluetooth.base.bluetooth.BleScanner;
import com.galrador.corebiz.bluetooth.EFBleManager;
import com.galrador.s1installer.R;
import com.galrador.s1installer.S1InstallApplication;
import com.galrador.s1installer.activity.main.MainActivity;
import com.galrador.s1installer.fragment.SystemListFragment;
import com.galrador.synchronous.databinding.ActWifiSetUpBinding;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ble.GattLink;
import app.util.MmkvStore;
import eco.packet.EcoPacket;

/**
 * From the installer's system list, "Add all systems found" with three JT
 * systems nearby sets up each over its own BLE link: each gets the Wi-Fi frame; two answer and
 * reach success, the third does not answer and ends on Retry. With a system of
 * another kind (product type 85) listed too, the third answers after Retry and the run ends there:
 * each JT system is set up once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class AddAllSystemsFoundTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Test
    public void everySystemFoundGetsTheWifiAndItsSetup() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            byte[] body = (ex.getRequestURI().getPath().endsWith("/app/device/list") ? "{\"code\":0,\"data\":{\"content\":[]}}"
                    : "{\"code\":0,\"data\":[]}").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        String[] macs = {"5A:C3:00:00:1C:01", "5A:C3:00:00:1C:02", "5A:C3:00:00:1C:03", "5A:C3:00:00:1C:04"};
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
            MmkvStore.getInstance().putValue("IS_FIRST_ENTER_APP", false); // the first-login popup was closed before
            java.lang.reflect.Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            routerContext.setAccessible(true);
            routerContext.set(null, app);
            shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
            BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
            shadowOf(adapter).setEnabled(true);
            BleScanner.INSTANCE.realStopScan();
            // the installer sets up Bluetooth on a pool thread at start: the screens link once that is done
            for (int i = 0; i < 600 && EFBleManager.INSTANCE.getHandlers().size() < 2; i++) Thread.sleep(50);

            MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
            SystemListFragment list = (SystemListFragment) main.getSupportFragmentManager().findFragmentByTag(SystemListFragment.TAG);
            ScreenTouch.tap(list.requireView().findViewById(R.id.ivAdd));
            SelectDeviceActivity select = open(SelectDeviceActivity.class, shadowOf(app).getNextStartedActivity());
            select.viewModel.loadCompleted = true;
            ScanCallback scan = new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()).get(0);
            for (int i = 0; i < macs.length; i++) {
                // a JT system's advertisement (a8a4 layout, product type 83); the last one is of type 85
                byte[] record = new byte[31];
                System.arraycopy(new byte[]{0x02, 0x01, 0x06, 0x1b, (byte) 0xff, (byte) 0xa8, (byte) 0xa4, (byte) (i < 3 ? 83 : 85), 0}, 0, record, 0, 9);
                System.arraycopy(((i < 3 ? "JT000" : "DC000") + i).getBytes(), 0, record, 10, 6);
                scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(adapter.getRemoteDevice(macs[i]),
                        ScanRecord.parseFromBytes(record), -50, SystemClock.elapsedRealtimeNanos()));
                shadowOf(Looper.getMainLooper()).idle();
            }
            View addAll = select.binding.layoutJtEntrance;
            assertEquals(View.VISIBLE, addAll.getVisibility());
            addAll.performClick();

            // the Wi-Fi screen links the first system and asks it for the networks it sees: none
            Intent toWifi = shadowOf(app).getNextStartedActivity();
            assertEquals(4, toWifi.getParcelableArrayExtra("data").length); // sized to the list of four
            MultipleWifiSetUpActivity wifi = open(MultipleWifiSetUpActivity.class, toWifi);
            GattLink first = GattLink.opened(macs[0]);
            EcoPacket ask = first.lastSent();
            assertEquals(0x08, ask.getCmdId());
            first.reply(new EcoPacket(ask.getDst(), (byte) 0x21, ask.getCmdSet(), ask.getCmdId(), new byte[]{0}));
            ActWifiSetUpBinding binding = wifi.binding;
            binding.etWifiName.setText("Site-AP");
            binding.etWifiPwd.setText("installer-pass");
            binding.btnNext.performClick();

            Intent next = shadowOf(app).getNextStartedActivity();
            for (int i = 0; i < 3; i++) {
                MultipleSynchronousActivity setup = open(MultipleSynchronousActivity.class, next);
                assertEquals("JT000" + i, setup.deviceItem.getSn());
                GattLink link = i == 0 ? first : GattLink.opened(macs[i]);
                EcoPacket sent = link.lastSent();
                assertEquals(0x0B, sent.getCmdId());
                assertTrue(new String(sent.getPayload(), StandardCharsets.UTF_8).startsWith("\u0007Site-AP\u000einstaller-pass"));
                assertEquals(View.GONE, setup.binding.actionButton.getVisibility());
                if (i == 2) {
                    // the third system does not answer: after the frame's tries the screen offers Retry
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
                    assertEquals(View.VISIBLE, setup.binding.actionButton.getVisibility());
                    assertFalse(setup.isFinishing());
                    ScreenTouch.tap(setup.binding.actionButton); // Retry sends the frame again; now it answers
                    assertEquals(View.GONE, setup.binding.actionButton.getVisibility());
                    sent = link.lastSent();
                }
                link.reply(new EcoPacket(sent.getDst(), (byte) 0x21, sent.getCmdSet(), sent.getCmdId(), new byte[]{0}));
                // it joins the router, gets its MQTT secret, reaches MQTT (Wi-Fi state reports 0x35/0x20)
                for (int type = 1; type <= 3; type++) {
                    link.reply(new EcoPacket((byte) 0x35, (byte) 0x21, (byte) 0x35, (byte) 0x20, new byte[]{(byte) type, 0}));
                }
                for (int t = 0; t < 250 && !setup.isFinishing(); t++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(20);
                }
                assertTrue(setup.isFinishing());
                if (i < 2) next = shadowOf(app).getNextStartedActivity(); // (the last started first) the next system's setup
                assertEquals(SynchronousSuccessActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            }
            assertNull(shadowOf(app).getNextStartedActivity()); // no fourth setup: the run ends after the third
        } finally {
            for (ActivityController<?> controller : opened) controller.destroy();
            for (String mac : macs) EFBleManager.INSTANCE.disconnect(mac, null);
            server.stop(0);
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }
}
