/*
 * Checks that submitting a filled-in bean through the email verification view model posts a
 * register request to the host stored under service_host. The request must carry the email, the
 * typed code and a password derived from the typed one. A local HttpServer on a free port records
 * the path and body of any request it gets, and it always answers with a non-zero code and message
 * "stop". The wait loop therefore ends once errorMsg holds a value. Between sleeps the main looper
 * is idled, so results posted to LiveData get delivered.
 */
package com.galrador.ui.viewmodel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.bean.WeChatBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import app.util.HmacUtils;
import app.util.MmkvStore;

/** Register by email: the code typed on the verification screen signs the email up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class EmailVerificationViewModelTest {

    @Test
    public void codeSignsTheEmailUp() throws Exception {
        // Holds the last request's path and body; it is written on the server's handler thread and
        // read on the test thread, hence the atomic reference.
        AtomicReference<String> body = new AtomicReference<>();
        // A stand-in of the cloud API on this machine answers the sign-up.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Context "/" matches every path, so the sign-up call is caught whatever endpoint it uses;
        // the recorded string is the path, a space, then the UTF-8 body.
        server.createContext("/", exchange -> {
            body.set(exchange.getRequestURI().getPath() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = "{\"code\":1,\"message\":\"stop\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            // Port 0 asked for a free port, so the host URL can only be built after start; the
            // trailing slash lets relative endpoint paths join onto it.
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            EmailVerificationViewModel viewModel = new EmailVerificationViewModel(RuntimeEnvironment.getApplication());
            WeChatBean bean = new WeChatBean(false);
            bean.setPhone("ann@example.com");
            bean.setPassword("Secret123");
            bean.setVertirycode("123456");

            viewModel.submitWeChatCode(bean);
            // Up to 100 rounds of 50 ms, about 5 s, ending as soon as errorMsg holds a value; the
            // assertions run either way.
            for (int i = 0; i < 100 && viewModel.errorMsg().getValue() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            // Joins the recorded request with the error message, so a failing assertion shows
            // both; if no request arrived, the text starts with "null".
            String sent = body.get() + " / " + viewModel.errorMsg().getValue();
            assertTrue(sent, sent.startsWith("/register "));
            assertTrue(sent, sent.contains("\"email\":\"ann@example.com\""));
            assertTrue(sent, sent.contains("\"code\":\"123456\""));
            // The expected password2 is computed with the same helper, so the test pins that the
            // typed password goes out through doubleHmacHex without fixing the digest itself.
            assertTrue(sent, sent.contains("\"password2\":\"" + HmacUtils.INSTANCE.doubleHmacHex("Secret123") + "\""));
        } finally {
            // Delay 0 frees the port at once, also when an assertion failed.
            server.stop(0);
        }
    }
}
