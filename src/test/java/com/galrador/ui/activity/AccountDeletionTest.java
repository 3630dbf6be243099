package com.galrador.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.usermoudle.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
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

/** Job 6 (delete the account): policy accepted, reason given and confirmed; the request goes out and the login start follows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class AccountDeletionTest {

    @Test
    public void reasonIsSentAndSessionEnds() throws Exception {
        // ARouter keeps the context of the first application it started with; each test has its own.
        java.lang.reflect.Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        routerContext.set(null, RuntimeEnvironment.getApplication());
        // Push sign-out needs a Firebase app, which a device gets from its config file.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setApiKey("test").setProjectId("test").build());
        }
        AtomicReference<String> sent = new AtomicReference<>();
        // A stand-in of the cloud API on this machine takes the deletion request.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/cancelAccount", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            sent.set(body.toString(StandardCharsets.UTF_8));
            byte[] reply = "{\"code\":0,\"data\":true}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            MmkvStore.getInstance().putValue("LOGIN_TOKEN", "Bearer tk1");
            PolicyCancellationActivity policy = Robolectric.buildActivity(PolicyCancellationActivity.class,
                    new Intent().putExtra("pwdOrCode", "Secret#123")).setup().get();
            policy.binding.cbAgree.setChecked(true);
            policy.binding.tvNext.performClick();
            Intent next = shadowOf(policy).getNextStartedActivity();
            assertEquals(ReasonsCancellationActivity.class.getName(), next.getComponent().getClassName());

            ReasonsCancellationActivity reasons = Robolectric.buildActivity(ReasonsCancellationActivity.class, next).setup().get();
            reasons.binding.rgReasons.check(R.id.cb_other_reasons);
            reasons.binding.etUserReasons.setText("Moving abroad");
            reasons.binding.btnSubmit.performClick();
            reasons.popup.getConfirmButton().performClick();
            Intent start = null;
            for (int i = 0; i < 100 && start == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }

            assertTrue(sent.get(), sent.get().contains("Moving abroad") && !sent.get().contains("Secret#123"));
            assertEquals(LoginStartActivity.class.getName(), start.getComponent().getClassName());
            assertTrue(!MmkvStore.getInstance().isKeyPresent("LOGIN_TOKEN"));
            policy.finish();
            reasons.finish();
        } finally {
            server.stop(0);
        }
    }
}
