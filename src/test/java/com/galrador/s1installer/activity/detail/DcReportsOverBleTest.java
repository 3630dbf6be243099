/*
 * Tests a DC303 system page that is fed by BLE reports. openFromSystemList sets the router's
 * context and starts a loopback server that answers the device list with one DC303 system and the
 * config path with TREE. It then opens the home screen, taps the single row and builds
 * DcMainActivity from the intent that tap started, waiting until the detail view model has its
 * configuration. Reports are injected as packets replied on a GattLink, and the texts of the
 * energy flow and the status list are checked. tearDown closes every built activity, reports the
 * link lost, stops the server and resets the shared helper and status store.
 */
package com.galrador.s1installer.activity.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrador.ScreenTouch;
import com.galrador.ShadowMMKV;
import com.galrador.common.databus.MultiConnectManager;
import com.galrador.common.helper.JT303DataHelper;
import com.galrador.common.helper.PacketSender;
import com.galrador.corebiz.bluetooth.EFBleManager;
import com.galrador.s1installer.R;
import com.galrador.s1installer.S1InstallApplication;
import com.galrador.s1installer.activity.devices.dc.DcMainActivity;
import com.galrador.s1installer.activity.devices.dc.fragment.DcDetailFragment;
import com.galrador.s1installer.activity.main.MainActivity;
import com.galrador.s1installer.fragment.SystemListFragment;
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

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ble.GattLink;
import app.dc.DeviceStatusStore;
import app.util.MmkvStore;
import eco.packet.EcoPacket;

