/*
 * Exercises BleCommandSender over Robolectric GATT. The first test links a device by hand: a
 * service with a write and a notify characteristic, a connect through ProtocolBleManager, a
 * simulated connection and an MTU report. It then reads back the single frame the Wi-Fi info
 * command wrote and decodes its payload as a protobuf. The second test uses GattLink to answer the
 * SN query with a reply frame, then checks the byte layout of the server address command.
 */
package app.command;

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
import android.os.Looper;

import com.galrador.ShadowMMKV;
import com.galrador.bluetooth.protocol.ProtocolBleManager;
import com.galrador.common.proto.WnSynchronous;
import com.galrador.corebiz.bluetooth.EFBleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.ble.GattLink;
import app.ble.packet.Packet;
import app.direct.SnInfoParser;

import eco.packet.EcoPacket;
import protocol.EcoProtocol;

/** The Wi-Fi credentials command leaves over GATT as one V3 ECO frame holding the network_message; the SN query gets its answer; the server host goes out as length, host, port. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class BleCommandSenderTest {

    private static final String MAC = "AA:BB:CC:DD:EE:04";

    @Test
    public void wifiInfoGoesOutAsV3FrameWithNetworkMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EFBleManager.INSTANCE.init(app);
        BluetoothDevice device = app.getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(MAC);
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        // The descriptor UUID is the standard Client Characteristic Configuration descriptor,
        // which a client writes to enable notifications.
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        ProtocolBleManager.INSTANCE.connectDevice(device, new EcoProtocol(), null, 0, 10_000L, false);
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // Reporting an MTU of 247 finishes readying the link; idling then runs what the connect
        // chain posted to the main thread.
        shadowOf(gatt).getGattCallback().onMtuChanged(gatt, 247, BluetoothGatt.GATT_SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();

        // BLE mode 2 (the DE_HUA modules): address and command set 0x35, command 0x0D
        BleCommandSender.getInstance().sendWnWifiInfo(true, MAC, "https://h.test", "home", "secret", "ap-pwd", 2,
                new byte[]{7, 7}, "AA:BB:CC:00:11:22", 6, 1, null);

        // Only the latest write is parsed, so the whole frame is expected in one GATT write; the
        // first parsed result is taken.
        EcoPacket sent = (EcoPacket) new EcoProtocol().parseBytes(shadowOf(gatt).getLatestWrittenBytes()).get(0).getPacket();
        assertEquals(0x21, sent.getSrc());
        assertEquals(0x35, sent.getDst());
        assertEquals(0x35, sent.getCmdSet());
        assertEquals(0x0D, sent.getCmdId());
        assertEquals(1, sent.getDSrc());
        WnSynchronous.network_message msg = WnSynchronous.network_message.parseFrom(sent.getPayload());
        assertEquals("home", msg.getRouterSsid());
        assertEquals("secret", msg.getRouterPwd());
        assertEquals("ap-pwd", msg.getSoftapPwd());
        assertEquals("https://h.test", msg.getHttpsUrl());
        // The BSSID string is expected as six raw bytes, each colon-separated hex pair becoming
        // one byte.
        assertArrayEquals(new byte[]{(byte) 0xAA, (byte) 0xBB, (byte) 0xCC, 0, 0x11, 0x22}, msg.getRouterBssid().toByteArray());
        assertEquals(6, msg.getRouterChannel());
    }

    @Test
    public void snQueryAnsweredAndServerHostSent() {
        GattLink link = new GattLink("AA:BB:CC:DD:EE:05");
        List<Packet> answers = new ArrayList<>();
        BleCommandSender.getInstance().getDeviceSn("AA:BB:CC:DD:EE:05", 0, (code, packet) -> answers.add(packet));
        EcoPacket asked = link.lastSent();
        assertEquals(BleCommandSender.SN_INFO_CMD_SET, asked.getCmdSet());
        assertEquals(BleCommandSender.SN_INFO_CMD_ID, asked.getCmdId());
        // check value, product type, reserved, detail, model, then the 16-byte SN
        byte[] info = new byte[4 + 4 + 16 + 12];
        System.arraycopy("R601ZEH4SF3A1234".getBytes(), 0, info, 8, 16);
        // The reply swaps the addresses: its source is the query's destination and its destination
        // is the app's 0x21. It keeps the same command set and id so it pairs with the pending
        // query.
        link.reply(new EcoPacket(asked.getDst(), (byte) 0x21, asked.getCmdSet(), asked.getCmdId(), info));
        // GattLink.reply waits for the dispatcher's worker pool and idles the main looper, so the
        // callback has already run by this point, exactly once.
        assertEquals(1, answers.size());
        assertEquals("R601ZEH4SF3A1234", SnInfoParser.parseSnForMac("AA:BB:CC:DD:EE:05", answers.get(0).getPayload()));

        // host length, host, port (two bytes, low first)
        BleCommandSender.getInstance().sendServerAddress("AA:BB:CC:DD:EE:05", "mq.test", 8883, null);
        EcoPacket host = link.lastSent();
        assertEquals(0x01, host.getCmdId());
        // 7 is the length of "mq.test"; 8883 is 0x22B3, so its low byte 0xB3 comes first and 0x22
        // follows.
        assertArrayEquals(new byte[]{7, 'm', 'q', '.', 't', 'e', 's', 't', (byte) 0xB3, 0x22}, host.getPayload());
    }
}
