/*
 * Runs the path from the S1 main page to device management against a local HTTP server and a
 * simulated BLE link. The server answers the feed-limit list with one mapping for the "EM31"
 * prefix and every other path with an empty list, and its address is stored as the service host. A
 * module-info frame over the link reports an EMS, two packs and a heat pump. The test taps through
 * to the next page, builds it from the recorded intent, checks the module tree's text and toggles
 * the battery section. Controllers, the linked device and the server are kept in fields, so
 * tearDown releases them, and clears the stored system data, even when an assertion fails.
 */
package com.galrador.s1installer.activity.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galrador.ScreenTouch;
import com.galrador.ShadowMMKV;
import com.galrador.common.bean.pro.ProductAddrBean;
import com.galrador.common.bean.pro.SystemDeviceBean;
import com.galrador.common.databus.MultiConnectManager;
import com.galrador.common.helper.JT303DataHelper;
import com.galrador.common.helper.PacketSender;
import com.galrador.corebiz.bluetooth.proto.IotComm;
import com.galrador.s1installer.R;
import com.galrador.s1installer.S1InstallApplication;
import com.galrador.s1installer.activity.detail.S1DeviceMainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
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
import java.util.ArrayList;
import java.util.List;

import app.ble.GattLink;
import app.util.MmkvStore;
import eco.packet.EcoPacket;

/**
 * The S1 page's device settings open the device management, whose module tree lists
 * the modules the system reported over BLE: the EMS (its model from the cloud's feed limits) with
 * its battery packs, which a touch on their title closes and opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class, qualifiers = "w411dp-h891dp")
public class DeviceManagementActivityTest {

    /**
     * Every activity the test builds is added here so tearDown destroys it whatever the outcome.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private BluetoothDevice linked;
    private HttpServer server;

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) c.destroy();
        // Guarded because a test that fails before linking leaves this field null.
        if (linked != null) MultiConnectManager.INSTANCE.getBleConnectionListener().onDeviceDisconnected(linked, 0);
        if (server != null) server.stop(0);
        JT303DataHelper.INSTANCE.clear();
    }

    /**
     * Builds one module entry; the two packs below share addr 3 and differ only in dAddr and
     * serial.
     */
    private static IotComm.ModuleInfo module(int addr, int dAddr, String sn) {
        return IotComm.ModuleInfo.newBuilder().setAddr(addr).setDAddr(dAddr).setModuleSn(sn).build();
    }

    @Test
    public void deviceSettingsListTheReportedEmsWithItsBatteryPacks() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through getAddress() when
        // the host is stored.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // Only the feed-limit path returns data; any other request gets code 0 with an empty
            // list, so the page's other calls succeed but bring no content.
            String reply = ex.getRequestURI().getPath().endsWith("/iot-service/device-feed-upper-limit/list")
                    ? "{\"code\":0,\"data\":[{\"snPrefix\":\"EM31\",\"deviceModel\":\"S1-EMS-10\"}]}" : "{\"code\":0,\"data\":[]}";
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            // The declared length is the byte count of the UTF-8 body, not its character count,
            // and close ends the exchange.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // Stored before the main page is built, so the page's requests go to this server.
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
        String mac = "AA:BB:CC:DD:37:03";
        SystemDeviceBean bean = new SystemDeviceBean(1, 0, 2, "HJ31ZDH4ZF9K3703", "Roof", 0, 0, mac, 0, true, false, 0, 0);
        ActivityController<S1DeviceMainActivity> main = Robolectric.buildActivity(S1DeviceMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), S1DeviceMainActivity.class)
                        .putExtra(BaseSystemActivity.KEY_SYSTEM_DEVICE_BEAN, bean)).setup();
        controllers.add(main);
        GattLink link = new GattLink(mac);
        linked = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        MultiConnectManager.INSTANCE.getBleConnectionListener().onDeviceReady(linked);
        // the system reports its EMS, two battery packs under it and a heat pump
        link.reply(new EcoPacket((byte) 0x60, (byte) 0x21, (byte) 0x60, (byte) PacketSender.CMD_MODULE_INFO,
                IotComm.ModuleClusterInfo.newBuilder().addModules(module(0x60, 1, "EM31A0001")).addModules(module(3, 0x11, "BP0001"))
                        .addModules(module(3, 0x21, "BP0002")).addModules(module(211, 0, "HP0001")).build().toByteArray()));

        // the S1 page's one module (the heat pump) opens its device settings
        View root = main.get().getWindow().getDecorView();
        // Waits until the heat pump's name is shown, resolved through ProductAddrBean so the text
        // matches what the app shows.
        assertNotNull(ScreenTouch.awaitText(root, main.get().getString(ProductAddrBean.Companion.getDeviceNameStrResId(ProductAddrBean.POWER_HEAT))));
        // ARouter keeps the context of the first test's Application: its routes start from this one
        java.lang.reflect.Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        // The field is private and static, so it must be made accessible and is set with a null
        // instance.
        routerContext.setAccessible(true);
        routerContext.set(null, RuntimeEnvironment.getApplication());
        ScreenTouch.tap(main.get().findViewById(R.id.s1_status_single_module));
        // Robolectric records a started activity instead of launching it, so the test reads the
        // intent and builds the page itself.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeviceManagementActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<DeviceManagementActivity> page = Robolectric.buildActivity(DeviceManagementActivity.class, next).setup();
        controllers.add(page);
        View screen = page.get().getWindow().getDecorView();
        // Each expected text is awaited in turn; the message passed to assertNotNull names the
        // text that never appeared.
        for (String shown : new String[] {"HJ31ZDH4ZF9K3703", "EMS", "SN:EM31A0001", "Model:S1-EMS-10", "2", "BP0001", "BP0002",
                page.get().getString(R.string.installer_module_power_heat), "SN:HP0001"}) {
            assertNotNull(shown, ScreenTouch.awaitText(screen, shown));
        }

        View title = page.get().findViewById(R.id.llBatteryTitle);
        // The first tap must hide the battery list, and the second must bring it back with the
        // last pack's serial.
        ScreenTouch.tap(title);
        assertNull(ScreenTouch.onScreen(page.get().findViewById(R.id.rvBattery)));
        ScreenTouch.tap(title);
        assertNotNull(ScreenTouch.awaitText(screen, "BP0002"));
    }
}
