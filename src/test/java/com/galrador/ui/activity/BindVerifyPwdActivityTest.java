/*
 * Runs the password step of linking a sign-in to an existing account against a local HTTP server
 * that answers /login. The activity is started with a LoginRequestBean extra, a password is typed
 * and Next clicked, then the main looper is pumped until a login token is stored. The test then
 * checks what the request carried and which token was saved.
 */
package com.galrador.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.bean.user.login.LoginRequestBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import app.util.MmkvStore;

/** Link a sign-in to an existing account: the account's password completes the sign-in, which then holds the session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class BindVerifyPwdActivityTest {

    @Test
    public void passwordCompletesTheLinkedSignIn() throws Exception {
        // The handler fills this on the server's thread and the test reads it after the wait, so
        // the atomic reference passes the request body between threads.
        AtomicReference<String> sent = new AtomicReference<>();
        // A stand-in of the cloud API on this machine answers the sign-in.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Keeps the whole request body, then answers code 0 with a token and a user, which is the
        // reply the sign-in must accept.
        server.createContext("/login", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            sent.set(body.toString(StandardCharsets.UTF_8));
            byte[] reply = ("{\"code\":0,\"data\":{\"token\":\"tk2\",\"user\":{\"userId\":\"42\",\"name\":\"Ann\","
                    + "\"destroyed\":\"NORMAL\"}}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            // Points the service host at the port the system picked for the server, since port 0
            // was asked for above.
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            LoginRequestBean request = new LoginRequestBean();
            request.setEmail("ann@example.com");
            request.setUserType("FACEBOOK");
            BindVerifyPwdActivity activity = Robolectric.buildActivity(BindVerifyPwdActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), BindVerifyPwdActivity.class)
                            .putExtra("loginRequestBean", request)).setup().get();
            activity.binding.etPassword.setText("Secret#123");
            activity.binding.btnNext.performClick();
            // Waits at most 100 × 50 ms = 5 s; the reply comes back on a background thread, and
            // idling the main looper runs what it posted, until the token key is no longer empty.
            for (int i = 0; i < 100 && MmkvStore.getInstance().getString("LOGIN_TOKEN").isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            // The body must carry the bean's user type and email, plus a password2 field that does
            // not hold the typed password as plain text.
            assertTrue(sent.get().contains("\"userType\":\"FACEBOOK\"") && sent.get().contains("ann@example.com"));
            assertTrue(sent.get().contains("\"password2\"") && !sent.get().contains("Secret#123"));
            // The reply's token tk2 must be saved with the Bearer prefix.
            assertEquals("Bearer tk2", MmkvStore.getInstance().getString("LOGIN_TOKEN"));
            activity.finish();
        } finally {
            // Runs even when an assertion fails, so the port is freed.
            server.stop(0);
        }
    }
}
