/*
 * Checks what the settings screens show from data put into the shared JT303DataHelper before they
 * open, and how the EV charging screen falls back to a cloud list when the system's bus reports no
 * charger. The first two tests fill the helper and open each screen with a bare system bean, and
 * the helper is cleared after every test. The third test routes to the screen through
 * ARouterJumpHelper, answers its BLE query through a GattLink, and serves the user's charger list
 * from a local HTTP server.
 */
package com.galrador.commonwidget.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.helper.JT303DataHelper;
import com.galrador.common.proto.JtS1Ev;
import com.galrador.common.arouter.ARouterJumpHelper;
import com.galrador.commonwidget.R;
import com.galrador.commonwidget.base.BaseDeviceSetActivity;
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

import app.ble.GattLink;
import app.util.MmkvStore;
import eco.packet.EcoPacket;

import unnamed.JtS1Sys;

/** EV charger, heat pump SG-Ready, third-party PCS: the settings screens open with the values the system reported. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class EvChargingSettingsActivityTest {

    // Only the serial is set and no BLE address, so the first two tests rely on the helper's
    // stored data alone.
    private Intent intentFor(Class<?> screen) {
        DeviceListItemBean system = new DeviceListItemBean();
        system.setSn("HJ31ZDH4ZF8E0123");
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(BaseDeviceSetActivity.KEY_DEVICE_ITEM_BEAN, system);
    }

    @After
    public void clear() {
        // The helper is one shared instance, so without this a report from one test would still be
        // seen in the next.
        JT303DataHelper.INSTANCE.clear();
    }

    @Test
    public void boundChargerShowsItsReportedSettings() {
        // The report is stored before the screen is built, so its setup already finds it.
        JT303DataHelper.INSTANCE.updateEvChargingParamReport(JtS1Ev.EVChargingParamReport.newBuilder()
                .setEvSn("EV01").setExpectChargingEnergy(25000f).setStopChargingSoc(80).build());
        EvChargingSettingsActivity activity = Robolectric.buildActivity(EvChargingSettingsActivity.class,
                intentFor(EvChargingSettingsActivity.class)).setup().get();
        // The current serial comes from the reported EV serial.
        assertEquals("EV01", activity.getCurrentSn());
        // 25000 is shown as 25, the energy divided by 1000, while the stop SOC of 80 is shown
        // unchanged.
        assertEquals("25", activity.binding.tvChargeOnHybridValue.getText().toString());
        assertEquals("80", activity.binding.tvChargeOffGridValue.getText().toString());
        // With a charger serial reported, the unlink action is visible.
        assertEquals(View.VISIBLE, activity.binding.tvUnlink.getVisibility());
    }

    @Test
    public void heatPumpAndThirdPcsShowTheSystemParameters() {
        // Third-party PCS status 1, plus SG-Ready enabled in manual mode with a rated power of
        // 3500, feed both screens below.
        JT303DataHelper.INSTANCE.updateSysParams(JtS1Sys.SysParamGetAck.newBuilder().setThirdPcsStatus(1).setEmsSgReadyEn(true)
                .setEmsSgReadyParam(JtS1Sys.SgReadyParam.newBuilder().setEmsSgMode(JtS1Sys.SgReadyMode.SG_MANUAL).setEmsSgRatePwr(3500))
                .build());
        HeatPumpSettingsActivity heatPump = Robolectric.buildActivity(HeatPumpSettingsActivity.class,
                intentFor(HeatPumpSettingsActivity.class)).setup().get();
        // 3500 is shown as 3.5 with "KW" appended.
        assertEquals("3.5KW", heatPump.binding.mEtRatedPower.getText().toString());
        assertEquals(View.VISIBLE, heatPump.binding.rgManualSelectedMode.getVisibility());
        // Manual mode shows the manual choice group and hides the third auto-mode row.
        assertEquals(View.GONE, heatPump.binding.llAutoMode3.getVisibility());

        ThirdPcsSettingsActivity thirdPcs = Robolectric.buildActivity(ThirdPcsSettingsActivity.class,
                intentFor(ThirdPcsSettingsActivity.class)).setup().get();
        // Running the main looper's pending tasks first means the checks see the screen after its
        // queued start-up work.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, thirdPcs.binding.llLoading.getVisibility());
        assertEquals(View.GONE, thirdPcs.binding.progressBar.getVisibility());
        assertFalse(thirdPcs.isFinishing());
        // The connect-status text is checked only for being non-empty, whatever its wording.
        assertTrue(thirdPcs.binding.tvPvMeterConnectStatus.getText().length() > 0);
    }

    /** A charger not on the system's RS-485 bus is picked from the user's chargers the cloud lists. */
    @Test
    public void unboundChargerIsPickedFromTheUsersChargers() throws Exception {
        // Loopback on a free port; every path returns the same list of two charger serials in a
        // fixed order.
        HttpServer cloud = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        cloud.createContext("/", ex -> {
            byte[] body = "{\"code\":0,\"data\":[{\"sn\":\"EV0001\"},{\"sn\":\"EV0002\"}]}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        cloud.start();
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + cloud.getAddress().getPort() + "/");
        // The jump helper below navigates through ARouter, so ARouter's internal static context is
        // set by reflection.
        java.lang.reflect.Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        routerContext.set(null, RuntimeEnvironment.getApplication());
        // The link is made for the same address as the system bean, and lastSent and reply below
        // act on the commands the screen sends.
        GattLink link = new GattLink("AA:BB:CC:DD:EE:3E");
        DeviceListItemBean system = new DeviceListItemBean();
        system.setSn("HJ31ZDH4ZF8E0124");
        system.setBleAddress("AA:BB:CC:DD:EE:3E");
        // In this test the jump only records a started intent; the controller below builds the
        // screen from that intent, extras included.
        ARouterJumpHelper.toEvChargingSettings(system);
        ActivityController<EvChargingSettingsActivity> controller = Robolectric.buildActivity(EvChargingSettingsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        try {
            EvChargingSettingsActivity screen = controller.get();
            EcoPacket ask = link.lastSent(); // the system is asked for the chargers on its bus: it has none
            // Swapping source and destination makes the empty reply read as the system's answer to
            // that request.
            link.reply(new EcoPacket(ask.getDst(), ask.getSrc(), ask.getCmdSet(), ask.getCmdId(), new byte[0]));
            // With no charger on the bus, the screen shows the user's-charger picker with the
            // select-choice hint.
            assertEquals(View.VISIBLE, screen.binding.llUserSnList.getVisibility());
            assertEquals(screen.getString(R.string.select_choice), screen.binding.tvMqttSn.getHint().toString());
            // A tap on the picker opens a popup whose list is filled from the HTTP call.
            screen.binding.llUserSnList.performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            RecyclerView list = popup.getContentView().findViewById(R.id.rvSelectList);
            // Waits up to about 10 seconds, 500 rounds of 20 ms, until the adapter holds both
            // serials and both rows are laid out, since the list arrives from the server
            // asynchronously.
            for (int i = 0; i < 500 && (list.getAdapter().getItemCount() < 2 || list.getChildCount() < 2); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Index 1 is the second serial in the server's order, "EV0002".
            assertEquals("EV0002", ((TextView) list.getChildAt(1).findViewById(R.id.radioButton)).getText().toString());
            // Picking the row sets both the shown serial and the screen's current serial.
            list.getChildAt(1).performClick();
            assertEquals("EV0002", screen.binding.tvMqttSn.getText().toString());
            assertEquals("EV0002", screen.getCurrentSn());
        } finally {
            // The activity is destroyed and the server stopped even after a failure.
            controller.destroy();
            cloud.stop(0);
        }
    }
}
