/*
 * Serves one fixed unlock answer from a loopback HttpServer and clears the cloud service singleton
 * so it is built again from the stored host. It then loads the lock status twice through fresh
 * view models: once for the xstream kind and once for the other kind. The answer holds 3 under
 * xstreamUnlock and 1 under xboostUnlock, so only the first load reads as success. The second is
 * also expected not to ask for a toast.
 */
package com.galrador.webmodule.ui.viewmodel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.bean.device.common.DeviceLockStatus;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.util.MmkvStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The store asks the cloud whether a device's purchased function is unlocked (3) for its kind. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class StoreMainViewModelTest {

    @Test
    public void lockStatusIsUnlockedOnlyForTheDeviceKindsOwnState() throws Exception {
        // One body holds a field for each device kind, so each load must read only its own kind's
        // field to get different results.
        byte[] body = "{\"code\":0,\"data\":{\"xstreamUnlock\":3,\"xboostUnlock\":1}}".getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app/store/order/device/func/unlock/", ex -> {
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
            // Clearing happens after the host is stored, so the service built on next use sees
            // this server's port.
            instance.set(null, null);
            assertTrue(load(true).isSuccess());
            DeviceLockStatus xboost = load(false);
            assertFalse(xboost.isSuccess());
            assertFalse(xboost.isShowToast());
        } finally {
            instance.set(null, null);
            server.stop(0);
        }
    }

    /**
     * A new view model is made on each call, so lockStatus starts null and its first value marks
     * the answer. The loop polls up to 1000 times at 10 ms. assertNotNull turns a timeout into a
     * clear failure instead of a null return.
     */
    private static DeviceLockStatus load(boolean xstream) throws InterruptedException {
        StoreMainViewModel vm = new StoreMainViewModel(RuntimeEnvironment.getApplication());
        vm.loadLockStatus(xstream, "SN123");
        for (int i = 0; i < 1000 && vm.lockStatus.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(vm.lockStatus.getValue());
        return vm.lockStatus.getValue();
    }
}
