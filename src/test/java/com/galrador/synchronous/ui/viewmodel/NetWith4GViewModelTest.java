/*
 * Checks the two-step 4G activation in NetWith4GViewModel against a local HTTP server, awaiting
 * each step's result on the view model's LiveData. The status call must come first, since its
 * reply carries the end point id that the activation call sends.
 */
package com.galrador.synchronous.ui.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import androidx.lifecycle.LiveData;
import app.util.MmkvStore;

/** 4G: the SIM's status is read from the cloud, then its end point is activated. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class NetWith4GViewModelTest {

    @Test
    public void activeSimIsFoundAndItsEndPointActivated() throws Exception {
        // Filled on the server thread with the activation request's query string, then read by the
        // test thread.
        AtomicReference<String> activated = new AtomicReference<>();
        // A stand-in of the cloud's 4G service on this machine.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The server was bound to port 0, so the system picked a free port, which is read back
        // when the host is stored.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String reply;
            // Any path ending in simStatus gets an active SIM with end point 12; every other path
            // is taken as the activation call.
            if (path.endsWith("simStatus")) {
                reply = "{\"code\":0,\"data\":{\"endPointId\":12,\"simStatus\":\"active\"}}";
            } else {
                activated.set(exchange.getRequestURI().getQuery());
                // The test expects the view model to turn this reply into a true result.
                reply = "{\"code\":0,\"data\":{\"activateStatus\":5014}}";
            }
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // Points the app's cloud calls at the local server.
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            NetWith4GViewModel viewModel = new NetWith4GViewModel(RuntimeEnvironment.getApplication());

            viewModel.getWirelessActiveStatus("8986001234");
            await(viewModel.getWireless4GActiveStatus());
            assertEquals(Boolean.TRUE, viewModel.getWireless4GActiveStatus().getValue());

            // Takes no argument, so the end point must come from the status read before it, which
            // the query endPointId=12 confirms.
            viewModel.activateWireless4G();
            await(viewModel.getWireless4GActiveResult());
            assertEquals("endPointId=12", activated.get());
            assertEquals(Boolean.TRUE, viewModel.getWireless4GActiveResult().getValue());
        } finally {
            server.stop(0);
        }
    }

    // Waits up to 400 times 50 ms, about 20 seconds, running main-looper work so values posted
    // from background threads land; on timeout it simply returns and the caller's assertion fails.
    private static void await(LiveData<?> data) throws InterruptedException {
        for (int i = 0; i < 400 && data.getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
