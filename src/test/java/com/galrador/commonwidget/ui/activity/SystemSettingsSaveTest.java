/*
 * Checks that saving on the heat pump SG-Ready screen and on the third-party PCS screen sends a
 * set command over a simulated BLE link and closes the screen once the command is acked. Each test
 * seeds the shared JT303DataHelper with system parameters, opens the screen with the intent from
 * connectedSystem, changes one option and presses save. ack then echoes the last written command's
 * header back through the GATT callback with an empty ack payload and waits for the screen to
 * finish. The returned request is parsed so the test can check its fields.
 */
package com.galrador.commonwidget.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.*;
import android.content.Intent;
import android.os.Looper;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.bluetooth.protocol.ProtocolBleManager;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.helper.JT303DataHelper;
import com.galrador.commonwidget.base.BaseDeviceSetActivity;

import java.util.UUID;

import eco.packet.EcoPacket;
import protocol.EcoPacketEncoder;
import protocol.EcoProtocol;
import unnamed.JtS1Sys;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Heat pump SG-Ready, third-party PCS: saving sends the settings to the system's EMS and closes on its ack. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class SystemSettingsSaveTest {

    // Assigned by connectedSystem and read by ack, so ack always answers on the link of the
    // current test.
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notify;

    // Both tests seed the JT303DataHelper singleton, so it is cleared after each test to keep one
    // test's parameters out of the next.
    @After
    public void clear() {
        JT303DataHelper.INSTANCE.clear();
    }

    // Builds the same simulated link as the 4G test but returns a ready intent for the given
    // screen class, with the device bean as its extra.
    private Intent connectedSystem(Class<?> screen, String mac) {
        BluetoothDevice device = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(mac);
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        notify = new BluetoothGattCharacteristic(UUID.randomUUID(), BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        ProtocolBleManager.INSTANCE.connectDevice(device, new EcoProtocol(), null, 0, 10_000L, false);
        gatt = shadowOf(device).getBluetoothGatts().get(0);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        DeviceListItemBean system = new DeviceListItemBean();
        system.setSn("HJ31ZDH4ZF8E0123");
        system.setBleAddress(mac);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(BaseDeviceSetActivity.KEY_DEVICE_ITEM_BEAN, system);
    }

    /** The EMS acks the last command with [payload]; returns that command once the screen has closed. */
    private EcoPacket ack(byte[] payload, android.app.Activity screen) throws Exception {
        // The reply copies the request's destination, source, command set and command id, so it
        // answers exactly the command that save wrote.
        EcoPacket request = (EcoPacket) new EcoProtocol().parseBytes(shadowOf(gatt).getLatestWrittenBytes()).get(0).getPacket();
        notify.setValue(new EcoPacketEncoder().encode(
                new EcoPacket(request.getDst(), request.getSrc(), request.getCmdSet(), request.getCmdId(), payload), null));
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        // Waits up to 2000 rounds of 10 ms, about 20 seconds, running the main looper each round,
        // and stops once the screen is finishing; it does not fail on timeout, and the isFinishing
        // asserts in the tests catch that case.
        for (int i = 0; i < 2000 && !screen.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Returns the request rather than the reply, because the tests check what the screen sent.
        return request;
    }

    @Test
    public void heatPumpSgReadySettingsGoToTheEms() throws Exception {
        // Seeds SG-Ready as enabled, in manual mode, with a rate power of 3500; the screen opens
        // on these values.
        JT303DataHelper.INSTANCE.updateSysParams(JtS1Sys.SysParamGetAck.newBuilder().setEmsSgReadyEn(true)
                .setEmsSgReadyParam(JtS1Sys.SgReadyParam.newBuilder().setEmsSgMode(JtS1Sys.SgReadyMode.SG_MANUAL).setEmsSgRatePwr(3500)).build());
        ActivityController<HeatPumpSettingsActivity> controller = Robolectric.buildActivity(HeatPumpSettingsActivity.class,
                connectedSystem(HeatPumpSettingsActivity.class, "AA:BB:CC:DD:EE:41")).setup();
        try {
            HeatPumpSettingsActivity screen = controller.get();
            // Only the mode radio is changed, so the enable flag, mode and rate power must reach
            // the EMS as seeded.
            screen.binding.rbModeOff.performClick();
            screen.binding.mCustomizeTitlebar.rightIconView.performClick();
            JtS1Sys.EmsSgReadySet sent = JtS1Sys.EmsSgReadySet.parseFrom(
                    ack(JtS1Sys.EmsSgReadySetAck.getDefaultInstance().toByteArray(), screen).getPayload());
            assertTrue(sent.getEmsSgReadyEn());
            assertEquals(JtS1Sys.SgReadyMode.SG_MANUAL, sent.getEmsSgReadyParam().getEmsSgMode());
            assertEquals(3500, sent.getEmsSgReadyParam().getEmsSgRatePwr());
            // The param list holds four entries, and the fourth one (index 3) is expected to have
            // stat 2 after Off was chosen.
            assertEquals(4, sent.getEmsSgReadyParam().getEmsSgParamCount());
            assertEquals(2, sent.getEmsSgReadyParam().getEmsSgParam(3).getEmsSgStat());  // manual: off
            assertTrue(screen.isFinishing());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void thirdPartyPcsAnswerGoesToTheEms() throws Exception {
        // Seeds thirdPcsStatus as 1, so the screen opens with a third-party PCS marked as present;
        // choosing No must then flip it.
        JT303DataHelper.INSTANCE.updateSysParams(JtS1Sys.SysParamGetAck.newBuilder().setThirdPcsStatus(1).build());
        ActivityController<ThirdPcsSettingsActivity> controller = Robolectric.buildActivity(ThirdPcsSettingsActivity.class,
                connectedSystem(ThirdPcsSettingsActivity.class, "AA:BB:CC:DD:EE:42")).setup();
        try {
            ThirdPcsSettingsActivity screen = controller.get();
            screen.binding.rbPcsConnectNo.performClick();
            screen.binding.toolbar.rightIconView.performClick();
            JtS1Sys.ThirdPcsSet sent = JtS1Sys.ThirdPcsSet.parseFrom(ack(JtS1Sys.ThirdPcsSetAck.getDefaultInstance().toByteArray(), screen).getPayload());
            // haveThirdPcs is false because No was chosen before saving.
            assertFalse(sent.getHaveThirdPcs());
            assertTrue(screen.isFinishing());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
