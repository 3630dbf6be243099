/*
 * Tests the unbind button of the hidden-functions screen end to end. A loopback HTTP server
 * answers the unbind path and keeps the request body. The stored service host is pointed at that
 * server, and the screen is started with a system bean that carries a known SN. The click's
 * request completes asynchronously, so the test idles the main looper in a polling loop until the
 * view model's unbind result is set. It then checks that the result is true and that the sent body
 * contained the SN.
 */
package com.galrador.s1installer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galrador.ShadowMMKV;
import com.galrador.common.bean.pro.SystemDeviceBean;
import com.galrador.s1installer.R;
import com.galrador.s1installer.S1InstallApplication;
import com.galrador.s1installer.activity.init.BaseSystemActivity;
import com.galrador.s1installer.activity.viewmodel.HiddenFunctionViewModel;
import com.sun.net.httpserver.HttpServer;

import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import app.util.MmkvStore;

/** Hidden functions: unbinding sends the system's SN to the cloud's unbind call and reports the result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class HiddenFunctionActivityTest {

    @Test
    public void unbindSendsTheSystemSnAndReportsSuccess() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication()); // else its toast goes to activities an earlier test left open
        AtomicReference<String> sent = new AtomicReference<>();
        byte[] reply = "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which is read back through getAddress; a
        // backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/provider-service/app/device/unbind", ex -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // The body is copied out because the handler runs on the server's thread; the
            // AtomicReference lets the test thread read it safely afterwards.
            ex.getRequestBody().transferTo(body);
            sent.set(body.toString(StandardCharsets.UTF_8.name()));
            ex.getResponseHeaders().add("Content-Type", "application/json");
            // The length declared here must match the bytes written next, because the response
            // uses that fixed content length.
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        server.start();
        try {
            // Every request the app builds from service_host now goes to the loopback server; the
            // value is stored before the screen is built.
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
            SystemDeviceBean system = new SystemDeviceBean(1, 1, 2, "HJ31ZDH4ZF9K0001", "Home", 0, 0, "", 0, true, false, 0, 0);
            Intent start = new Intent(RuntimeEnvironment.getApplication(), HiddenFunctionActivity.class)
                    .putExtra(BaseSystemActivity.KEY_SYSTEM_DEVICE_BEAN, system);
            HiddenFunctionActivity page = Robolectric.buildActivity(HiddenFunctionActivity.class, start).setup().get();

            page.findViewById(R.id.btnUnbind).performClick();
            HiddenFunctionViewModel vm = page.viewModel;
            // Polls up to 500 times with 10 ms sleeps, about five seconds in all; each round idles
            // the main looper so a result posted back to it gets delivered, and the loop ends
            // early once the value is non-null.
            for (int i = 0; i < 500 && vm.getUnbindResult().getValue() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }

            assertEquals(Boolean.TRUE, vm.getUnbindResult().getValue());
            assertTrue(sent.get().contains("HJ31ZDH4ZF9K0001"));
        } finally {
            // Stopping in finally frees the port even when an assertion fails; the 0 means open
            // exchanges are not waited for.
            server.stop(0);
        }
    }
}
