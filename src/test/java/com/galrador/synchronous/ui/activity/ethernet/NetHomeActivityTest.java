/*
 * Runs the network home screen under Robolectric. The first test starts the screen for a device
 * and waits for the BLE core to open a GATT to the device's address. It then gives that GATT a
 * write and notify service, reports it connected, and sends one config reply frame through the
 * notify characteristic, polling until the content shows the Wi-Fi name. The second test opens the
 * screen through ARouterJumpHelper's 4G route and checks that the 4G entry starts the 4G config
 * screen for the same device.
 */
package com.galrador.synchronous.ui.activity.ethernet;

import static org.junit.Assert.assertEquals;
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
import com.galrador.ShadowMMKV;
import com.galrador.common.arouter.ARouterJumpHelper;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.corebiz.bluetooth.EFBleManager;
import com.galrador.synchronous.R;
import com.galrador.synchronous.ui.activity.mobile.Mobile4GConfigActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import app.util.MmkvStore;
import eco.packet.EcoPacket;
import protocol.EcoPacketEncoder;

/**
 * Network home: once the device's BLE link is up the screen asks it for its
 * network config (0x35/0x0D) and shows the Wi-Fi it is on. The device is a GATT stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class NetHomeActivityTest {

    private static final String MAC = "AA:BB:CC:DD:EE:6C"; // no other test links this address
    private static final String SN = "R331ZEB4ZE7K0061";

    @Test
    public void showsTheWifiTheDeviceReports() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The main program does not set up the BLE core at start yet: set it up as the installer does.
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        // The address is stored under ble_address_ plus the sn before setup, alongside the item's
        // own bleAddress.
        MmkvStore.getInstance().putValue("ble_address_" + SN, MAC);
        DeviceListItemBean item = new DeviceListItemBean();
        item.setSn(SN);
        item.setBleAddress(MAC);
        item.setProductType(13);
        Intent intent = new Intent(app, NetHomeActivity.class).putExtra("data", (Parcelable) item);
        ActivityController<NetHomeActivity> controller = Robolectric.buildActivity(NetHomeActivity.class, intent).setup();
        NetHomeActivity page = controller.get();
        try {
            BluetoothDevice device = app.getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(MAC);
            BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(UUID.randomUUID(),
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
            BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.randomUUID(),
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                    BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(write);
            service.addCharacteristic(notify);
            // The GATT is opened after setup and not always before this line, so the test polls up
            // to 1000 rounds of 10 ms for it before calling get(0).
            for (int i = 0; i < 1000 && shadowOf(device).getBluetoothGatts().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
            // The service is made discoverable before the connected state, so the discovery that
            // follows connection finds it.
            shadowOf(gatt).addDiscoverableService(service);
            shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
            shadowOf(Looper.getMainLooper()).idle();

            // the config reply: version, command id, one entry: Wi-Fi station (type 1) with its SSID
            byte[] ssid = "HomeWifi".getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream entry = new ByteArrayOutputStream();
            // The last header byte is ssid.length, 8 for "HomeWifi"; the other bytes are sent as
            // they stand.
            entry.write(new byte[]{1, 0, 0, 0, 0, (byte) ssid.length});
            entry.write(ssid);
            // Twenty-one zero bytes follow the SSID and count toward the entry length.
            entry.write(new byte[21]);
            ByteArrayOutputStream payload = new ByteArrayOutputStream();
            // The last head byte is entry.size(), here 6 + 8 + 21 = 35, so it follows any change
            // to the SSID.
            payload.write(new byte[]{1, 0x0D, 1, 0x01, (byte) entry.size()});
            payload.write(entry.toByteArray());
            // Uses the same header bytes as the Ethernet test's replies, with command id 0x0D to
            // match the screen's query.
            byte[] frame = new EcoPacketEncoder().encode(new EcoPacket((byte) 0x35, (byte) 0x21, (byte) 0x35, (byte) 0x0D,
                    payload.toByteArray()), null);
            notify.setValue(frame);
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
            // The frame is handled off the main thread and only then reaches the page, so this
            // polls until the content is shown or 1000 rounds have passed.
            for (int i = 0; i < 1000 && page.binding.contentLayout.getVisibility() != View.VISIBLE; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }

            assertEquals(View.VISIBLE, page.binding.contentLayout.getVisibility());
            assertEquals("HomeWifi", page.binding.tvWifiName.getText().toString());
        } finally {
            controller.destroy();
        }
    }

    /** The network home of a device that goes online over 4G lists 4G, which opens the 4G screen for the device. */
    @Test
    public void the4GEntryOpensThe4GScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter keeps the context of the first test that started it: give it this test's application
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        // The field is static, so null is passed as the target object.
        context.set(null, app);
        String sn = "R331ZEB4ZE7K0062";
        String mac = "AA:BB:CC:DD:EE:6D"; // no other test links this address
        // Its own sn and address pair, seeded like the first test's before the route opens the
        // screen.
        MmkvStore.getInstance().putValue("ble_address_" + sn, mac);
        DeviceListItemBean item = new DeviceListItemBean();
        item.setSn(sn);
        item.setBleAddress(mac);
        item.setProductType(83);
        // the device's page opens the 4G network home (BaseUpgradeActivity, BleAuthDialogHelper)
        ARouterJumpHelper.toNetWith4GHome(item, true, false, 3, 3);
        // The route starts from the application, so the intent is read from the application's
        // shadow.
        ActivityController<NetHomeActivity> controller =
                Robolectric.buildActivity(NetHomeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        NetHomeActivity page = controller.get();
        try {
            assertEquals(View.VISIBLE, page.binding.ll4GSetting.getVisibility());
            // Child 0 of the 4G entry is cast to TextView; if a layout change moves the label,
            // this cast fails.
            assertEquals(app.getString(R.string.network_4g),
                    ((android.widget.TextView) page.binding.ll4GSetting.getChildAt(0)).getText().toString());
            page.binding.ll4GSetting.performClick();
            // Read from the screen's shadow, because the click starts the activity from the
            // screen.
            Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(Mobile4GConfigActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(sn, ((DeviceListItemBean) next.getParcelableExtra("data")).getSn());
        } finally {
            controller.destroy();
            // Disconnected in finally, as in the Ethernet tests, so nothing linked to mac carries
            // over into later tests.
            EFBleManager.INSTANCE.disconnect(mac, null);
        }
    }
}
