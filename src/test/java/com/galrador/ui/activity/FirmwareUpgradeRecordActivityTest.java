/*
 * Checks that the firmware upgrade record screen loads the account's records from the cloud API
 * and shows them. It is opened through the records link on the firmware management screen. A local
 * HttpServer logs each query string and answers with a fixed two-record JSON list. Before any
 * screen is built, the test points the stored "service_host" at that server and marks the active
 * network as validated. It then polls until the list holds both rows, checks the one request and
 * the first row's text and colours, and in finally tears down both activities and the server.
 */
package com.galrador.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.usermoudle.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.MmkvStore;

/** Firmware records: the automatic update records of the account are listed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class FirmwareUpgradeRecordActivityTest {

    @Test
    public void recordsOfTheAccountAreListed() throws Exception {
        // The handler runs on the server's own thread while the test thread reads this list, so a
        // copy-on-write list is used.
        List<String> queries = new CopyOnWriteArrayList<>();
        // A stand-in of the cloud API on this machine answers the record list.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/getUserSilenceUpgradeRecords", exchange -> {
            // getQuery returns the decoded query string, which the assertion further down expects
            // to be exactly "createTime=".
            queries.add(exchange.getRequestURI().getQuery());
            byte[] body = ("{\"code\":0,\"data\":[{\"sn\":\"R331ZEB4ZE123456\",\"deviceName\":\"River\",\"latestVersion\":\"1.0.2\","
                    + "\"startTime\":\"2024-05-01 10:00:00\"},{\"sn\":\"R601ZEB4ZE654321\",\"deviceName\":\"Delta\","
                    + "\"latestVersion\":\"2.1.0\",\"startTime\":\"2024-04-01 10:00:00\"}]}").getBytes(StandardCharsets.UTF_8);
            // The exact body length is sent in the headers, so the client reads a fixed-length
            // body that ends when the exchange is closed.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Both controllers start as null, so finally tears down only the screens that were
        // actually built when a step fails part way.
        ActivityController<FirmwareUpgradeRecordActivity> controller = null;
        ActivityController<FirmwareManageActivity> manage = null;
        try {
            // The server was bound with port 0, so the OS chose the port, and the host string can
            // only be built once that port is read back here.
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            // The active network gets a capability set holding NET_CAPABILITY_VALIDATED, so the
            // screen's connectivity check sees the device as online before setup.
            ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
            shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);

            // The records open from the firmware management's link and read dark on the light window.
            manage = Robolectric.buildActivity(FirmwareManageActivity.class).setup();
            // The click only queues an intent on the management screen's shadow;
            // getNextStartedActivity takes that intent, and building the record screen from it
            // keeps the real launch extras.
            manage.get().findViewById(R.id.tvFirmwareManageRecords).performClick();
            controller = Robolectric.buildActivity(FirmwareUpgradeRecordActivity.class,
                    shadowOf(manage.get()).getNextStartedActivity()).setup();
            RecyclerView list = controller.get().binding.recyclerView;
            // The load the screen posts on opening outlives its loading states (nothing is tapped).
            for (int i = 0; i < 400 && list.getAdapter().getItemCount() < 2; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            }
            // Exactly one request must have reached the server, so opening the screen made a
            // single load.
            assertEquals(List.of("createTime="), queries);
            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals(android.view.View.VISIBLE, list.getVisibility());
            // Any main-looper work still pending is run before the rows are read by child
            // position.
            shadowOf(Looper.getMainLooper()).idle();
            // The list is not scrolled, so child 0 is the row for the first record; "River" is the
            // first entry in the server's reply, which shows the order is kept.
            TextView name = list.getChildAt(0).findViewById(R.id.upgrade_record_name);
            assertEquals("River", name.getText().toString());
            // 0xFF333333 and 0xFF666666 are opaque ARGB values, compared with the colours the
            // row's text views actually use.
            assertEquals(0xFF333333, name.getCurrentTextColor());
            assertEquals(0xFF666666, ((TextView) list.getChildAt(0).findViewById(R.id.upgrade_record_version)).getCurrentTextColor());
        } finally {
            // Each screen goes through pause, stop and destroy in lifecycle order before the
            // server is stopped.
            if (controller != null) controller.pause().stop().destroy();
            if (manage != null) manage.pause().stop().destroy();
            // A delay of 0 stops the server at once, without waiting for open exchanges.
            server.stop(0);
        }
    }
}
