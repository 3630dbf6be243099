/*
 * Tests RegisterForOverseasActivity at a fixed w411dp-h891dp screen with native graphics, so drawn
 * pixels can be read. Two tests render the window to a bitmap and compare colours with
 * ColorUtils.calculateContrast. The third serves the checkAccount and sendVerificationCode calls
 * from a local HttpServer and replaces RxJava's computation scheduler with a TestScheduler. It
 * fills the form, follows the started intent into EmailVerificationActivity, and advances the
 * scheduler through the countdown to tap the resend word.
 */
package com.galrador.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.galrador.MainApplication;
import com.galrador.ScreenTouch;
import com.galrador.ShadowMMKV;
import com.galrador.usermoudle.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import app.util.MmkvStore;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

/** Sign-up: the email field shows its line before a touch; the typed email reads on its field; the filled form opens the code screen, whose resend word, after the countdown, asks the cloud for a new code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisterForOverseasActivityTest {

    /**
     * Removes the scheduler hook after every test so the TestScheduler doesn't carry over to later
     * tests in the same process.
     */
    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void typedEmailReadsOnItsField() {
        RegisterForOverseasActivity register = Robolectric.buildActivity(RegisterForOverseasActivity.class).setup().get();
        EditText email = register.findViewById(R.id.emailEdit);
        ScreenTouch.tap(email);
        email.setText("ann@example.com");
        // Idling lets changes posted after the text change run before the window is drawn.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = register.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // What the field draws behind its text: the colour most of its pixels show (the letters cover fewer).
        Rect field = ScreenTouch.shown(email);
        Map<Integer, Integer> counts = new HashMap<>();
        for (int x = field.left; x < field.right; x++) {
            for (int y = field.top; y < field.bottom; y++) counts.merge(shot.getPixel(x, y), 1, Integer::sum);
        }
        // The colour with the highest count is taken as the background; get throws if the
        // rectangle is empty, since then no colour was counted.
        int behind = counts.entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();
        // calculateContrast gives a ratio from 1 to 21 and throws if the background colour is not
        // opaque, so a translucent most-common pixel makes the test fail by exception rather than
        // by assertion.
        double contrast = ColorUtils.calculateContrast(email.getCurrentTextColor(), behind);
        assertTrue("text on " + Integer.toHexString(behind) + ": " + contrast, contrast >= 3);
    }

    @Test
    public void emailFieldShowsItsLineBeforeATouch() {
        RegisterForOverseasActivity register = Robolectric.buildActivity(RegisterForOverseasActivity.class).setup().get();
        EditText email = register.findViewById(R.id.emailEdit);
        View screen = register.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The page behind the field (most of its pixels) and its line (most of its bottom row's).
        Rect field = ScreenTouch.shown(email);
        Map<Integer, Integer> page = new HashMap<>();
        Map<Integer, Integer> line = new HashMap<>();
        for (int x = field.left; x < field.right; x++) {
            for (int y = field.top; y < field.bottom; y++) page.merge(shot.getPixel(x, y), 1, Integer::sum);
            // The bottom edge of a Rect is exclusive, so field.bottom - 1 is the last row inside
            // the field.
            line.merge(shot.getPixel(x, field.bottom - 1), 1, Integer::sum);
        }
        int behind = page.entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();
        int drawn = line.entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();
        // The line's most common colour must reach a ratio of at least 3 against the page's most
        // common colour.
        double contrast = ColorUtils.calculateContrast(drawn, behind);
        assertTrue("line " + Integer.toHexString(drawn) + " on " + Integer.toHexString(behind) + ": " + contrast, contrast >= 3);
    }

    @Test
    public void resendAfterTheCountdownSendsANewCode() throws Exception {
        List<String> codeRequests = new CopyOnWriteArrayList<>();
        // A stand-in of the cloud API on this machine: the email is new, and each code request is taken.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Only bodies of code requests are kept; the resend check counts them.
            if (path.endsWith("/sendVerificationCode")) codeRequests.add(body);
            // checkAccount answers hasExist false so sign-up goes on; every other path gets a bare
            // code 0 reply.
            byte[] reply = (path.endsWith("/checkAccount") ? "{\"code\":0,\"data\":{\"hasExist\":false}}" : "{\"code\":0}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        // The 60-second countdown runs on this clock.
        TestScheduler clock = new TestScheduler();
        // The handler makes every request for the computation scheduler return this TestScheduler,
        // whose time moves only when the test calls triggerActions or advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            // The region picked before (the picker stores it).
            MmkvStore.getInstance().putValue("region", "Germany");
            RegisterForOverseasActivity register = Robolectric.buildActivity(RegisterForOverseasActivity.class).setup().get();
            View screen = register.getWindow().getDecorView();

            // The chosen region shows in place of its hint; the agreement line shows its links.
            assertNotNull(ScreenTouch.awaitText(screen, "Germany"));
            assertNull(ScreenTouch.onScreen(register.findViewById(R.id.regionHint)));
            TextView agreement = register.findViewById(R.id.agreementText);
            // The agreement must wrap onto more than one line and be shown at its full height, not
            // clipped.
            assertTrue(agreement.getLineCount() > 1 && ScreenTouch.onScreen(agreement).height() == agreement.getHeight());

            ((EditText) register.findViewById(R.id.emailEdit)).setText("ann@example.com");
            ((EditText) register.findViewById(R.id.passwordEdit)).setText("Secret#123");
            ((EditText) register.findViewById(R.id.confirmPasswordEdit)).setText("Secret#123");
            ScreenTouch.tap(register.findViewById(R.id.agreementCheckbox));
            ScreenTouch.tap(register.findViewById(R.id.registerButton));
            // Waits up to 200 rounds of 25 ms, about 5 seconds, for the register activity to start
            // its next screen.
            Intent next = null;
            for (int i = 0; i < 200 && next == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(register).getNextStartedActivity();
            }
            assertEquals(EmailVerificationActivity.class.getName(), next.getComponent().getClassName());

            // The started intent is reused, so the verification screen gets the extras the
            // register screen put in it.
            EmailVerificationActivity verification = Robolectric.buildActivity(EmailVerificationActivity.class, next).setup().get();
            View page = verification.getWindow().getDecorView();
            // The prompt and the address read as two words.
            String prompt = verification.getString(R.string.device_user_signup_enter_code_email_tip).trim();
            // The prompt string is trimmed, then one space is added, so a trailing space in the
            // resource cannot double the gap.
            assertNotNull(ScreenTouch.awaitText(page, prompt + " ann@example.com"));
            // This wait doesn't idle the looper: the request is counted on the server thread,
            // independent of the main thread.
            for (int i = 0; i < 200 && codeRequests.isEmpty(); i++) Thread.sleep(25);
            assertTrue(codeRequests.get(0), codeRequests.get(0).contains("ann@example.com"));
            String resend = verification.getString(R.string.device_user_signup_resend);
            // The countdown starts once the cloud's answer is in.
            String counting = resend + "(60" + verification.getString(R.string.unit_second) + ")";
            TextView tip = verification.findViewById(R.id.tvSendCodeTip);
            // triggerActions runs scheduler tasks due at the current virtual time without moving
            // the clock, so the label can show 60 but not count down.
            for (int i = 0; i < 200 && !counting.contentEquals(tip.getText()); i++) {
                Thread.sleep(25);
                clock.triggerActions();
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(ScreenTouch.awaitText(page, counting));

            // Jumps the virtual clock by the full 60 seconds, so the countdown finishes and the
            // plain resend word shows.
            clock.advanceTimeBy(60, TimeUnit.SECONDS);
            TextView resendWord = ScreenTouch.awaitText(page, resend);
            assertNotNull(resendWord);
            ScreenTouch.tap(resendWord);
            // Exactly two requests must arrive: the first when the screen opened and one from the
            // resend tap.
            for (int i = 0; i < 200 && codeRequests.size() < 2; i++) Thread.sleep(25);
            assertEquals(2, codeRequests.size());
            assertTrue(codeRequests.get(1), codeRequests.get(1).contains("ann@example.com"));
        } finally {
            // Only the server is stopped here; the scheduler hook is removed in resetSchedulers.
            server.stop(0);
        }
    }
}
