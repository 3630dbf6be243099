/*
 * Drives the electricity-cost screen against a local HTTP server that answers as the cloud, which
 * the app reaches because the server's loopback address is written into the stored service host.
 * One test waits for the currency list to arrive in the view model, types a price and taps Finish,
 * then polls the recorded request bodies for one that carries both the system's serial and the
 * price. The other test checks that deleting a selected prefix of the cost field leaves the
 * remaining digits. Each test starts its own server and, in finally, closes the screen and stops
 * the server.
 */
package com.galrador.s1installer.activity.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galrador.ShadowMMKV;
import com.galrador.common.bean.pro.SystemDeviceBean;
import com.galrador.ScreenTouch;
import com.galrador.s1installer.R;
import com.galrador.s1installer.S1InstallApplication;
import com.galrador.s1installer.activity.viewmodel.ElectricityCostVideModel;
import com.sun.net.httpserver.HttpServer;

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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.MmkvStore;

/** Electricity cost: the screen loads the cloud's currency list for its currency selector; Finish sends the price. */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class ElectricityCostPlusActivityTest {

    @Test
    public void opensAndLoadsTheCurrencies() throws Exception {
        // Request bodies are added on the server's handler thread while the test thread reads
        // them, so a copy-on-write list lets both sides use it without locking.
        List<String> sent = new CopyOnWriteArrayList<>();
        // Port 0 on loopback lets the system pick a free port, which is read back through
        // getAddress when the service host is built.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // Only the currency list request gets data; the body of every other request is
            // recorded and answered with code 1.
            boolean currencies = ex.getRequestURI().getPath().endsWith("/iot-service/user/device/currency/list");
            if (!currencies) sent.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = (currencies ? "{\"code\":0,\"data\":[{\"code\":\"EUR\",\"symbol\":\"€\"}]}" : "{\"code\":1}")
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        server.start();
        ActivityController<ElectricityCostPlusActivity> controller = null;
        try {
            // The app reads its cloud base URL from this stored key, so the key must be written
            // before the screen is set up and makes its first request.
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
            SystemDeviceBean system = new SystemDeviceBean(1, 1, 1, "DC31ZDH4ZF9K0901", "Home", 0, 0, "", 0, true, false, 0, 0);
            // setup runs create, start and resume, so the currency request is issued here.
            controller = Robolectric.buildActivity(ElectricityCostPlusActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    ElectricityCostPlusActivity.class).putExtra("KEY_SYSTEM_DEVICE_BEAN", system)).setup(); // as the home settings open it
            ElectricityCostPlusActivity page = controller.get();
            ElectricityCostVideModel vm = page.viewModel;
            // Polls up to 500 rounds, idling the main looper so posted callbacks run and sleeping
            // 10 ms each round, which bounds the sleeping at about five seconds.
            for (int i = 0; i < 500 && vm.getCurrencyList() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals("EUR", vm.getCurrencyList().get(0).getCode());

            page.binding.edtCost.setText("0.30"); // Finish, worded, sends the price by touch
            assertEquals(page.getString(R.string.button_finish), page.binding.btnFinish.getText().toString());
            ScreenTouch.tap(page.binding.btnFinish);
            // The same bounded poll, now waiting until some recorded body contains both the serial
            // and "0.30"; the looper is idled each round so work queued by the tap can run.
            for (int i = 0; i < 500 && sent.stream().noneMatch(b -> b.contains("DC31ZDH4ZF9K0901") && b.contains("0.30")); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // Passing the whole list as the message shows every body that was sent if none
            // matches.
            assertTrue(sent.toString(), sent.stream().anyMatch(b -> b.contains("DC31ZDH4ZF9K0901") && b.contains("0.30")));
        } finally {
            // controller stays null if setup threw, so destroy is skipped in that case; the server
            // is stopped with no delay either way.
            if (controller != null) controller.destroy();
            server.stop(0);
        }
    }

    /** The user selects the leading digit with its separator ("5." of "5.25") and deletes them: "25" stays. */
    @Test
    public void deletingTheLeadingDigitWithItsSeparatorKeepsTheRest() throws Exception {
        // This server answers every request with code 1, since this test only uses the text field.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            byte[] reply = "{\"code\":1}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        server.start();
        ActivityController<ElectricityCostPlusActivity> controller = null;
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
            SystemDeviceBean system = new SystemDeviceBean(1, 1, 1, "DC31ZDH4ZF9K0902", "Home", 0, 0, "", 0, true, false, 0, 0);
            controller = Robolectric.buildActivity(ElectricityCostPlusActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    ElectricityCostPlusActivity.class).putExtra("KEY_SYSTEM_DEVICE_BEAN", system)).setup();
            android.widget.EditText cost = controller.get().binding.edtCost;
            cost.setText("5.25");
            // delete(0, 2) removes the characters at indexes 0 and 1, "5" and ".", from "5.25", so
            // "25" should be left; the assertion fails if anything listening on the field changes
            // that result.
            cost.getText().delete(0, 2);
            assertEquals("25", cost.getText().toString());
        } finally {
            if (controller != null) controller.destroy();
            server.stop(0);
        }
    }
}
