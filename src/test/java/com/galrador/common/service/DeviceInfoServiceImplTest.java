/*
 * Points the cloud API at a local HttpServer through the service_host MMKV value and clears the
 * cached ApiService singleton by reflection, so the next client is built with that host. It then
 * checks that getExtraBindInfo sends exactly one POST with an empty JSON body and that the code-0
 * reply reaches the subscriber.
 */
package com.galrador.common.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.base.http.BaseResponse;
import com.galrador.common.bean.device.mr330.ExtraBindInfoRequestBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.MmkvStore;

/** Device calls of the cloud API, answered by a stand-in cloud. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class DeviceInfoServiceImplTest {

    @Test
    public void extraBindInfoIsAskedWithItsBody() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler records the method and body and answers with code 0, which the assertions
        // below expect to find in the parsed response.
        server.createContext("/iot-devices/device/jumpForward", exchange -> {
            asked.add(exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            Field client = app.matter.ApiService.class.getDeclaredField("instance"); // made once per sandbox: use the stand-in's host
            client.setAccessible(true);
            client.set(null, null);
            DeviceInfoService devices = (DeviceInfoService) ServiceLocator.getInstance().getService(DeviceInfoServiceImpl.TAG);
            List<BaseResponse<Object>> answers = new CopyOnWriteArrayList<>();
            devices.getExtraBindInfo(new ExtraBindInfoRequestBean()).subscribe(answers::add, Throwable::printStackTrace);
            // Polls up to 200 times at 20 ms and stops as soon as one answer arrives, idling the
            // main looper each round so that work posted to it can run.
            for (int i = 0; i < 200 && answers.isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // An empty request bean serialises to {}, so the single recorded request is exactly
            // "POST {}".
            assertEquals(List.of("POST {}"), asked);
            assertEquals(1, answers.size());
            assertEquals(0, answers.get(0).getCode());
        } finally {
            server.stop(0);
        }
    }
}
