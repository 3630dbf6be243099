/*
 * Checks the replace-inverter flow end to end under Robolectric. A loopback HTTP server records
 * the body posted to the module replacement path and answers it with code 0, while every other
 * path gets code 1. The test points the stored service host at that server and marks a BLE device
 * ready through the shared connection listener. It then opens the replace-components screen with a
 * system bean, taps both choices, and builds the inverter screen from the intent the second tap
 * started. After both SN fields are filled and submitted, it pumps the main looper until an
 * activity starts, then checks the request body and the bean handed to device management.
 */
package com.galrador.s1installer.activity.replace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.galrador.ShadowMMKV;
import com.galrador.common.bean.pro.SystemDeviceBean;
import com.galrador.common.databus.MultiConnectManager;
import com.galrador.ScreenTouch;
import com.galrador.s1installer.R;
import com.galrador.s1installer.S1InstallApplication;
import com.galrador.s1installer.activity.init.BaseSystemActivity;
import com.galrador.s1installer.activity.init.DeviceManagementActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import app.util.MmkvStore;

/**
 * Replace inverter: the old and new inverter SNs go to the cloud's module
 * replacement; on success the installer is taken to the system's device management.
 * Reached by touch from Replace components, whose other choice opens device management.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class ReplaceInverterActivityTest {

    /**
     * Only a code 0 reply to the replacement request leads to device management, so the test also
     * proves the screen reads the reply, not just that it sent one.
     */
    @Test
    public void submitsTheReplacementAndOpensDeviceManagement() throws Exception {
        // The handler runs on the server's own thread, so the captured body is passed back to the
        // test thread through an AtomicReference.
        AtomicReference<String> sent = new AtomicReference<>();
        // Port 0 lets the system pick a free port on loopback only; the real port is read back
        // from getAddress when the host is stored.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            String reply = "{\"code\":1}";
            // Only the replacement path is recorded and answered with code 0; any other call the
            // screens make gets code 1.
            if (ex.getRequestURI().getPath().endsWith("/provider-service/app/device/moduleReplace")) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                ex.getRequestBody().transferTo(body);
                sent.set(body.toString(StandardCharsets.UTF_8.name()));
                reply = "{\"code\":0}";
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            // The declared length must equal bytes.length, because the body is written after the
            // headers with exactly that many bytes.
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        server.start();
        // Both controllers start as null outside the try, so the finally block destroys only the
        // screens that were actually built.
        ActivityController<ReplaceModuleActivity> choices = null;
        ActivityController<ReplaceInverterActivity> controller = null;
        // The device's address also goes into the system bean, so the device marked ready and the
        // system the screens work on share one MAC.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:4E:01");
        try {
            // The stored host carries the port the server got, so the app's network calls reach
            // this server.
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
            SystemDeviceBean system = new SystemDeviceBean(1, 1, 2, "HJ31ZDH4ZF9K0001", "Home", 0, 0, device.getAddress(), 0, true, false, 0, 0);
            // The device is reported ready before any screen opens, so the pages start with the
            // system's BLE link already up.
            MultiConnectManager.INSTANCE.getBleConnectionListener().onDeviceReady(device);
            // Replace components, as the system settings open it: two worded choices under the title, each opens its screen
            choices = Robolectric.buildActivity(ReplaceModuleActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    ReplaceModuleActivity.class).putExtra(BaseSystemActivity.KEY_SYSTEM_DEVICE_BEAN, system)).setup();
            ReplaceModuleActivity replace = choices.get();
            // The toolbar's bottom edge is the line both choices must sit below.
            int titleBottom = ScreenTouch.shown(replace.binding.toolbar).bottom;
            Button other = replace.findViewById(R.id.btnReplaceOther);
            assertEquals(replace.getString(R.string.replace_components_other), other.getText().toString());
            assertTrue(ScreenTouch.shown(other).top >= titleBottom);
            ScreenTouch.tap(other);
            // getNextStartedActivity takes the intent off the shadow's queue, so the next read
            // sees only the intent started by the second tap.
            assertEquals(DeviceManagementActivity.class.getName(), shadowOf(replace).getNextStartedActivity().getComponent().getClassName());
            Button inverter = replace.findViewById(R.id.btnReplaceInverter);
            assertEquals(replace.getString(R.string.replace_components_inverter), inverter.getText().toString());
            assertTrue(ScreenTouch.shown(inverter).top >= titleBottom);
            ScreenTouch.tap(inverter);
            Intent intent = shadowOf(replace).getNextStartedActivity();
            assertEquals(ReplaceInverterActivity.class.getName(), intent.getComponent().getClassName());
            // The inverter screen is built from the intent exactly as the replace screen started
            // it, so it gets the system bean that screen passed on.
            controller = Robolectric.buildActivity(ReplaceInverterActivity.class, intent).setup();
            ReplaceInverterActivity page = controller.get();
            page.binding.oldSnInput.setText("HJ31ZDH4ZF9K0002");
            page.binding.newSnInput.setText("HJ31ZDH4ZF9K0003");
            // Submitting starts a network request off the main thread; its result reaches the page
            // through the main looper.
            page.binding.submitButton.performClick();

            Intent next = null;
            // Polls up to 500 times with a 10 ms sleep, about 5 seconds, idling the main looper so
            // the reply's callbacks run, and stops at the first started activity.
            for (int i = 0; i < 500 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(page).getNextStartedActivity();
                Thread.sleep(10);
            }
            // The captured body is the failure message; sn must be the system's SN and oldSn and
            // newSn the two typed values.
            assertTrue(sent.get(), sent.get().contains("\"sn\":\"HJ31ZDH4ZF9K0001\"")
                    && sent.get().contains("\"oldSn\":\"HJ31ZDH4ZF9K0002\"") && sent.get().contains("\"newSn\":\"HJ31ZDH4ZF9K0003\""));
            assertEquals(DeviceManagementActivity.class.getName(), next.getComponent().getClassName());
            // The system bean forwarded to device management must still carry the original
            // system's SN.
            assertEquals("HJ31ZDH4ZF9K0001",
                    ((SystemDeviceBean) next.getParcelableExtra(BaseSystemActivity.KEY_SYSTEM_DEVICE_BEAN)).getSn());
        } finally {
            // Screens are destroyed in the reverse order of creation.
            if (controller != null) controller.destroy();
            if (choices != null) choices.destroy();
            // Reports the device as disconnected with status 0, undoing the ready state set at the
            // start of the test.
            MultiConnectManager.INSTANCE.getBleConnectionListener().onDeviceDisconnected(device, 0);
            server.stop(0);
        }
    }
}
