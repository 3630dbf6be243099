/*
 * Tests the S1 system's main screen fed by one BLE report. A loopback server answers every path
 * with code 0 and an empty data list. The screen is started with a system bean whose BLE address
 * matches a GattLink; the device is reported ready, and an energy stream report is replied on the
 * link. The test checks that the status fragment is the first page and checks its figures and
 * labels. It also checks that no flow line's on-screen rectangle overlaps a figure's. The finally
 * block destroys the activity, disconnects the device, clears the helper and stops the server,
 * whether or not an assertion failed.
 */
package com.galrador.s1installer.activity.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galrador.ShadowMMKV;
import com.galrador.common.bean.pro.SystemDeviceBean;
import com.galrador.common.databus.MultiConnectManager;
import com.galrador.common.helper.JT303DataHelper;
import com.galrador.common.helper.PacketSender;
import com.galrador.ScreenTouch;
import com.galrador.s1installer.R;
import com.galrador.s1installer.S1InstallApplication;
import com.galrador.s1installer.activity.init.BaseSystemActivity;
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
import java.util.ArrayList;
import java.util.List;

import app.ble.GattLink;
import app.util.MmkvStore;
import eco.packet.EcoPacket;
import unnamed.JtS1Sys;

/**
 * S1 device status: the system's main screen opens with its status page; once the system
 * is linked over BLE, the power-flow report it sends over the link shows on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class S1DeviceMainActivityTest {

    @Test
    @Config(qualifiers = "w360dp-h780dp") // a phone's screen: the flow lines between the figures take room
    public void statusPageShowsPowerFlowReport() throws Exception {
        // Every path gets the same empty list with code 0, so the screen's cloud calls succeed but
        // return no data.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            byte[] body = "{\"code\":0,\"data\":[]}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // The bean's BLE address is the same one used for the remote device and the GattLink, so
        // the report on the link belongs to this system.
        SystemDeviceBean bean = new SystemDeviceBean(1, 0, 2, "HJ31ZDH4ZF9K0001", "Roof", 0, 0,
                "AA:BB:CC:DD:5B:03", 0, true, false, 0, 0);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:5B:03");
        // Starts as null so that the finally block skips destroy when building the activity itself
        // failed.
        ActivityController<S1DeviceMainActivity> controller = null;
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
            Intent start = new Intent(RuntimeEnvironment.getApplication(), S1DeviceMainActivity.class)
                    .putExtra(BaseSystemActivity.KEY_SYSTEM_DEVICE_BEAN, bean);
            controller = Robolectric.buildActivity(S1DeviceMainActivity.class, start).setup();
            shadowOf(Looper.getMainLooper()).idle();
            // The status fragment must be the page that the main container holds right after
            // start-up.
            Fragment page = controller.get().getSupportFragmentManager().findFragmentById(R.id.s1_device_main_container);
            assertTrue(page instanceof S1DeviceStatusFragment);

            // Created before the device is reported ready, so the link is in place when the app
            // begins talking to the device.
            GattLink link = new GattLink("AA:BB:CC:DD:5B:03");
            MultiConnectManager.INSTANCE.getBleConnectionListener().onDeviceReady(device);
            JtS1Sys.EnergyStreamReport report = JtS1Sys.EnergyStreamReport.newBuilder()
                    .setMpptPwr(850f).setSysLoadPwr(400f).setSysGridPwr(-150f).setBpPwr(300f).setBpSoc(57).build();
            link.reply(new EcoPacket((byte) 0x60, (byte) 0x21, (byte) 0x60, (byte) PacketSender.CMD_ENERGY_STREAM_REPORT,
                    report.toByteArray()));
            // Idling delivers the report on the main thread before the figures are read.
            shadowOf(Looper.getMainLooper()).idle();

            View root = page.requireView();
            assertEquals("850W", ((TextView) root.findViewById(R.id.s1_status_solar_power)).getText().toString());
            // A grid power of -150 shows as its magnitude, 150W.
            assertEquals("150W", ((TextView) root.findViewById(R.id.s1_status_grid_power)).getText().toString());
            assertEquals("57%", ((TextView) root.findViewById(R.id.s1_status_battery_soc)).getText().toString());
            // With that negative grid power the label reads as exporting; with battery power 300
            // the battery label below reads as charging.
            assertEquals(page.getString(R.string.jt303_grid_exporting), ((TextView) root.findViewById(R.id.s1_status_grid_label)).getText().toString());
            assertEquals(page.getString(R.string.jt303_bat_charge), ((TextView) root.findViewById(R.id.s1_status_battery_label)).getText().toString());
            assertEquals(View.VISIBLE, root.findViewById(R.id.s1_status_solar_flow).getVisibility());
            // The rectangles that ScreenTouch.shown returns for the five figures are collected,
            // then each flow line's rectangle is checked against all of them.
            List<Rect> figures = new ArrayList<>(); // the flowing lines lie between the figures, over none
            for (int id : new int[] {R.id.s1_status_solar_power, R.id.s1_status_load_power, R.id.s1_status_grid_power, R.id.s1_status_battery_power, R.id.s1_status_battery_soc}) figures.add(ScreenTouch.shown(root.findViewById(id)));
            for (int id : new int[] {R.id.s1_status_solar_flow, R.id.s1_status_load_flow, R.id.s1_status_grid_in_flow, R.id.s1_status_battery_in_flow}) {
                Rect line = ScreenTouch.shown(root.findViewById(id));
                for (Rect figure : figures) assertFalse(line + " over " + figure, Rect.intersects(line, figure));
            }
        } finally {
            if (controller != null) controller.destroy();
            // Disconnecting and clearing the shared helper keep this test's link and report from
            // reaching later tests.
            MultiConnectManager.INSTANCE.getBleConnectionListener().onDeviceDisconnected(device, 0);
            JT303DataHelper.INSTANCE.clear();
            server.stop(0);
        }
    }
}
