/*
 * Runs NormalChipClient in cases where no Matter device answers and checks the error codes and
 * results its callers receive. Each test builds a client from the application context, and most
 * pass a listener that appends reported codes to a CopyOnWriteArrayList. The suspend calls
 * readAttributes and writeAttribute are driven from Java through runBlocking inside a FutureTask
 * on a daemon thread. A get with a five-second limit then bounds the wait. One test swaps in a
 * ChipDeviceController whose readPath reports a prepared NodeState, so the result can be checked
 * against the paths that node holds.
 */
package com.galrador.matter.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.galrador.matter.CommissionCallback2;
import com.galrador.matter.MatterErrorCodes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.ControllerParams;
import chip.devicecontroller.ReportCallback;
import chip.devicecontroller.model.AttributeState;
import chip.devicecontroller.model.ChipAttributePath;
import chip.devicecontroller.model.ClusterState;
import chip.devicecontroller.model.EndpointState;
import chip.devicecontroller.model.NodeState;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * A plain Application is used rather than the app's own, so none of the app's start-up runs around
 * the client.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NormalChipClientTest {

    @Test
    public void commissionWindowOnUnreachableNodeFailsWith20001() throws Exception {
        List<Long> clientErrors = new CopyOnWriteArrayList<>();
        long[] failure = new long[1];
        // One count, released by either callback, so the await below ends on success or failure.
        CountDownLatch done = new CountDownLatch(1);
        // The last argument is the error listener; each reported code is appended in the order it
        // arrives.
        NormalChipClient client = new NormalChipClient(RuntimeEnvironment.getApplication(), "g1", "A1", "", "",
                (code, throwable) -> clientErrors.add(code));

        client.openCommissionWindow("1F", new CommissionCallback2() {
            @Override
            public void onCommissioned(boolean isSuccess, String nodeId, String mRootCa) {
                done.countDown();
            }

            @Override
            public void onFailure(long errorCode, Throwable throwable) {
                failure[0] = errorCode;
                done.countDown();
            }
        });

        // false here would mean neither callback came within five seconds.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The caller's failure code is 20001, the same as the first code the listener records.
        assertEquals(MatterErrorCodes.ERROR_CODE_20001, failure[0]);
        // BaseClient reports the lost connection (20001) and the invalid device pointer (20011).
        assertEquals(List.of(20001L, 20011L), clientErrors);
    }

    @Test
    public void failedReadEndsWithNoAttributes() throws Exception {
        List<Long> clientErrors = new CopyOnWriteArrayList<>();
        NormalChipClient client = new NormalChipClient(RuntimeEnvironment.getApplication(), "g1", "A1", "", "",
                (code, throwable) -> clientErrors.add(code));
        // Endpoint 0, cluster 0x1D, attribute 0: the device type list of the root endpoint's
        // descriptor cluster.
        List<ChipAttributePath> paths = List.of(ChipAttributePath.newInstance(0L, 0x1DL, 0L));
        // readAttributes is a suspend function; runBlocking supplies the continuation so Java can
        // wait for its map.
        FutureTask<Map<ChipAttributePath, AttributeState>> read = new FutureTask<>(() ->
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> client.readAttributes(1L, paths, cont)));
        Thread reader = new Thread(read);
        reader.setDaemon(true); // a read that never ends must not keep the run alive
        reader.start();

        // the node can't be read: the read ends, empty, and the failure is reported (20006)
        assertEquals(Map.of(), read.get(5, TimeUnit.SECONDS));
        // Exactly one code; any extra report would break the List.of equality.
        assertEquals(List.of(20006L), clientErrors);
    }

    @Test
    public void readLeavesOutPathsTheNodeDoesNotReport() throws Exception {
        // A null listener: this test checks only the returned map.
        NormalChipClient client = new NormalChipClient(RuntimeEnvironment.getApplication(), "g1", "A1", "", "", null);
        // the node reports endpoint 0's descriptor with only its device type list
        AttributeState types = new AttributeState(List.of(22L), new byte[0]);
        // The report is built from the inside out: attribute 0 in cluster 0x1D on endpoint 0.
        NodeState node = new NodeState();
        EndpointState root = new EndpointState();
        ClusterState descriptor = new ClusterState();
        descriptor.getAttributeStates().put(0L, types);
        root.getClusterStates().put(0x1DL, descriptor);
        node.getEndpointStates().put(0, root);
        // This readPath reports the prepared node straight away, whatever paths or pointer it is
        // given, so the read needs no device.
        client.setChipDeviceController(new ChipDeviceController(ControllerParams.newBuilder().build()) {
            @Override
            public void readPath(ReportCallback callback, long devicePtr, List<ChipAttributePath> attributePaths, int imTimeoutMs) {
                callback.onReport(node);
            }
        });
        ChipAttributePath typeList = ChipAttributePath.newInstance(0L, 0x1DL, 0L);
        // Three paths are requested: the reported one, attribute 3 in the same cluster that the
        // node lacks, and attribute 0 on endpoint 1, which has no entry.
        List<ChipAttributePath> paths = List.of(typeList, ChipAttributePath.newInstance(0L, 0x1DL, 3L),
                ChipAttributePath.newInstance(1L, 0x1DL, 0L));
        FutureTask<Map<ChipAttributePath, AttributeState>> read = new FutureTask<>(() ->
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> client.readAttributes(1L, paths, cont)));
        Thread reader = new Thread(read);
        reader.setDaemon(true);
        reader.start();

        // the missing attribute and the missing endpoint are left out; the reported one is read
        assertEquals(Map.of(typeList, types), read.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void rejectedWriteFails() throws Exception {
        NormalChipClient client = new NormalChipClient(RuntimeEnvironment.getApplication(), "g1", "A1", "", "", null);
        // A one-byte value with two 10000 arguments; with no device session the write is expected
        // to fail.
        FutureTask<Object> write = new FutureTask<>(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> client.writeAttribute(1L, ChipAttributePath.newInstance(1L, 6L, 0L), new byte[]{9}, 10000, 10000, cont)));
        Thread writer = new Thread(write);
        writer.setDaemon(true);
        writer.start();

        // the node can't take the write: the caller sees it fail, not as written
        try {
            // A TimeoutException is not caught here, so a hanging write also fails the test.
            write.get(5, TimeUnit.SECONDS);
            fail("the rejected write ended as written");
        } catch (ExecutionException e) {
            // FutureTask wraps what runBlocking threw, so the message is read from the cause.
            assertEquals("no Matter session", e.getCause().getMessage());
        }
    }
}
