/*
 * Tests two outcomes of the add-device screen's scan button against a local HttpServer that logs
 * every request path and body and answers by path. openAndScan starts that server, points
 * service_host at it, opens the screen through its ARouter route, taps the scan button and feeds a
 * code back as the camera's result. waitFor pumps the main looper while the network and store work
 * run on other threads. The server and controller live in fields so that tearDown can stop them
 * whichever test ran, and then drop the user database and its DeviceItemService.
 */
package com.galrador.synchronous.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.ShadowSQLCipherDatabase;
import com.galrador.button.CommonScanActivity;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.room.DeviceItemService;
import com.galrador.common.room.UsersDatabase;
import com.galrador.common.service.ServiceLocator;
import com.galrador.matter.MatterManager;
import com.galrador.synchronous.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.util.MmkvStore;

/**
 * What the add-device screen's scan button brings back. A JT device's auth code
 * names the device in a popup whose Bind button binds it; a Matter label goes on to Matter pairing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class, ShadowSQLCipherDatabase.class})
public class SelectDeviceScanCodeTest {

    // Written from the server's handler threads and read on the test thread, so it is a
    // copy-on-write list; each entry is the path, a space, then the request body.
    private final List<String> requests = new CopyOnWriteArrayList<>();
    // Set by openAndScan; it stays null if a test fails before opening the screen, which tearDown
    // checks.
    private HttpServer cloud;
    private ActivityController<SelectDeviceActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)); // the closed screen's BLE scan stops (30 s after it began)
        if (cloud != null) cloud.stop(0);
        UsersDatabase.cleanDatabaseInstance(); // as logout does: the store and the service over it go
        ServiceLocator.getInstance().removeService(DeviceItemService.TAG);
    }

    @Test
    public void scannedAuthCodeShowsTheDeviceAndBindsIt() throws Exception {
        // The scanned auth code is the only input; the sn that the popup shows comes from the
        // server's deviceInfo answer, not from the code.
        SelectDeviceActivity screen = openAndScan("AB12CD34EF56");

        // The popup appears only after the deviceInfo reply arrives off the main thread, so the
        // test polls until it both exists and is showing.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        assertEquals("HJ31ZEH4SF000024", ((TextView) content.findViewById(R.id.tvSn)).getText().toString());
        assertEquals(screen.getString(R.string.button_cancel), ((TextView) content.findViewById(R.id.tvCancel)).getText().toString());
        // The Bind button uses the tvRetry view id, so it is found by that id and identified by
        // its text.
        TextView bind = content.findViewById(R.id.tvRetry);
        assertEquals(screen.getString(R.string.button_bind_now), bind.getText().toString());

        bind.performClick();
        // Binding runs off the main thread; the log is polled until the bind path shows up, and
        // then its body must hold both the sn from deviceInfo and the scanned code.
        waitFor(() -> requests.stream().anyMatch(r -> r.startsWith("/iot-service/device/authCode/bind")));
        String sent = requests.stream().filter(r -> r.startsWith("/iot-service/device/authCode/bind")).findFirst().get();
        assertTrue(sent, sent.contains("HJ31ZEH4SF000024") && sent.contains("AB12CD34EF56"));
    }

    @Test
    public void scannedMatterLabelGoesToMatterPairing() throws Exception {
        // the account has a gateway (an HT3 device) stored: Matter devices are added through it
        MmkvStore.getInstance().putValue("email", "a@example.com");
        // The user id 24 matches the us/24 folder that the store file below is created in.
        MmkvStore.getInstance().putValue("account", 24L);
        MmkvStore.getInstance().putValue("user_id", "24");
        // the account's device store as a plain file (SQLCipher's native part doesn't load on the host JVM)
        File store = new File(RuntimeEnvironment.getApplication().getDatabasePath("GalraDor.db").getParentFile(), "us/24/GalraDor.db");
        store.getParentFile().mkdirs();
        SQLiteDatabase plain = SQLiteDatabase.openOrCreateDatabase(store, null);
        // Creating a table makes the file a real SQLite database on disk before the
        // DeviceItemService opens it.
        plain.execSQL("CREATE TABLE plain_marker (x INTEGER)");
        plain.close();
        DeviceItemService devices = (DeviceItemService) ServiceLocator.getInstance().getService(DeviceItemService.TAG);
        DeviceListItemBean hub = new DeviceListItemBean();
        hub.setSn("HT31ZEH4SF000024");
        hub.setBleAddress("AA:BB:CC:DD:EE:24");
        hub.setAddState(2);
        devices.insertData(hub, 1000L);
        // (the store reads off the main thread)
        waitFor(() -> java.util.concurrent.CompletableFuture
                .supplyAsync(() -> devices.getOneDeviceItemBySnSync("HT31ZEH4SF000024")).join() != null);
        // MatterManager is a single shared instance, so setupCode is cleared first; the wait below
        // can then pass only on a value that this scan set.
        MatterManager.getInstance().setupCode = null;

        // the Matter specification's example label
        String label = "MT:Y.K9042C00KA0648G00";
        openAndScan(label);
        // Matter pairing takes the scanned label as its setup code unchanged, so the code is
        // compared with the full label.
        waitFor(() -> label.equals(MatterManager.getInstance().setupCode));
        assertEquals(label, MatterManager.getInstance().setupCode);
    }

    /** Opens the add-device screen as the device list does, taps its scan button and returns [code] as the camera's result. */
    private SelectDeviceActivity openAndScan(String code) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Port 0 lets the system choose a free port, which is read back through getAddress when
        // service_host is built.
        cloud = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        cloud.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The body is read in full before the reply; for example, a bind call is logged as
            // "/iot-service/device/authCode/bind " followed by its JSON.
            requests.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A path ending in /authCode/deviceInfo gets a device with sn, type 14 and version 1,
            // a path ending in /authCode/bind gets an empty data object, and every other path gets
            // an empty data list.
            String answer = path.endsWith("/authCode/deviceInfo")
                    ? "{\"code\":\"0\",\"data\":{\"sn\":\"HJ31ZEH4SF000024\",\"deviceType\":14,\"deviceVersion\":1}}"
                    : path.endsWith("/authCode/bind") ? "{\"code\":\"0\",\"data\":{}}" : "{\"code\":\"0\",\"data\":[]}";
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // The length has to be sent before the body is written, and close ends the exchange,
            // so each request gets exactly this one reply.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        cloud.start();
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + cloud.getAddress().getPort() + "/");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        // The route starts the activity on the application; the shadow records that intent, and
        // the screen is built from it so it gets the extras the route adds.
        ARouter.getInstance().build("/SynchronousModule/SelectDeviceActivity").withBoolean("isShowManually", true).navigation(app);
        controller = Robolectric.buildActivity(SelectDeviceActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        SelectDeviceActivity screen = controller.get();

        // The title bar's right icon is the scan button; idling lets the launch for a result be
        // recorded before it is read.
        screen.binding.titleBar.rightIconView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CommonScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The code is returned under SCAN_RESULT with RESULT_OK, as the scanner activity would
        // return it.
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
        return screen;
    }

    // Polls for up to 400 rounds of an idle followed by a 50 ms sleep, about 20 s of real time. It
    // returns quietly on timeout and leaves the assertion after it to report the failure, and a
    // final idle runs whatever arrived during the last sleep.
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
