/*
 * Starts the installer application, waits for its Bluetooth setup and reports two events through
 * EFBleManager. It then checks that the event store gained exactly those two, in order, with their
 * keys and payload fields.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrador.ShadowMMKV;
import com.galrador.bluetooth.protocol.ProtocolBleManager;
import com.galrador.corebiz.bluetooth.EFBleManager;
import com.galrador.s1installer.S1InstallApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import event.ConnectEventBean;
import event.EventPayload;

/** The installer hands Bluetooth statistic events to the store, which keeps them across reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class BleConnectEventStoreTest {

    @Test
    public void installerRecordsBluetoothEvents() throws Exception {
        // the installer sets up Bluetooth (and its event callback) on a background thread at start
        for (int i = 0; i < 600 && (ProtocolBleManager.INSTANCE.getApplication() != RuntimeEnvironment.getApplication()
                || EFBleManager.INSTANCE.getHandlers().size() < 2); i++) { // (handlers left by an earlier test don't count)
            // Each round sleeps 50 ms and idles the main looper so setup posted there can run; 600
            // rounds bound the wait at about 30 s.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The store is a singleton that may already hold events from earlier tests, so only what
        // is added after this count is checked.
        int before = BleConnectEventStore.INSTANCE.getConnectEventBeans().size();

        EFBleManager.INSTANCE.reportEvent("connect", new EventPayload("AA:BB:CC:DD:EE:01", "SN01", 3, "timeout", 1L));
        // The disconnect event carries a null reason and is still expected to be recorded.
        EFBleManager.INSTANCE.reportEvent("disconnect", new EventPayload("AA:BB:CC:DD:EE:01", "SN01", 0, null, 2L));

        List<ConnectEventBean> events = BleConnectEventStore.INSTANCE.getConnectEventBeans();
        assertEquals(before + 2, events.size());
        ConnectEventBean first = events.get(before);
        assertEquals("connect", first.getKey());
        assertEquals("SN01", first.getPayload().getSn());
        assertEquals(3, first.getPayload().getCode());
        assertEquals("disconnect", events.get(before + 1).getKey());
    }
}
