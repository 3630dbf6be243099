package com.galrador.s1installer.activity.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galrador.ShadowMMKV;
import com.galrador.common.bean.pro.SystemDeviceBean;
import com.galrador.s1installer.S1InstallApplication;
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
 * Issue 7 job 6 (home settings): the system's stored place and time zone come from the cloud and
 * fill the form; Continue sends them back as the system's home address and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class HomeSettingActivityTest {

    @Test
    public void storedPlaceFillsTheFormAndContinueSavesIt() throws Exception {
        AtomicReference<String> saved = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            String reply = "{\"code\":1}";
            if (path.endsWith("/provider-service/app/device/property")
                    && ex.getRequestURI().getQuery().contains("sn=HJ31ZDH4ZF9K0001")) {
                reply = "{\"code\":0,\"data\":{\"countryCode\":\"DE\",\"country\":\"Germany\",\"city\":\"Berlin\","
                        + "\"address\":\"Main St 1\",\"latitude\":\"52.52\",\"longitude\":\"13.40\",\"timezone\":\"Europe/Berlin\"}}";
            } else if (path.endsWith("/provider-service/app/device/homeAddress")) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                ex.getRequestBody().transferTo(body);
                saved.set(body.toString(StandardCharsets.UTF_8.name()));
                reply = "{\"code\":0}";
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        server.start();
        ActivityController<HomeSettingActivity> controller = null;
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
            SystemDeviceBean system = new SystemDeviceBean(1, 1, 2, "HJ31ZDH4ZF9K0001", "Home", 0, 0, "", 0, true, false, 0, 0);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeSettingActivity.class)
                    .putExtra(BaseSystemActivity.KEY_SYSTEM_DEVICE_BEAN, system);
            controller = Robolectric.buildActivity(HomeSettingActivity.class, intent).setup();
            HomeSettingActivity page = controller.get();
            for (int i = 0; i < 500 && !page.binding.btnContinue.isEnabled(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals("Germany, Berlin", page.binding.tvCountryAndCity.getText().toString());
            assertEquals("Europe/Berlin", page.binding.tvTimeZone.getText().toString());
            assertEquals("Main St 1", page.binding.etAddress.getText().toString());

            page.binding.btnContinue.performClick();
            for (int i = 0; i < 500 && !page.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue(saved.get(), saved.get().contains("\"sn\":\"HJ31ZDH4ZF9K0001\"")
                    && saved.get().contains("\"timezone\":\"Europe/Berlin\"") && saved.get().contains("\"country\":\"Germany\""));
            assertTrue(page.isFinishing());
        } finally {
            if (controller != null) controller.destroy();
            server.stop(0);
        }
    }
}
