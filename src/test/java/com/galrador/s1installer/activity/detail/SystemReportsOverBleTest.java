/*
 * Drives the S1 and DC system pages under Robolectric by feeding protobuf reports through a
 * GattLink registered with MultiConnectManager. It then checks what lands in JT303DataHelper and
 * DeviceStatusStore, and what the pages allow once it has. Each test opens a page, links the
 * device, sends reports with report() and polls with await() until the expected store change
 * shows, because frames arrive off the main thread. A loopback HttpServer answers the app's
 * requests, and its address is written to service_host. tearDown destroys the pages, drops the
 * link and resets the shared singletons so one test's state cannot satisfy another test's waits.
 */
package com.galrador.s1installer.activity.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrador.ShadowMMKV;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.bean.pro.SystemDeviceBean;
import com.galrador.common.databus.MultiConnectManager;
import com.galrador.common.helper.DeviceErrorCodePaths;
import com.galrador.common.helper.JT303DataHelper;
import com.galrador.common.helper.PacketSender;
import com.galrador.common.proto.JtS1Ev;
import com.galrador.common.proto.JtS1Heatpump;
import com.galrador.commonwidget.base.BaseDeviceSetActivity;
import com.galrador.commonwidget.ui.powerheat.PowerHeatSettingsActivity;
import com.galrador.corebiz.bluetooth.proto.IotComm;
import com.galrador.s1installer.R;
import com.galrador.s1installer.S1InstallApplication;
import com.galrador.s1installer.activity.devices.dc.DcMainActivity;
import com.galrador.s1installer.activity.devices.dc.DcPVLineSetting;
import com.galrador.s1installer.activity.devices.dc.fragment.DcInitFragment;
import com.galrador.s1installer.activity.init.BaseSystemActivity;
import com.galrador.s1installer.activity.settings.ErrorCodeListActivity;
import com.galrador.s1installer.activity.settings.Jt303SettingsActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ble.GattLink;
import app.dc.DeviceStatusStore;
import app.util.MmkvStore;
import eco.packet.EcoPacket;
import unnamed.JtS1Sys;

