/*
 * Tests the flow for an account pending deletion against a local HttpServer with two fixed routes,
 * each recording its own context path when hit. The first test logs in by email and waits for the
 * application's next started activity. It expects CancelLogoutActivity with the "Bearer tk1" token
 * as the LOGIN_TOKEN extra. The second builds CancelLogoutActivity from such an intent, clicks its
 * button, waits until the view model's loading value is false, and expects the cancelAccount call
 * and the token in MmkvStore. ARouter's context and the stored settings are set before each test.
 */
package com.galrador.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.MmkvStore;

/** An email login of an account pending deletion opens the undo screen, whose button withdraws it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class PendingDeletionLoginTest {

    // Appended on the server thread and read on the test thread, hence the copy-on-write list.
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /** A stand-in of the cloud API on this machine answers the login and the undo call. */
    @Before
    public void startCloud() throws Exception {
        // ARouter keeps the context of the first application it started with; each test has its own.
        java.lang.reflect.Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        routerContext.set(null, RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // "destroyed" is "DESTROYING" here, the case that should send the login to the undo screen
        // instead of the home screen.
        reply("/accountLogin", "{\"code\":0,\"data\":{\"token\":\"tk1\",\"user\":{\"userId\":\"42\",\"name\":\"Ann\","
                + "\"email\":\"ann@example.com\",\"destroyed\":\"DESTROYING\"}}}");
        reply("/cancelAccount", "{\"code\":0,\"data\":true}");
        server.start();
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        MmkvStore.getInstance().putValue("region", "United States");
        MmkvStore.getInstance().putValue("country_code", "US");
    }

    @After
    public void stopCloud() {
        server.stop(0);
    }

    @Test
    public void emailLoginOfPendingDeletionOpensUndoScreen() throws Exception {
        // The activity is not kept in a field, so the test calls finish on it itself at the end.
        LoginForOverseasActivity login = Robolectric.buildActivity(LoginForOverseasActivity.class).setup().get();
        login.binding.tvLocation.setText("United States");
        login.binding.etEmail.setText("ann@example.com");
        login.binding.etPassword.setText("Secret#123");
        login.binding.cbProtocol.setChecked(true);
        login.binding.tvLoginBtn.performClick();

        // The started intent is taken from the application's shadow, so an activity started from
        // any context is found; it is null if nothing started within about 5 seconds, and the
        // getComponent call below then throws.
        Intent next = awaitStarted();
        assertTrue(calls.contains("/accountLogin"));
        assertEquals(CancelLogoutActivity.class.getName(), next.getComponent().getClassName());
        // The undo screen gets the token with its "Bearer " prefix in the "LOGIN_TOKEN" extra.
        assertEquals("Bearer tk1", next.getStringExtra("LOGIN_TOKEN"));
        login.finish();
    }

    @Test
    public void undoButtonWithdrawsTheDeletion() throws Exception {
        // Builds the intent the login screen would send, so this test needs neither the login call
        // nor the first test's run.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CancelLogoutActivity.class)
                .putExtra("LOGIN_TOKEN", "Bearer tk1");
        CancelLogoutActivity undo = Robolectric.buildActivity(CancelLogoutActivity.class, intent).setup().get();
        undo.binding.btnCancelLogout.performClick();

        // Waits until loading is exactly FALSE; a null value, before the view model sets it,
        // counts as still loading.
        for (int i = 0; i < 100 && !Boolean.FALSE.equals(undo.viewModel.loading.getValue()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(calls.contains("/cancelAccount"));
        // After the undo, the token passed in must be stored under "LOGIN_TOKEN" in MmkvStore.
        assertEquals("Bearer tk1", MmkvStore.getInstance().getString("LOGIN_TOKEN"));
        undo.finish();
    }

    // Polls 100 rounds of 50 ms, idling the main looper before each read, and returns the first
    // intent found or null.
    private Intent awaitStarted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    // Each path gets its own context; the handler records the registered path, not the request's
    // full URI, so a request under a longer path matching by prefix is logged as this path.
    private void reply(String path, String json) {
        server.createContext(path, exchange -> {
            calls.add(path);
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }
}
