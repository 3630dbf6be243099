/*
 * Drives the forgot-password flow through three activities against a local HttpServer that has one
 * context per endpoint. @Before registers a fixed JSON reply for each of the four endpoints,
 * starts the server and points "service_host" at it; @After stops the server. Each step fills the
 * screen's bound views, then awaitStarted waits for the intent the screen launches. That intent is
 * passed to buildActivity for the next screen, so each screen gets the real launch extras. Every
 * request is logged with its path, raw query and body, so the tests can check what was sent; the
 * second test swaps the code-check reply for one that marks the code as invalid.
 */
package com.galrador.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.bean.WeChatBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.MmkvStore;

/** Forgot password: account, emailed code, then the new password, each screen leading to the next. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class ForgetPasswordFlowTest {

    // Written by the server's handler threads and read by the test thread; each entry is "path
    // rawQuery body", separated by single spaces.
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /** A stand-in of the cloud API on this machine answers each step. */
    @Before
    public void startCloud() throws Exception {
        // Port 0 lets the OS choose a free port, so parallel or repeated runs do not collide.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        reply("/checkAccountStatus", "{\"code\":0,\"data\":{\"hasExist\":true}}");
        reply("/sendVerificationCode", "{\"code\":0,\"data\":true}");
        reply("/checkValidCode", "{\"code\":0,\"data\":{\"validity\":true}}");
        reply("/resetPassword", "{\"code\":0,\"data\":true}");
        server.start();
        // The host is stored only after start, when the chosen port is known, and before any
        // screen reads it.
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopCloud() {
        server.stop(0);
    }

    @Test
    public void accountThenCodeThenNewPassword() throws Exception {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        forget.binding.tvRegion.setText("United States");
        forget.binding.etAccount.setText("ann@example.com");
        forget.binding.btnNext.performClick();
        // If no screen is started within the polling window, awaitStarted returns null and the
        // component lookup below fails on it.
        Intent check = awaitStarted(forget);
        assertEquals(ForgetCheckProtocolActivity.class.getName(), check.getComponent().getClassName());
        // The "weChatBean" extra carries the account forward, and its forget-password flag marks
        // which flow the code screen serves.
        WeChatBean bean = check.getParcelableExtra("weChatBean");
        assertTrue(bean.isForgetpassword());
        assertEquals("ann@example.com", bean.getPhone());

        ForgetCheckProtocolActivity code = Robolectric.buildActivity(ForgetCheckProtocolActivity.class, check).setup().get();
        // No button is pressed: typing the six digits alone is expected to send the code check and
        // start the reset screen.
        code.binding.codeInput.setText("123456");
        Intent reset = awaitStarted(code);
        assertEquals(ForgetResetPwdActivity.class.getName(), reset.getComponent().getClassName());
        // The entry holds both the query and the body, so this passes wherever the request put the
        // code.
        assertTrue(calls.stream().anyMatch(c -> c.startsWith("/checkValidCode") && c.contains("123456")));

        ForgetResetPwdActivity newPwd = Robolectric.buildActivity(ForgetResetPwdActivity.class, reset).setup().get();
        newPwd.binding.passwordEdit.setText("Secret#123");
        newPwd.binding.confirmPasswordEdit.setText("Secret#123");
        newPwd.binding.submitButton.performClick();
        Intent login = awaitStarted(newPwd);
        assertEquals(LoginForOverseasActivity.class.getName(), login.getComponent().getClassName());
        // The reset request must carry the account taken from the first screen, which shows the
        // account travelled through both intents.
        assertTrue(calls.stream().anyMatch(c -> c.startsWith("/resetPassword") && c.contains("ann@example.com")));
        // These activities were built without keeping their controllers, so they are only finished
        // here, not taken through the full lifecycle.
        forget.finish();
        code.finish();
        newPwd.finish();
    }

    /** A wrong code: the code screen says so, and stays. */
    @Test
    public void wrongCodeIsShown() throws Exception {
        // HttpServer.createContext throws IllegalArgumentException for a path that already has a
        // context, so the @Before handler is removed first.
        server.removeContext("/checkValidCode");
        reply("/checkValidCode", "{\"code\":0,\"data\":{\"validity\":false}}");
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        forget.binding.tvRegion.setText("United States");
        forget.binding.etAccount.setText("ann@example.com");
        forget.binding.btnNext.performClick();
        ForgetCheckProtocolActivity code = Robolectric.buildActivity(ForgetCheckProtocolActivity.class, awaitStarted(forget)).setup().get();
        try {
            code.binding.codeInput.setText("000000");
            // Up to 400 rounds of a 50 ms sleep plus a main-looper idle give the server's answer
            // time to reach the error view.
            for (int i = 0; i < 400 && code.binding.tvErrorMsg.getVisibility() != android.view.View.VISIBLE; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(code.getString(com.galrador.usermoudle.R.string.device_user_signup_code_err_wrong),
                    code.binding.tvErrorMsg.getText().toString());
            // A null next intent means the code screen started nothing, so it stayed open after
            // the wrong code.
            assertEquals(null, shadowOf(code).getNextStartedActivity());
        } finally {
            // The screens are finished even when an assertion fails, so nothing is left running
            // into the next test.
            forget.finish();
            code.finish();
        }
    }

    // Polls up to 100 times: sleeps 50 ms so server threads can answer, runs the main looper's
    // pending tasks, then asks the shadow for a started intent. It returns the first intent found,
    // or null after about 5 seconds; reading the intent removes it from the shadow's queue.
    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    // Registers a handler that reads the whole request body before replying, logs the call and
    // always answers 200 with the given JSON. getRawQuery keeps percent-encoding and is null
    // without a query, which string concatenation writes as "null".
    private void reply(String path, String json) {
        server.createContext(path, exchange -> {
            ByteArrayOutputStream sent = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(sent);
            }
            calls.add(path + " " + exchange.getRequestURI().getRawQuery() + " " + sent.toString(StandardCharsets.UTF_8));
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }
}
