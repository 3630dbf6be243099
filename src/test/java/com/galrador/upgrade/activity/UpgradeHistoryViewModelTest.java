/*
 * Checks that UpgradeHistoryViewModel asks the cloud for a device's upgrade records and publishes
 * them on its record list. A loopback HTTP server answers the record path with a fixed two-record
 * body and keeps the query string it was sent. The test points the stored service host at that
 * server and clears the cached ApiService instance so that the service is built again for the new
 * host. It then pumps the main looper until the list is set, and the finally block clears the
 * instance again so that later tests do not reuse a service bound to a stopped port.
 */
package com.galrador.upgrade.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.bean.core.upgrade.UpgradeRecord;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.util.MmkvStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A device's upgrade history comes from the cloud's upgrade records for its serial. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class UpgradeHistoryViewModelTest {

    @Test
    public void historyListsTheCloudsUpgradeRecordsOfTheDevice() throws Exception {
        // The server's thread writes this and the test thread reads it after the list arrives, so
        // it is held in an atomic reference.
        AtomicReference<String> query = new AtomicReference<>();
        byte[] body = ("{\"code\":0,\"data\":[{\"latestVersion\":\"1.2.0\",\"endTime\":\"2024-05-01 10:00:00\","
                + "\"note\":\"fixes\",\"upgradeType\":1},{\"latestVersion\":\"1.1.0\",\"upgradeType\":0}]}")
                .getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/iot-service/device/upgrade/record", ex -> {
            query.set(ex.getRequestURI().getQuery());
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // The cloud service is made once, for its first host: have it made again for this stand-in.
        Field instance = app.matter.ApiService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
            instance.set(null, null);
            UpgradeHistoryViewModel vm = new UpgradeHistoryViewModel(RuntimeEnvironment.getApplication());
            vm.loadHistory("SN123");
            // This waits up to 1000 rounds of 10 ms, about ten seconds. Each round runs the work
            // posted to the main looper, so a result delivered there can land.
            for (int i = 0; i < 1000 && vm.getRecordList().getValue() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            List<UpgradeRecord> records = vm.getRecordList().getValue();
            assertNotNull(records);
            // The serial must be sent as the only query parameter, sn.
            assertEquals("sn=SN123", query.get());
            assertEquals(2, records.size());
            // The records keep the order the server sent them in, so the 1.2.0 record comes first.
            assertEquals("1.2.0", records.get(0).getLatestVersion());
            assertEquals(1, records.get(0).getUpgradeType());
        } finally {
            instance.set(null, null);
            server.stop(0);
        }
    }
}
