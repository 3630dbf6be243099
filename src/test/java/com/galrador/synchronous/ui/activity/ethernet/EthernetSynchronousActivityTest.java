/*
 * Runs the Ethernet setup screen, opened through its ARouter route so it receives the extras the
 * route builds. The link helper connects a simulated BLE device through EFBleManager with a
 * service holding a write and a notify characteristic. The tests then read each frame the app
 * writes and feed device frames in through the notify side, polling the view model's pending count
 * or the last command id between steps. The second test adds a local HTTP server in place of the
 * cloud to check that a refused bind shows the bind error. link must run first, because it sets
 * the characteristic fields the other helpers read.
 */
package com.galrador.synchronous.ui.activity.ethernet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.bean.pro.NetworkConfig;
import com.galrador.corebiz.bluetooth.EFBleManager;
import com.galrador.synchronous.R;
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
import java.util.UUID;
import java.util.function.BooleanSupplier;

import app.util.MmkvStore;
import eco.packet.EcoPacket;
import protocol.EcoPacketEncoder;
import protocol.EcoProtocol;

/**
 * Ethernet setup: the main program's ethernet route opens the setup screen; once the
 * device links over BLE it gets the cloud's certification URL, then the Ethernet config, and its
 * network-state reports move the setup on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class EthernetSynchronousActivityTest {

    /**
     * Both tests link this same address, so each ends by disconnecting it from the shared
     * EFBleManager.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:06";

    @Test
    public void ethernetConfigIsSentAndDeviceReportsMoveTheSteps() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        DeviceListItemBean item = new DeviceListItemBean();
        item.setSn("HJ31ZDH4ZF8E0106");
        item.setProductType(83);
        item.setBleAddress(MAC);
        // The config's transport bytes are later compared with the 0x0C payload, so every field
        // given here is checked.
        NetworkConfig config = new NetworkConfig(MAC, 1, (byte) 1, new byte[]{(byte) 192, (byte) 168, 1, 20},
                new byte[]{(byte) 255, (byte) 255, (byte) 255, 0}, new byte[]{(byte) 192, (byte) 168, 1, 1},
                new byte[]{8, 8, 8, 8}, new byte[]{8, 8, 4, 4});
        // Navigating from the application records the started intent on the application's shadow;
        // it is taken from there below and handed to Robolectric to build the screen.
        ARouter.getInstance().build("/SynchronousModule/EthernetSynchronous2Activity")
                .withParcelable("deviceListItemBean", item).withParcelable("netConfig", config).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<EthernetSynchronousActivity> controller =
                Robolectric.buildActivity(EthernetSynchronousActivity.class, intent).setup();
        EthernetSynchronousActivity screen = controller.get();
        // Zero before the BLE link shows that no step starts before the device is linked.
        assertEquals(0, screen.viewModel.getPendingCount());

        // the device links over BLE: the screen starts and sends the certification URL (0x35/0x0A)
        BluetoothGatt gatt = link(app, item);
        // The write can come off the main thread, so both conditions are polled until they hold,
        // instead of draining the looper once.
        waitFor(() -> lastCmdId() == 0x0A && screen.viewModel.getPendingCount() == 2);
        EcoPacket sent = lastWritten(gatt);
        assertEquals(0x0A, sent.getCmdId());
        // Only the path suffix is checked, so whatever host comes before it is accepted.
        assertTrue(new String(sent.getPayload()).endsWith("/iot-auth/device/certification"));
        assertEquals(2, screen.viewModel.getPendingCount());

        // URL taken: the Ethernet config goes out (0x35/0x0C); config taken: the device joins the router
        reply(gatt, (byte) 0x0A, new byte[]{0}, () -> lastCmdId() == 0x0C);
        sent = lastWritten(gatt);
        assertEquals(0x0C, sent.getCmdId());
        // Byte-for-byte equality shows the payload is exactly getTransportData, with nothing
        // added.
        assertArrayEquals(config.getTransportData(), sent.getPayload());
        reply(gatt, (byte) 0x0C, new byte[]{0}, () -> screen.viewModel.getPendingCount() == 3);
        assertEquals(3, screen.viewModel.getPendingCount());

        // the device's network-state reports (0x35/0x20): router joined, then MQTT secret received
        reply(gatt, (byte) 0x20, new byte[]{1, 0}, () -> screen.viewModel.getPendingCount() == 4);
        assertEquals(4, screen.viewModel.getPendingCount());
        reply(gatt, (byte) 0x20, new byte[]{2, 0}, () -> screen.viewModel.getPendingCount() == 5);
        assertEquals(5, screen.viewModel.getPendingCount());
        // The lifecycle is wound down before the disconnect; EFBleManager is a singleton, so its
        // link to MAC would otherwise survive into the next test.
        controller.pause().stop().destroy();
        EFBleManager.INSTANCE.disconnect(MAC, null);
    }

    @Test
    public void refusedBindShowsTheBindErrorInsteadOfSuccess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the cloud refuses the bind
        byte[] refused = "{\"code\":\"8001\",\"message\":\"refused\"}".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system choose a free port, which is read back for the service host
        // below.
        HttpServer cloud = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        cloud.createContext("/", ex -> {
            ex.sendResponseHeaders(200, refused.length);
            ex.getResponseBody().write(refused);
            // Closing the exchange ends the response; the handler sends the same body for every
            // path.
            ex.close();
        });
        cloud.start();
        // Stored as service_host so the bind request reaches this server; removed in finally,
        // where the server is also stopped.
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + cloud.getAddress().getPort());
        DeviceListItemBean item = new DeviceListItemBean();
        item.setSn("HJ31ZDH4ZF8E0107");
        item.setProductType(83);
        item.setBleAddress(MAC);
        NetworkConfig config = new NetworkConfig(MAC, 1, (byte) 1, new byte[]{(byte) 192, (byte) 168, 1, 20},
                new byte[]{(byte) 255, (byte) 255, (byte) 255, 0}, new byte[]{(byte) 192, (byte) 168, 1, 1},
                new byte[]{8, 8, 8, 8}, new byte[]{8, 8, 4, 4});
        ARouter.getInstance().build("/SynchronousModule/EthernetSynchronous2Activity")
                .withParcelable("deviceListItemBean", item).withParcelable("netConfig", config).navigation(app);
        ActivityController<EthernetSynchronousActivity> controller =
                Robolectric.buildActivity(EthernetSynchronousActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        EthernetSynchronousActivity screen = controller.get();
        try {
            BluetoothGatt gatt = link(app, item);
            // The same steps as the first test, run without the asserts in between to reach the
            // bind.
            waitFor(() -> lastCmdId() == 0x0A && screen.viewModel.getPendingCount() == 2);
            reply(gatt, (byte) 0x0A, new byte[]{0}, () -> lastCmdId() == 0x0C);
            reply(gatt, (byte) 0x0C, new byte[]{0}, () -> screen.viewModel.getPendingCount() == 3);
            reply(gatt, (byte) 0x20, new byte[]{1, 0}, () -> screen.viewModel.getPendingCount() == 4);
            reply(gatt, (byte) 0x20, new byte[]{2, 0}, () -> screen.viewModel.getPendingCount() == 5);
            // the device reaches the MQTT server: the app asks the cloud to bind it
            reply(gatt, (byte) 0x20, new byte[]{3, 0}, () -> screen.binding.tvErrorContent.length() > 0
                    || shadowOf(screen).peekNextStartedActivity() != null);

            // peekNextStartedActivity above left the queue intact, so null here means the screen
            // started nothing.
            assertNull(shadowOf(screen).getNextStartedActivity());
            // The error text must be exactly the step 3 error string.
            assertEquals(screen.getString(R.string.error_paring_step3_content), screen.binding.tvErrorContent.getText().toString());
        } finally {
            controller.pause().stop().destroy();
            EFBleManager.INSTANCE.disconnect(MAC, null);
            MmkvStore.getInstance().removeKey("service_host");
            cloud.stop(0);
        }
    }

    /**
     * Builds one service with a write and a notify characteristic, connects through EFBleManager
     * with EcoProtocol, then takes the first GATT the device opened. It makes that GATT
     * discoverable, reports it connected and settles an MTU of 247, and finally drains the main
     * looper. get(0) depends on connect having already opened a GATT for this device.
     */
    private BluetoothGatt link(Application app, DeviceListItemBean item) {
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        write = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(write);
        notify = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        EFBleManager.INSTANCE.connect(item.toBleDeviceItemBean(), new EcoProtocol(), null, 0, 10_000L);
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        // The service is made discoverable before the connected state is simulated, so discovery
        // after connection finds it.
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // At an MTU of 247 each frame fits in one write, which lastWritten relies on when it
        // parses a single value.
        shadowOf(gatt).getGattCallback().onMtuChanged(gatt, 247, BluetoothGatt.GATT_SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        return gatt;
    }

    /**
     * Set by link; lastWritten and lastCmdId read write's value, and reply sets notify's.
     */
    private BluetoothGattCharacteristic write;
    private BluetoothGattCharacteristic notify;

    /** The frame the app last wrote to the device (one piece at MTU 247). */
    private EcoPacket lastWritten(BluetoothGatt gatt) {
        // Parses the characteristic's latest value and takes the first frame; a frame split over
        // several writes would not be whole here.
        return (EcoPacket) new EcoProtocol().parseBytes(write.getValue()).get(0).getPacket();
    }

    /** The command id of the frame the app last wrote, -1 before a whole one. */
    private int lastCmdId() {
        // Gives -1 while nothing has been written or the bytes do not form a frame yet, so waitFor
        // can poll from before the first write.
        if (write.getValue() == null || new EcoProtocol().parseBytes(write.getValue()).isEmpty()) return -1;
        // lastWritten never uses its gatt argument, so null is passed.
        return lastWritten(null).getCmdId();
    }

    /** A frame from the device's network module (0x35) to the app, command set 0x35; then waits until [done]. */
    private void reply(BluetoothGatt gatt, byte cmdId, byte[] payload, BooleanSupplier done) throws InterruptedException {
        // The value is set before onCharacteristicChanged is called, because that callback reads
        // the characteristic as it is at that moment.
        notify.setValue(new EcoPacketEncoder().encode(new EcoPacket((byte) 0x35, (byte) 0x21, (byte) 0x35, cmdId, payload), null));
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        // the protocol's listeners hear the frame on the BLE core's dispatch thread, then the page on the main thread
        waitFor(done);
    }

    /**
     * Polls at most 1000 rounds of 10 ms, about 10 s, draining the main looper each round; it
     * returns quietly on timeout, so the assert after each call catches a step that never came.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
