/*
 * Drives the Bluetooth auth step of the connect chain over a GattLink, with a local HTTP server
 * playing the cloud. BleAuthHandler first sends a status query with command set 0x35 and id 0x89.
 * The test answers it, expects an auth command with id 0x86 whose payload is the MD5 of the user
 * id followed by the serial number, and answers that too. It then waits for the handler to post a
 * bluetoothAuth log to the server. The service host and user id are written to MMKV, and the
 * ApiService singleton is reset by reflection, all before the handler runs.
 */
package com.galrador.common.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.blankj.utilcode.util.EncryptUtils;
import com.galrador.ShadowMMKV;
import com.galrador.common.ble.handler.BleAuthHandler;
import com.galrador.corebiz.bluetooth.bean.BleDeviceItemBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.ble.GattLink;
import app.util.MmkvStore;
import eco.packet.EcoPacket;

/** Bluetooth authorization: the connect chain's auth step asks the status, sends the account's key to an authorized device, and logs the outcome to the cloud. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class})
public class EFBleAuthNoDialogHelperTest {

    private static final String MAC = "AA:BB:CC:DD:EE:41";

    @Test
    public void authorizedDeviceGetsTheAccountKeyAndTheResultIsLogged() throws Exception {
        AtomicReference<String> posted = new AtomicReference<>();
        // Counted down once the server has answered; the test waits on it later while running the
        // main looper, because the upload finishes on another thread.
        CountDownLatch logged = new CountDownLatch(1);
        byte[] ok = "{\"code\":0,\"message\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system choose a free loopback port, which is read back for service_host.
        HttpServer cloud = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        cloud.createContext("/", ex -> {
            // Holds only the latest request, as its path and body joined by one space; the
            // assertions at the end read this form.
            posted.set(ex.getRequestURI().getPath() + " " + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            ex.sendResponseHeaders(200, ok.length);
            ex.getResponseBody().write(ok);
            ex.close();
            logged.countDown();
        });
        cloud.start();
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + cloud.getAddress().getPort());
            MmkvStore.getInstance().putValue("user_id", "9001");
            // the cloud service is made once at first use: have it made again for this stand-in
            Field instance = app.matter.ApiService.class.getDeclaredField("instance");
            instance.setAccessible(true);
            // With the field null, ApiService builds a new client on next use from the host stored
            // just above.
            instance.set(null, null);

            GattLink link = new GattLink(MAC);
            BleDeviceItemBean bean = new BleDeviceItemBean("R331ZEB4ZEAL0001", null, MAC, 13, true, false, 0, 0, false, false);
            // Stays -1 unless the handler's callback runs, which writes the result code here.
            int[] result = {-1};
            new BleAuthHandler().handle(bean, code -> result[0] = code);

            EcoPacket status = link.lastSent();
            assertEquals(0x35, status.getCmdSet());
            assertEquals(0x89, status.getCmdId() & 0xFF);
            // The reply reuses the query's destination, command set and id with payload {1, 0};
            // from this answer the handler goes on to send the auth command, which the next
            // lastSent returns.
            link.reply(new EcoPacket(status.getDst(), (byte) 0x21, status.getCmdSet(), status.getCmdId(), new byte[]{1, 0}));

            EcoPacket auth = link.lastSent();
            assertEquals(0x86, auth.getCmdId() & 0xFF);
            // Expected key: the MD5 of "9001" + "R331ZEB4ZEAL0001", the stored user id followed by
            // the bean's serial number.
            assertArrayEquals(EncryptUtils.encryptMD5(("9001" + "R331ZEB4ZEAL0001").getBytes()), auth.getPayload());
            // Once this reply with payload {0} is handled, the callback must have reported 0 and
            // the bean must be marked verified.
            link.reply(new EcoPacket(auth.getDst(), (byte) 0x21, auth.getCmdSet(), auth.getCmdId(), new byte[]{0}));
            assertEquals(0, result[0]);
            assertTrue(bean.isVerified());

            // Up to 200 rounds of idling the main looper and waiting 100 ms each, about 20 s at
            // most, ending as soon as the server has counted down.
            for (int i = 0; i < 200 && logged.getCount() > 0; i++) {
                ShadowLooper.idleMainLooper();
                logged.await(100, TimeUnit.MILLISECONDS);
            }
            // The posted string also serves as the failure message, so a wrong path or body shows
            // up in the report.
            assertTrue(posted.get(), posted.get().startsWith("/iot-service/app/log/bluetoothAuth "));
            assertTrue(posted.get(), posted.get().contains("\"sn\":\"R331ZEB4ZEAL0001\"") && posted.get().contains("\"statusCode\":0"));
        } finally {
            // The host is removed so it does not outlive this server.
            MmkvStore.getInstance().removeKey("service_host");
            cloud.stop(0);
        }
    }
}
