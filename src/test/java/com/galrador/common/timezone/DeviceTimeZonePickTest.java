/*
 * Runs the device time-zone page under Robolectric against a local HTTP server that answers the
 * zone lookup, and checks what the page shows, what is stored for the serial number and what
 * offset is kept. Each test starts a server on a free port, writes its address as the service
 * host, clears the cached API client, puts the device in the shared device context and opens the
 * page with a starting zone. A place is then applied, and the main looper is drained in a poll
 * until the reply has taken effect. The finally block closes the page and stops the server.
 */
package com.galrador.common.timezone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.map.GoogleSelectPlacesActivity;
import com.galrador.common.map.bean.SelectPlaceBean;
import com.galrador.common.utils.AddressGenerator;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.device.DeviceContext;
import app.util.MmkvStore;

/** Device time zone, picked: a place from the place picker is turned into its zone by the cloud, shown and kept for the device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class DeviceTimeZonePickTest {

    // Covers the whole path: the click opens the place picker, the picker's result carries the
    // place, the lookup query carries its coordinates, and the returned zone id replaces the
    // starting one on screen and in storage.
    @Test
    public void pickedPlaceSetsTheDevicesZone() throws Exception {
        // Copy-on-write because the server handler adds entries on its own thread while the test
        // reads them on the main thread.
        List<String> queries = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which is read back through
        // getAddress().getPort() when the host is built; a backlog of 0 takes the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/general/location-api/timezone", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            // Offsets are in seconds: 19800 s is 5.5 hours, and there is no daylight saving.
            byte[] body = "{\"code\":0,\"data\":{\"timezoneId\":\"Asia/Kolkata\",\"rawOffset\":19800,\"dstOffset\":0}}"
                    .getBytes(StandardCharsets.UTF_8);
            // The declared length must match the bytes written; close ends the exchange so the
            // client's call can return.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Stays null if setup throws, so finally tears down only a page that was built.
        ActivityController<DeviceTimeZoneSetActivity> controller = null;
        try {
            // Written before the API client is cleared, so the client created next picks up this
            // host.
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            // the cloud API client is made once per sandbox with the host of that moment: drop it so the stand-in's host is used
            Field client = app.matter.ApiService.class.getDeclaredField("instance");
            client.setAccessible(true);
            // The field is static, so set is given a null target and the cached instance is
            // dropped.
            client.set(null, null);
            Application app = RuntimeEnvironment.getApplication();
            DeviceListItemBean item = new DeviceListItemBean();
            item.setSn("SN-TZ-2");
            item.setBleAddress("AA:BB:CC:DD:EE:08");
            DeviceContext.getInstance().setDeviceListItem(item).setRequestType(0);
            Intent intent = new Intent(app, DeviceTimeZoneSetActivity.class)
                    .putExtra("timezone", new TimeZoneInfoBean("SN-TZ-2", "AA:BB:CC:DD:EE:08", 800, "Asia/Shanghai", false, false));
            // setup() takes the page through create, start and resume, so its binding is ready to
            // read.
            controller = Robolectric.buildActivity(DeviceTimeZoneSetActivity.class, intent).setup();
            DeviceTimeZoneSetActivity activity = controller.get();
            // Before any pick, the page shows the zone from the intent, not the one the server
            // will return.
            assertEquals("Asia/Shanghai", activity.binding.tvTimezone.getText().toString());

            activity.binding.layoutTimezone.performClick();
            // The captured request is needed to deliver the picker's result back to the same
            // request.
            ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(GoogleSelectPlacesActivity.class.getName(), pick.intent.getComponent().getClassName());
            // Only the country, city and coordinates are set; 19.07 and 72.87 are what the query
            // must carry.
            SelectPlaceBean place = new SelectPlaceBean("IN", "India", null, null, "Mumbai", null, null, null, "",
                    null, null, "Mumbai", 19.07, 72.87);
            // Delivers RESULT_OK with the place under "current_select_place", as the picker would.
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                    new Intent().putExtra("current_select_place", place));
            // Up to 200 rounds of 50 ms, about ten seconds: the reply arrives on another thread,
            // and work posted to the main looper runs only when idle() drains it.
            for (int i = 0; i < 200 && !"Asia/Kolkata".equals(activity.binding.tvTimezone.getText().toString()); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("Asia/Kolkata", activity.binding.tvTimezone.getText().toString());
            // Stored per serial number, so this test's serial does not clash with the other
            // test's.
            assertEquals("Asia/Kolkata", AddressGenerator.getTimeZoneId("SN-TZ-2"));
            // The query is the failure message so it shows up in the report; substring checks let
            // the parameters come in any order.
            assertTrue(queries.get(0), queries.get(0).contains("latitude=19.07") && queries.get(0).contains("longitude=72.87"));
        } finally {
            if (controller != null) {
                // Runs in lifecycle order, so the page is released before the next test.
                controller.pause().stop().destroy();
            }
            // A delay of 0 closes the server at once instead of waiting for open exchanges.
            server.stop(0);
        }
    }

    // Daylight saving must be added to the raw offset: 37800 + 1800 = 39600 s, or 11 hours, which
    // is kept as 1100, i.e. hours × 100. 19800 s would give 550.
    @Test
    public void halfHourDaylightSavingIsKeptInTheOffset() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/general/location-api/timezone", exchange -> {
            // Lord Howe Island in summer: UTC+10:30 with half an hour of daylight saving, UTC+11:00 in all
            byte[] body = "{\"code\":0,\"data\":{\"timezoneId\":\"Australia/Lord_Howe\",\"rawOffset\":37800,\"dstOffset\":1800}}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ActivityController<DeviceTimeZoneSetActivity> controller = null;
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            Field client = app.matter.ApiService.class.getDeclaredField("instance");
            client.setAccessible(true);
            client.set(null, null);
            DeviceListItemBean item = new DeviceListItemBean();
            item.setSn("SN-TZ-3");
            item.setBleAddress("AA:BB:CC:DD:EE:09");
            DeviceContext.getInstance().setDeviceListItem(item).setRequestType(0);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceTimeZoneSetActivity.class)
                    .putExtra("timezone", new TimeZoneInfoBean("SN-TZ-3", "AA:BB:CC:DD:EE:09", 800, "Asia/Shanghai", false, false));
            controller = Robolectric.buildActivity(DeviceTimeZoneSetActivity.class, intent).setup();
            DeviceTimeZoneSetActivity activity = controller.get();

            // Calls applySelectedPlace directly, skipping the picker, so only the lookup, storage
            // and offset are under test.
            activity.applySelectedPlace(new SelectPlaceBean("AU", "Australia", null, null, "Lord Howe Island", null, null, null, "",
                    null, null, "Lord Howe Island", -31.55, 159.08));
            // Polls on the stored id instead of the on-screen text, since the stored id and the
            // offset are what is checked.
            for (int i = 0; i < 200 && !"Australia/Lord_Howe".equals(AddressGenerator.getTimeZoneId("SN-TZ-3")); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("Australia/Lord_Howe", AddressGenerator.getTimeZoneId("SN-TZ-3"));
            assertEquals(1100, activity.viewModel.getDeviceState().getTimezoneOffset());
        } finally {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
            server.stop(0);
        }
    }
}
