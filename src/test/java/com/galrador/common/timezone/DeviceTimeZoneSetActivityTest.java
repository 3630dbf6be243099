/*
 * Checks the device time-zone page in auto mode over a BLE link simulated with Robolectric's
 * Bluetooth shadows. The protocol BLE manager is connected to a shadowed remote device whose GATT
 * gets one writable and one notifying characteristic. The link is marked connected and an MTU is
 * reported, and only then is the page opened for that device. The last bytes written to the GATT
 * are parsed with the same protocol class to check the command and its payload, and the zone id
 * stored for the serial number is checked too.
 */
package com.galrador.common.timezone;

import static org.junit.Assert.assertArrayEquals;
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

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.bluetooth.protocol.ProtocolBleManager;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.utils.AddressGenerator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.TimeZone;
import java.util.UUID;

import app.device.DeviceContext;
import eco.packet.EcoPacket;
import protocol.EcoProtocol;

/** Device time zone: in auto mode the page sends the phone's zone to the device over BLE and keeps it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class DeviceTimeZoneSetActivityTest {

    private static final String MAC = "AA:BB:CC:DD:EE:05";
    /**
     * Captured when JUnit creates the instance, before the test changes the default, so
     * restoreZone can put the phone's zone back.
     */
    private final TimeZone phoneZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        // TimeZone.setDefault changes the whole JVM, so without this later tests could run in
        // Asia/Kolkata.
        TimeZone.setDefault(phoneZone);
    }

    @Test
    public void autoZoneIsSentToTheDevice() {
        // Differs from the Asia/Shanghai in the intent, so the assertions show which of the two
        // the auto page used.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        Application app = RuntimeEnvironment.getApplication();
        BluetoothDevice device = app.getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(MAC);
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        // 0x2902 is the Bluetooth client characteristic configuration descriptor, which a client
        // writes to switch notifications on.
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        // Connected before the page exists, so a link is already up when the page sends.
        ProtocolBleManager.INSTANCE.connectDevice(device, new EcoProtocol(), null, 0, 10_000L, false);
        // The connect call must have opened exactly one GATT on the shadow device; index 0 is that
        // one.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        // The service is added before the connection change, so it is there when discovery runs.
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // Calls the GATT callback directly to report the MTU change; idle() then runs the
        // main-looper work that the connection steps queued.
        shadowOf(gatt).getGattCallback().onMtuChanged(gatt, 247, BluetoothGatt.GATT_SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();

        DeviceListItemBean item = new DeviceListItemBean();
        item.setSn("SN-TZ-1");
        item.setBleAddress(MAC);
        DeviceContext.getInstance().setDeviceListItem(item).setRequestType(0);
        Intent intent = new Intent(app, DeviceTimeZoneSetActivity.class)
                .putExtra("timezone", new TimeZoneInfoBean("SN-TZ-1", MAC, 800, "Asia/Shanghai", true, false));
        DeviceTimeZoneSetActivity activity = Robolectric.buildActivity(DeviceTimeZoneSetActivity.class, intent).setup().get();

        // The phone's zone, not the intent's, is what the page shows in auto mode.
        assertEquals("Asia/Kolkata", activity.binding.tvTimezone.getText().toString());
        // getLatestWrittenBytes holds only the most recent write; parsing it yields packets, and
        // the first one is checked.
        EcoPacket sent = (EcoPacket) new EcoProtocol().parseBytes(shadowOf(gatt).getLatestWrittenBytes()).get(0).getPacket();
        // the offset command goes out first (the zone id waits for its reply): auto, UTC+05:30 as 550
        assertEquals(86, sent.getCmdId());
        // 550 is 0x0226, written low byte first as 0x26, 0x02 after the leading 1.
        assertArrayEquals(new byte[]{1, 0x26, 0x02}, sent.getPayload());
        assertEquals("Asia/Kolkata", AddressGenerator.getTimeZoneId("SN-TZ-1"));
    }
}
