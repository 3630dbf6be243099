/*
 * Both tests run a local HttpServer on the port given by ElectricPriceScreensTest.apiPort(), serve
 * the component setting path, and point the stored service_host at it. The first test builds the
 * screen from the intent that ElectricSetActivity.start sends, waits for the unit and price text,
 * and checks where the unit item leads. The second test answers the settings read with 503 and
 * checks that a later unit save sends no POST. Responses arrive off the main thread, so every wait
 * loop sleeps and idles the main looper.
 */
package com.galrador.common.electric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.electric.activity.ElePriceUnitSettingsActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import app.util.MmkvStore;

/** Electricity price and unit: the device's unit and price in force are shown; the unit item opens the unit settings for the device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class ElectricSetActivityTest {

    @Test
    public void showsUnitAndPriceInForceAndOpensUnitSettings() throws Exception {
        // Binds to the fixed port that apiPort() returns rather than port 0; service_host is still
        // built from the port the server actually got.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", com.galrador.electric.activity.ElectricPriceScreensTest.apiPort()), 0);
        server.createContext("/iot-service/electricity/component/setting", exchange -> {
            // Two ranges are served. The first is dated wholly within 2000, with time type 2 and
            // price 0.10. The second has empty dates, time type 1 and price 0.25. The screen shows
            // 0.25, so the undated range is the one treated as in force here.
            byte[] body = ("{\"code\":0,\"data\":{\"sn\":\"SN-EL\",\"type\":1,\"symbol\":\"$\",\"dateRangeList\":["
                    + "{\"startDate\":\"2000-01-01\",\"endDate\":\"2000-12-31\",\"electricityChargeType\":1,\"price\":\"0.10\",\"electricityTimeType\":2},"
                    + "{\"startDate\":\"\",\"endDate\":\"\",\"electricityChargeType\":1,\"price\":\"0.25\",\"electricityTimeType\":1}]}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ActivityController<ElectricSetActivity> controller = null;
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            DeviceListItemBean item = new DeviceListItemBean();
            item.setSn("SN-EL");
            // A plain started activity acts as the caller, so the intent sent by start can be
            // captured from its shadow and replayed.
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            ElectricSetActivity.start(caller, item);
            Intent intent = shadowOf(caller).getNextStartedActivity();
            controller = Robolectric.buildActivity(ElectricSetActivity.class, intent).setup();
            ElectricSetActivity activity = controller.get();
            for (int i = 0; i < 400 && (activity.binding.priceText.getText().length() == 0
                    || activity.binding.unitText.getText().length() == 0); i++) { // two requests: wait for both answers
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("$", activity.binding.unitText.getText().toString());
            assertEquals("0.25", activity.binding.priceText.getText().toString());

            activity.binding.unitSetItem.performClick();
            // The sn extra shows that the device serial is carried on to the unit settings screen.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(ElePriceUnitSettingsActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("SN-EL", next.getStringExtra("sn"));
        } finally {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
            server.stop(0);
        }
    }

    @Test
    public void unitSaveAfterAFailedLoadKeepsTheSavedRanges() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", com.galrador.electric.activity.ElectricPriceScreensTest.apiPort()), 0);
        AtomicInteger gets = new AtomicInteger();
        AtomicInteger posts = new AtomicInteger();
        server.createContext("/iot-service/electricity/component/setting", exchange -> {
            // POST is the save; any other method is treated as the read and answered 503 with no
            // body, since a length of -1 means no response body.
            if ("POST".equals(exchange.getRequestMethod())) {
                posts.incrementAndGet();
                byte[] body = "{\"code\":0,\"data\":null}".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                // the device's saved settings can't be read this time
                exchange.sendResponseHeaders(503, -1);
                // Counted after the header is sent, so a nonzero count means the failed answer has
                // already gone out.
                gets.incrementAndGet();
            }
            exchange.close();
        });
        server.start();
        ActivityController<ElePriceUnitSettingsActivity> controller = null;
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElePriceUnitSettingsActivity.class).putExtra("sn", "SN-UNIT");
            controller = Robolectric.buildActivity(ElePriceUnitSettingsActivity.class, intent).setup();
            // First waits, up to 400 × 10 ms, until the read has been answered.
            for (int i = 0; i < 400 && gets.get() == 0; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Then idles about 200 ms more, so the failure is handled on the main thread before
            // the form is touched.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            ElePriceUnitSettingsActivity activity = controller.get();
            ((EditText) activity.findViewById(com.galrador.electric.R.id.etSymbol)).setText("£");
            activity.findViewById(com.galrador.electric.R.id.btnSave).performClick();
            // Gives a save request up to about a second to arrive; the expected outcome is that
            // none does.
            for (int i = 0; i < 100 && posts.get() == 0; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }

            // no bill with empty ranges goes over the device's settings
            assertTrue(gets.get() > 0);
            assertEquals(0, posts.get());
        } finally {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
            server.stop(0);
        }
    }
}
