/*
 * Checks that saving a silence-upgrade config with status 1 reaches updateSilenceUpgradeConfig on
 * the host stored under service_host. It also checks that the reply, code 0 with data true, comes
 * back as a successful result that carries the config type passed in. A local HttpServer records
 * the request body and answers. The test polls the view model's LiveData while idling the main
 * looper, then checks both the JSON sent and the result.
 */
package com.galrador.ui.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.bean.SilenceUpgradeConfigBean;
import com.galrador.bean.SilenceUpgradeConfigResultBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import app.util.MmkvStore;

/** Automatic firmware updates: switching auto-update on is sent to the cloud and its answer reported. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class FirmwareAutoUpdateViewModelTest {

    @Test
    public void switchIsSavedInTheCloud() throws Exception {
        // Body of the last settings request; it is set on the server thread and read by the test
        // thread.
        AtomicReference<String> sent = new AtomicReference<>();
        // A stand-in of the cloud API on this machine takes the settings call.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this path is answered with the JSON reply; requests to any other path get the
        // HttpServer's not-found reply.
        server.createContext("/updateSilenceUpgradeConfig", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // The body is read fully before the reply is sent; try-with-resources closes the
            // stream even if the transfer throws.
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            // Decoded as UTF-8, so the assertion below can search the JSON text.
            sent.set(body.toString(StandardCharsets.UTF_8));
            byte[] reply = "{\"code\":0,\"data\":true}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            // The port is known only after start, because 0 asked for a free one; the trailing
            // slash lets endpoint paths join onto the host.
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            FirmwareAutoUpdateViewModel viewModel = new FirmwareAutoUpdateViewModel(RuntimeEnvironment.getApplication());
            SilenceUpgradeConfigBean config = new SilenceUpgradeConfigBean();
            config.setStatus(1);

            // The second argument is the config type; the assertion on getConfigType shows it
            // comes back unchanged in the result, 1 in and 1 out.
            viewModel.saveSilenceUpgradeConfig(config, 1);
            // Up to 400 rounds of 50 ms, about 20 s, ending early once the LiveData holds a value.
            for (int i = 0; i < 400 && viewModel.getSaveSilenceUpgradeConfigLiveData().getValue() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            SilenceUpgradeConfigResultBean result = viewModel.getSaveSilenceUpgradeConfigLiveData().getValue();
            // Status is checked in the raw JSON sent, so this tests how the bean is serialized and
            // not just the object in memory.
            assertTrue(sent.get().contains("\"status\":1"));
            // If the wait ran out, result is null and this line fails with a NullPointerException
            // instead of an assertion message.
            assertEquals(Boolean.TRUE, result.getSuccess());
            assertEquals(1, result.getConfigType());
        } finally {
            server.stop(0);
        }
    }
}