/**
 * The system's module list (in pages), error, EV charger and heat pump reports,
 * sent over the BLE link of a linked system, reach the stores the S1 and DC pages read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class SystemReportsOverBleTest {

    /** EMS firmware 3.3.0.0, packed one byte per part. */
    private static final int EMS_3_3 = 0x03030000;

    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * The device last passed to onDeviceReady by link(); a second link() in one test would
     * overwrite it, and only this one is reported disconnected.
     */
    private BluetoothDevice linked;
    /**
     * Set only by startCloud(), so it stays null in tests that never start it, which is why
     * tearDown checks it.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) c.destroy();
        // MultiConnectManager is a singleton, so without this disconnect the ready device would
        // still be known to the next test.
        if (linked != null) MultiConnectManager.INSTANCE.getBleConnectionListener().onDeviceDisconnected(linked, 0);
        if (server != null) server.stop(0);
        // Both stores are singletons; the versions go back to 0 because the DC test waits for
        // getEmsVersion() != 0, and a version left by an earlier test would end that wait at once.
        JT303DataHelper.INSTANCE.clear();
        JT303DataHelper.INSTANCE.updateVersion(0);
        DeviceStatusStore.INSTANCE.updateEmsVersion(0);
    }

    /**
     * Builds the page through create, start and resume, records its controller for tearDown and
     * drains the main looper before handing the activity back.
     */
    private <T extends Activity> T open(Class<T> page, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(page, intent).setup();
        controllers.add(c);
        // Runs the tasks the page posted during setup(), so views filled by posted work are ready
        // when the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    private <T extends Activity> T open(Class<T> page, SystemDeviceBean bean) {
        // Pages that extend BaseSystemActivity read the system from KEY_SYSTEM_DEVICE_BEAN; every
        // test passes a bean whose MAC matches the one it links.
        return open(page, new Intent(RuntimeEnvironment.getApplication(), page).putExtra(BaseSystemActivity.KEY_SYSTEM_DEVICE_BEAN, bean));
    }

    /**
     * Makes a GattLink for the MAC, then announces a BluetoothDevice with that MAC to
     * MultiConnectManager as ready; the link is returned so the test can push frames and read what
     * was sent.
     */
    private GattLink link(String mac) {
        GattLink link = new GattLink(mac);
        linked = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        MultiConnectManager.INSTANCE.getBleConnectionListener().onDeviceReady(linked);
        return link;
    }

    private static void report(GattLink link, int cmdId, byte[] payload) {
        // Wraps the payload in an EcoPacket with fixed header bytes and the command id cast to a
        // byte, and hands it to the link as an incoming frame.
        link.reply(new EcoPacket((byte) 0x60, (byte) 0x21, (byte) 0x60, (byte) cmdId, payload));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 2000 rounds of idling plus a 10 ms sleep, about 20 seconds; on timeout it
        // returns without failing, so the assertions after it report the problem.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives the pool thread that delivers frames time to run between idles.
            Thread.sleep(10);
        }
    }

    /**
     * One page of the module list holding a single module, for example modulePage(1, 2, ems) and
     * then modulePage(2, 2, other) make a list sent in two pages.
     */
    private static byte[] modulePage(int page, int total, IotComm.ModuleInfo module) {
        return IotComm.ModuleClusterInfo.newBuilder().addModules(module).setPage(page).setTotalPage(total).build().toByteArray();
    }

    private void startCloud() throws Exception {
        // Port 0 lets the system pick a free loopback port and a backlog of 0 takes the system
        // default, so parallel runs do not clash on a fixed port.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // Every path gets the same success reply with an empty data list.
            byte[] body = "{\"code\":0,\"data\":[]}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            // The body length is known in advance, so the response is sent with a fixed
            // Content-Length.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // The real port is only known after start(), so service_host is written here, pointing the
        // app's requests at this server.
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @Test
    public void s1ReportsOverBleFillTheStoresAndTheSettingsOfferReset() throws Exception {
        startCloud();
        String mac = "AA:BB:CC:DD:6C:01";
        // The MAC in the bean is the same one linked below, so the reports sent over that link
        // belong to this system.
        SystemDeviceBean bean = new SystemDeviceBean(1, 0, 2, "HJ31ZDH4ZF9K0601", "Roof", 0, 0, mac, 0, true, false, 0, 0);
        S1DeviceMainActivity main = open(S1DeviceMainActivity.class, bean);
        // Here the page is already open when the device becomes ready.
        GattLink link = link(mac);

        // (the link hands frames on from a thread pool: each report is awaited before the next)
        report(link, PacketSender.CMD_MODULE_INFO, modulePage(1, 2, IotComm.ModuleInfo.newBuilder().setAddr(0x60).setAppVer(EMS_3_3).build()));
        // page 1 alone changes no store: await its arrival on the page
        await(() -> main.viewModel.getPacketLiveData().getValue() != null);
        // The second page adds a module at address 3 with only a serial; the list reaching two
        // entries shows both pages were merged into one list.
        report(link, PacketSender.CMD_MODULE_INFO, modulePage(2, 2, IotComm.ModuleInfo.newBuilder().setAddr(3).setModuleSn("BP0001").build()));
        await(() -> JT303DataHelper.INSTANCE.getModuleList().size() == 2);
        // One error code, 783, which must come back as the first entry of the stored error list.
        report(link, PacketSender.CMD_ERROR_CODE, JtS1Sys.ErrorCode.newBuilder().addErrCode(783).build().toByteArray());
        await(() -> !JT303DataHelper.INSTANCE.getErrorList().isEmpty());
        // Online bits 1 and a power of 7200 W; the wait ends when the helper marks the EV charging
        // data ready.
        report(link, PacketSender.CMD_EV_CHARGING_PARAM_REPORT, JtS1Ev.EVChargingParamReport.newBuilder()
                .setEvSn("EV0001").setOnlineBits(1).setEvPwr(7200f).build().toByteArray());
        await(() -> JT303DataHelper.INSTANCE.isEvChargingDataReady());
        // The stored heat pump report starts with an empty serial, so a non-empty one shows this
        // report was stored.
        report(link, PacketSender.CMD_HP_UI_REPORT, JtS1Heatpump.HPUIReport.newBuilder().setHpSn("HP0001").build().toByteArray());
        await(() -> !JT303DataHelper.INSTANCE.getHpUiReport().getHpSn().isEmpty());

        assertEquals(2, JT303DataHelper.INSTANCE.getModuleList().size());
        // Only the module at address 0x60 carries an app version, and that value, 0x03030000, is
        // expected in both JT303DataHelper and DeviceStatusStore.
        assertEquals(EMS_3_3, JT303DataHelper.INSTANCE.getVersion());
        assertEquals(EMS_3_3, DeviceStatusStore.INSTANCE.getEmsVersion());
        assertEquals(783, JT303DataHelper.INSTANCE.getErrorList().get(0).getErrorCode());
        assertEquals(7200f, JT303DataHelper.INSTANCE.getEvPower(), 0.01f);
        assertEquals("HP0001", JT303DataHelper.INSTANCE.getHpUiReport().getHpSn());

        // the system's settings (opened from its main page) offer Reset once the EMS version is known
        main.findViewById(R.id.tv_right).performClick();
        // getNextStartedActivity returns and removes the intent the click started, and opening it
        // runs the settings page with the same extras the main page passed.
        Intent next = shadowOf(main).getNextStartedActivity();
        Jt303SettingsActivity settings = open(Jt303SettingsActivity.class, next);
        assertEquals(View.VISIBLE, settings.binding.tvReset.getVisibility());
    }

    @Test
    public void dcPvCircuitOpensOnceTheEmsReportsAVersionThatTakesIt() throws Exception {
        String mac = "AA:BB:CC:DD:6C:02";
        // A third constructor argument of 1 puts the DC main on its setup guide, which the
        // DcInitFragment cast below depends on.
        SystemDeviceBean bean = new SystemDeviceBean(1, 1, 1, "DC31ZDH4ZF9K0602", "Garage", 0, 0, mac, 0, true, false, 0, 0);
        // Unlike the S1 test, the link is up before the page opens.
        GattLink link = link(mac);
        DcMainActivity main = open(DcMainActivity.class, bean);
        DcInitFragment guide = (DcInitFragment) main.getSupportFragmentManager().findFragmentById(R.id.dc_main_container);

        guide.binding.clDeviceManagement.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // no version yet: "DC firmware low"
        // Nothing is started while the dialog shows, so the later getNextStartedActivity sees only
        // the intent from the second tap.
        assertNull(shadowOf(main).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();

        // A single module list with the page fields unset is enough here: only the EMS version at
        // address 0x60 matters.
        report(link, PacketSender.CMD_MODULE_INFO, IotComm.ModuleClusterInfo.newBuilder()
                .addModules(IotComm.ModuleInfo.newBuilder().setAddr(0x60).setAppVer(EMS_3_3)).build().toByteArray());
        await(() -> DeviceStatusStore.INSTANCE.getEmsVersion() != 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the guide's taps are debounced
        guide.binding.clDeviceManagement.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        // With EMS 3.3 known, the same tap that showed the dialog now opens the PV wiring
        // settings.
        assertEquals(DcPVLineSetting.class.getName(), next.getComponent().getClassName());
    }

    /** Two PowerHeat errors the EMS reports over BLE, opened from the PowerHeat settings' warning, are two rows on the error list's screen. */
    @Test
    public void reportedErrorsAreOneRowEach() throws Exception {
        startCloud();
        String mac = "AA:BB:CC:DD:6C:03";
        SystemDeviceBean bean = new SystemDeviceBean(1, 0, 2, "HJ31ZDH4ZF9K0603", "Roof", 0, 0, mac, 0, true, false, 0, 0);
        // The table is named after product type 83, the type the EMS module reports below; its two
        // entries give the titles for codes 801 and 802.
        File table = new File(DeviceErrorCodePaths.getNewErrorCodeDir(), "83.json"); // the error table the app downloads
        // Files.writeString throws if the directory is missing, so it is created first.
        table.getParentFile().mkdirs();
        Files.writeString(table.toPath(), "[{\"errorTitle\":\"E-801 Heat pump offline\",\"productAddr\":[211],\"errorLevel\":2,\"errorCode\":801},"
                + "{\"errorTitle\":\"E-802 Heat pump sensor fault\",\"productAddr\":[211],\"errorLevel\":3,\"errorCode\":802}]");
        open(S1DeviceMainActivity.class, bean);
        GattLink link = link(mac);
        report(link, PacketSender.CMD_MODULE_INFO, IotComm.ModuleClusterInfo.newBuilder()
                .addModules(IotComm.ModuleInfo.newBuilder().setAddr(0x60).setProductType(83)).build().toByteArray());
        // The module list must hold the product type 83 module before the errors are sent.
        await(() -> JT303DataHelper.INSTANCE.getModuleList().size() == 1);
        report(link, PacketSender.CMD_ERROR_CODE, JtS1Sys.ErrorCode.newBuilder().addErrCode(801).addErrCode(802).build().toByteArray());
        // Both codes from one report must be stored, one entry each.
        await(() -> JT303DataHelper.INSTANCE.getErrorList().size() == 2);

        // The PowerHeat settings take a DeviceListItemBean rather than a SystemDeviceBean; its
        // serial and BLE address are copied from the bean so both refer to the same system.
        DeviceListItemBean system = new DeviceListItemBean();
        system.setSn(bean.getSn());
        system.setBleAddress(mac);
        PowerHeatSettingsActivity heat = open(PowerHeatSettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PowerHeatSettingsActivity.class).putExtra(BaseDeviceSetActivity.KEY_DEVICE_ITEM_BEAN, system).putExtra("powerHeatSn", "HP01"));
        // The warning shows the count of stored errors in brackets: two codes give "(2)".
        assertEquals("(2)", heat.binding.includeErrorCode.tvWarning.getText().toString());
        heat.binding.includeErrorCode.llWarning.performClick();
        // A lambda can only capture effectively final locals, so a one-element array carries the
        // intent out of the polling condition.
        Intent[] next = new Intent[1];
        // The intent is read from the application's shadow, and await keeps idling until one
        // appears.
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        RecyclerView rows = open(ErrorCodeListActivity.class, next[0]).findViewById(R.id.recyclerView);
        // Child 1 is the second row, which must carry the table's title for code 802.
        View second = rows.getChildAt(1);
        assertEquals("E-802 Heat pump sensor fault", ((TextView) second.findViewById(R.id.tvTitle)).getText().toString());
        // The second row ends inside the list's height, so both rows fit on the screen.
        assertTrue(second.getBottom() <= rows.getHeight());
        table.delete();
    }
}
