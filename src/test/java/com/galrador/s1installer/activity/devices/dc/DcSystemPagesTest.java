/*
 * Covers the DC main page, the PV wiring screen, the component list and the DC test mode screen
 * under Robolectric. Each test links a device through GattLink and MultiConnectManager, opens a
 * page for a SystemDeviceBean with the same MAC, then reads the last frame the page sent and
 * replies with protobuf acks. The third bean argument picks the main page's content: 2 shows the
 * detail page and 1 the setup guide. Where a page calls the cloud, a loopback HttpServer answers
 * and service_host points at it. tearDown destroys the last opened page, drops the link and clears
 * JT303DataHelper.
 */
package com.galrador.s1installer.activity.devices.dc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import androidx.recyclerview.widget.RecyclerView;

import com.galrador.ShadowMMKV;
import com.galrador.common.bean.pro.SystemDeviceBean;
import com.galrador.common.databus.MultiConnectManager;
import com.galrador.common.helper.JT303DataHelper;
import com.galrador.s1installer.R;
import com.galrador.ScreenTouch;
import com.galrador.s1installer.S1InstallApplication;
import com.galrador.s1installer.activity.devices.dc.component.DcComponentActivity;
import com.galrador.s1installer.activity.devices.dc.ecodevice.DcEcoDeviceBindActivity;
import com.galrador.s1installer.activity.devices.dc.fragment.DcDetailFragment;
import com.galrador.s1installer.activity.devices.dc.fragment.DcInitFragment;
import com.galrador.s1installer.activity.devices.dc.fragment.DcPvLineEditFragment;
import com.galrador.s1installer.activity.devices.dc.fragment.DcPvLinePreviewFragment;
import com.galrador.s1installer.activity.ethernet.NetHomeActivity;
import com.galrador.s1installer.activity.init.BaseSystemActivity;
import com.galrador.s1installer.proto.dc303.Dc303Sys;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ble.GattLink;
import app.util.MmkvStore;
import eco.packet.EcoPacket;

