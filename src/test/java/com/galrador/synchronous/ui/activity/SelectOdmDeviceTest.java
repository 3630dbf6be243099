/*
 * Runs one flow across three screens: the add screen lists a scanned ODM advertisement, a tap on
 * it opens a GATT link to a shadowed device, and the Wi-Fi setup screen exchanges ODM frames with
 * that device. Frames the app writes are read back from the gatt shadow and parsed with
 * OdmProtocol, and the device's replies are injected as characteristic changes. Every controller
 * the test starts goes into screens, so that finally can destroy them all, stop the server and
 * drop the user database even when an assertion fails.
 */
package com.galrador.synchronous.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrador.bluetooth.base.bluetooth.BleScanner;
import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.ShadowSQLCipherDatabase;
import com.galrador.common.room.DeviceItemService;
import com.galrador.common.room.UsersDatabase;
import com.galrador.common.service.ServiceLocator;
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
import java.util.UUID;

import app.ble.callback.BleResult;
import app.util.MmkvStore;
import eco.packet.OdmCommandPacket;
import protocol.OdmProtocol;

/**
 * An ODM device (product type 90) tapped on the add screen is connected with the
 * ODM protocol and goes on to its Wi-Fi setup, whose Wi-Fi frame reaches the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class, ShadowSQLCipherDatabase.class})
public class SelectOdmDeviceTest {

    // One address serves both the scan result and the gatt lookup, because getRemoteDevice returns
    // the device whose shadow records the connection.
    private static final String MAC = "AA:BB:CC:DD:0D:90";

    @Test
    @SuppressWarnings("unchecked")
    public void odmDeviceReachesItsWifiSetup() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server binds only to loopback with a free port, and the cloud host is then set to
        // that port on 127.0.0.1.
        HttpServer cloud = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        byte[] body = "{\"code\":\"0\",\"data\":[]}".getBytes(StandardCharsets.UTF_8);
        cloud.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        cloud.start();
        // Filled in start order, from the add screen to the sync screen, and torn down in that
        // same order.
        List<ActivityController<?>> screens = new ArrayList<>();
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + cloud.getAddress().getPort() + "/");
            MmkvStore.getInstance().putValue("agree_device_privacy_agreement", "{\"agreed\":1}"); // agreed on an earlier visit
            shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
            BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
            shadowOf(adapter).setEnabled(true);
            // an earlier test's screen may have left the scan running: its delayed stop went with that test's looper
            BleScanner.INSTANCE.realStopScan();
            ARouter.getInstance().build("/SynchronousModule/SelectDeviceActivity").withBoolean("isShowManually", true).navigation(app);
            ActivityController<SelectDeviceActivity> controller =
                    Robolectric.buildActivity(SelectDeviceActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            screens.add(controller);
            SelectDeviceActivity screen = controller.get();

            // an advertisement of the a8a4 layout: product type 90 (ODM), serial AC3001
            byte[] record = new byte[31];
            byte[] head = {0x02, 0x01, 0x06, 0x1b, (byte) 0xff, (byte) 0xa8, (byte) 0xa4, 90, 0};
            System.arraycopy(head, 0, record, 0, head.length);
            System.arraycopy("AC3001".getBytes(), 0, record, 10, 6);
            record[16] = (byte) (0x80 | 85);
            BluetoothDevice device = adapter.getRemoteDevice(MAC);
            ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), -50, SystemClock.elapsedRealtimeNanos());
            screen.viewModel.loadCompleted = true; // the local device list (SQLCipher) counts as loaded, empty
            // The screen starts scanning asynchronously, so this polls up to 2000 times with 10 ms
            // sleeps until a scan callback is registered; otherwise get(0) below would fail on an
            // empty list.
            for (int i = 0; i < 2000 && shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            List<ScanCallback> scans = new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks());
            scans.get(0).onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            // Advancing the main looper's clock by two seconds lets delayed list updates run
            // before the list is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

            RecyclerView list = screen.binding.rvBleDevice;
            // The list has no window in this test, so measuring and laying it out at 1080 by 1920
            // px gives it child views; without this, getChildAt(0) would be null.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.getChildAt(0).performClick();
            for (int i = 0; i < 2000 && shadowOf(device).getBluetoothGatts().isEmpty(); i++) { // the link is made on a pool thread
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }

            // the device: a GATT service with a write and a notify characteristic
            BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
            // Every UUID except the descriptor's is random, so the test ties nothing to particular
            // service or characteristic ids.
            BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
            service.addCharacteristic(new BluetoothGattCharacteristic(UUID.randomUUID(),
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
            BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.randomUUID(),
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            // The notify characteristic gets a descriptor the app can write to turn notifications
            // on.
            notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                    BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(notify);
            // The service is registered as discoverable before the connection change is simulated,
            // so discovery after connecting finds it.
            shadowOf(gatt).addDiscoverableService(service);
            shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
            // One second of looper time covers discovery, the notify setup and the start of the
            // Wi-Fi setup screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            Intent wifiSetup = shadowOf(screen).getNextStartedActivity();
            assertEquals(ODMBleWifiSetUpActivity.class.getName(), wifiSetup.getComponent().getClassName());
            ActivityController<ODMBleWifiSetUpActivity> wifiController = Robolectric.buildActivity(ODMBleWifiSetUpActivity.class, wifiSetup).setup();
            screens.add(wifiController);
            ODMBleWifiSetUpActivity wifiPage = wifiController.get();
            // Opening the Wi-Fi setup screen writes a list query to the device, which sent reads
            // back.
            OdmCommandPacket listQuery = sent(gatt);
            assertEquals(0x01, listQuery.getCmdId()); // the Wi-Fi list
            // The reply is an encoded ODM frame with command 0x01 and an empty payload, delivered
            // through the gatt callback as if the device had notified it.
            notify.setValue(new OdmCommandPacket((byte) 0x01, new byte[0]).encodeOdmCommand());
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
            shadowOf(Looper.getMainLooper()).idle();

            wifiPage.binding.etWifiName.setText("CafeWifi");
            wifiPage.binding.etWifiPassword.setText("cafe-pass-1");
            // Next both writes the config frame and starts ODMBleSynchronousActivity, which is
            // then set up and tracked for teardown.
            wifiPage.binding.btnNext.performClick();
            Intent sync = shadowOf(wifiPage).getNextStartedActivity();
            assertEquals(ODMBleSynchronousActivity.class.getName(), sync.getComponent().getClassName());
            screens.add(Robolectric.buildActivity(ODMBleSynchronousActivity.class, sync).setup());
            OdmCommandPacket wifi = sent(gatt);
            assertEquals(0x02, wifi.getCmdId()); // the Wi-Fi config: SSID, password and the server URL
            // The config payload is read as UTF-8 text, so the SSID and password only need to
            // appear in it somewhere.
            String data = new String(wifi.getPayload(), StandardCharsets.UTF_8);
            assertTrue(data, data.contains("CafeWifi") && data.contains("cafe-pass-1"));
        } finally {
            for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
            cloud.stop(0);
            UsersDatabase.cleanDatabaseInstance(); // as logout does: the store the add screen opened and the service over it go
            ServiceLocator.getInstance().removeService(DeviceItemService.TAG);
        }
    }

    /** The last ODM frame the app wrote. */
    private static OdmCommandPacket sent(BluetoothGatt gatt) {
        // Idling first lets writes still queued on the main looper reach the gatt before its bytes
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow keeps only the latest write, so this must be called after each frame of
        // interest and before the next write; the first parsed frame is the one returned.
        List<BleResult> frames = new OdmProtocol().parseBytes(shadowOf(gatt).getLatestWrittenBytes());
        return (OdmCommandPacket) frames.get(0).getPacket();
    }
}
