/*
 * Drives ProtocolBleManager against Robolectric's Bluetooth shadows: an ECO command goes out over
 * GATT, and its reply, split across notifications, reaches the sender's callback once. The test
 * builds a GATT service with a write and a notify characteristic. It lets the manager open a
 * connection, registers the service for discovery and simulates the link coming up before sending.
 * The reply frame is encoded with EcoPacketEncoder and fed back through the GATT callback in two
 * slices. A second test checks the manager's device count after a GattLink is created.
 */
package com.galrador.bluetooth.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import android.os.Looper;

import com.galrador.ShadowMMKV;
import com.galrador.corebiz.bluetooth.EFBleManager;
import com.galrador.synchronous.SyncCommands;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import app.ble.GattLink;
import app.ble.packet.Packet;
import eco.packet.EcoPacket;
import protocol.EcoPacketEncoder;
import protocol.EcoProtocol;

/** A device linked over GATT speaks ECO frames: a command is written and its reply, come in pieces, matched back to the sender. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class ProtocolBleManagerTest {

    /**
     * One fixed address, so the connect call, the connection check and sendRequest all refer to
     * the same device.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:01";

    @Test
    public void commandRoundTripOverGatt() {
        Application app = RuntimeEnvironment.getApplication();
        // EFBleManager is given the application before connecting, as it is later asked whether
        // the device is connected.
        EFBleManager.INSTANCE.init(app);
        BluetoothDevice device = app.getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(MAC);

        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        // 0x2902 is the standard Client Characteristic Configuration descriptor, written by a
        // central to turn on notifications for the notify characteristic.
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);

        ProtocolBleManager.INSTANCE.connectDevice(device, new EcoProtocol(), null, 0, 10_000L, false);
        // The first GATT recorded on the device shadow is the one opened by connectDevice.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        // The service is registered before the connection comes up, so discovery after connecting
        // can find the write and notify characteristics.
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // Idling the main looper runs any work the connection callbacks posted there before
        // isConnected is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(EFBleManager.INSTANCE.isConnected(MAC));

        List<Integer> codes = new ArrayList<>();
        List<Packet> replies = new ArrayList<>();
        SyncCommands.sendRequest(3, MAC, false, "http://x".getBytes(), (code, packet) -> {
            codes.add(code);
            replies.add(packet);
        });
        // A written value on the GATT shows the request went out before any reply is fed in.
        assertNotNull(shadowOf(gatt).getLatestWrittenBytes());

        // the device answers command set 0x35, id 0x22 from address 0x35, its frame in two notifications
        byte[] frame = new EcoPacketEncoder().encode(
                new EcoPacket((byte) 0x35, (byte) 0x21, (byte) 0x35, (byte) 0x22, new byte[]{0}), null);
        // The first seven bytes alone are not a whole frame, so no callback may fire yet.
        notify.setValue(Arrays.copyOfRange(frame, 0, 7));
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        assertEquals(0, codes.size());
        // The remainder completes the frame, which must then be decoded and matched to the pending
        // request.
        notify.setValue(Arrays.copyOfRange(frame, 7, frame.length));
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);

        // The callback fires exactly once, with code 0 and the reply's one-byte payload.
        assertEquals(1, codes.size());
        assertEquals(0, (int) codes.get(0));
        assertArrayEquals(new byte[]{0}, replies.get(0).getPayload());
    }

    /** The manager count is that of the linked devices. */
    @Test
    public void countsTheLinkedDevices() {
        // Creating a GattLink is expected to count as one linked device even though it never
        // connects.
        new GattLink("AA:BB:CC:DD:EE:02");
        assertEquals(1, ProtocolBleManager.INSTANCE.getBleManagerCount());
    }
}
