/*
 * Checks that asking whether an email exists sends it as a URL-encoded username query to
 * checkAccount. It also checks that a reply with hasExist true becomes a failed result carrying
 * the email-exists message. A local HttpServer records the raw query and answers. The test polls
 * resultLiveData while idling the main looper, then compares the message with the app's string
 * resource.
 */
package com.galrador.ui.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.bean.CommonResultBean;
import com.galrador.usermoudle.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import app.util.MmkvStore;

/** Register by email: an email the cloud already knows is refused with the email-exists message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class RegisterForOverseasViewModelTest {

    @Test
    public void registeredEmailIsRefused() throws Exception {
        // Raw query of the account check; it is set on the server thread and read by the test
        // thread.
        AtomicReference<String> query = new AtomicReference<>();
        // A stand-in of the cloud API on this machine answers the account check.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/checkAccount", exchange -> {
            // getRawQuery keeps the percent-encoding, so the assertion can see that "@" went out
            // as %40; getQuery would decode it.
            query.set(exchange.getRequestURI().getRawQuery());
            // Code 0 marks the call itself as answered; data.hasExist true is the case the
            // assertions below expect to come back as a refusal.
            byte[] reply = "{\"code\":0,\"data\":{\"hasExist\":true}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            RegisterForOverseasViewModel viewModel = new RegisterForOverseasViewModel(RuntimeEnvironment.getApplication());

            viewModel.checkEmailExists("ann@example.com");
            // Up to 100 rounds of 50 ms; each round idles the main looper so a posted result is
            // delivered.
            for (int i = 0; i < 100 && viewModel.resultLiveData.getValue() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            CommonResultBean result = viewModel.resultLiveData.getValue();
            // If no request arrived before the wait ran out, query.get() is null and this fails
            // with a NullPointerException.
            assertTrue(query.get().contains("username=ann%40example.com"));
            // An existing email gives isSuccess false even though the HTTP call itself got code 0.
            assertFalse(result.isSuccess());
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.user_signup_get_code_email_exist), result.getMessage());
        } finally {
            server.stop(0);
        }
    }
}
