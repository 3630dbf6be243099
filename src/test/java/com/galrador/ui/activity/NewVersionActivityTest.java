/*
 * Checks that a newer app version reported by the cloud is shown and that, in the global build,
 * the screen opens the store page and finishes. A local HttpServer answers the version endpoint
 * with a fixed newer version. The test clears ApiService's static "instance" field through
 * reflection both before the screen is built and in finally, so no instance held from elsewhere is
 * in use during the test or kept after it. It polls until the screen is finishing, then checks the
 * version label and the store intent.
 */
package com.galrador.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.util.MmkvStore;

/** App update: a newer version in the cloud is shown and, in the global build, its store page opened. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class NewVersionActivityTest {

    @Test
    public void newerVersionOpensTheStorePage() throws Exception {
        // A stand-in of the cloud API on this machine answers the version check.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/iot-service/version/latest", exchange -> {
            byte[] body = "{\"code\":0,\"data\":{\"version\":\"9.9.9\",\"versionCode\":\"999999\",\"note\":\"Faster sync\"}}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // getDeclaredField throws NoSuchFieldException if the field is absent, and setAccessible
        // allows writing a private field.
        Field instance = app.matter.ApiService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The null target is used because the field is static, and the null value clears it.
        instance.set(null, null);
        org.robolectric.android.controller.ActivityController<NewVersionActivity> screen = null;
        try {
            // The host is stored after the field is cleared and before setup, because the version
            // check is made during setup.
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            screen = Robolectric.buildActivity(NewVersionActivity.class).setup();
            NewVersionActivity activity = screen.get();
            // Up to 100 rounds of a 50 ms sleep and a main-looper idle, stopping as soon as the
            // screen starts finishing after it opens the store.
            for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            // The label is "V" followed by the server's version value, "9.9.9" here.
            assertEquals("V9.9.9", activity.binding.tvNewVersion.getText().toString());
            assertTrue(activity.isFinishing());
            // The store intent is read from the application's shadow, where this start is expected
            // to be recorded, not from the activity.
            Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The market details URI carries this app's own package name as the id.
            assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        } finally {
            if (screen != null) screen.destroy(); // its network listener is process-wide: a screen left open is rebuilt in a later test
            instance.set(null, null);
            server.stop(0);
        }
    }
}