/** The DC main (detail and setup guide), the PV wiring read and written through DcCommandSender, and the components with the eco-device bind. */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class DcSystemPagesTest {

    /**
     * Holds only the page last opened by open(); a test that opens a second page destroys the
     * first one itself, since tearDown destroys only this one.
     */
    private ActivityController<?> controller;
    private BluetoothDevice linked;

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
        if (linked != null) MultiConnectManager.INSTANCE.getBleConnectionListener().onDeviceDisconnected(linked, 0);
        // JT303DataHelper is a singleton, so stored module data would otherwise carry over to the
        // next test.
        JT303DataHelper.INSTANCE.clear();
    }

    /**
     * The serial ends with the MAC's last two characters: "AA:BB:CC:DD:DC:01" gives
     * "DC31ZDH4ZF9K001", the serial the first test's server answers with an owner.
     */
    private static SystemDeviceBean system(String mac, int setupComplete) {
        return new SystemDeviceBean(1, 1, setupComplete, "DC31ZDH4ZF9K0" + mac.substring(mac.length() - 2),
                "Garage", 0, 0, mac, 0, true, false, 0, 0);
    }

    /**
     * Like the other tests' open(), but with an optional KEY_POSITION extra for the PV wiring
     * screen, added only when position is not null.
     */
    private <T extends android.app.Activity> T open(Class<T> page, SystemDeviceBean bean, String position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtra(BaseSystemActivity.KEY_SYSTEM_DEVICE_BEAN, bean);
        if (position != null) intent.putExtra(DcPVLineSetting.KEY_POSITION, position);
        ActivityController<T> c = Robolectric.buildActivity(page, intent).setup();
        controller = c;
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /**
     * Registers a GattLink and a ready BluetoothDevice for the MAC; the returned link records sent
     * frames and delivers replies.
     */
    private GattLink link(String mac) {
        GattLink link = new GattLink(mac);
        linked = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        MultiConnectManager.INSTANCE.getBleConnectionListener().onDeviceReady(linked);
        return link;
    }

    @Test
    public void dcMainShowsDetailWithOwnerOrSetupGuide() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // Only the account request for DC:01's serial gets an owner; every other request gets
            // an empty data object.
            String data = ex.getRequestURI().getPath().contains("/getPrimaryAccount/DC31ZDH4ZF9K001")
                    ? "{\"primaryAccount\":\"owner@example.com\"}" : "{}";
            byte[] body = ("{\"code\":0,\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
            // getDeclaredField with setAccessible reaches the field even though it is not public,
            // and set(null, null) works because the field is static.
            Field api = app.matter.ApiService.class.getDeclaredField("instance");
            api.setAccessible(true);
            api.set(null, null); // made at first use: made again on the stand-in
            // Setup value 2 must show DcDetailFragment, checked right below.
            DcMainActivity main = open(DcMainActivity.class, system("AA:BB:CC:DD:DC:01", 2), null);
            Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.dc_main_container);
            assertTrue(page instanceof DcDetailFragment);
            // Polls up to 2000 times with a 10 ms sleep until the owner's account reaches the
            // page.
            for (int i = 0; i < 2000 && ((DcDetailFragment) page).binding.tvUseName.getText().length() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals("owner@example.com", ((DcDetailFragment) page).binding.tvUseName.getText().toString());
            View flow = ((DcDetailFragment) page).binding.energyAnim; // no link: each power reads "--" in its own place
            List<Rect> places = new ArrayList<>();
            // Each figure's rectangle is checked against all earlier ones, so every pair of the
            // five is tested for overlap.
            for (int id : new int[] {R.id.tvSolarPwr, R.id.tvHomePwr, R.id.tvGridPwr, R.id.tvBatPwr, R.id.tvBatSoc}) {
                TextView figure = flow.findViewById(id);
                assertEquals("--", figure.getText().toString());
                Rect place = ScreenTouch.shown(figure);
                for (Rect other : places) assertFalse(place + " over " + other, Rect.intersects(place, other));
                places.add(place);
            }
            ScreenTouch.tap(flow.findViewById(R.id.tvModuleName));
            assertEquals(DcComponentActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            // Destroyed here because open() overwrites controller, and tearDown would only destroy
            // the second page.
            controller.destroy();

            link("AA:BB:CC:DD:DC:02");
            // Setup value 1 with a linked device must show the setup guide, which the cast below
            // depends on.
            main = open(DcMainActivity.class, system("AA:BB:CC:DD:DC:02", 1), null);
            DcInitFragment guide = (DcInitFragment) main.getSupportFragmentManager().findFragmentById(R.id.dc_main_container);
            assertEquals("", guide.binding.tvStepTwo.getText().toString()); // step 2 done
            assertFalse(guide.binding.clDeviceOwnerAccess.isEnabled()); // step 4 waits for the set-up
            guide.binding.clInternetSetup.performClick();
            assertEquals(NetHomeActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void pvWiringIsReadShownAndWritten() throws Exception {
        // The link is up before the page opens, so the page's first config read goes through it
        // and lastSent returns that read.
        GattLink link = link("AA:BB:CC:DD:DC:03");
        DcPVLineSetting page = open(DcPVLineSetting.class, system("AA:BB:CC:DD:DC:03", 1), DcPVLineSetting.POS_SETTING);
        EcoPacket read = link.lastSent();
        assertEquals(107, read.getCmdId());
        assertTrue(Dc303Sys.EMSGetConfigCmd.parseFrom(read.getPayload()).getHasPvWiringType());
        // The header bytes 96, 33, 96 are the same values as the 0x60, 0x21, 0x60 that
        // SystemReportsOverBleTest sends in its reports.
        EcoPacket config = new EcoPacket((byte) 96, (byte) 33, (byte) 96, (byte) 107, Dc303Sys.EMSGetConfigAck.newBuilder()
                .setPvWiringType(Dc303Sys.WiringTypedef.WIRING_TYPE_BOTH).setInvWiringType(Dc303Sys.WiringTypedef.WIRING_TYPE_ONLY_1)
                .setIsPvToInvDirectly(true).build().toByteArray());
        link.reply(config);
        link.reply(config); // the screen reads once on its start and once more for the link that is up
        shadowOf(Looper.getMainLooper()).idle();
        DcPvLinePreviewFragment preview = null;
        DcPvLineEditFragment edit = null;
        // Both fragments are looked up once here; edit is used after the toolbar tap without a new
        // lookup, so the editor fragment must already be attached at this point.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof DcPvLinePreviewFragment) preview = (DcPvLinePreviewFragment) f;
            if (f instanceof DcPvLineEditFragment) edit = (DcPvLineEditFragment) f;
        }
        assertEquals(page.getString(R.string.dc_settings_wiring_pv1_pv2), preview.binding.llPvDetail.tvTitle.getText().toString());
        assertEquals(page.getString(R.string.dc_settings_wiring_inverter_not_pass), preview.binding.tvWnDesc.getText().toString());

        ScreenTouch.tap(page.binding.toolbar.findViewById(R.id.ivRight)); // the editor: PV 2 only, then confirm
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView pv = edit.binding.listPv;
        // Four rows, one per PV wiring choice; the first row's bottom must not pass the second
        // row's top.
        assertEquals(4, pv.getChildCount()); // each wiring laid out as a row, one under another
        assertTrue(ScreenTouch.shown(pv.getChildAt(0)).bottom <= ScreenTouch.shown(pv.getChildAt(1)).top);
        assertEquals(page.getString(R.string.dc_wiring_pv_heading), edit.binding.tvPvLine.getText().toString()); // each list under its heading
        assertEquals(page.getString(R.string.dc_wiring_inverter_heading), edit.binding.tvInvTitle.getText().toString());
        assertTrue(ScreenTouch.shown(edit.binding.tvPvLine).bottom <= ScreenTouch.shown(pv).top);
        // Row 1 is PV 2 only, which the write below must carry as WIRING_TYPE_ONLY_2.
        ScreenTouch.tap(pv.getChildAt(1));
        assertEquals(page.getString(R.string.button_confirm), edit.binding.btnConfirm.getText().toString());
        ScreenTouch.tap(edit.binding.btnConfirm);
        EcoPacket write = link.lastSent();
        assertEquals(106, write.getCmdId());
        Dc303Sys.EMSSetConfigCmd set = Dc303Sys.EMSSetConfigCmd.parseFrom(write.getPayload());
        assertEquals(Dc303Sys.WiringTypedef.WIRING_TYPE_ONLY_2, set.getPvWiringType());
        // The direct PV-to-inverter flag read earlier must be carried unchanged into the write,
        // since only the PV row was changed.
        assertTrue(set.getIsPvToInvDirectly());
        // A result of 0 acks the write, after which the preview must show PV 2 only.
        link.reply(new EcoPacket((byte) 96, (byte) 33, (byte) 96, (byte) 106,
                Dc303Sys.DCDCSetConfigAck.newBuilder().setResult(0).build().toByteArray()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.dc_settings_wiring_pv2), preview.binding.llPvDetail.tvTitle.getText().toString());
    }

    @Test
    public void componentsRefreshAsksModulesAndAddOpensEcoDeviceBind() throws Exception {
        GattLink link = link("AA:BB:CC:DD:DC:04");
        DcComponentActivity page = open(DcComponentActivity.class, system("AA:BB:CC:DD:DC:04", 2), null);
        // Idling a second lets time-based work posted while the page opened run before the first
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.binding.llSysRefresh.performClick();
        EcoPacket ask = link.lastSent();
        assertEquals(113, ask.getCmdId());
        // The add control opens a popup window, read from the application's shadow.
        ScreenTouch.tap(page.binding.llSysAddDevice);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ScreenTouch.shown(popup.findViewById(R.id.ivAddDeviceClose)); // its close icon, and the charger row laid out with its name
        // Child 0 of the popup's list must be the charger row, titled with the AC305 product name.
        View charger = ((RecyclerView) popup.findViewById(R.id.rvList)).getChildAt(0);
        TextView name = charger.findViewById(R.id.tvDeviceTitle);
        assertEquals(page.getString(R.string.device_ac305_product_name), name.getText().toString());
        ScreenTouch.shown(name);
        ScreenTouch.tap(charger);
        // Tapping the charger row must start the eco-device bind page.
        assertEquals(DcEcoDeviceBindActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** The DC settings' test row opens the test screen: it shows the EMS's test mode under its title and switches it with its check box. */
    @Test
    public void settingsTestRowShowsAndSwitchesTestMode() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // Every request gets a success reply with an empty data object.
            byte[] body = "{\"code\":0,\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        ActivityController<DcTestActivity> test = null;
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
            GattLink link = link("AA:BB:CC:DD:DC:05");
            // Setup value 2, with the link already up before the settings page opens.
            DcSettingActivity settings = open(DcSettingActivity.class, system("AA:BB:CC:DD:DC:05", 2), null);
            RecyclerView rows = settings.findViewById(R.id.dc_settings_list);
            // Laying out the list at 1080 by 1920 creates its rows, so the loop below can find the
            // test row by its title.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            String word = settings.getString(R.string.pro_dc_initialization_optional_test);
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView title = rows.getChildAt(i).findViewById(R.id.tvSettingItem);
                // Rows without a tvSettingItem view are skipped; each row whose title equals the
                // test label is clicked.
                if (title != null && word.equals(title.getText().toString())) rows.getChildAt(i).performClick();
            }
            Intent next = shadowOf(settings).getNextStartedActivity();
            assertNotNull(next);
            test = Robolectric.buildActivity(DcTestActivity.class, next).setup();
            DcTestActivity page = test.get();
            EcoPacket ask = link.lastSent();
            // 209 and 208 do not fit a signed byte and are stored as -47 and -48, so the id is
            // masked with 0xFF before comparing.
            assertEquals(209, ask.getCmdId() & 0xFF);
            // A debug state of 1 in the ack must leave the box checked.
            link.reply(new EcoPacket((byte) 96, (byte) 33, (byte) 96, (byte) 209,
                    Dc303Sys.DebugStateSyncAck.newBuilder().setDebugCtrlState(1).build().toByteArray()));
            assertTrue(page.binding.cbTest.isChecked());
            assertEquals(page.getString(R.string.dc_test_mode), page.binding.cbTest.getText().toString());
            assertTrue(page.binding.cbTest.getTop() > page.binding.toolbar.getBottom()); // laid out below the title

            // Unchecking the box must send command 208 asking for debug state 0.
            page.binding.cbTest.performClick();
            EcoPacket set = link.lastSent();
            assertEquals(208, set.getCmdId() & 0xFF);
            assertEquals(0, Dc303Sys.DebugControl.parseFrom(set.getPayload()).getDebugCtrlSet());
            // After an ack with result 0 the box must be enabled again and stay unchecked.
            link.reply(new EcoPacket((byte) 96, (byte) 33, (byte) 96, (byte) 208,
                    Dc303Sys.DebugControlAck.newBuilder().setResult(0).build().toByteArray()));
            assertTrue(page.binding.cbTest.isEnabled());
            assertFalse(page.binding.cbTest.isChecked());
        } finally {
            if (test != null) test.destroy();
            server.stop(0);
        }
    }
}
