package com.galrador.matter.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import chip.devicecontroller.model.AttributeState;
import chip.devicecontroller.model.ChipAttributePath;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NormalChipClientTest {

    @Test
    public void commissionWindowOnUnreachableNodeFailsWith20001() throws Exception {
        List<Long> clientErrors = new CopyOnWriteArrayList<>();
        long[] failure = new long[1];
        CountDownLatch done = new CountDownLatch(1);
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

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(MatterErrorCodes.ERROR_CODE_20001, failure[0]);
        // BaseClient reports the lost connection (20001) and the invalid device pointer (20011).
        assertEquals(List.of(20001L, 20011L), clientErrors);
    }

    @Test
    public void failedReadEndsWithNoAttributes() throws Exception {
        List<Long> clientErrors = new CopyOnWriteArrayList<>();
        NormalChipClient client = new NormalChipClient(RuntimeEnvironment.getApplication(), "g1", "A1", "", "",
                (code, throwable) -> clientErrors.add(code));
        List<ChipAttributePath> paths = List.of(ChipAttributePath.newInstance(0L, 0x1DL, 0L));
        FutureTask<Map<ChipAttributePath, AttributeState>> read = new FutureTask<>(() ->
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> client.readAttributes(1L, paths, cont)));
        Thread reader = new Thread(read);
        reader.setDaemon(true); // a read that never ends must not keep the run alive
        reader.start();

        // the node can't be read: the read ends, empty, and the failure is reported (20006)
        assertEquals(Map.of(), read.get(5, TimeUnit.SECONDS));
        assertEquals(List.of(20006L), clientErrors);
    }
}
