package com.galrador.s1installer.activity.init;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrador.ShadowMMKV;
import com.galrador.s1installer.S1InstallApplication;
import com.galrador.s1installer.activity.viewmodel.ElectricityCostVideModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.util.MmkvStore;

/** Job 6 (electricity cost): the screen loads the cloud's currency list for its currency selector. */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class ElectricityCostPlusActivityTest {

    @Test
    public void opensAndLoadsTheCurrencies() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            boolean currencies = ex.getRequestURI().getPath().endsWith("/iot-service/user/device/currency/list");
            byte[] reply = (currencies ? "{\"code\":0,\"data\":[{\"code\":\"EUR\",\"symbol\":\"€\"}]}" : "{\"code\":1}")
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        server.start();
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
            ElectricityCostPlusActivity page = Robolectric.buildActivity(ElectricityCostPlusActivity.class).setup().get();
            ElectricityCostVideModel vm = page.viewModel;
            for (int i = 0; i < 500 && vm.getCurrencyList() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals("EUR", vm.getCurrencyList().get(0).getCode());
        } finally {
            server.stop(0);
        }
    }
}
