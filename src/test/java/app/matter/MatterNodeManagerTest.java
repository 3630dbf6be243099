/*
 * Runs MatterNodeManager against an in-process JDK HttpServer on a loopback ephemeral port. The
 * manager reaches it because the server's address is stored under service_host in MmkvStore. The
 * first test serves two pages linked by next_id, waits for the NodeCallback while idling the main
 * looper, and checks the merged map from MatterManager.loadNodeDetails. The second test answers
 * one group with 500 and another with 200, then checks the per-group ApiResponse list. Each test
 * removes the host key and stops the server in finally.
 */
package app.matter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.galrador.ShadowMMKV;
import com.galrador.bean.ApiResponse;
import com.galrador.bean.Group;
import com.galrador.bean.NodeDetail;
import com.galrador.common.utils.UserPrefs;
import com.galrador.matter.MatterManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.MmkvStore;

/** Matter node sync: the user's nodes are fetched page by page from the cloud and kept together for the user. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class})
public class MatterNodeManagerTest {

    // A minimal LifecycleOwner whose registry the test drives by hand. It is moved to RESUMED
    // before it is passed to the fetch.
    static final class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @NonNull @Override public Lifecycle getLifecycle() { return registry; }
    }

    @Test
    public void pagedNodesAreMergedForTheUser() throws Exception {
        List<String> asked = new ArrayList<>();
        HttpServer cloud = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        cloud.createContext("/iot-service/v1/user/nodes", ex -> {
            String query = ex.getRequestURI().getQuery();
            asked.add(query);
            // Any request without start_id=p2 gets n1 and next_id p2. The request carrying p2 gets
            // n2 and an empty next_id. The test expects exactly two requests, so the empty next_id
            // must end the paging.
            String page = query.contains("start_id=p2")
                    ? "{\"node_details\":[{\"id\":\"n2\",\"node_type\":\"light\"}],\"next_id\":\"\"}"
                    : "{\"node_details\":[{\"id\":\"n1\",\"node_type\":\"plug\"}],\"next_id\":\"p2\"}";
            byte[] body = page.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        cloud.start();
        Owner owner = new Owner();
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + cloud.getAddress().getPort());
            UserPrefs.INSTANCE.setUserId("u7");
            // Clears the static user id so a value from an earlier test in the same JVM does not
            // carry into this fetch for user u7.
            MatterManager.userId = null;
            MatterNodeManager manager = new MatterNodeManager();
            // the route's provider keeps the API it made first, maybe for another host
            manager.service = ApiServices.INSTANCE.createApi();
            List<String> results = new ArrayList<>();
            manager.getUserNodesFromCloud(owner, new NodeCallback() {
                @Override public void onSuccess(Bundle message) { results.add("ok"); }
                @Override public void onFailure(Exception error) { results.add("failure " + error); }
                @Override public void onError(Exception error) { results.add("error " + error); }
            });
            // Polls up to 1000 times, 10 ms apart, which is about 10 s. Each pass idles the main
            // looper so callbacks posted there can run. The loop stops as soon as any callback has
            // added to results.
            for (int i = 0; i < 1000 && results.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }

            assertEquals(List.of("ok"), results);
            assertEquals(2, asked.size());
            assertTrue(asked.get(0), asked.get(0).contains("is_matter=true"));
            HashMap<String, NodeDetail> nodes = MatterManager.loadNodeDetails();
            assertEquals("plug", nodes.get("n1").getNode_type());
            assertEquals("light", nodes.get("n2").getNode_type());
            // n3 was never served, so its absence shows the stored map holds only the nodes the
            // pages returned.
            assertNull(nodes.get("n3"));
        } finally {
            MmkvStore.getInstance().removeKey("service_host");
            cloud.stop(0);
        }
    }

    @Test
    public void aGroupTheCloudFailsLeavesTheOtherGroupsStatus() throws Exception {
        HttpServer cloud = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        cloud.createContext("/iot-service/v1/user/node_group", ex -> {
            // Only the g1 request fails, with status 500 and an empty object. g2 gets 200 and an
            // empty groups list.
            boolean failed = ex.getRequestURI().getQuery().contains("group_id=g1");
            byte[] body = (failed ? "{}" : "{\"groups\":[]}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(failed ? 500 : 200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        cloud.start();
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + cloud.getAddress().getPort());
            MatterNodeManager manager = new MatterNodeManager();
            manager.service = ApiServices.INSTANCE.createApi();
            HashMap<String, Group> groups = new HashMap<>();
            groups.put("g1", new Group("one"));
            groups.put("g2", new Group("two"));

            // toList().blockingGet() waits for the stream to complete. Getting two responses shows
            // that a failed group is reported in the list rather than ending the stream. The loop
            // then requires isSuccessful to be true only for the response whose nodeId is g2.
            List<ApiResponse> responses = manager.fetchGroupsMatterStatus(groups).toList().blockingGet();

            assertEquals(2, responses.size());
            for (ApiResponse response : responses) {
                assertEquals("g2".equals(response.nodeId), response.isSuccessful);
            }
        } finally {
            MmkvStore.getInstance().removeKey("service_host");
            cloud.stop(0);
        }
    }
}
