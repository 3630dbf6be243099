package com.galrador.synchronous.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;

import com.galrador.MainApplication;
import com.galrador.ScreenTouch;
import com.galrador.ShadowMMKV;
import com.galrador.common.arouter.ARouterJumpHelper;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.corebiz.bluetooth.EFBleManager;
import com.galrador.synchronous.R;
import com.galrador.synchronous.databinding.LayoutFastSynchronousBinding;
import com.galrador.synchronous.widget.FastSynchronousLayout;
import com.galrador.synchronous.widget.NewWifiPopup;
import com.galrador.synchronous.databinding.ActWifiSetUpBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;


import app.ble.GattLink;
import eco.packet.EcoPacket;
import protocol.EcoPacketEncoder;

/** The home Wi-Fi typed on the BLE Wi-Fi setup screen goes on to the BLE network setup. */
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

    /** The quick setups the linked device reports (WPS and zero-config) show as rows with their words; WPS opens its guide. */
    @Test
    public void quickSetupRowsShowWhatTheDeviceOffers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter keeps the context of the first test that started it: give it this test's application
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        String mac = "5A:C3:00:00:0B:24"; // no other test links this address
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        DeviceListItemBean item = new DeviceListItemBean();
        item.setProductType(13);
        item.setSn("R331ZEB4ZE7K0024");
        item.setBleAddress(mac);
        item.setRequestType(3);
        // the device list opens the Wi-Fi setup of a device it found
        ARouterJumpHelper.toNewBleWifiSetUp(item);
        org.robolectric.android.controller.ActivityController<NewBleWifiSetUpActivity> controller =
                Robolectric.buildActivity(NewBleWifiSetUpActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        try {
            NewBleWifiSetUpActivity screen = controller.get();
            // the screen links the device (a GATT stand-in) and asks it for its password limit and quick setups (0x35/0x22)
            BluetoothDevice device = app.getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(mac);
            for (int i = 0; i < 1000 && shadowOf(device).getBluetoothGatts().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
            BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
            service.addCharacteristic(new BluetoothGattCharacteristic(UUID.randomUUID(),
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
            BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.randomUUID(),
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                    BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(notify);
            shadowOf(gatt).addDiscoverableService(service);
            shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
            // the device answers the screen's question for its password limit and quick setups (0x35/0x22):
            // password flag 1 (63 characters), quick setups 3 (WPS and zero-config)
            notify.setValue(new EcoPacketEncoder().encode(
                    new EcoPacket((byte) 0x35, (byte) 0x21, (byte) 0x35, (byte) 0x22, new byte[]{1, 3}), null));
            View fast = screen.binding.layoutFastSynchronous;
            // (the Wi-Fi list asked first goes unanswered: the screen's clock runs past its tries)
            for (int i = 0; i < 200 && fast.getVisibility() != View.VISIBLE; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
                Thread.sleep(20);
                shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
            }
            // the next frame lays the rows out
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            LayoutFastSynchronousBinding rows = ((FastSynchronousLayout) fast).binding;
            assertEquals(View.VISIBLE, fast.getVisibility());
            assertEquals(app.getString(R.string.network_wps_title), rows.tvWpsTitle.getText().toString());
            assertEquals(app.getString(R.string.network_zero_config_title), rows.tvZeroConfigTitle.getText().toString());
            assertTrue(rows.layoutWpsSetup.getHeight() > 0);
            assertTrue(rows.layoutZeroConfig.getHeight() > 0);

            rows.layoutWpsSetup.performClick();
            Intent guide = shadowOf(screen).getNextStartedActivity();
            assertEquals(WPSSynchronousGuideActivity.class.getName(), guide.getComponent().getClassName());
            assertEquals(item.getSn(), ((DeviceListItemBean) guide.getParcelableExtra("data")).getSn());
        } finally {
            controller.pause().stop().destroy();
            EFBleManager.INSTANCE.disconnect(mac, null);
        }
    }

    /** The device drops the link (on the Bluetooth thread) while the screen asks for its Wi-Fi list again: the open list stops refreshing. */
    @Test
    public void linkLostDuringTheListStopsTheRefreshOnScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String mac = "5A:C3:00:00:0B:32"; // no other test links this address
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        DeviceListItemBean item = new DeviceListItemBean();
        item.setProductType(13);
        item.setSn("R331ZEB4ZE7K0032");
        item.setBleAddress(mac);
        item.setRequestType(3);
        Intent intent = new Intent(app, NewBleWifiSetUpActivity.class).putExtra("data", (Parcelable) item);
        org.robolectric.android.controller.ActivityController<NewBleWifiSetUpActivity> controller =
                Robolectric.buildActivity(NewBleWifiSetUpActivity.class, intent).setup();
        try {
            NewBleWifiSetUpActivity screen = controller.get();
            GattLink.opened(mac); // the device answers the screen's link
            BluetoothDevice device = app.getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(mac);
            // the installer opens the list of networks and asks for it again
            ScreenTouch.tap(screen.binding.ivWifiExpand);
            NewWifiPopup list = screen.getWifiPopup();
            ScreenTouch.tap(list.binding.layoutRefresh);
            assertTrue(list.isRefreshing());

            // the device drops the link; Bluetooth reports it on its own thread
            AtomicReference<Throwable> failure = new AtomicReference<>();
            Thread binder = new Thread(() -> {
                try {
                    shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
                } catch (Throwable t) {
                    failure.set(t);
                }
            });
            binder.start();
            binder.join(5000);
            assertNull(failure.get());
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(list.isRefreshing());
            assertEquals(app.getString(R.string.button_refresh), list.binding.tvRefresh.getText().toString());
        } finally {
            controller.pause().stop().destroy();
            EFBleManager.INSTANCE.disconnect(mac, null);
        }
    }
}
