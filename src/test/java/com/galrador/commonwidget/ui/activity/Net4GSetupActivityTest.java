/*
 * Checks through Robolectric that the 4G info screen and the APN screen talk to the module over a
 * simulated BLE link and show or send back what it reports. connectedSystem builds a GATT service
 * with one write and one notify characteristic, connects it through ProtocolBleManager, and
 * returns the device bean that each screen takes as an intent extra. It also fills the gatt and
 * notify fields, so it must run before lastSent or answer. lastSent decodes the screen's latest
 * write. answer pushes an encoded reply through the GATT callback and runs the main looper until
 * the screen shows the reply.
 */
package com.galrador.commonwidget.ui.activity;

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
import com.galrador.commonwidget.R;
import com.galrador.commonwidget.base.BaseDeviceSetActivity;
import com.galrador.corebiz.bluetooth.proto.IotComm;

import java.util.UUID;

import eco.packet.EcoPacket;
import protocol.EcoPacketEncoder;
import protocol.EcoProtocol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** 4G info, APN: the screens ask the system's IoT module over BLE, show what it reports, and send the APN back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class Net4GSetupActivityTest {

    // Assigned by connectedSystem and read by lastSent and answer, so both helpers always use the
    // current test's link.
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notify;

    /** The system's BLE link, as the BLE core holds it once the device is connected. */
    private DeviceListItemBean connectedSystem(String mac) {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothDevice device = app.getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(mac);
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        notify = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        // connectDevice must run before the shadow's gatt list is read, because the list is only
        // filled once a connect has opened a gatt; get(0) takes the first gatt opened for this
        // device address.
        ProtocolBleManager.INSTANCE.connectDevice(device, new EcoProtocol(), null, 0, 10_000L, false);
        gatt = shadowOf(device).getBluetoothGatts().get(0);
        // Registered before the connection change is simulated, so the service already exists when
        // discovery runs after connecting.
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // Running the main looper here handles the callbacks that the simulated connection queued
        // before the activity is built.
        shadowOf(Looper.getMainLooper()).idle();
        DeviceListItemBean system = new DeviceListItemBean();
        system.setSn("HJ31ZDH4ZF8E0123");
        system.setBleAddress(mac);
        return system;
    }

    /** The last command written to the IoT module (address and command set 0x35). */
    private EcoPacket lastSent() throws Exception {
        // parseBytes returns a list and only the first parsed frame is taken, so a write that
        // holds several frames is checked by its first frame alone.
        EcoPacket sent = (EcoPacket) new EcoProtocol().parseBytes(shadowOf(gatt).getLatestWrittenBytes()).get(0).getPacket();
        assertEquals(0x35, sent.getDst());
        assertEquals(0x35, sent.getCmdSet());
        return sent;
    }

    /** The IoT module answers [request] with [payload]. */
    private void answer(EcoPacket request, byte[] payload, java.util.function.BooleanSupplier done) throws Exception {
        // The reply carries the request's command id, so it answers that exact query; its other
        // header bytes are fixed.
        notify.setValue(new EcoPacketEncoder().encode(
                new EcoPacket((byte) 0x35, (byte) 0x21, (byte) 0x35, request.getCmdId(), payload), null));
        // The GATT callback is invoked by hand, so the notification arrives at once on the test
        // thread.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        // Waits at most 100 rounds of 10 ms, about one second, running the main looper each round,
        // and stops as soon as done holds; it never fails by itself, so a screen that is too slow
        // shows up in the asserts that follow.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void reportedOperatorLinkAndAddressAreShown() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Net4GSetupActivity.class)
                .putExtra(BaseDeviceSetActivity.KEY_DEVICE_ITEM_BEAN, connectedSystem("AA:BB:CC:DD:EE:08"));
        // setup() takes the activity through create, start and resume, and the test expects the
        // screen to have written its query by then, because lastSent reads it next.
        ActivityController<Net4GSetupActivity> controller = Robolectric.buildActivity(Net4GSetupActivity.class, intent).setup();
        try {
            // In the reply below, 0x0700000A read from the low byte upward gives 0x0A, 0x00, 0x00,
            // 0x07, which is 10.0.0.7.
            Net4GSetupActivity screen = controller.get();
            // signal level 3, data link up, 10.0.0.7 (first octet in the low byte)
            answer(lastSent(), IotComm.Iot4GInfoGetAck.newBuilder().setNetworkSopr("Vodafone").setSingalIco(3)
                    .setPdpActive(1).setIp(0x0700000A).build().toByteArray(),
                    () -> "Vodafone".contentEquals(screen.binding.tvNetworkOperator.getText()));
            assertEquals("Vodafone", screen.binding.tvNetworkOperator.getText().toString());
            // A reported pdpActive of 1 is expected to show as the connected string rather than as
            // a number.
            assertEquals(screen.getString(R.string.jt303_internet_setup_connected), screen.binding.tvNetworkStatus.getText().toString());
            assertEquals("10.0.0.7", screen.binding.tvIp.getText().toString());
        } finally {
            // Placed in finally so the activity is torn down even when an assert fails, and no
            // window stays open into the next test.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void apnReadFromTheModuleIsSentBackOnFinish() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApnConfigActivity.class)
                .putExtra(BaseDeviceSetActivity.KEY_DEVICE_ITEM_BEAN, connectedSystem("AA:BB:CC:DD:EE:09"));
        ActivityController<ApnConfigActivity> controller = Robolectric.buildActivity(ApnConfigActivity.class, intent).setup();
        try {
            ApnConfigActivity screen = controller.get();
            // The query is kept so that its command id can later be compared with the id of the
            // set command.
            EcoPacket get = lastSent();
            answer(get, IotComm.Iot4GApnGetAck.newBuilder().setApn("internet.t").setUser("u1")
                    .setAuth(IotComm.Iot4GApnAuth.APN_AUTH_CHAP).build().toByteArray(),
                    () -> "internet.t".contentEquals(screen.binding.tvApn.getText()));
            assertEquals("u1", screen.binding.tvUserName.getText().toString());

            // Finish is pressed without editing any field, so the set command must carry exactly
            // the values read from the module.
            screen.binding.btnFinish.performClick();
            EcoPacket set = lastSent();
            // The payload of the latest write is parsed as Iot4GApnSet, which also proves that the
            // last write is the set and not the earlier query.
            IotComm.Iot4GApnSet sent = IotComm.Iot4GApnSet.parseFrom(set.getPayload());
            assertEquals("internet.t", sent.getApn());
            assertEquals("u1", sent.getUser());
            assertEquals(IotComm.Iot4GApnAuth.APN_AUTH_CHAP, sent.getAuth());
            // The set needs its own command id; reusing the query's id would make it
            // indistinguishable from the query.
            org.junit.Assert.assertNotEquals(get.getCmdId(), set.getCmdId());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
