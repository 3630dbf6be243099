/*
 * Walks the whole account deletion flow through its screens against a local HTTP server, starting
 * each screen from the intent the one before it recorded. The server puts the body of each
 * deletion request in a queue that the test thread waits on, and answers any other path with a
 * profile and success. Two deletions are confirmed in turn from the same reasons screen. The
 * first, with a listed reason, checks the request and that an earlier notification is cleared. The
 * second, with a typed reason, checks the request and that the app moves to the login start with
 * its token removed.
 */
package com.galrador.ui.activity;

import static com.galrador.ScreenTouch.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.usermoudle.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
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
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.util.MmkvStore;

/** Delete the account: from the account screen, password checked, policy accepted, reason given and confirmed; the request goes out and the login start follows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class AccountDeletionTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen: the account screen, which does not scroll, ends with the Cancel account row
    public void reasonIsSentAndSessionEnds() throws Exception {
        // ARouter keeps the context of the first application it started with; each test has its own.
        java.lang.reflect.Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        // The field is private and static, so it is opened by reflection and then set with a null
        // target.
        routerContext.setAccessible(true);
        routerContext.set(null, RuntimeEnvironment.getApplication());
        // Push sign-out needs a Firebase app, which a device gets from its config file.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            // initializeApp throws if a default app already exists in the process, so it runs only
            // when none does.
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setApiKey("test").setProjectId("test").build());
        }
        // Hands each deletion body from the server thread to the test thread, which waits on it
        // with a timeout.
        BlockingQueue<String> sent = new LinkedBlockingQueue<>();
        // A stand-in of the cloud API on this machine takes the deletion request.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // HttpServer routes a request to the context with the longest matching path prefix, so
        // deletion calls land here rather than on the root context.
        server.createContext("/cancelAccount", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            sent.add(body.toString(StandardCharsets.UTF_8));
            byte[] reply = "{\"code\":0,\"data\":true}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        // Everything else it answers with a profile that has an email, and accepts the password.
        server.createContext("/", exchange -> {
            byte[] reply = "{\"code\":0,\"data\":{\"email\":\"ann@example.com\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            // A stored token makes a signed-in session; the final checks expect the deletion to
            // remove it.
            MmkvStore.getInstance().putValue("LOGIN_TOKEN", "Bearer tk1");
            // visible() attaches and lays out the window, so taps land on measured views.
            AccountMgtActivity account = Robolectric.buildActivity(AccountMgtActivity.class).setup().visible().get();
            tap(account.findViewById(R.id.rl_account_cancellation));
            VerifyPwdActivity verify = Robolectric.buildActivity(VerifyPwdActivity.class,
                    shadowOf(account).getNextStartedActivity()).setup().visible().get();
            tap(verify.binding.etPassword);
            verify.binding.etPassword.setText("Secret#123");
            tap(verify.binding.btnNext);
            Intent toPolicy = null;
            // The password check goes to the server, so the policy screen's intent only appears
            // after background work; polls up to 100 times 50 ms.
            for (int i = 0; i < 100 && toPolicy == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                toPolicy = shadowOf(verify).getNextStartedActivity();
            }
            PolicyCancellationActivity policy = Robolectric.buildActivity(PolicyCancellationActivity.class, toPolicy).setup().visible().get();
            // Next stays disabled until the policy box is ticked.
            assertFalse(policy.binding.tvNext.isEnabled());
            tap(policy.binding.cbAgree);
            tap(policy.binding.tvNext);
            Intent next = shadowOf(policy).getNextStartedActivity();
            assertEquals(ReasonsCancellationActivity.class.getName(), next.getComponent().getClassName());

            // A notification shown before the reasons screen stays until the deletion succeeds.
            NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
            // Posted under id 7 just before the reasons screen opens, so the test can tell whether
            // opening that screen clears it.
            notifications.notify(7, new NotificationCompat.Builder(RuntimeEnvironment.getApplication(), "push")
                    .setSmallIcon(android.R.drawable.stat_notify_chat).setContentText("Shown").build());
            ReasonsCancellationActivity reasons = Robolectric.buildActivity(ReasonsCancellationActivity.class, next).setup().visible().get();
            shadowOf(Looper.getMainLooper()).idle();
            // Opening the reasons screen by itself must leave the notification in place.
            assertEquals(1, notifications.getActiveNotifications().length);
            // Submit is disabled until a reason is chosen.
            assertFalse(reasons.binding.btnSubmit.isEnabled());
            TextView otherAccount = reasons.findViewById(R.id.cb_other_account);
            tap(otherAccount);
            tap(reasons.binding.btnSubmit);
            // Submit only opens a confirmation popup; its confirm button sends the request.
            tap(reasons.popup.getConfirmButton());
            // Waits up to 5 seconds for the first deletion body.
            JSONObject request = new JSONObject(sent.poll(5, TimeUnit.SECONDS));
            assertEquals(otherAccount.getText().toString(), request.getString("itemName"));
            // No text was typed, so the free-text reason goes out empty.
            assertEquals("", request.getString("otherReasons"));
            // The notification is expected to go once the deletion reply is handled, so the count
            // is polled for about 5 seconds.
            for (int i = 0; i < 100 && notifications.getActiveNotifications().length > 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(0, notifications.getActiveNotifications().length);

            // A second choice, this time with typed text, sent from the same screen.
            TextView otherReasons = reasons.findViewById(R.id.cb_other_reasons);
            tap(otherReasons);
            tap(reasons.binding.etUserReasons);
            reasons.binding.etUserReasons.setText("Moving abroad");
            tap(reasons.binding.btnSubmit);
            tap(reasons.popup.getConfirmButton());
            String body = sent.poll(5, TimeUnit.SECONDS);
            request = new JSONObject(body);
            assertEquals(otherReasons.getText().toString(), request.getString("itemName"));
            assertEquals("Moving abroad", request.getString("otherReasons"));
            Intent start = null;
            // The login start is launched from the application, so the application's shadow is
            // polled for it.
            for (int i = 0; i < 100 && start == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }

            // The password typed earlier must not appear anywhere in the deletion body.
            assertTrue(body, !body.contains("Secret#123"));
            assertEquals(LoginStartActivity.class.getName(), start.getComponent().getClassName());
            assertTrue(!MmkvStore.getInstance().isKeyPresent("LOGIN_TOKEN"));
            // The screens were built without keeping their controllers, so they are finished
            // directly.
            policy.finish();
            reasons.finish();
            account.finish();
        } finally {
            server.stop(0);
        }
    }
}
