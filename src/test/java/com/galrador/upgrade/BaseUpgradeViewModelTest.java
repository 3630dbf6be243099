/*
 * Checks that downloadFirmware fetches a URL and emits exactly the body's bytes, and that
 * progressLiveData ends at 100. A local HttpServer serves a 20000-byte pattern at /fw/a.bin. The
 * test subscribes with a setter into an atomic reference, then idles the main looper and sleeps
 * until the bytes arrive or about 5 s pass.
 */
package com.galrador.upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.upgrade.base.BaseUpgradeViewModel;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class BaseUpgradeViewModelTest {

    @Test
    public void downloadFirmwareEmitsTheFileBytesAndReachesFullProgress() throws Exception {
        // The byte cast wraps, so values cycle 0 to 255 and then 256 becomes 0; any dropped,
        // repeated or reordered chunk changes the array.
        byte[] firmware = new byte[20000];
        for (int i = 0; i < firmware.length; i++) firmware[i] = (byte) i;
        // Loopback with port 0 picks a free port; the URL below is built from its number.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/fw/a.bin", ex -> {
            // The full length is declared before the body is sent, so the client knows the total
            // size in advance.
            ex.sendResponseHeaders(200, firmware.length);
            ex.getResponseBody().write(firmware);
            ex.close();
        });
        server.start();
        try {
            BaseUpgradeViewModel vm = new BaseUpgradeViewModel(RuntimeEnvironment.getApplication());
            AtomicReference<byte[]> got = new AtomicReference<>();
            vm.downloadFirmware("http://127.0.0.1:" + server.getAddress().getPort() + "/fw/a.bin")
                    .subscribe(got::set);
            // Up to 500 rounds of 10 ms, about 5 s, ending once the subscriber has stored the
            // bytes.
            for (int i = 0; i < 500 && got.get() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // One more idle after the bytes arrive delivers any progress value still queued on the
            // main looper before it is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertArrayEquals(firmware, got.get());
            // Integer.valueOf(100) matches the boxed LiveData value by equals.
            assertEquals(Integer.valueOf(100), vm.progressLiveData.getValue());
        } finally {
            server.stop(0);
        }
    }
}
