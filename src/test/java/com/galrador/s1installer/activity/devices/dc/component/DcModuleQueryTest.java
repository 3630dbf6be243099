/*
 * Drives the DC component page against a simulated BLE link. A GattLink for the MAC records what
 * the app writes and feeds frames back as if the device sent them, and MultiConnectManager is told
 * the device is ready so commands reach it. The test taps refresh and checks that a module query
 * went out and the spinner started. It then answers with a two-module cluster and checks the list
 * rows, and issues a version query through BleCommandSender and checks that its callback got the
 * reply. The finally block destroys the page and resets the shared singletons, so later tests
 * start unlinked and with no stored data.
 */
package com.galrador.s1installer.activity.devices.dc.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrador.ShadowMMKV;
import com.galrador.common.bean.pro.SystemDeviceBean;
import com.galrador.common.databus.MultiConnectManager;
import com.galrador.common.helper.JT303DataHelper;
import com.galrador.corebiz.bluetooth.proto.IotComm;
import com.galrador.s1installer.S1InstallApplication;
import com.galrador.s1installer.activity.init.BaseSystemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ble.GattLink;
import app.ble.packet.Packet;
import app.command.BleCommandSender;
import eco.packet.EcoPacket;

/**
 * The device answers the DC module query (0x35/0x35/0x71) and the version query
 * (0x35/0x35/0x0E) with frames of the link's event table; they answer the waiting requests, and
 * the component list shows the modules of the answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class DcModuleQueryTest {

    /**
     * One MAC ties the GattLink, the Bluetooth device and the system bean together; if they
     * differed, the page's commands would not reach this link.
     */
    private static final String MAC = "AA:BB:CC:DD:DC:20";

    @Test
    public void moduleAndVersionQueriesGetTheDevicesAnswers() {
        // lastSent returns the packet the app last wrote to this MAC, and reply delivers a frame
        // to the app as the device's answer.
        GattLink link = new GattLink(MAC);
        BluetoothDevice linked = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        // Registers the device as linked in the shared manager; the finally block undoes it with
        // onDeviceDisconnected so the link does not carry into other tests.
        MultiConnectManager.INSTANCE.getBleConnectionListener().onDeviceReady(linked);
        SystemDeviceBean bean = new SystemDeviceBean(1, 1, 2, "DC31ZDH4ZF9K0020", "Garage", 0, 0, MAC, 0, true, false, 0, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DcComponentActivity.class)
                .putExtra(BaseSystemActivity.KEY_SYSTEM_DEVICE_BEAN, bean);
        ActivityController<DcComponentActivity> controller = Robolectric.buildActivity(DcComponentActivity.class, intent).setup();
        try {
            DcComponentActivity page = controller.get();
            // Runs a second of main-looper time so the page's startup work settles before the tap;
            // the module query is then the last packet sent.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            page.binding.llSysRefresh.performClick();
            EcoPacket ask = link.lastSent();
            assertEquals(0x71, ask.getCmdId());
            // A cancelled Animation carries Long.MIN_VALUE as its start time, so any other value
            // means the spinner was started and is still running while the query waits.
            assertNotEquals(Long.MIN_VALUE, page.binding.ivSysRefresh.getAnimation().getStartTime());
            // Two modules, at addresses 0x17 and 0x03; the rows below show each one as a titled
            // group followed by its serial.
            IotComm.ModuleClusterInfo modules = IotComm.ModuleClusterInfo.newBuilder()
                    .addModules(IotComm.ModuleInfo.newBuilder().setAddr(0x17).setModuleSn("DC31ZDH4ZF9K0020"))
                    .addModules(IotComm.ModuleInfo.newBuilder().setAddr(0x03).setModuleSn("BP31ZDH4ZF9K0021")).build();
            link.reply(new EcoPacket((byte) 0x35, (byte) 0x21, (byte) 0x35, (byte) 0x71, modules.toByteArray()));
            // answered at once (no 10 s timeout passed): the refresh spinner is stopped
            assertEquals(Long.MIN_VALUE, page.binding.ivSysRefresh.getAnimation().getStartTime());
            // Drains queued main-thread work so the list binds its new rows before the view tree
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            List<String> rows = new ArrayList<>();
            texts(page.binding.rvList, rows);
            // Rows come in depth-first view order, so a change to the row layout or to the module
            // order changes this list.
            assertEquals(List.of("DC module", "DC31ZDH4ZF9K0020", "Battery 1", "Battery 1", "BP31ZDH4ZF9K0021"), rows);

            List<String> versions = new ArrayList<>();
            // The callback joins the result code and the packet's description into one string, so
            // a single assertion checks both.
            BleCommandSender.getInstance().queryVersion(MAC, (code, packet) -> versions.add(code + ":" + describe(packet)));
            assertEquals(0x0E, link.lastSent().getCmdId());
            // Four payload bytes answering 0x0E; the expected string shows code 0 and the payload
            // in hex, while a failed answer would show a different code or null.
            link.reply(new EcoPacket((byte) 0x35, (byte) 0x21, (byte) 0x35, (byte) 0x0E, new byte[]{1, 2, 3, 4}, (byte) 1, (byte) 1));
            assertEquals(List.of("0:cmdId=14, payload(4)=01020304"), versions);
        } finally {
            controller.destroy();
            // Clears the stored system data before the link is dropped, so no state from this
            // device is left for the next test.
            JT303DataHelper.INSTANCE.clear();
            MultiConnectManager.INSTANCE.getBleConnectionListener().onDeviceDisconnected(linked, 0);
        }
    }

    /**
     * Walks the tree depth-first and keeps only non-empty TextView texts, so blank labels and
     * spacer views add no rows.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * The version callback may pass a null packet, which is written as "null" rather than throwing
     * inside the callback.
     */
    private static String describe(Packet packet) {
        return packet == null ? "null" : packet.describe();
    }
}
