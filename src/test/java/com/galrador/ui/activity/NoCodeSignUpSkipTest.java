/*
 * Checks that pressing skip on the "no code received" screen during sign-up (from = 1) registers
 * the email with the device label, then signs in and stores the session. A local HttpServer on "/"
 * logs each path with its body and answers "/register" with empty data; every other path gets a
 * login reply that carries a token. The test launches the screen with the bean and "from" extras,
 * clicks skip and polls until UserPrefs holds the stored token. It then checks that exactly two
 * calls were made, in order, and what each one sent.
 */
package com.galrador.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.Utils;
import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.bean.WeChatBean;
import com.galrador.common.utils.UserPrefs;
import com.galrador.usermoudle.R;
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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.MmkvStore;

/** "no code received" during sign-up (from = 1) skips the code: the email is registered with the device label, then signed in and the session stored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class NoCodeSignUpSkipTest {

    @Test
    public void skipRegistersWithDeviceLabelThenLogsIn() throws Exception {
        // blankj's utilities need the application context from Utils.init before
        // DeviceUtils.getUniqueDeviceId can be used below.
        Utils.init(RuntimeEnvironment.getApplication());
        List<String> calls = new CopyOnWriteArrayList<>();
        // A stand-in of the cloud API on this machine answers the sign-up and the login.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The whole body is read before replying, so each logged entry holds the full JSON
            // that was sent.
            calls.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Only a path ending in "/register" gets the empty reply; any other path, such as the
            // login, gets the token "tk9" and a user.
            String json = path.endsWith("/register") ? "{\"code\":0,\"data\":{}}"
                    : "{\"code\":0,\"data\":{\"token\":\"tk9\",\"user\":{\"userId\":\"7\",\"name\":\"Ann\"}}}";
            byte[] reply = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        ActivityController<NoVerificationCodeReceivedClickActivity> controller = null;
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            WeChatBean bean = new WeChatBean(false);
            bean.setPhone("ann@example.com");
            bean.setPassword("Secret123");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoVerificationCodeReceivedClickActivity.class)
                    .putExtra("weChatBean", bean).putExtra("from", 1);
            controller = Robolectric.buildActivity(NoVerificationCodeReceivedClickActivity.class, intent).setup();
            controller.get().findViewById(R.id.btnSkip).performClick();
            // The stored token is "Bearer " followed by the server's "tk9", so the loop ends only
            // once the login reply has been saved; the limit is 400 rounds of 50 ms.
            for (int i = 0; i < 400 && !"Bearer tk9".equals(UserPrefs.INSTANCE.getToken()); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            // The whole call list is the failure message, so an unexpected request shows up in the
            // report.
            assertEquals(calls.toString(), 2, calls.size());
            assertTrue(calls.get(0), calls.get(0).startsWith("/register "));
            // The register body's "label" field must equal this device's unique id exactly.
            assertTrue(calls.get(0), calls.get(0).contains("\"label\":\"" + DeviceUtils.getUniqueDeviceId() + "\""));
            // The second call is the login, and it must carry the email the bean held.
            assertTrue(calls.get(1), calls.get(1).contains("\"email\":\"ann@example.com\""));
            assertEquals("Bearer tk9", UserPrefs.INSTANCE.getToken());
        } finally {
            // Only a screen that was actually built is taken through its lifecycle, and the server
            // is stopped either way.
            if (controller != null) controller.pause().stop().destroy();
            server.stop(0);
        }
    }
}
