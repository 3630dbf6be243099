/*
 * Runs the home-settings screen and its DC variant against a local HTTP server that plays the
 * cloud; the server is started before each test and stopped after it. The server returns a stored
 * place for one serial's property query, and it records the bodies posted to the home-address and
 * initialisation endpoints in a map keyed by the endpoint's last path segment. A shared helper
 * opens a screen, waits for Continue to enable, checks the filled form, presses Continue, waits
 * for the screen to finish and checks the saved home address. The DC test then also checks the
 * recorded initialisation body.
 */
package com.galrador.s1installer.activity.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galrador.ShadowMMKV;
import com.galrador.common.bean.pro.SystemDeviceBean;
import com.galrador.s1installer.S1InstallApplication;
import com.galrador.s1installer.databinding.ActivityHomeSettingBinding;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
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
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.util.MmkvStore;

/**
 * Home settings: the system's stored place and time zone come from the cloud and
 * fill the form; Continue sends them back as the system's home address and closes the screen. The
 * DC system's screen then also marks the system as initialised in the cloud.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class HomeSettingActivityTest {

    /**
     * The server thread writes this map while the test thread reads it, hence a concurrent map;
     * JUnit creates a new instance for each test method, so each test starts with an empty map.
     */
    private final Map<String, String> posted = new ConcurrentHashMap<>();
    private HttpServer server;

    @Before
    public void startCloud() throws Exception {
        // utilcode's init provider doesn't run on this host: bind its activity list to this test's application
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        // Binding to port 0 on loopback takes a free port; the stored service host is built from
        // that port below.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            String reply = "{\"code\":1}";
            // The stored place is returned only when the query names this serial; any other
            // property request gets code 1.
            if (path.endsWith("/provider-service/app/device/property")
                    && ex.getRequestURI().getQuery().contains("sn=HJ31ZDH4ZF9K0001")) {
                reply = "{\"code\":0,\"data\":{\"countryCode\":\"DE\",\"country\":\"Germany\",\"city\":\"Berlin\","
                        + "\"address\":\"Main St 1\",\"latitude\":\"52.52\",\"longitude\":\"13.40\",\"timezone\":\"Europe/Berlin\"}}";
            } else if (path.endsWith("/provider-service/app/device/homeAddress")
                    || path.endsWith("/provider-service/app/device/initialization")) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                ex.getRequestBody().transferTo(body);
                // The key is the text after the last slash, so ".../device/homeAddress" becomes
                // "homeAddress", which is the key the tests look up.
                posted.put(path.substring(path.lastIndexOf('/') + 1), body.toString(StandardCharsets.UTF_8.name()));
                reply = "{\"code\":0}";
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        server.start();
        // Written after start so that the port is known, and before any screen is built so that
        // the screen's first request reaches this server.
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopCloud() {
        server.stop(0);
    }

    /**
     * form maps the built screen to its binding because each screen class exposes its own binding
     * field; the type parameter lets both screens share the same steps.
     */
    private <T extends Activity> void fillAndContinue(Class<T> screen, String sn, java.util.function.Function<T, ActivityHomeSettingBinding> form)
            throws Exception {
        SystemDeviceBean system = new SystemDeviceBean(1, 1, 0, sn, "Home", 0, 0, "", 0, true, false, 0, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra(BaseSystemActivity.KEY_SYSTEM_DEVICE_BEAN, system);
        // setup runs through resume, so the property request is issued here.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        T page = controller.get();
        ActivityHomeSettingBinding binding = form.apply(page);
        try {
            // Continue becoming enabled is taken as the sign that the cloud's place has been
            // applied; the wait is bounded at 500 rounds of looper idling with 10 ms sleeps.
            for (int i = 0; i < 500 && !binding.btnContinue.isEnabled(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // Country and city are joined with a comma and a space, so "Germany" and "Berlin" show
            // as "Germany, Berlin".
            assertEquals("Germany, Berlin", binding.tvCountryAndCity.getText().toString());
            assertEquals("Europe/Berlin", binding.tvTimeZone.getText().toString());
            assertEquals("Main St 1", binding.etAddress.getText().toString());

            binding.btnContinue.performClick();
            // The poll ends once the screen starts finishing, and the saved body is read only
            // after that point.
            for (int i = 0; i < 500 && !page.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            String saved = posted.get("homeAddress");
            // The body is passed as the failure message so that it shows what was sent; if nothing
            // was posted, saved is null and the contains call throws instead.
            assertTrue(saved, saved.contains("\"sn\":\"" + sn + "\"")
                    && saved.contains("\"timezone\":\"Europe/Berlin\"") && saved.contains("\"country\":\"Germany\""));
            assertTrue(page.isFinishing());
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void storedPlaceFillsTheFormAndContinueSavesIt() throws Exception {
        fillAndContinue(HomeSettingActivity.class, "HJ31ZDH4ZF9K0001", page -> page.binding);
    }

    @Test
    public void dcSystemIsMarkedInitialisedAfterItsPlaceIsSaved() throws Exception {
        fillAndContinue(DcHomeSettingActivity.class, "HJ31ZDH4ZF9K0001", page -> page.binding);
        // This is the DC screen's extra request: its body must name the same serial and carry
        // setupComplete 1, and it is checked after the helper has already confirmed the
        // home-address save.
        assertTrue(posted.get("initialization"), posted.get("initialization").contains("\"sn\":\"HJ31ZDH4ZF9K0001\"")
                && posted.get("initialization").contains("\"setupComplete\":1"));
    }
}