/**
 * A DC303 system opened from the system list, once linked over BLE, is asked for its
 * power flows; its energy stream and EMS heartbeat reports show on its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class, qualifiers = "w411dp-h891dp")
public class DcReportsOverBleTest {

    /**
     * The device list reply carries this address and the tests open their links on it, which ties
     * the tapped row to the link.
     */
    private static final String MAC = "AA:BB:CC:DD:6C:36";
    private static final String SN = "HC31ZDH4ZF9K0636"; // a DC303 (product 85)
    /** The GATT status of a link lost out of range (BleErrorMessages names it; no constant does). */
    private static final int GATT_CONN_TIMEOUT = 8;

    /** The cloud's display configuration of the DC303's status tree: solar power and battery discharge time. */
    private static final String TREE = "[{\"productType\":85,\"groups\":[{\"title\":\"Energy\",\"items\":["
            + "{\"title\":\"Solar\",\"module\":\"dcstaheartbeat\",\"key\":\"pvPwr\",\"unit\":\"W\"},"
            + "{\"title\":\"Discharge time\",\"module\":\"emsheartbeat\",\"key\":\"bpDsgTime\",\"unit\":\"min\"}]}]}]";

    /**
     * Every activity a test builds is recorded here so that tearDown can pause, stop and destroy
     * it, even after a failed assertion.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Set only by the first test, which reports the device ready itself; the second test's link is
     * dropped through a GATT state change, so tearDown has nothing to disconnect for it.
     */
    private BluetoothDevice linked;
    private HttpServer server;

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
        if (linked != null) MultiConnectManager.INSTANCE.getBleConnectionListener().onDeviceDisconnected(linked, 0);
        if (server != null) server.stop(0);
        // The helper and the status store outlive a test, so they are emptied and given default
        // reports; otherwise a later test could start out showing this test's figures.
        JT303DataHelper.INSTANCE.clear();
        DeviceStatusStore.INSTANCE.updateEnergyStreamItem(Dc303Sys.EnergyStreamItem.getDefaultInstance());
        DeviceStatusStore.INSTANCE.updateEmsHeartbeatReport(Dc303Sys.EMSHeartbeatReport.getDefaultInstance());
    }

    private void startCloud() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // Any path other than the two below gets an empty object as its data.
            String path = ex.getRequestURI().getPath(), data = "{}";
            if (path.endsWith("/provider-service/app/device/list")) {
                data = "{\"content\":[{\"sn\":\"" + SN + "\",\"systemName\":\"Garage\",\"bleAddress\":\"" + MAC
                        + "\",\"bindStatus\":1,\"setupComplete\":2,\"isVerified\":true}]}";
            } else if (path.endsWith("/provider-service/app/device/configParam")) {
                data = TREE;
            }
            // Every reply carries code 0, with the chosen data wrapped inside it.
            byte[] body = ("{\"code\":0,\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Checks the condition up to 2000 times, 10 ms apart, about 20 seconds in all, idling the main
     * looper before each check; it returns without failing if time runs out, so the caller's
     * assertion reports it.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * The three header bytes are the same for every report here; the cast keeps only the low 8
     * bits of cmdId.
     */
    private static void report(GattLink link, int cmdId, byte[] payload) {
        link.reply(new EcoPacket((byte) 0x60, (byte) 0x21, (byte) 0x60, (byte) cmdId, payload));
    }

    /**
     * Serialises an EnergyStreamItem whose fields, in the same order as the parameters, become the
     * five figures of the flow.
     */
    private static byte[] flows(float solar, float home, float grid, float battery, int soc) {
        return Dc303Sys.EnergyStreamItem.newBuilder().setPvPwr(solar).setLoadPwr(home).setGridPwr(grid)
                .setBpPwr(battery).setBpSoc(soc).build().toByteArray();
    }

    /** Solar, home, grid, battery and state of charge read these words, each shown in the energy flow. */
    private static void assertFigures(View flow, String... words) {
        // The ids follow the order of the words argument, so callers must pass at least five
        // words.
        int[] ids = {R.id.tvSolarPwr, R.id.tvHomePwr, R.id.tvGridPwr, R.id.tvBatPwr, R.id.tvBatSoc};
        for (int i = 0; i < ids.length; i++) {
            TextView figure = flow.findViewById(ids[i]);
            ScreenTouch.shown(figure);
            assertEquals(words[i], figure.getText().toString());
        }
    }


    /** Home, its system list, the DC303 system's row tapped: the system's page, its status tree's configuration in. */
    private ActivityController<DcMainActivity> openFromSystemList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        java.lang.reflect.Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        routerContext.set(null, app);
        startCloud();
        MmkvStore.getInstance().putValue("IS_FIRST_ENTER_APP", false); // the first-login popup was closed before
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(home);
        // The system list is found by its tag inside the home screen's fragment manager.
        SystemListFragment list = (SystemListFragment) home.get().getSupportFragmentManager().findFragmentByTag(SystemListFragment.TAG);
        RecyclerView rows = list.requireView().findViewById(R.id.rvDevice);
        // Waits for exactly one row, the single system in the server's device list.
        await(() -> rows.getChildCount() == 1);
        ScreenTouch.tap(rows.getChildAt(0));
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first non-null intent is
        // kept in the array cell for use outside the lambda.
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(DcMainActivity.class.getName(), next[0].getComponent().getClassName());
        // Robolectric does not launch the started intent by itself, so the test builds the DC page
        // from that intent.
        ActivityController<DcMainActivity> dc = Robolectric.buildActivity(DcMainActivity.class, next[0]).setup();
        controllers.add(dc);
        DcDetailFragment detail = detailOf(dc);
        await(() -> Boolean.TRUE.equals(detail.viewModel.getDeviceConfigValue().getValue())); // the tree's configuration is in
        return dc;
    }

    private static DcDetailFragment detailOf(ActivityController<DcMainActivity> dc) {
        // The detail page is whatever fragment sits in the DC main container.
        return (DcDetailFragment) dc.get().getSupportFragmentManager().findFragmentById(R.id.dc_main_container);
    }

    @Test
    public void dcReportsShowOnThePageOpenedFromTheSystemList() throws Exception {
        DcDetailFragment detail = detailOf(openFromSystemList());
        View flow = detail.binding.energyAnim;

        // The link is created before the device is reported ready. lastSent then reads the first
        // packet the app sends: command 97, whose payload parses as an energy stream switch with
        // both flags on.
        GattLink link = new GattLink(MAC);
        linked = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        MultiConnectManager.INSTANCE.getBleConnectionListener().onDeviceReady(linked);
        EcoPacket ask = link.lastSent();
        assertEquals(97, ask.getCmdId());
        Dc303Sys.EnergyStreamSwitch on = Dc303Sys.EnergyStreamSwitch.parseFrom(ask.getPayload());
        assertTrue(on.getEmsOpenEnergyStream() && on.getNeedPushImmediately());

        report(link, PacketSender.CMD_DC_ENERGY_STREAM, flows(1234f, 560f, 300f, 700f, 64));
        // the status tree shows each report's values (the next report waits for them: the tree
        // fills off the main thread, and two fills at once may finish in either order)
        assertNotNull(ScreenTouch.awaitText(detail.binding.rvList, "1234W"));
        report(link, PacketSender.CMD_DC_EMS_HEARTBEAT, Dc303Sys.EMSHeartbeatReport.newBuilder().setBpDsgTime(90).build().toByteArray());
        assertNotNull(ScreenTouch.awaitText(detail.binding.rvList, "90min"));
        // The first report's watts show as kilowatts with two decimals: 1234 becomes 1.23kW and
        // 560 becomes 0.56kW; the state of charge of 64 becomes 64%.
        assertFigures(flow, "1.23kW", "0.56kW", "0.30kW", "0.70kW", "64%");

        report(link, PacketSender.CMD_DC_ENERGY_STREAM, new byte[] {0x0A, 0x05, 0x01}); // cut short: can't be read
        // The unreadable report changes nothing: the figures keep the first report's values.
        assertFigures(flow, "1.23kW", "0.56kW", "0.30kW", "0.70kW", "64%");

        report(link, PacketSender.CMD_DC_ENERGY_STREAM, flows(850f, 400f, -120f, -450f, 63));
        // Here 850 stays in watts, whereas 1234 earlier became kilowatts; the negative grid and
        // battery powers show as their magnitudes, 120W and 450W.
        assertFigures(flow, "850W", "400W", "120W", "450W", "63%");
    }

    /**
     * The system drops the BLE link its page opened (out of range): the page shows
     * it offline. The page's back arrow shows, and a touch on it closes the page.
     */
    @Test
    public void aLinkTheSystemDropsShowsThePageOffline() throws Exception {
        ActivityController<DcMainActivity> dc = openFromSystemList();
        View flow = detailOf(dc).binding.energyAnim;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter is enabled before the Bluetooth set-up is awaited and the connect call is
        // made.
        shadowOf(adapter).setEnabled(true);
        await(() -> EFBleManager.INSTANCE.getHandlers().size() >= 2); // the installer's Bluetooth set-up is done
        MultiConnectManager.INSTANCE.connect(dc.get().systemDeviceBean.getBleDeviceItemBean()); // as the page's connect dialog does
        GattLink link = GattLink.opened(MAC);
        assertEquals(97, link.lastSent().getCmdId());
        report(link, 97, new byte[0]); // the energy stream switch acked
        report(link, PacketSender.CMD_DC_ENERGY_STREAM, flows(850f, 400f, -120f, -450f, 63));
        assertFigures(flow, "850W", "400W", "120W", "450W", "63%");

        // The remote device drops the link with the out-of-range status and moves to the
        // disconnected state.
        shadowOf(adapter.getRemoteDevice(MAC)).simulateGattConnectionChange(GATT_CONN_TIMEOUT, BluetoothProfile.STATE_DISCONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(DeviceStatusStore.INSTANCE.isConnected());
        // Once the store is no longer connected, every figure of the flow shows dashes instead of
        // the last report's values.
        assertFigures(flow, "--", "--", "--", "--", "--");

        // The back arrow is the view with id img_left; tapping it must leave the activity
        // finishing.
        ScreenTouch.tap(dc.get().findViewById(R.id.img_left));
        assertTrue(dc.get().isFinishing());
    }
}
