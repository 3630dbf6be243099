/*
 * A loopback HTTP server stands in for the cloud, and the stored host points the device API at it.
 * The handler records the request path and headers in AtomicReferences, which the assertions read
 * after the blocking call returns. The finally block removes both stored keys and stops the
 * server, so later tests see no leftover state.
 */
package app.api;

import static org.junit.Assert.assertEquals;

import com.galrador.ShadowMMKV;
import com.galrador.base.http.BaseResponse;
import com.galrador.corebiz.bluetooth.bean.BindResponseBean;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicReference;

import app.util.MmkvStore;

/** Installer API: a device call goes to the configured host through the signing and header interceptors, and its reply is read. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class})
public class DeviceApiServiceTest {

    @Test
    public void bindInfoThroughInterceptors() throws Exception {
        AtomicReference<String> uri = new AtomicReference<>();
        AtomicReference<Headers> headers = new AtomicReference<>();
        // Every request gets this canned reply, in the BaseResponse shape with code 0.
        byte[] reply = "{\"code\":0,\"message\":\"ok\",\"data\":{\"randomCode\":\"r42\",\"userInfoEn\":\"u\"}}"
                .getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which getAddress reads back when the host is
        // stored.
        HttpServer cloud = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        cloud.createContext("/", ex -> {
            uri.set(ex.getRequestURI().toString());
            headers.set(ex.getRequestHeaders());
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        cloud.start();
        try {
            // The host is stored before the API is created, and the path assertion only passes if
            // the request reaches this server.
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + cloud.getAddress().getPort());
            MmkvStore.getInstance().putValue("LOGIN_TOKEN", "Bearer t1");

            BaseResponse<BindResponseBean> response = ApiClientFactory.createDeviceApi().getBindInfo("SN0001").blockingFirst();

            // The sn argument travels as a query parameter on the bindInfo path.
            assertEquals("/provider-service/app/device/bindInfo?sn=SN0001", uri.get());
            assertEquals("android", headers.get().getFirst("platform"));
            // the native signer's token: SHA-256 of nonce and timestamp
            byte[] signed = (headers.get().getFirst("nonce") + headers.get().getFirst("timestamp")).getBytes(StandardCharsets.UTF_8);
            // %064x over a positive BigInteger gives lower-case hex padded to 64 digits, so a
            // digest that starts with a zero byte still matches.
            assertEquals(String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(signed))), headers.get().getFirst("token"));
            assertEquals("Bearer t1", headers.get().getFirst("Authorization"));
            assertEquals("r42", response.getData().getRandomCode());
        } finally {
            MmkvStore.getInstance().removeKey("service_host");
            MmkvStore.getInstance().removeKey("LOGIN_TOKEN");
            cloud.stop(0);
        }
    }
}
