/*
 * Exercises the grid-code settings screen against a local HTTP server that answers as the cloud.
 * Two of the tests also use a GattLink for the device's address, which records what is sent and
 * can feed replies back. The first test checks that the cloud's parameter groups fill the list,
 * with each stored value converted for display. The second opens a group, edits a value through
 * its popup, resets to the defaults and saves, then checks the settings packet sent over the link,
 * answers with a success ack and expects the screen to finish. The third resets to a default the
 * settings message cannot carry and expects a failure toast, an open screen and no packet written.
 */
package com.galrador.s1installer.activity.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.galrador.common.bean.pro.SystemDeviceBean;
import com.galrador.common.databus.MultiConnectManager;
import com.galrador.dialog.MessageDialog;
import com.galrador.ScreenTouch;
import com.galrador.s1installer.R;
import com.galrador.s1installer.S1InstallApplication;
import com.galrador.s1installer.adapter.SafetyCustomListAdapter;
import com.galrador.s1installer.bean.SafetyAdapterItemBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.ble.GattLink;
import app.util.MmkvStore;
import eco.packet.EcoPacket;
import protocol.EcoProtocol;
import unnamed.JtS1Sys;

/**
 * Grid-code settings: the system's grid-code parameter groups come from the cloud
 * and are listed with each stored value shown through its display expression.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class SafetyCustomSettingsActivityTest {

    @Test
    public void listsTheGridCodeGroupsWithShownValues() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // Detail data is returned only for the security-rule path with this serial in the
            // query; everything else gets code 1.
            boolean detail = ex.getRequestURI().getPath().endsWith("/provider-service/app/securityRule/detail")
                    && ex.getRequestURI().getQuery().contains("sn=HJ31ZDH4ZF9K0001");
            // One group named "Voltage" holds one parameter whose stored value is 2530 and whose
            // conversion pair is x*10 and x/10.
            byte[] reply = (detail ? "{\"code\":0,\"data\":[{\"Voltage\":[{\"paramId\":\"v1\",\"paramName\":\"Max voltage\","
                    + "\"unit\":\"V\",\"expression\":\"x*10\",\"reExpression\":\"x/10\",\"currentValue\":\"2530\"}]}]}" : "{\"code\":1}")
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        server.start();
        ActivityController<SafetyCustomSettingsActivity> controller = null;
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
            SystemDeviceBean system = new SystemDeviceBean(1, 1, 2, "HJ31ZDH4ZF9K0001", "Home", 0, 0, "", 0, true, false, 0, 0);
            // The screen also takes the grid-code name and a country code number as extras; this
            // test puts them on the intent directly rather than going through the launch helper.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SafetyCustomSettingsActivity.class)
                    .putExtra(BaseSystemActivity.KEY_SYSTEM_DEVICE_BEAN, system).putExtra("safetyName", "VDE 4105")
                    .putExtra("countryIntCode", 49);
            controller = Robolectric.buildActivity(SafetyCustomSettingsActivity.class, intent).setup();
            SafetyCustomListAdapter adapter = (SafetyCustomListAdapter) controller.get().binding.rvList.getAdapter();
            // Waits until the adapter holds data, for up to 500 rounds of looper idling with 10 ms
            // sleeps.
            for (int i = 0; i < 500 && adapter.getData().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            SafetyAdapterItemBean group = adapter.getData().get(0);
            assertEquals("Voltage", group.getItemName());
            assertEquals("Max voltage", group.getParamList().get(0).getParamName());
            // The expected "253" is the stored 2530 divided by ten, as x/10 gives, and it is shown
            // with no decimal part.
            assertEquals("253", group.getParamList().get(0).getCurrentValue());
        } finally {
            if (controller != null) controller.destroy();
            server.stop(0);
        }
    }

    /**
     * A group opens from its title; Reset then the check mark saves the defaults,
     * and the system's ack of the save shows success and closes the screen.
     */
    @Test
    public void groupOpensAndAnAckedSaveCloses() throws Exception {
        // A single "Power" group with one float parameter whose default is 10 and whose stored
        // value is 20; the reset later brings it back to 10.
        HttpServer server = gridCodeCloud("[{\"Power\":[{\"paramId\":\"p1\",\"paramName\":"
                + "\"pcs_active_power_gradient\",\"paramDesc\":\"Power gradient\",\"dataType\":\"float\","
                + "\"cellType\":1,\"unit\":\"%\",\"defaultValue\":\"10\",\"currentValue\":\"20\"}]}]");
        String mac = "AA:BB:CC:DD:8E:01";
        // Robolectric's adapter returns a device object for any well-formed address; the finally
        // block reports this same object as disconnected to the shared connection manager.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        ActivityController<SafetyCustomSettingsActivity> controller = null;
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
            GattLink link = new GattLink(mac);
            // Reports the device as ready through the shared manager's listener before the screen
            // opens; the manager is a singleton that outlives the test, which is why the finally
            // block undoes this.
            MultiConnectManager.INSTANCE.getBleConnectionListener().onDeviceReady(device);
            controller = openedFromSystem("HJ31ZDH4ZF9K0801", mac);
            SafetyCustomSettingsActivity page = controller.get();
            RecyclerView list = page.binding.rvList;
            // The bound here is longer, 2000 rounds or about twenty seconds of sleeping, while the
            // test waits for the first group row to be laid out.
            for (int i = 0; i < 2000 && list.getChildCount() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            View group = list.getChildAt(0);
            assertEquals("Power", ((TextView) group.findViewById(R.id.tvName)).getText().toString());
            // Groups start folded: their second-level list stays hidden until the title is
            // clicked.
            assertEquals(View.GONE, group.findViewById(R.id.rvLevelTwo).getVisibility());
            group.findViewById(R.id.llFirstTitle).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The row is looked up again after idling, because the list may have rebound it.
            assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.rvLevelTwo).getVisibility());
            View row = ((RecyclerView) list.getChildAt(0).findViewById(R.id.rvLevelTwo)).getChildAt(0);
            ScreenTouch.tap(row); // the value's popup: worded buttons, Confirm takes the typed value
            // The popup is the latest one recorded by the application shadow, which is the one the
            // tap opened.
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            assertEquals(page.getString(R.string.button_cancel), ((TextView) popup.findViewById(R.id.btnCancel)).getText().toString());
            ScreenTouch.shown(popup.findViewById(R.id.btnCancel));
            TextView confirm = popup.findViewById(R.id.btnConfirm);
            assertEquals(page.getString(R.string.button_confirm), confirm.getText().toString());
            ((TextView) popup.findViewById(R.id.etParam)).setText("15");
            ScreenTouch.tap(confirm);
            // Advances the main looper's clock by one second so that work Confirm delayed can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The typed value replaces the stored 20 in the row's value text.
            assertEquals("15", ((TextView) ((RecyclerView) list.getChildAt(0).findViewById(R.id.rvLevelTwo)).getChildAt(0)
                    .findViewById(R.id.tvValue)).getText().toString());

            // Reset asks for confirmation in a MessageDialog; its right button accepts, and the
            // ivRight view then triggers the save.
            page.binding.tvReset.performClick();
            ((MessageDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_right).performClick();
            page.findViewById(R.id.ivRight).performClick();
            // The save goes out as a packet with command id 0x61 whose payload parses as
            // EmsSafetyParamSet; the gradient is 10 rather than the typed 15 because the reset put
            // the default back.
            EcoPacket set = link.lastSent();
            assertEquals(0x61, set.getCmdId());
            assertEquals(10f, JtS1Sys.EmsSafetyParamSet.parseFrom(set.getPayload()).getPcsActivePowerGradient(), 0.01f);
            // Feeds the screen an ack with result 0 as though the device had answered; the header
            // bytes are passed as they stand.
            link.reply(new EcoPacket((byte) 0x60, (byte) 0x21, (byte) 0x60, (byte) 0x61,
                    JtS1Sys.EmsSafetyParamSetAck.newBuilder().setResult(0).build().toByteArray()));
            // On success the screen closes; the test waits up to 2000 rounds for it to start
            // finishing.
            for (int i = 0; i < 2000 && !page.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue(page.isFinishing());
        } finally {
            if (controller != null) controller.destroy();
            // Undoes the ready report on the shared manager before the server is stopped.
            MultiConnectManager.INSTANCE.getBleConnectionListener().onDeviceDisconnected(device, 0);
            server.stop(0);
        }
    }

    /** A value the settings message can't carry (a fraction for a whole-number field) fails the save; nothing is sent. */
    @Test
    public void aSaveThatCannotBeBuiltFailsAndSendsNothing() throws Exception {
        // A float parameter whose default is 1.5; after the reset, that fraction has to go into a
        // whole-number field of the settings message, and so the save cannot be built.
        HttpServer server = gridCodeCloud("[{\"Power\":[{\"paramId\":\"p1\",\"paramName\":"
                + "\"pcs_active_power_softstart_time\",\"dataType\":\"float\",\"cellType\":1,"
                + "\"defaultValue\":\"1.5\",\"currentValue\":\"2\"}]}]");
        String mac = "AA:BB:CC:DD:8E:02";
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        ActivityController<SafetyCustomSettingsActivity> controller = null;
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
            GattLink link = new GattLink(mac);
            MultiConnectManager.INSTANCE.getBleConnectionListener().onDeviceReady(device);
            controller = openedFromSystem("HJ31ZDH4ZF9K0802", mac);
            SafetyCustomSettingsActivity page = controller.get();
            for (int i = 0; i < 2000 && page.binding.rvList.getChildCount() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            page.binding.tvReset.performClick();
            ((MessageDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_right).performClick();
            page.findViewById(R.id.ivRight).performClick();
            // Polls for the failure toast instead of waiting for a fixed time.
            for (int i = 0; i < 2000 && ShadowToast.getLatestToast() == null; i++) { // (the cloud's check answers first)
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // The toast uses its own layout, so its text is read from the toast_text view.
            assertEquals(page.getString(R.string.commission_system_err_fail_to_set_grid_code),
                    ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
            assertFalse(page.isFinishing());
            // Everything written on the link is parsed as protocol packets, and none must come
            // out.
            assertTrue(new EcoProtocol().parseBytes(link.lastWritten()).isEmpty()); // no settings set went out
        } finally {
            if (controller != null) controller.destroy();
            MultiConnectManager.INSTANCE.getBleConnectionListener().onDeviceDisconnected(device, 0);
            server.stop(0);
        }
    }


    /** The system's page opens the grid-code settings of the system [sn] whose device is at [mac]. */
    private static ActivityController<SafetyCustomSettingsActivity> openedFromSystem(String sn, String mac) {
        // The bean carries mac, so the system the screen opens for points at the device that was
        // reported ready earlier.
        SystemDeviceBean system = new SystemDeviceBean(1, 0, 2, sn, "Home", 0, 0, mac, 0, true, false, 0, 0);
        // A plain activity serves as the caller, so the launch helper has something to start an
        // intent from.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SafetyCustomSettingsActivity.Companion.launch(caller, system, "VDE 4105", 49, -1, "", "");
        // The intent the helper started is read back from the caller's shadow and used to build
        // the real screen, so the extras are exactly the ones the helper writes.
        return Robolectric.buildActivity(SafetyCustomSettingsActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
    }
    /** The cloud answers the grid-code detail with [groups], and every other call with an empty list. */
    private static HttpServer gridCodeCloud(String groups) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // The match is on the path suffix only; every request other than the detail gets an
            // empty list as its data, and all replies carry code 0.
            String data = ex.getRequestURI().getPath().endsWith("/securityRule/detail") ? groups : "[]";
            byte[] reply = ("{\"code\":0,\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        server.start();
        return server;
    }
}
