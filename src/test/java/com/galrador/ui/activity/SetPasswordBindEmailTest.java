/*
 * Drives the bind-email and set-password screens under Robolectric against a local HttpServer that
 * logs each request and gives every one the same success reply. Before each test, startCloud
 * starts a new server and writes its port to the service_host key, and stopCloud shuts the server
 * down afterwards. Where a screen calls the network, the test polls: it sleeps so the server
 * thread can answer, then idles the main looper so the answer is delivered. Checks that depend
 * only on typing or a click run at once, and each test destroys the controllers it built.
 */
package com.galrador.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.Utils;
import com.galrador.MainApplication;
import com.galrador.ScreenTouch;
import com.galrador.ShadowMMKV;
import com.galrador.common.bean.user.login.LoginRequestBean;
import com.galrador.usermoudle.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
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

import app.util.HmacUtils;
import app.util.MmkvStore;

/** Bind an email (free address, then its password, then the code screen) and set a password. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class SetPasswordBindEmailTest {

    // The server's handler thread appends "path body" entries and the test thread reads them,
    // hence the copy-on-write list; JUnit builds a fresh instance per test, so the log starts
    // empty each time.
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /** A stand-in of the cloud API on this machine: the address is free, the password set. */
    @Before
    public void startCloud() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default; the
        // port actually bound is read back when service_host is written.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The root context matches every path, so each request, whatever endpoint it targets, is
        // logged and answered alike.
        server.createContext("/", exchange -> {
            // Stores the path and the UTF-8 body joined by a space, e.g. a call to /x with body
            // a=1 becomes "/x a=1"; the tests search these strings.
            calls.add(exchange.getRequestURI().getPath() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A success code with hasExist false, so the email lookup reads as free; the same body
            // also answers the set-password call.
            byte[] reply = "{\"code\":0,\"data\":{\"hasExist\":false}}".getBytes(StandardCharsets.UTF_8);
            // The declared length must equal the bytes written next, since a fixed-length body is
            // announced before the write.
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        // The trailing slash is kept, so a bound port of 54321 becomes that port on the loopback
        // host followed by a slash.
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopCloud() {
        // Zero delay closes the server at once rather than waiting for open exchanges, so the next
        // test's new server starts clean.
        server.stop(0);
    }

    @Test
    public void freeEmailGoesToPasswordThenToCodeScreen() throws Exception {
        ActivityController<BindEmailActivity> bind = Robolectric.buildActivity(BindEmailActivity.class).setup();
        bind.get().binding.etEmail.setText("ann@example.com");
        bind.get().binding.btnNext.performClick();
        Intent setPwd = null;
        // Up to 400 rounds of 50 ms, about 20 s: each sleep lets the server answer, idle() runs
        // the queued main-looper tasks, and getNextStartedActivity stays null until a start is
        // recorded, then hands it over once.
        for (int i = 0; i < 400 && setPwd == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            setPwd = shadowOf(bind.get()).getNextStartedActivity();
        }
        // Exactly one request, the email lookup; the log is the failure message, so any extra call
        // shows up.
        assertEquals(calls.toString(), 1, calls.size());
        assertEquals(SetPwdActivity.class.getName(), setPwd.getComponent().getClassName());
        assertEquals("ann@example.com", setPwd.getStringExtra("email"));

        // The recorded intent is replayed to build the password screen, so it receives the extras
        // the bind screen set.
        ActivityController<SetPwdActivity> password = Robolectric.buildActivity(SetPwdActivity.class, setPwd).setup();
        password.get().binding.etPassword.setText("Secret#123");
        password.get().binding.etConfirmPassword.setText("Secret#123");
        assertTrue(password.get().binding.btnSubmit.isEnabled());
        password.get().binding.btnSubmit.performClick();
        // Read without polling: the start must already be recorded by the click itself.
        Intent verify = shadowOf(password.get()).getNextStartedActivity();
        assertEquals(EmailVerificationActivity.class.getName(), verify.getComponent().getClassName());
        // getIntExtra returns the default 0 when the extra is absent, which would fail against the
        // expected 3.
        assertEquals(3, verify.getIntExtra("from", 0));
        LoginRequestBean request = verify.getParcelableExtra("loginRequestBean");
        assertEquals("ann@example.com", request.getEmail());
        // The request must carry the double HMAC of the typed text, computed here with the same
        // helper, not the text itself.
        assertEquals(HmacUtils.INSTANCE.doubleHmacHex("Secret#123"), request.getPassword2());
        password.pause().stop().destroy();
        bind.pause().stop().destroy();
    }

    @Test
    public void setPasswordSendsItHashedAndCloses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPwdActivity.class).putExtra("setPassWord", true);
        ActivityController<SetPwdActivity> controller = Robolectric.buildActivity(SetPwdActivity.class, intent).setup();
        SetPwdActivity screen = controller.get();
        screen.binding.etPassword.setText("Secret#123");
        screen.binding.etConfirmPassword.setText("Secret#123");
        screen.binding.btnSubmit.performClick();
        // Same 20 s bound, ending as soon as the screen starts finishing once the reply is
        // delivered.
        for (int i = 0; i < 400 && !screen.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(screen.isFinishing());
        assertEquals(calls.toString(), 1, calls.size());
        // The single entry is "path body": it must contain the hash, and the next check rejects
        // the plain text anywhere in path or body.
        assertTrue(calls.get(0), calls.get(0).contains(HmacUtils.INSTANCE.doubleHmacHex("Secret#123")));
        assertFalse(calls.get(0), calls.get(0).contains("Secret#123"));
        controller.pause().stop().destroy();
    }

    /** Set password, opened as bind email opens it: a new password changed after the confirm field matched it turns submit off. */
    @Test
    public void newPasswordChangedAfterConfirmTurnsSubmitOff() {
        // These extras (an email, setPassWord false, from 1) match how the bind-email screen opens
        // this one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPwdActivity.class)
                .putExtra("email", "ann@example.com").putExtra("setPassWord", false).putExtra("from", 1);
        ActivityController<SetPwdActivity> controller = Robolectric.buildActivity(SetPwdActivity.class, intent).setup();
        try {
            SetPwdActivity screen = controller.get();
            screen.binding.etPassword.setText("Secret#123");
            screen.binding.etConfirmPassword.setText("Secret#123");
            // No request is involved, so enabling and disabling must follow the text changes
            // immediately, with no polling.
            assertTrue(screen.binding.btnSubmit.isEnabled());
            screen.binding.etPassword.setText("Secret#456");
            assertFalse(screen.binding.btnSubmit.isEnabled());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** Me, account, the Email row's Set (no email on the account) opens bind email, which reads top to bottom with its words. */
    @Test
    public void bindEmailPageSaysWhatItAsks() throws Exception {
        // No email stored (the account screen masks what is there), and the stand-in cloud's profile has none,
        // so the Email row offers Set.
        ActivityController<AccountMgtActivity> account = Robolectric.buildActivity(AccountMgtActivity.class).setup();
        // Null until the bind screen is built, so the finally block skips it if an earlier step
        // throws.
        ActivityController<BindEmailActivity> bind = null;
        try {
            View row = account.get().findViewById(R.id.rl_bind_email);
            // The row must show the Set label before it is tapped.
            assertNotNull(ScreenTouch.awaitText(row, account.get().getString(R.string.button_set)));
            ScreenTouch.tap(row);
            Intent next = shadowOf(account.get()).getNextStartedActivity();
            assertEquals(BindEmailActivity.class.getName(), next.getComponent().getClassName());

            bind = Robolectric.buildActivity(BindEmailActivity.class, next).setup();
            BindEmailActivity screen = bind.get();
            View window = screen.getWindow().getDecorView();
            View title = ScreenTouch.awaitText(window, screen.getString(R.string.account_bind_email_title));
            View tip = ScreenTouch.awaitText(window, screen.getString(R.string.account_bind_email_tip));
            View hint = ScreenTouch.awaitText(window, screen.getString(R.string.account_bind_email_hint));
            assertTrue("title, tip and hint read", title != null && tip != null && hint != null);
            EditText field = screen.binding.etEmail;
            ScreenTouch.shown(field);
            assertEquals(screen.getString(R.string.email_enter_prompt), field.getHint().toString());
            // Expected order from top: title bar, title, tip, input field, hint, Next button.
            View[] topToBottom = {screen.binding.titleBar, title, tip, field, hint, screen.binding.btnNext};
            // Five adjacent pairs are compared; touching edges pass, overlap fails, e.g. a tip
            // ending at 300 above a field starting at 290 fails.
            for (int i = 1; i < topToBottom.length; i++) {
                assertTrue(topToBottom[i] + " below " + topToBottom[i - 1], ScreenTouch.shown(topToBottom[i]).top >= ScreenTouch.shown(topToBottom[i - 1]).bottom);
            }
        } finally {
            // Built screens are destroyed even when an assertion throws, bind screen first.
            if (bind != null) bind.pause().stop().destroy();
            account.pause().stop().destroy();
        }
    }

    /** Set password, opened as the account screen opens it, shows its back icon; a touch on it closes the screen. */
    @Test
    public void setPasswordBackIconCloses() {
        // from 0 with setPassWord true matches how the account screen opens this one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPwdActivity.class)
                .putExtra("email", "ann@example.com").putExtra("setPassWord", true).putExtra("from", 0);
        ActivityController<SetPwdActivity> controller = Robolectric.buildActivity(SetPwdActivity.class, intent).setup();
        try {
            ScreenTouch.tap(controller.get().binding.titleBar.findViewById(R.id.img_left));
            assertTrue(controller.get().isFinishing());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
