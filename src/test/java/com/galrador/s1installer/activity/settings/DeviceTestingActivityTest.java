/*
 * Checks that confirming an off-grid switch on the device testing screen reports a debug event to
 * the cloud. A loopback HTTP server answers every path with code 0 and keeps the body of each
 * request to the behavior report path. The test opens the screen with a system bean, taps the
 * off-grid tile, and confirms the dialog that appears. It then pumps the main looper until a
 * report arrives and checks that the dialog has closed, that the report names the event and the
 * system's SN, and that the on-grid content is still shown.
 */
package com.galrador.s1installer.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.galrador.ShadowMMKV;
import com.galrador.common.bean.pro.SystemDeviceBean;
import com.galrador.s1installer.R;
import com.galrador.s1installer.S1InstallApplication;
import com.galrador.s1installer.activity.init.BaseSystemActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.MmkvStore;

/**
 * Device testing: the on-grid system offers going off-grid; confirming sends the switch to
 * the system (which can't be reached here, so the tiles stay on-grid) and reports the debug event.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class DeviceTestingActivityTest {

    /**
     * The report is the only request the test waits on; the screen's state afterwards shows the
     * switch itself was not acknowledged.
     */
    @Test
    public void confirmedOffGridSwitchIsSentAndReported() throws Exception {
        // Reports are added on the server's thread and read on the test thread, so a copy-on-write
        // list keeps both sides consistent.
        List<String> reports = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            if (ex.getRequestURI().getPath().endsWith("/behavior/provider/app/report")) {
                reports.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            byte[] body = "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
            SystemDeviceBean bean = new SystemDeviceBean(1, 0, 2, "HJ31ZDH4ZF9K0001", "Roof", 0, 0,
                    "AA:BB:CC:DD:5B:02", 0, true, false, 0, 0);
            Intent start = new Intent(RuntimeEnvironment.getApplication(), DeviceTestingActivity.class)
                    .putExtra(BaseSystemActivity.KEY_SYSTEM_DEVICE_BEAN, bean);
            DeviceTestingActivity page = Robolectric.buildActivity(DeviceTestingActivity.class, start).setup().get();
            // Precondition: the screen opens in the on-grid state, which is what makes the
            // off-grid tile the switch being tested.
            assertEquals(View.VISIBLE, page.findViewById(R.id.onGridContent).getVisibility());

            page.findViewById(R.id.flOffGrid).performClick();
            // Idling lets the click's posted work show the confirmation dialog before it is
            // fetched as the latest dialog.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Waits up to 500 rounds of 10 ms, about 5 seconds, for the first report, idling the
            // main looper each round.
            for (int i = 0; i < 500 && reports.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // One more idle runs any dismissal posted after the report before the dialog is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(!dialog.isShowing());
            // If no report came within the wait, get(0) throws and the test fails there.
            assertTrue(reports.get(0).contains("JT303_SYSTEM_DEBUG") && reports.get(0).contains("HJ31ZDH4ZF9K0001"));
            assertEquals(View.VISIBLE, page.findViewById(R.id.onGridContent).getVisibility()); // no ack: still on-grid
        } finally {
            server.stop(0);
        }
    }
}
