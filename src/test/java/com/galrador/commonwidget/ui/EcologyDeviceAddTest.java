/*
 * Drives the device-add screens end to end against a simulated BLE link and a local HTTP server
 * that plays the cloud API. Each test opens a screen for a system whose GATT link connectedSystem
 * has brought up, then plays the system's side with answer: it reads the last packet the app
 * wrote, sends back a reply for the same command on the notify characteristic, and waits until the
 * app moves on. The assertions check the payload of each command the app sent, in order, and then
 * check that the screen finishes or opens the next screen. The server's port is stored as the
 * service host before each test, so HTTP calls made by the screens reach it.
 */
package com.galrador.commonwidget.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.*;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.util.MmkvStore;
import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.bluetooth.protocol.ProtocolBleManager;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.commonwidget.R;
import com.galrador.commonwidget.base.BaseDeviceSetActivity;
import com.galrador.commonwidget.ui.activity.ft308.PowerGlowAddActivity;
import com.galrador.commonwidget.ui.powerheat.PowerHeat485AddActivity;
import com.galrador.commonwidget.ui.powerheat.PowerHeatAddSettingsActivity;
import com.galrador.commonwidget.ui.powerheat.PowerHeatBindActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import eco.packet.EcoPacket;
import protocol.EcoPacketEncoder;
import protocol.EcoProtocol;
import com.galrador.common.proto.JtS1Heatpump;
import unnamed.JtS1EcologyDev;
import unnamed.JtS1HeatingRod;
import unnamed.JtS1Sys;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** PowerGlow add, PowerHeat bind, RS-485 add and add settings: the add screens bind the device to the system over BLE and set it up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class EcologyDeviceAddTest {

    // The GATT of the current test. connectedSystem sets it, and lastSent and answer read it, so
    // they must run after connectedSystem.
    private BluetoothGatt gatt;
    // The notify characteristic that answer pushes replies through. Each connectedSystem call
    // replaces it.
    private BluetoothGattCharacteristic notify;
    // HTTP server started before each test and stopped after it.
    private HttpServer cloud;

    @Before
    public void cloudStandIn() throws Exception {
        // Port 0 on the loopback address lets the system pick a free port, which is read back
        // below to build the host.
        cloud = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        cloud.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // A path ending in /powerHeatInfo gets one record with serial PH01 and rated power
            // 3.5, which bindScanned expects in its popup and in the parameter command. Any other
            // path gets code 0 with an empty list.
            byte[] body = (path.endsWith("/powerHeatInfo") ? "{\"code\":0,\"data\":{\"sn\":\"PH01\",\"ratedPower\":3.5}}"
                    : "{\"code\":0,\"data\":[]}").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        cloud.start();
        // The host goes under the same "service_host" key the IP settings popup writes, so the
        // app's HTTP calls go to this server's port.
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + cloud.getAddress().getPort() + "/");
    }

    @After
    public void stop() {
        // A delay of 0 stops the server at once, so the next test binds a fresh port.
        cloud.stop(0);
    }

    /** A system whose BLE link is up, as the BLE core holds it once connected. */
    private Intent connectedSystem(Class<?> screen, String mac) {
        // Robolectric's adapter gives a device for any well-formed MAC address, and each test
        // passes its own address, so each test gets its own device shadow.
        BluetoothDevice device = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(mac);
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        notify = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        // 0x2902 is the standard Client Characteristic Configuration descriptor, which a client
        // writes to turn on notifications for the characteristic.
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        // The connect call has to come first, because the shadow records a BluetoothGatt only once
        // one is opened; get(0) below takes that single GATT.
        ProtocolBleManager.INSTANCE.connectDevice(device, new EcoProtocol(), null, 0, 10_000L, false);
        gatt = shadowOf(device).getBluetoothGatts().get(0);
        // The service is made discoverable before the connection change, so the service discovery
        // that follows the connect can find it.
        shadowOf(gatt).addDiscoverableService(service);
        // Reporting a successful connect and then idling the main looper lets the BLE core finish
        // its connect steps before any screen is built.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        // The system bean the screen receives through the intent carries only a serial and the BLE
        // address.
        DeviceListItemBean system = new DeviceListItemBean();
        system.setSn("HJ31ZDH4ZF8E0123");
        system.setBleAddress(mac);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(BaseDeviceSetActivity.KEY_DEVICE_ITEM_BEAN, system);
    }

    private EcoPacket lastSent() throws Exception {
        // Parses the bytes most recently written to the GATT with the same protocol and takes the
        // first packet, which is the command the app sent last.
        return (EcoPacket) new EcoProtocol().parseBytes(shadowOf(gatt).getLatestWrittenBytes()).get(0).getPacket();
    }

    /** The system's EMS answers the last command with [payload]; then waits for [done] (null: the next command). */
    private EcoPacket answer(byte[] payload, BooleanSupplier done) throws Exception {
        // The request is read before the reply goes out, because the reply can make the app write
        // its next command at once.
        EcoPacket request = lastSent();
        byte[] written = shadowOf(gatt).getLatestWrittenBytes();
        // The default wait compares by reference: it ends once the latest written bytes are no
        // longer the array seen before the reply, that is, after the app's next write.
        if (done == null) done = () -> shadowOf(gatt).getLatestWrittenBytes() != written;
        // Source and destination are swapped and the command set and id are copied, so the reply
        // reads as coming from the device the request went to.
        notify.setValue(new EcoPacketEncoder().encode(
                new EcoPacket(request.getDst(), request.getSrc(), request.getCmdSet(), request.getCmdId(), payload), null));
        // Calling the stored GATT callback directly delivers the notification as if the system had
        // sent it.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        waitFor(done);
        // The request is returned, not the reply, so callers can check what the app sent.
        return request;
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        // Polls at most 1000 times. Each round advances the main looper by 10 ms and sleeps 10 ms
        // so other threads, such as the HTTP server, can post back. After about 10 seconds it
        // gives up silently and leaves the outcome to the next assertion.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    @Test
    public void powerGlowOnTheBusIsBoundAndGetsItsTank() throws Exception {
        ActivityController<PowerGlowAddActivity> controller =
                Robolectric.buildActivity(PowerGlowAddActivity.class, connectedSystem(PowerGlowAddActivity.class, "AA:BB:CC:DD:EE:31")).setup();
        try {
            PowerGlowAddActivity screen = controller.get();
            // The first reply is an empty bind-list report; the test then waits for the app's next
            // command.
            answer(JtS1EcologyDev.EcologyDevBindListReport.getDefaultInstance().toByteArray(), null);
            // The second reply names PG01, and the wait ends once the screen shows that serial.
            answer(JtS1EcologyDev.EcologyDevGetAck.newBuilder().addDevSn("PG01").build().toByteArray(),
                    () -> screen.binding.tv485ConnectedSn.getVisibility() == View.VISIBLE);
            assertEquals("PG01", screen.binding.tv485ConnectedSn.getText().toString());

            // Choosing the 400 option and tapping the title bar's right icon leads to the bind
            // command answered below.
            screen.binding.rbWater400.performClick();
            screen.binding.titleBar.rightIconView.performClick();
            // The bind ack with serial PG01 makes the app send the tank parameters next; that wait
            // ends only when the screen finishes.
            JtS1EcologyDev.EcologyDevBind bind = JtS1EcologyDev.EcologyDevBind.parseFrom(
                    answer(JtS1EcologyDev.EcologyDevBindAck.newBuilder().setDevSn("PG01").build().toByteArray(), null).getPayload());
            assertEquals("PG01", bind.getDevSn());
            assertEquals(212, bind.getAddr());
            assertTrue(bind.getBindFlg());
            JtS1HeatingRod.HeatingRodParamSet tank = JtS1HeatingRod.HeatingRodParamSet.parseFrom(
                    answer(JtS1HeatingRod.HeatingRodParamSetAck.getDefaultInstance().toByteArray(), screen::isFinishing).getPayload());
            assertEquals("PG01", tank.getDevSn());
            assertEquals(400, tank.getWaterTankVolume());
            assertTrue(screen.isFinishing());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void scannedPowerHeatIsBoundWithItsRatedPower() throws Exception {
        // Sets ARouter's internal static context through reflection so that navigation through the
        // router has a context in this test.
        java.lang.reflect.Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        routerContext.set(null, RuntimeEnvironment.getApplication());
        // Camera permission is granted beforehand so the scan button can go on to start the
        // scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // The same flow runs on two screens, each on its own system address.
        bindScanned(PowerHeatBindActivity.class, "AA:BB:CC:DD:EE:32");
        bindScanned(PowerHeat485AddActivity.class, "AA:BB:CC:DD:EE:33");
    }

    @Test
    public void boundPowerHeatIsSetUpPointByPoint() throws Exception {
        // The serial of the already bound device comes in the "powerHeatSn" extra, the same extra
        // bindScanned expects the next screen to receive.
        Intent intent = connectedSystem(PowerHeatAddSettingsActivity.class, "AA:BB:CC:DD:EE:34").putExtra("powerHeatSn", "PH01");
        ActivityController<PowerHeatAddSettingsActivity> controller = Robolectric.buildActivity(PowerHeatAddSettingsActivity.class, intent).setup();
        try {
            PowerHeatAddSettingsActivity screen = controller.get();
            assertEquals("PH01", screen.binding.tvSn.getText().toString());
            // nothing reported yet: the single zone and the cooling-only choice differ from the defaults
            screen.binding.rbCoolOnly.performClick();
            screen.binding.btnSave.performClick();
            // zones, then the probe, then the air conditioner type: one RTU point each, the next after the ack
            JtS1Heatpump.HPParamSetAck ok = JtS1Heatpump.HPParamSetAck.getDefaultInstance();
            JtS1Heatpump.HPParamSet zones = JtS1Heatpump.HPParamSet.parseFrom(answer(ok.toByteArray(), null).getPayload());
            JtS1Heatpump.HPParamSet probe = JtS1Heatpump.HPParamSet.parseFrom(answer(ok.toByteArray(), null).getPayload());
            // Each answer returns the command it replied to, so the three payloads are read in the
            // order they were sent; the last wait ends when the screen finishes.
            JtS1Heatpump.HPParamSet type = JtS1Heatpump.HPParamSet.parseFrom(answer(ok.toByteArray(), screen::isFinishing).getPayload());
            assertEquals("PH01", zones.getHpSn());
            // The three points have different addresses, and each command carries its point at
            // index 0.
            assertEquals(6498, zones.getRtuPt(0).getAddress());
            assertEquals(0, zones.getRtuPt(0).getUValue());
            assertEquals(7059, probe.getRtuPt(0).getAddress());
            assertEquals(0, probe.getRtuPt(0).getUValue());
            assertEquals(6464, type.getRtuPt(0).getAddress());
            // The third point carries value 2 after the cool-only choice made above, while the
            // first two points carry 0.
            assertEquals(2, type.getRtuPt(0).getUValue());
            assertTrue(screen.isFinishing());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** Scan, look the code up in the cloud, confirm in the popup, bind over BLE, then set the rated power. */
    private void bindScanned(Class<? extends Activity> screenClass, String mac) throws Exception {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screenClass, connectedSystem(screenClass, mac)).setup();
        try {
            Activity screen = controller.get();
            // The scan button starts an activity for a result, and the test answers that request
            // with "CODE9" under "SCAN_RESULT".
            screen.findViewById(R.id.btnScan).performClick();
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("SCAN_RESULT", "CODE9"));
            // Waits until a popup window exists and is showing, which can happen only after the
            // lookup reply from the local server.
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                    && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            // The popup shows the serial the server returned for /powerHeatInfo.
            assertEquals("PH01", ((android.widget.TextView) popup.findViewById(R.id.tvPowerHeatSn)).getText().toString());
            // Confirming in the popup leads to the bind command the test answers next.
            popup.findViewById(R.id.btnBind).performClick();

            // An ack with PH01 and the bind flag set lets the app go on to the parameter command.
            JtS1Sys.EmsEcologyDevBind bind = JtS1Sys.EmsEcologyDevBind.parseFrom(answer(JtS1Sys.EmsEcologyDevBindAck.newBuilder()
                    .setDevSn("PH01").setBindFlg(true).build().toByteArray(), null).getPayload());
            assertEquals("PH01", bind.getDevSn());
            assertTrue(bind.getBindFlg());
            JtS1Sys.EmsEcologyDevParamSet set = JtS1Sys.EmsEcologyDevParamSet.parseFrom(answer(JtS1Sys.EmsEcologyDevParamSetAck.newBuilder()
                    .setDevSn("PH01").build().toByteArray(), screen::isFinishing).getPayload());
            // The rated power 3.5 from the server reply reaches the parameter command as a float.
            assertEquals(3.5f, set.getHpNetParam().getRatedPower(), 0.001f);
            // After setup the app opens the add-settings screen with the serial as "powerHeatSn",
            // the screen boundPowerHeatIsSetUpPointByPoint starts from.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(PowerHeatAddSettingsActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("PH01", next.getStringExtra("powerHeatSn"));
        } finally {
            // The popup is dismissed before the activity is torn down, including when an earlier
            // assertion failed.
            android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup != null) popup.dismiss();
            controller.pause().stop().destroy();
        }
    }
}
