package com.galrador.electric;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.util.MmkvStore;
import com.galrador.electric.activity.ElectricPriceScreensTest;
import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The cloud's price API on 127.0.0.1 for the electricity tests, set as the service host. Each path
 * answers {code 0, data} and keeps its last request by method and path: the query of a GET, the body of a POST.
 */
public final class EleCloudStandIn {

    public final Map<String, String> requests = new ConcurrentHashMap<>();
    private final HttpServer server;

    public EleCloudStandIn() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), ElectricPriceScreensTest.apiPort()), 0);
        server.start();
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    public EleCloudStandIn answer(String path, String data) {
        byte[] body = ("{\"code\":0,\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
        server.createContext(path, ex -> {
            String request = "POST".equals(ex.getRequestMethod())
                    ? new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) : ex.getRequestURI().getQuery();
            requests.put(ex.getRequestMethod() + " " + path, String.valueOf(request));
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs the main looper a little and gives the stand-in's replies time to arrive. */
    public static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }
}
