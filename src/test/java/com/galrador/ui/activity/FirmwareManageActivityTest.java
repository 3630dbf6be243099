/*
 * Opens firmware management the way a user does, from the main screen's Me tab and then its
 * firmware row, against a local HTTP server. openFirmwareManage seeds the session values and a
 * plain device store file before that navigation. Each test answers the upgrade list and any
 * upgrade, status and pack calls itself, and the "/" context catches every other path. It then
 * checks the rows' texts, the progress shown and the calls that reached the server. The window
 * qualifier sets a phone-sized screen, so the rows must fit in it.
 */
package com.galrador.ui.activity;

import static com.galrador.ScreenTouch.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galrador.MainActivity;
import com.galrador.MainApplication;
import com.galrador.ScreenTouch;
import com.galrador.ShadowMMKV;
import com.galrador.ShadowSQLCipherDatabase;
import com.galrador.common.room.UsersDatabase;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.util.MmkvStore;

/** Me → Firmware management: the rows of two devices with updates in a phone's window, what they read and an update's progress, an update followed to its end and a refused start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class, ShadowSQLCipherDatabase.class}, qualifiers = "w411dp-h891dp")
public class FirmwareManageActivityTest {

    @Test
    public void twoDevicesRowsShowInTheWindow() throws Exception {
        // A stand-in of the cloud API on this machine: two devices with a firmware pack to install, nothing else.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // HttpServer sends a request to the context with the longest matching path prefix, so this
        // one answers each path no other context matches with empty data.
        reply(server, "/", "{\"code\":0,\"data\":[]}");
        // Two devices, each with only a latest pack version, are enough for two rows.
        reply(server, "/getUpgradeList", "{\"code\":0,\"data\":[{\"sn\":\"R331ZEB4ZE123456\",\"deviceName\":\"River\",\"productType\":13,"
                + "\"latestPackInfo\":{\"version\":\"1.0.2\"}},{\"sn\":\"R601ZEB4ZE654321\",\"deviceName\":\"Delta\",\"productType\":13,"
                + "\"latestPackInfo\":{\"version\":\"2.1.0\"}}]}");
        // Controllers are collected so the finally can destroy every opened screen.
        List<ActivityController<?>> opened = new ArrayList<>();
        try {
            View window = openFirmwareManage(server, opened).getWindow().getDecorView();
            assertNotNull("River not shown", ScreenTouch.awaitText(window, "River"));
            assertNotNull("Delta not shown", ScreenTouch.awaitText(window, "Delta"));
        } finally {
            for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
            // Runs after the screens are destroyed, in each test's finally.
            UsersDatabase.cleanDatabaseInstance();
            server.stop(0);
        }
    }

    /** Each row reads its versions and note; a Wi-Fi-only device's update starts a Wi-Fi update and shows its progress. */
    @Test
    public void rowsShowVersionsAndAWifiOnlyUpdateShowsItsProgress() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        reply(server, "/", "{\"code\":0,\"data\":[]}");
        // River has a main pack to install over its current version; Delta has only a Wi-Fi pack
        // to install over its current Wi-Fi version.
        reply(server, "/getUpgradeList", "{\"code\":0,\"data\":[{\"sn\":\"R331ZEB4ZE123456\",\"deviceName\":\"River\",\"productType\":13,"
                + "\"latestPackInfo\":{\"id\":501,\"version\":\"1.0.2\",\"note\":\"Faster charging\"},\"cPackInfo\":{\"version\":\"1.0.1\"}},"
                + "{\"sn\":\"R601ZEB4ZE654321\",\"deviceName\":\"Delta\",\"productType\":13,"
                + "\"wifiPack\":{\"wifiFirmwareId\":7788,\"version\":\"3.2.0\",\"note\":\"Steadier Wi-Fi\"},\"cPackInfo\":{\"wifiVersion\":\"3.1.5\"}}]}");
        // Handlers run on the server's thread, so bodies go into a copy-on-write list.
        List<String> wifiStarts = new CopyOnWriteArrayList<>();
        server.createContext("/iot-service/device/wifi/upgrade", exchange -> {
            wifiStarts.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            send(exchange, "{\"code\":0}");
        });
        reply(server, "/iot-service/device/upgradeStatus", "{\"code\":0,\"data\":{\"deviceUpgradeStatus\":0,\"wifiUpgradeStatus\":-1}}");
        // Reports Delta's pack as upgrading at 45, which the row should show as 45%.
        reply(server, "/iot-service/device/latestPackInfo", "{\"code\":0,\"data\":{\"sn\":\"R601ZEB4ZE654321\","
                + "\"cPackInfo\":{\"isUpgrading\":true,\"upgradeDetail\":{\"upgradeProgress\":\"45\"}}}}");
        List<ActivityController<?>> opened = new ArrayList<>();
        try {
            View window = openFirmwareManage(server, opened).getWindow().getDecorView();
            for (String shown : new String[]{"1.0.2", "1.0.1", "Faster charging", "3.2.0", "3.1.5", "Steadier Wi-Fi"}) {
                assertNotNull(shown + " not shown", ScreenTouch.awaitText(window, shown));
            }
            // The row is taken as the name text's parent, which assumes the name sits directly in
            // the row layout.
            View deltaRow = (View) ScreenTouch.awaitText(window, "Delta").getParent();
            // Delta has only a Wi-Fi pack, so its button must call the Wi-Fi upgrade path.
            tap(deltaRow.findViewById(com.galrador.usermoudle.R.id.firmware_upgrade_button));
            TextView progress = ScreenTouch.awaitText(window, "45%");
            assertNotNull("progress not shown", progress);
            // The 45% must be in Delta's own progress view, not in another row's.
            assertEquals(deltaRow.findViewById(com.galrador.usermoudle.R.id.firmware_progress_text), progress);
            assertEquals(1, wifiStarts.size());
            // Exactly one start, carrying the wifiFirmwareId 7788 from wifiPack and Delta's
            // serial.
            assertTrue(wifiStarts.get(0), wifiStarts.get(0).contains("\"id\":7788") && wifiStarts.get(0).contains("R601ZEB4ZE654321"));
        } finally {
            for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
            UsersDatabase.cleanDatabaseInstance();
            server.stop(0);
        }
    }

    /** An accepted update is followed at an interval with no touch, "30%", "80%", then Done; a touch on Done starts nothing. */
    @Test
    public void anAcceptedUpdateIsFollowedUntilDone() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        reply(server, "/", "{\"code\":0,\"data\":[]}");
        reply(server, "/getUpgradeList", "{\"code\":0,\"data\":[{\"sn\":\"R331ZEB4ZE123456\",\"deviceName\":\"River\",\"productType\":13,"
                + "\"latestPackInfo\":{\"id\":501,\"version\":\"1.0.2\"},\"cPackInfo\":{\"version\":\"1.0.1\"}}]}");
        // starts counts upgrade requests; statusAsked counts status polls and also drives the
        // replies below.
        AtomicInteger starts = new AtomicInteger(), statusAsked = new AtomicInteger();
        server.createContext("/iot-service/device/upgrade", exchange -> {
            starts.incrementAndGet();
            send(exchange, "{\"code\":0}");
        });
        // the device reports upgrading twice, then done; the pack's progress is 30 % at the first answer, 80 % at the second
        server.createContext("/iot-service/device/upgradeStatus", exchange ->
                send(exchange, "{\"code\":0,\"data\":{\"deviceUpgradeStatus\":" + (statusAsked.incrementAndGet() < 3 ? -1 : 0) + "}}"));
        // Reads statusAsked without changing it: a pack call made after poll 1 sees 1 < 2 and gets
        // 30, one after poll 2 gets 80.
        server.createContext("/iot-service/device/latestPackInfo", exchange -> send(exchange, "{\"code\":0,\"data\":{\"sn\":\"R331ZEB4ZE123456\","
                + "\"cPackInfo\":{\"isUpgrading\":true,\"upgradeDetail\":{\"upgradeProgress\":\"" + (statusAsked.get() < 2 ? 30 : 80) + "\"}}}}"));
        List<ActivityController<?>> opened = new ArrayList<>();
        try {
            View window = openFirmwareManage(server, opened).getWindow().getDecorView();
            View riverRow = (View) ScreenTouch.awaitText(window, "River").getParent();
            tap(riverRow.findViewById(com.galrador.usermoudle.R.id.firmware_upgrade_button));
            assertNotNull("30% not shown", ScreenTouch.awaitText(window, "30%"));
            // Moves the looper clock on 5 s so the delayed poll runs without waiting in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the interval passes
            assertNotNull("80% not shown", ScreenTouch.awaitText(window, "80%"));
            // The third poll gets status 0 (3 is not < 3), so the row should turn to Done.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            TextView done = ScreenTouch.awaitText(window, "Done");
            assertNotNull("Done not shown", done);
            // After tapping Done, the start count must stay at 1 and Done must still show.
            tap(done);
            Thread.sleep(300); // (a start would reach the stand-in by now)
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, starts.get());
            assertNotNull("Done no longer shown", ScreenTouch.awaitText(window, "Done"));
        } finally {
            for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
            UsersDatabase.cleanDatabaseInstance();
            server.stop(0);
        }
    }

    /** A pack the list reports upgrading opens at its progress; a refused start shows the cloud's message, its row still offers Update. */
    @Test
    public void anUpgradingPackShowsItsProgressAndARefusedStartItsMessage() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        reply(server, "/", "{\"code\":0,\"data\":[]}");
        reply(server, "/getUpgradeList", "{\"code\":0,\"data\":[{\"sn\":\"R331ZEB4ZE123456\",\"deviceName\":\"River\",\"productType\":13,"
                + "\"latestPackInfo\":{\"id\":501,\"version\":\"1.0.2\"}},{\"sn\":\"R601ZEB4ZE654321\",\"deviceName\":\"Delta\",\"productType\":13,"
                + "\"latestPackInfo\":{\"id\":502,\"version\":\"2.1.0\"},\"cPackInfo\":{\"isUpgrading\":true,\"upgradeDetail\":{\"upgradeProgress\":\"55\"}}}]}");
        // The upgrade call is refused with code 4003 and a message that the test expects to see in
        // a toast.
        reply(server, "/iot-service/device/upgrade", "{\"code\":4003,\"message\":\"Device is offline\"}");
        // Stores each status poll's query string so the serials asked about can be checked.
        List<String> statusAsked = new CopyOnWriteArrayList<>();
        server.createContext("/iot-service/device/upgradeStatus", exchange -> {
            statusAsked.add(exchange.getRequestURI().getQuery());
            send(exchange, "{\"code\":0,\"data\":{\"deviceUpgradeStatus\":-1}}");
        });
        List<ActivityController<?>> opened = new ArrayList<>();
        try {
            View window = openFirmwareManage(server, opened).getWindow().getDecorView();
            View deltaRow = (View) ScreenTouch.awaitText(window, "Delta").getParent();
            TextView progress = ScreenTouch.awaitText(window, "55%");
            assertEquals(deltaRow.findViewById(com.galrador.usermoudle.R.id.firmware_progress_text), progress);
            // An upgrading row must hide its Update button.
            assertFalse("Delta offers another start", deltaRow.findViewById(com.galrador.usermoudle.R.id.firmware_upgrade_button).isShown());
            View riverRow = (View) ScreenTouch.awaitText(window, "River").getParent();
            TextView riverButton = riverRow.findViewById(com.galrador.usermoudle.R.id.firmware_upgrade_button);
            // The count is taken before the tap, so the loop waits for a toast that is new.
            int toasts = ShadowToast.shownToastCount();
            tap(riverButton);
            // Waits at most 200 × 25 ms = 5 s.
            for (int i = 0; i < 200 && ShadowToast.shownToastCount() == toasts; i++) { // (the cloud's answer comes on a background thread)
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The toast must show the message field of the refusal unchanged.
            assertEquals("Device is offline", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
            assertEquals("Update", riverButton.getText().toString());
            assertNotNull(ScreenTouch.onScreen(riverButton));
            // After the refused start, no status poll may name River's serial.
            assertFalse(statusAsked.toString(), statusAsked.toString().contains("R331ZEB4ZE123456"));
        } finally {
            for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
            UsersDatabase.cleanDatabaseInstance();
            server.stop(0);
        }
    }

    /** Signs in against the stand-in cloud, then main screen → Me → Firmware management by touch. */
    private static FirmwareManageActivity openFirmwareManage(HttpServer server, List<ActivityController<?>> opened) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        java.lang.reflect.Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        // Resets the router's static context before any tap that goes through it.
        routerContext.set(null, app); // (the router keeps the application of an earlier test)
        server.start();
        // The session values give a signed-in account 38 whose calls go to the local server.
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        MmkvStore.getInstance().putValue("LOGIN_TOKEN", "Bearer tk7");
        MmkvStore.getInstance().putValue("email", "a@example.com");
        MmkvStore.getInstance().putValue("account", 38L);
        MmkvStore.getInstance().putValue("user_id", "38");
        // the account's device store (names of devices the cloud leaves unnamed) as a plain file: SQLCipher's native part doesn't load on the host JVM
        File store = new File(app.getDatabasePath("GalraDor.db").getParentFile(), "us/38/GalraDor.db");
        // The path's 38 matches the account id set above; creating a table makes the file a valid
        // SQLite database.
        store.getParentFile().mkdirs();
        SQLiteDatabase plain = SQLiteDatabase.openOrCreateDatabase(store, null);
        plain.execSQL("CREATE TABLE IF NOT EXISTS plain_marker (x INTEGER)");
        plain.close();
        MainActivity main = open(opened, MainActivity.class, new Intent(app, MainActivity.class));
        // Each tap records its start on the application, and the next screen is built from that
        // intent.
        tap(main.findViewById(com.galrador.common.R.id.app_main_me));
        MeMainActivity me = open(opened, MeMainActivity.class, shadowOf(app).getNextStartedActivity());
        tap(me.findViewById(com.galrador.usermoudle.R.id.silentUpgradeItem));
        return open(opened, FirmwareManageActivity.class, shadowOf(app).getNextStartedActivity());
    }

    // setup() runs create, start and resume before the controller is stored for later teardown.
    private static <T extends android.app.Activity> T open(List<ActivityController<?>> opened, Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    // Serves the same JSON for every request that this context handles.
    private static void reply(HttpServer server, String path, String json) {
        server.createContext(path, exchange -> send(exchange, json));
    }

    // Sends status 200 with the exact body length, then closes the exchange to end the response.
    private static void send(com.sun.net.httpserver.HttpExchange exchange, String json) throws java.io.IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
