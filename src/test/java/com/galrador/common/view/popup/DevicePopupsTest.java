/*
 * Exercises three popups against a local HTTP server: renaming a device, agreeing to the device
 * privacy protocol, and the failure notice that OldBleWifiSetupActivity shows. standIn serves one
 * path, records each request's method and body in calls and answers with a fixed JSON body. It
 * then points the service host at the server and clears the cached API client. Tests that wait on
 * the network poll the main looper until the expected state appears, and each one stops its server
 * in finally.
 */
package com.galrador.common.view.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.R;
import com.galrador.common.helper.DevicePrivacyManager;
import com.galrador.synchronous.ui.activity.OldBleWifiSetupActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.device.DeviceContext;
import app.util.MmkvStore;

/** Popups: rename a device in the cloud, agree to the device privacy protocol, a failure notice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class DevicePopupsTest {

    // Per test instance, so each test starts with an empty list; copy-on-write because it is
    // written on the server's handler thread and read on the test thread.
    private final List<String> calls = new CopyOnWriteArrayList<>();

    private HttpServer standIn(String path, String reply) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(path, exchange -> {
            // The body is read in full as UTF-8 before replying; each entry has the form "METHOD
            // body".
            calls.add(exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The server is already listening when the host is switched to it, so the first request
        // can reach it.
        useStandIn(server);
        return server;
    }

    @Test
    public void renamePopupSavesTheNewNameInTheCloud() throws Exception {
        // Gives the active network the validated capability, so it reports a connection that has
        // reached the internet.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), validated);
        // This reply's code is the string "0", while the privacy reply uses the number 0.
        HttpServer server = standIn("/iot-service/user/device/name", "{\"code\":\"0\"}");
        try {
            // Sets the old name in the shared device context; the popup's field must show it.
            DeviceContext.getInstance().setSn("SN-NAME").setDeviceName("Old name").setRequestType(1);
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            NormalModifyNamePopup popup = new NormalModifyNamePopup("", activity);
            popup.showPopupWindow();
            shadowOf(Looper.getMainLooper()).idle();
            EditText edit = popup.findViewById(R.id.modify_name_edit);
            assertEquals("Old name", edit.getText().toString());

            edit.setText("Garage");
            popup.findViewById(R.id.confirm).performClick();
            // Polls for about ten seconds until the shared context holds the new name, which shows
            // the reply was applied.
            for (int i = 0; i < 200 && !"Garage".equals(DeviceContext.getInstance().getDeviceName()); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("Garage", DeviceContext.getInstance().getDeviceName());
            // The rename goes out as a PUT with the serial and the new name in its JSON body.
            assertTrue(calls.get(0), calls.get(0).startsWith("PUT ") && calls.get(0).contains("\"sn\":\"SN-NAME\"")
                    && calls.get(0).contains("\"name\":\"Garage\""));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void privacyConsentIsKeptAndSentOnAgree() throws Exception {
        HttpServer server = standIn("/usercenter/privacyProtocol", "{\"code\":0,\"data\":true}");
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // A one-element array, so the lambda can change it.
            boolean[] confirmed = {false};
            DevicePrivacyManager.INSTANCE.showPrivacyDialog(activity, () -> confirmed[0] = true);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(DevicePrivacyManager.INSTANCE.isShowing());
            // The dialog is reached through the application shadow's latest popup window, since
            // the manager does not hand it out.
            View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();

            content.findViewById(R.id.tvDevicePrivacyConfirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(confirmed[0]);
            // Checked right after the click, before any reply has been awaited.
            assertTrue(DevicePrivacyManager.INSTANCE.isAgreeDevicePrivacyProtocol());
            // Waits until the request has arrived and the dialog has closed.
            for (int i = 0; i < 200 && (calls.isEmpty() || DevicePrivacyManager.INSTANCE.isShowing()); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertFalse(DevicePrivacyManager.INSTANCE.isShowing());
            assertTrue(calls.get(0), calls.get(0).startsWith("PUT "));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void failureNoticeShowsItsTextAndOkClosesIt() {
        // The notice comes up during setup with no intent extras; idle() runs any work posted
        // while showing it.
        ActivityController<OldBleWifiSetupActivity> controller = Robolectric.buildActivity(OldBleWifiSetupActivity.class).setup();
        OldBleWifiSetupActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.popupWindow instanceof CommonBottomFailPopup);
        CommonBottomFailPopup notice = (CommonBottomFailPopup) activity.popupWindow;
        assertTrue(notice.isShowing());
        // The expected text comes from the synchronous module's string resource, so it matches the
        // current locale.
        assertEquals(activity.getString(com.galrador.synchronous.R.string.device_bt_add_server_fail_ble),
                notice.contentTextView.getText().toString());
        controller.pause().stop().destroy();
    }

    /** The cloud API client is made once per sandbox with the host of that moment: drop it so the stand-in's host is used. */
    private static void useStandIn(HttpServer server) throws Exception {
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Field client = app.matter.ApiService.class.getDeclaredField("instance");
        client.setAccessible(true);
        // The field is static, so set takes a null target.
        client.set(null, null);
    }
}
