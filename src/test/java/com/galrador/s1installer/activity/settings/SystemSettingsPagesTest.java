/*
 * Exercises the AFCI, optimize-solar, system settings and network home screens under Robolectric.
 * BLE screens get their data two ways: report() hands a payload to PacketSender before the screen
 * opens, and a GattLink on the bean's MAC captures what the screen sends and injects the
 * acknowledgment. Cloud screens talk to a loopback HTTP server named by the stored service host,
 * which records the bodies of the one path each test cares about. open() builds each screen with a
 * system bean and keeps its controller, and tearDown destroys that screen and clears
 * JT303DataHelper so cached values don't reach the next test.
 */
package com.galrador.s1installer.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galrador.ShadowMMKV;
import com.galrador.common.bean.pro.SystemDeviceBean;
import com.galrador.common.databus.MultiConnectManager;
import com.galrador.common.helper.JT303DataHelper;
import com.galrador.common.helper.PacketSender;
import com.galrador.ScreenTouch;
import com.galrador.dialog.MessageDialog;
import com.galrador.s1installer.R;
import com.galrador.s1installer.S1InstallApplication;
import com.galrador.s1installer.activity.ethernet.NetHomeActivity;
import com.galrador.s1installer.activity.init.BaseSystemActivity;
import com.galrador.s1installer.activity.main.MainActivity;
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

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ble.GattLink;
import app.util.MmkvStore;
import eco.packet.EcoPacket;
import unnamed.JtS1Sys;

