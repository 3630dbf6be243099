package com.galrador.synchronous.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrador.bluetooth.base.bluetooth.BleScanner;
import com.galrador.MainActivity;
import com.galrador.MainApplication;
import com.galrador.ScreenTouch;
import com.galrador.ShadowMMKV;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.util.MmkvStore;

/** Pick a device: a device the BLE scan finds nearby is listed on the add-device screen; its manual list shows several devices with their names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class SelectDeviceActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void scannedDeviceIsListed() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // a stand-in of the cloud API on this machine: no bound devices, nothing else
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] body = "{\"code\":\"0\",\"data\":[]}".getBytes(StandardCharsets.UTF_8);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        // an earlier test's screen may have left the scan running: its delayed stop went with that test's looper
        BleScanner.INSTANCE.realStopScan();
        ARouter.getInstance().build("/SynchronousModule/SelectDeviceActivity").withBoolean("isShowManually", true).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<SelectDeviceActivity> controller = Robolectric.buildActivity(SelectDeviceActivity.class, intent).setup();
        SelectDeviceActivity screen = controller.get();

        List<ScanCallback> callbacks = new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks());
        assertFalse(callbacks.isEmpty());
        // an advertisement of the a8a4 layout: product type 13, serial AB1234 (as DeviceRecordResolverTest)
        byte[] record = new byte[31];
        byte[] head = {0x02, 0x01, 0x06, 0x1b, (byte) 0xff, (byte) 0xa8, (byte) 0xa4, 13, 0};
        System.arraycopy(head, 0, record, 0, head.length);
        System.arraycopy("AB1234".getBytes(), 0, record, 10, 6);
        record[16] = (byte) (0x80 | 85);
        ScanResult result = new ScanResult(adapter.getRemoteDevice("AA:BB:CC:DD:EE:13"), ScanRecord.parseFromBytes(record),
                -50, SystemClock.elapsedRealtimeNanos());
        // scan results wait for the local device list; its SQLCipher store can't load on the host JVM, so it counts as loaded, empty
        screen.viewModel.loadCompleted = true;
        callbacks.get(0).onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        shadowOf(Looper.getMainLooper()).idle();

        List<DeviceListItemBean> listed =
                ((BaseQuickAdapter<DeviceListItemBean, ?>) screen.binding.rvBleDevice.getAdapter()).getData();
        assertEquals(1, listed.size());
        assertEquals("AB1234", listed.get(0).getSn());
        assertEquals(13, listed.get(0).getProductType());
        controller.pause().stop().destroy();
        server.stop(0);
    }

    /** The main screen's "Add device", touched, opens the add screen; its manual list shows at least three devices' names in a phone's window. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi") // a 1080 x 2220 px phone
    public void manualListShowsSeveralDevicesWithTheirNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        java.lang.reflect.Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        routerContext.set(null, app); // (the router keeps the application of an earlier test)
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] body = "{\"code\":\"0\",\"data\":[]}".getBytes(StandardCharsets.UTF_8);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        BleScanner.INSTANCE.realStopScan();
        // Glide keeps the screen length of its first size-less target in a static field; this phone's is the one that counts here
        java.lang.reflect.Field screenLength = Class.forName("com.bumptech.glide.request.target.ViewTarget$SizeDeterminer").getDeclaredField("maxDisplayLength");
        screenLength.setAccessible(true);
        screenLength.set(null, null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        ScreenTouch.tap(main.get().findViewById(com.galrador.common.R.id.app_main_add));
        ActivityController<SelectDeviceActivity> add = Robolectric.buildActivity(SelectDeviceActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        RecyclerView manual = add.get().binding.rvManually;
        // the devices' pictures load off the main thread: the names are read once the first has come
        for (int i = 0; i < 200 && !firstPictureLoaded(manual); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idle();

        List<String> names = new ArrayList<>();
        for (int i = 0; i < manual.getChildCount(); i++) {
            TextView name = manual.getChildAt(i).findViewById(com.galrador.synchronous.R.id.tvDeviceName);
            if (name != null && name.length() > 0 && ScreenTouch.onScreen(name) != null) names.add(name.getText().toString());
        }
        assertTrue(names.toString(), names.size() >= 3);
        add.pause().stop().destroy();
        main.pause().stop().destroy();
        server.stop(0);
    }

    private static boolean firstPictureLoaded(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.ImageView picture = list.getChildAt(i).findViewById(com.galrador.synchronous.R.id.ivDevice);
            if (picture != null) return picture.getDrawable() != null;
        }
        return false;
    }
}
