/*
 * Runs the reset page end to end under S1InstallApplication against a local HTTP server. The
 * server's clean handler records the request body and answers code 0, and MMKV's service_host
 * points at it. After InstallResetImpl is registered for ResetSender, the test opens
 * ResetEntranceActivity with a serial, taps reset and confirms the dialog. It idles until the page
 * finishes. It then checks that the button was disabled right after confirming and that the serial
 * reached the server.
 */
package com.galrador.reset.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import app.util.MmkvStore;
import com.blankj.utilcode.util.Utils;
import com.galrador.ShadowMMKV;
import com.galrador.reset.ApiClassFactory;
import com.galrador.reset.ResetSender;
import com.galrador.s1installer.S1InstallApplication;
import com.galrador.s1installer.activity.settings.reset.InstallResetImpl;
import com.galrador.upgrade.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Device-reset plug-in registry: the reset page sends through the plug-in the installer registered, and closes when it is done. */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class ResetEntranceActivityTest {

    @Test
    public void confirmedResetGoesThroughTheRegisteredPlugIn() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // AtomicReference because the handler runs on the server's thread while the test reads the
        // body on its own.
        AtomicReference<String> cleaned = new AtomicReference<>();
        // Port 0 lets the system pick a free loopback port; the chosen port is read back when
        // service_host is set.
        HttpServer cloud = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        cloud.createContext("/iot-service/enterprise-device/data/clean", ex -> {
            cleaned.set(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            // The length goes out in the headers before the body is written.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        cloud.start();
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + cloud.getAddress().getPort());
        // as the installer's system settings do before opening the page
        ApiClassFactory.INSTANCE.register(JvmClassMappingKt.getKotlinClass(ResetSender.class), InstallResetImpl.class);
        ActivityController<ResetEntranceActivity> controller = Robolectric.buildActivity(ResetEntranceActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), ResetEntranceActivity.class)
                        .putExtra(ResetEntranceActivity.EXTRA_SN, "HJ31ZDH4ZF9K0001")).setup();
        try {
            ResetEntranceActivity page = controller.get();
            page.findViewById(R.id.btnReset).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(!page.findViewById(R.id.btnReset).isEnabled());
            // Up to 2000 passes of idling plus a 10 ms sleep, stopping once the page starts
            // finishing.
            for (int i = 0; i < 2000 && !page.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue(page.isFinishing());
            // The serial from the intent extra must appear in the JSON the server received.
            assertTrue(cleaned.get().contains("\"sn\":\"HJ31ZDH4ZF9K0001\""));
        } finally {
            controller.pause().stop().destroy();
            // stop(0) closes the server without waiting for open exchanges.
            cloud.stop(0);
        }
    }
}
