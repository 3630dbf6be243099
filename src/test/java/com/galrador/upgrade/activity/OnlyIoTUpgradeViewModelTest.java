/*
 * Three tests of the IoT-only upgrade screen and its view model. Two of them replace the
 * ApiService singleton with a service on a plain OkHttp client and a local HttpServer, and put SN9
 * into DeviceContext. The first checks that the timed upgrade window is read with sn=SN9. The
 * second checks that confirming the schedule sheet with its defaults posts 02:00:00 to 06:00:00
 * for SN9 and reports true. The third opens the screen by serial number with request type 3 and
 * expects the version-fail text. Each test puts back the shared state it changed and closes its
 * activities in finally.
 */
package com.galrador.upgrade.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.device.DeviceContext;
import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.bean.core.upgrade.TimingUpgradeBean;
import com.galrador.upgrade.popup.TimeScheduleConfigPopup;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The IoT-only upgrade screen reads the device's timed upgrade window from the cloud, and saves the one picked in its sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class OnlyIoTUpgradeViewModelTest {

    @Test
    public void timedUpgradeWindowComesFromTheCloudForTheCurrentDevice() throws Exception {
        // Query of the window lookup; it is set on the server thread.
        AtomicReference<String> query = new AtomicReference<>();
        // Window 02:00 to 04:00, so the assertions can tell that the reply was parsed into the
        // bean.
        byte[] body = ("{\"code\":0,\"data\":{\"id\":\"7\",\"sn\":\"SN9\",\"fromTime\":\"02:00\","
                + "\"toTime\":\"04:00\",\"status\":1}}").getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/iot-service/silence/upgradeConfig", ex -> {
            query.set(ex.getRequestURI().getQuery());
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // The cloud service stands on the local host, without the cloud's signing interceptors.
        Field instance = app.matter.ApiService.class.getDeclaredField("instance");
        // Opening the private static field lets the test swap in a service that talks to the local
        // server.
        instance.setAccessible(true);
        try {
            instance.set(null, app.matter.ApiService.createService("http://127.0.0.1:" + server.getAddress().getPort(),
                    new OkHttpClient(), api.ApiService.class));
            // The view model takes the sn from DeviceContext, which is why the query reads sn=SN9.
            DeviceContext.getInstance().setSn("SN9");
            OnlyIoTUpgradeViewModel vm = new OnlyIoTUpgradeViewModel(RuntimeEnvironment.getApplication());
            vm.requestTimingUpgradeConfig();
            // Up to 1000 rounds of 10 ms, about 10 s, ending once the LiveData holds the window.
            for (int i = 0; i < 1000 && vm.timingUpgradeLiveData.getValue() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            TimingUpgradeBean timing = vm.timingUpgradeLiveData.getValue();
            assertNotNull(timing);
            // The whole query must equal sn=SN9, so no other parameter is sent.
            assertEquals("sn=SN9", query.get());
            assertEquals("02:00", timing.getFromTime());
            assertEquals("04:00", timing.getToTime());
        } finally {
            // The singleton is cleared even when an assertion failed.
            instance.set(null, null);
            server.stop(0);
        }
    }

    @Test
    public void windowPickedInTheScheduleSheetIsSavedToTheCloud() throws Exception {
        // Body of the last POST to the config path.
        AtomicReference<String> saved = new AtomicReference<>();
        // Code 0 with data null; the assertion below expects the view model to report true for it.
        byte[] body = "{\"code\":0,\"data\":null}".getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/iot-service/silence/upgradeConfig", ex -> {
            // Only POST bodies are kept, so a GET to the same path cannot overwrite the saved
            // window.
            if ("POST".equals(ex.getRequestMethod())) saved.set(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        Field instance = app.matter.ApiService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // An empty host activity gives the popup a window to attach to.
        org.robolectric.android.controller.ActivityController<android.app.Activity> host =
                org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup();
        android.app.Activity activity = host.get();
        try {
            instance.set(null, app.matter.ApiService.createService("http://127.0.0.1:" + server.getAddress().getPort(),
                    new OkHttpClient(), api.ApiService.class));
            DeviceContext.getInstance().setSn("SN9");
            OnlyIoTUpgradeViewModel vm = new OnlyIoTUpgradeViewModel(RuntimeEnvironment.getApplication());
            // as OnlyIoTUpgradeActivity's "scheduled upgrade" opens the sheet: nothing saved yet, so 02:00-06:00
            TimeScheduleConfigPopup popup = new TimeScheduleConfigPopup(activity);
            // The sheet is shown first and its wheels are filled afterwards.
            popup.showPopupWindow();
            // The defaults stand for a window that was never saved; the assertions show they go
            // out as 02:00:00 and 06:00:00.
            popup.initWheelViews(TimeScheduleConfigPopup.DEFAULT_START_TIME, TimeScheduleConfigPopup.DEFAULT_END_TIME);
            // The listener forwards the picked start and end with true to the view model.
            popup.setOnTimeItemSelectListener((start, end) -> vm.configTimingUpgrade(start, end, true));
            // Confirming with the wheels untouched selects the defaults.
            popup.getContentView().findViewById(com.galrador.upgrade.R.id.schedule_confirm).performClick();
            for (int i = 0; i < 1000 && vm.timingResultLiveData.getValue() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(Boolean.TRUE, vm.timingResultLiveData.getValue());
            // Times go out with seconds: 02:00 becomes 02:00:00.
            assertTrue(saved.get().contains("\"fromTime\":\"02:00:00\""));
            assertTrue(saved.get().contains("\"toTime\":\"06:00:00\""));
            assertTrue(saved.get().contains("\"sn\":\"SN9\""));
        } finally {
            // The host is torn down even if an assertion failed.
            host.pause().stop().destroy();
            instance.set(null, null);
            server.stop(0);
        }
    }

    /** Opened by serial number as the upgrade screen opens it, for a Bluetooth device with no list item: the version-fail page shows. */
    @Test
    public void openedBySerialWithoutDeviceItemShowsVersionFail() throws Exception {
        // The current request type is kept so the shared DeviceContext can be put back.
        int requestType = DeviceContext.getInstance().getRequestType();
        org.robolectric.android.controller.ActivityController<android.app.Activity> host =
                org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup();
        org.robolectric.android.controller.ActivityController<OnlyIoTUpgradeActivity> screen = null;
        try {
            // Request type 3 applies for this launch and is restored in finally.
            DeviceContext.getInstance().setRequestType(3);
            // The launch only records an intent on the host; null is passed for the device item.
            OnlyIoTUpgradeActivity.launchWithSn(host.get(), "SN9", false, null);
            screen = org.robolectric.Robolectric.buildActivity(OnlyIoTUpgradeActivity.class,
                    shadowOf(host.get()).getNextStartedActivity()).setup();
            // Passes only if awaitText returns a non-null value for the version-fail text under
            // the screen's root view.
            assertNotNull(com.galrador.ScreenTouch.awaitText(screen.get().getWindow().getDecorView(),
                    screen.get().getString(com.galrador.upgrade.R.string.upgrade_get_version_fail)));
        } finally {
            // Restored before the screens are destroyed.
            DeviceContext.getInstance().setRequestType(requestType);
            if (screen != null) screen.pause().stop().destroy();
            host.pause().stop().destroy();
        }
    }
}