/** AFCI settings, optimize solar, the system settings' unlink, and the network home's Wi-Fi/4G state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class SystemSettingsPagesTest {

    /**
     * Holds the controller from the latest open() call so tearDown can destroy it.
     */
    private ActivityController<?> controller;

    @After
    public void tearDown() {
        // Stays null for a test that never opened a screen.
        if (controller != null) controller.destroy();
        // Drops values cached by report() calls and BLE replies during the test.
        JT303DataHelper.INSTANCE.clear();
    }

    /**
     * The SN ends in the MAC's last two characters, so a MAC ending in 03 gives HJ31ZDH4ZF9K003,
     * the value the unlink test looks for in its request.
     */
    private static SystemDeviceBean system(String mac, int online) {
        return new SystemDeviceBean(1, online, 2, "HJ31ZDH4ZF9K0" + mac.substring(mac.length() - 2).replace(":", ""),
                "Roof", 0, 0, mac, 0, true, false, 0, 0);
    }

    /**
     * Builds the screen with the bean, keeps its controller for tearDown, and idles once so work
     * posted during setup runs before the test reads the page.
     */
    private <T extends android.app.Activity> T open(Class<T> page, SystemDeviceBean bean) {
        ActivityController<T> c = Robolectric.buildActivity(page, new Intent(RuntimeEnvironment.getApplication(), page)
                .putExtra(BaseSystemActivity.KEY_SYSTEM_DEVICE_BEAN, bean)).setup();
        controller = c;
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /**
     * Uses command set 0x60 both times with the given command id; the screens read the values from
     * it when they open.
     */
    private static void report(int cmdId, byte[] payload) {
        PacketSender.INSTANCE.sendPacket(0x60, 0, 0, 0x60, cmdId, payload, null);
    }

    /**
     * Values from the earlier report must come back unchanged in the parameters the save sends.
     */
    @Test
    public void afciReportFillsPageAndSaveSendsParams() throws Exception {
        GattLink link = new GattLink("AA:BB:CC:DD:9A:01");
        // Sets enable state 1, channel 1 protect value 30000 and channel 2 switch frequency 16000;
        // each is checked again in the saved payload.
        report(PacketSender.CMD_EMS_CHANGE_REPORT, JtS1Sys.EmsChangeReport.newBuilder().setAfciEnableCmdState(1)
                .setAfciProtectValueCh1(30000f).setAfciSwitchFreqCh2(16000).build().toByteArray());
        DeviceAfciSettingActivity page = open(DeviceAfciSettingActivity.class, system("AA:BB:CC:DD:9A:01", 0));
        // The report's enable state checks the box and shows the setting items.
        assertTrue(page.binding.cbEnable.isChecked());
        assertEquals(View.VISIBLE, page.binding.llSettingItems.getVisibility());

        page.binding.btnSave.performClick();
        // Saving sends at once, so the parameter packet is the last one on the link.
        EcoPacket sent = link.lastSent();
        assertEquals(0x5E, sent.getCmdId());
        JtS1Sys.AfciParmInfo info = JtS1Sys.AfciParmInfo.parseFrom(sent.getPayload());
        assertEquals(1, info.getModuleEn());
        // Compared as floats with a tolerance of 0.01.
        assertEquals(30000f, info.getProtectValueCh1(), 0.01f);
        assertEquals(16000, info.getSwitchFreqCh2());
        link.reply(new EcoPacket((byte) 0x60, (byte) 0x21, (byte) 0x60, (byte) 0x5E,
                JtS1Sys.AfciParmState.newBuilder().setResult(0).build().toByteArray()));
        shadowOf(Looper.getMainLooper()).idle();
        // The acknowledged result 0 reaches the view model's live data.
        assertEquals(Integer.valueOf(0), page.viewModel.getSetAfciParmInfoLiveData().getValue());
    }

    /**
     * Only the switch is changed before saving, so the 30 minute time must go out as it was
     * reported.
     */
    @Test
    public void optimizeSolarShowsConfigAndSavesMultiPeak() throws Exception {
        GattLink link = new GattLink("AA:BB:CC:DD:9A:02");
        report(PacketSender.CMD_SYS_CONFIG, JtS1Sys.SysConfig.newBuilder().setSysMulPeakSwitch(true)
                .setSysMulPeakTime(30).build().toByteArray());
        OptimizeSolarActivity page = open(OptimizeSolarActivity.class, system("AA:BB:CC:DD:9A:02", 0));
        assertTrue(page.binding.enableSwitch.isChecked());
        // The reported 30 is shown with a min unit.
        assertEquals("30 min", page.binding.timeText.getText().toString());

        // Unchecking then continuing sends the switch off while keeping the time.
        page.binding.enableSwitch.setChecked(false);
        page.binding.btnContinue.performClick();
        EcoPacket sent = link.lastSent();
        assertEquals(0x66, sent.getCmdId());
        JtS1Sys.SysMulPeakSet set = JtS1Sys.SysMulPeakSet.parseFrom(sent.getPayload());
        assertEquals(false, set.getSysMulPeakSwitch());
        assertEquals(30, set.getSysMulPeakTime());
        link.reply(new EcoPacket((byte) 0x60, (byte) 0x21, (byte) 0x60, (byte) 0x66,
                JtS1Sys.SysMulPeakSetAck.newBuilder().setResult(0).build().toByteArray()));
        shadowOf(Looper.getMainLooper()).idle();
        // After the ack with result 0 the page finishes and the cached system config holds the
        // switch as off.
        assertTrue(page.isFinishing());
        assertEquals(false, JT303DataHelper.INSTANCE.getSysConfig().getSysMulPeakSwitch());
    }

    /**
     * Confirming the unlink dialog leads to the cloud unbind and then to the main screen.
     */
    @Test
    public void systemSettingsUnlinkGoesThroughCloudAndBackToMain() throws Exception {
        List<String> unbinds = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            if (ex.getRequestURI().getPath().endsWith("/app/device/unbind")) {
                unbinds.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            byte[] body = "{\"code\":0,\"data\":null}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            // The server's port goes into the stored host so the app's calls reach it.
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
            // Online set to 1; the SN ends in 03 from the MAC.
            Jt303SettingsActivity page = open(Jt303SettingsActivity.class, system("AA:BB:CC:DD:9A:03", 1));
            assertEquals("Roof", page.binding.tvSystemName.getText().toString());
            page.binding.tvUnlink.performClick();
            // btn_left is the dialog button that confirms the unlink.
            MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.btn_left).performClick();
            // Waits up to 2000 rounds of 10 ms, about 20 seconds, for the page to finish.
            for (int i = 0; i < 2000 && !page.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue(page.isFinishing());
            assertTrue(unbinds.get(0).contains("HJ31ZDH4ZF9K003"));
            // The main screen is started from the application once the unbind succeeds.
            assertEquals(MainActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop(0);
        }
    }

    /**
     * The popup's centre and height are checked against the window before the rename is confirmed.
     */
    @Test
    public void renamePopupShowsCentredWithItsWordsAndConfirmRenamesTheSystem() throws Exception {
        List<String> renames = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            if (ex.getRequestURI().getPath().endsWith("/device/name")) {
                renames.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            // The code comes back as the string "0", and no Content-Type header is sent on this
            // reply.
            byte[] body = "{\"code\":\"0\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            // This host ends with a slash, unlike the others here.
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            // Nulls ApiService's static instance field, so the one used from now on is created
            // after this test's host was stored.
            org.robolectric.util.ReflectionHelpers.setStaticField(app.matter.ApiService.class, "instance", null);
            Jt303SettingsActivity page = open(Jt303SettingsActivity.class, system("AA:BB:CC:DD:9A:05", 1));
            ScreenTouch.tap(page.binding.llSystemName);
            // Tapping the name row shows a popup window, read here as the application's latest
            // one.
            View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            EditText edit = content.findViewById(R.id.modify_name_edit);
            // The name field starts with the system's current name.
            assertEquals("Roof", edit.getText().toString());
            // the box sits in the middle of the window, above the page, and not over the whole of it
            View box = (View) edit.getParent().getParent(), window = page.getWindow().getDecorView();
            // getLocationOnScreen fills this with the box's x and y.
            int[] at = new int[2];
            box.getLocationOnScreen(at);
            // The box's centre must lie within 2 pixels of the window's centre, across and down.
            assertEquals(window.getWidth() / 2f, at[0] + box.getWidth() / 2f, 2f);
            assertEquals(window.getHeight() / 2f, at[1] + box.getHeight() / 2f, 2f);
            // Less than half the window's height, so the box does not cover the whole page.
            assertTrue(box.getHeight() < window.getHeight() / 2);
            Button cancel = content.findViewById(R.id.cancel), confirm = content.findViewById(R.id.confirm);
            assertEquals(page.getString(R.string.button_cancel), cancel.getText().toString());
            assertEquals(page.getString(R.string.button_confirm), confirm.getText().toString());

            edit.setText("Attic");
            ScreenTouch.tap(confirm);
            // Waits up to 1000 rounds of 10 ms, about 10 seconds, until the new name is shown.
            for (int i = 0; i < 1000 && !"Attic".contentEquals(page.binding.tvSystemName.getText()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals("Attic", page.binding.tvSystemName.getText().toString());
            // The body must hold the new name and the SN ending in 05.
            assertTrue(renames.get(0), renames.get(0).contains("\"name\":\"Attic\"") && renames.get(0).contains("HJ31ZDH4ZF9K005"));
        } finally {
            server.stop(0);
        }
    }

    /**
     * Readiness is reported only after the page opens, so the network query checked here comes
     * from the page reacting to the link being ready.
     */
    @Test
    public void netHomeShowsWifiAnd4gStateOnceLinked() {
        String mac = "AA:BB:CC:DD:9A:04";
        GattLink link = new GattLink(mac);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        // The page asks at most once a second; utilcode's DebouncingUtils keeps an earlier test's time in a static map.
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(
                com.blankj.utilcode.util.DebouncingUtils.class, "KEY_MILLIS_MAP")).clear();
        // The debounce map was cleared just before this, so the page's query is not held back by
        // an earlier test.
        NetHomeActivity page = open(NetHomeActivity.class, system(mac, 0));
        try {
            MultiConnectManager.INSTANCE.getBleConnectionListener().onDeviceReady(device);
            EcoPacket query = link.lastSent();
            // Readiness made the page send its network query over the link.
            assertEquals(0x0D, query.getCmdId());
            // Wi-Fi linked to "home", 4G up on "Vodafone", Wi-Fi is the route
            link.reply(new EcoPacket((byte) 0x35, (byte) 0x21, (byte) 0x35, (byte) 0x0D, new byte[]{3, 0x0D, 3,
                    0x01, 6, 1, 4, 'h', 'o', 'm', 'e',
                    0x20, 10, 0, 8, 'V', 'o', 'd', 'a', 'f', 'o', 'n', 'e',
                    (byte) 0xFE, 1, 0x01}));
            // Idling runs the reply's handling before the views are read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("home", page.binding.tvWifiSsid.getText().toString());
            assertEquals(View.VISIBLE, page.binding.tvWifiActive.getVisibility());
            assertEquals("Vodafone", page.binding.tv4gProvider.getText().toString());
            // The 4G settings row becomes clickable once the reply shows 4G up.
            assertTrue(page.binding.ll4GSettings.isClickable());
        } finally {
            // Reports the device as disconnected, undoing the ready state so later tests don't
            // start with a live link.
            MultiConnectManager.INSTANCE.getBleConnectionListener().onDeviceDisconnected(device, 0);
        }
    }
}
