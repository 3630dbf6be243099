/*
 * Walks the email change flow against a local HTTP server, which records each call's path and body
 * in the calls field. The password step, email step and code step are each EmailModifyActivity or
 * EmailVerificationActivity instances built from the intent the step before started. awaitStarted
 * pumps the main looper until the next start appears. Every controller goes into a list so each
 * test's finally destroys its screens. Separate tests check the password step's texts and that a
 * trailing space is trimmed from the email.
 */
package com.galrador.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.galrador.MainApplication;
import com.galrador.ScreenTouch;
import com.galrador.ShadowMMKV;
import com.galrador.usermoudle.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.MmkvStore;

/** Change the account email: password, new email, then the emailed code; the account screen follows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class EmailModifyFlowTest {

    // JUnit builds a new instance for each test, so this list starts empty in each one; handlers
    // write to it from server threads, which is why it is copy-on-write.
    private final List<String> calls = new CopyOnWriteArrayList<>();

    @Test
    public void passwordEmailCodeThenAccountScreen() throws Exception {
        // A stand-in of the cloud API on this machine answers each step.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // All three steps answer success with data true.
        for (String path : new String[]{"/verifyPassword", "/sendVerificationCode", "/modifyAccount"}) {
            reply(server, path);
        }
        server.start();
        List<ActivityController<?>> screens = new ArrayList<>();
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            // inputType 1 opens the password step, as the second test shows the account screen's
            // confirm sending.
            EmailModifyActivity password = open(screens, Robolectric.buildActivity(EmailModifyActivity.class, new Intent().putExtra("inputType", 1)));
            password.binding.etInput.setText("Secret#123");
            password.binding.tvSubmitBtn.performClick();
            // A correct password starts a second EmailModifyActivity for the new address.
            Intent emailStep = awaitStarted(password);
            assertEquals(EmailModifyActivity.class.getName(), emailStep.getComponent().getClassName());

            EmailModifyActivity email = open(screens, Robolectric.buildActivity(EmailModifyActivity.class, emailStep));
            email.binding.etInput.setText("new@example.com");
            email.binding.tvSubmitBtn.performClick();
            Intent codeStep = awaitStarted(email);
            assertEquals(EmailVerificationActivity.class.getName(), codeStep.getComponent().getClassName());

            // No button is clicked: typing six digits must be enough to send the change and start
            // the account screen.
            EmailVerificationActivity code = open(screens, Robolectric.buildActivity(EmailVerificationActivity.class, codeStep));
            code.binding.etVerifyCode.setText("654321");
            Intent account = awaitStarted(code);
            assertEquals(AccountNameActivity.class.getName(), account.getComponent().getClassName());
            // The failure message prints every recorded call; the modifyAccount body must carry
            // both the new address and the code.
            assertTrue(calls.toString(), calls.stream().anyMatch(c -> c.startsWith("/modifyAccount")
                    && c.contains("new@example.com") && c.contains("654321")));
            // The account screen that follows shows the new address.
            AccountNameActivity shown = open(screens, Robolectric.buildActivity(AccountNameActivity.class, account));
            // Clicking the show checkbox is what puts the address into tvAccount for the
            // assertion.
            shown.binding.cbShowAccount.performClick();
            assertEquals("new@example.com", shown.binding.tvAccount.getText().toString());
        } finally {
            // the screens (and their popups' windows) close within this test, not in a later one
            for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
            server.stop(0);
        }
    }

    /** The account screen's Change email, confirmed, opens the password step, which says what it asks and hints at it. */
    @Test
    public void passwordStepSaysWhatItAsks() throws Exception {
        // No server is started in this test; the host only needs to hold a value.
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:9/");
        // The account screen reads these stored values when it opens.
        MmkvStore.getInstance().putValue("email", "ann.lee@example.com");
        MmkvStore.getInstance().putValue("verifyStatus", 0);
        List<ActivityController<?>> screens = new ArrayList<>();
        try {
            AccountNameActivity account = open(screens, Robolectric.buildActivity(AccountNameActivity.class));
            // Taps the Change email text, then the confirm button of the dialog it opened.
            ScreenTouch.tap(ScreenTouch.awaitText(account.getWindow().getDecorView(), account.getString(R.string.account_email_address_modify_email)));
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ScreenTouch.tap(ScreenTouch.awaitText(dialog, account.getString(R.string.account_email_address_modify_email_pop_confirm_button)));
            // The confirm must start the password step with inputType 1.
            Intent passwordStep = shadowOf(account).getNextStartedActivity();
            assertEquals(1, passwordStep.getIntExtra("inputType", 0));

            EmailModifyActivity password = open(screens, Robolectric.buildActivity(EmailModifyActivity.class, passwordStep));
            View screen = password.getWindow().getDecorView();
            assertNotNull(ScreenTouch.awaitText(screen, password.getString(R.string.account_email_modify_password_description)));
            assertNotNull(ScreenTouch.awaitText(screen, password.getString(R.string.account_email_modify_password_label)));
            EditText field = password.binding.etInput;
            ScreenTouch.shown(field);
            // The field opens empty, and the hint gives the password prompt.
            assertEquals("", field.getText().toString());
            assertEquals(password.getString(R.string.password_enter_prompt), field.getHint().toString());
        } finally {
            for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        }
    }

    /** The keyboard leaves a space after the suggested address: the code is sent to the address itself. */
    @Test
    public void emailWithATrailingSpaceGetsTheCode() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only the first two calls answer here, since this test stops at the code step.
        for (String path : new String[]{"/verifyPassword", "/sendVerificationCode"}) {
            reply(server, path);
        }
        server.start();
        List<ActivityController<?>> screens = new ArrayList<>();
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            EmailModifyActivity password = open(screens, Robolectric.buildActivity(EmailModifyActivity.class, new Intent().putExtra("inputType", 1)));
            password.binding.etInput.setText("Secret#123");
            password.binding.tvSubmitBtn.performClick();
            EmailModifyActivity email = open(screens, Robolectric.buildActivity(EmailModifyActivity.class, awaitStarted(password)));
            // The address ends with a space, as a keyboard suggestion leaves it.
            email.binding.etInput.setText("new@example.com ");
            email.binding.tvSubmitBtn.performClick();
            Intent codeStep = awaitStarted(email);
            assertEquals(EmailVerificationActivity.class.getName(), codeStep.getComponent().getClassName());
            // Matching the address inside quotes proves the trailing space was removed before the
            // code request.
            assertTrue(calls.toString(), calls.stream().anyMatch(c -> c.startsWith("/sendVerificationCode")
                    && c.contains("\"new@example.com\"")));
        } finally {
            for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
            server.stop(0);
        }
    }

    // Records the controller before returning, so the caller's finally can destroy it even if a
    // later step throws.
    private static <T extends Activity> T open(List<ActivityController<?>> screens, ActivityController<T> screen) {
        screens.add(screen.setup());
        return screen.get();
    }

    // Polls at most 100 × 50 ms = 5 s and returns null on timeout, so the caller's getComponent
    // fails with a null pointer.
    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    // Stores "path body" for each call before answering, so tests can match the path with
    // startsWith and the values with contains.
    private void reply(HttpServer server, String path) {
        server.createContext(path, exchange -> {
            ByteArrayOutputStream sent = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(sent);
            }
            calls.add(path + " " + sent.toString(StandardCharsets.UTF_8));
            byte[] body = "{\"code\":0,\"data\":true}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }
}
