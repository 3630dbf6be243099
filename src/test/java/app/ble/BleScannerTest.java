/*
 * Drives the shared BLE scanner through Robolectric's Bluetooth shadows. The first test feeds
 * advertisements straight into the LE scan callback the scanner registered and checks which of
 * them the list keeps. It then lets wall-clock time pass and runs the main looper so the scanner's
 * pruning empties the list. The second test resets the singleton's static adapter and starts a
 * scan while permissions are denied. It then checks that a later start, after they are granted,
 * registers a callback.
 */
package app.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.os.Looper;

import com.galrador.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;

/** The shared scanner gathers advertised devices into its list and drops those no longer heard. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class BleScannerTest {

    /**
     * Builds a 31-byte advertisement: the fixed header at offset 0, the six ASCII bytes of the SN
     * at offsets 10 to 15 and the status byte at 16, with every other byte zero; sn must supply at
     * least six bytes or arraycopy throws.
     */
    private static byte[] record(String sn) {
        byte[] record = new byte[31];
        // flags, then a manufacturer structure whose id bytes read a8a4: product 13, the SN, battery 85 %
        byte[] head = {0x02, 0x01, 0x06, 0x1b, (byte) 0xff, (byte) 0xa8, (byte) 0xa4, 13, 0};
        System.arraycopy(head, 0, record, 0, head.length);
        System.arraycopy(sn.getBytes(), 0, record, 10, 6);
        record[16] = (byte) (0x80 | 85);
        return record;
    }

    @Test
    public void scanGathersThenPrunes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        BleScanner scanner = BleScanner.getInstance(adapter);
        scanner.startScan();
        try {
            // This is the only callback the scanner registered with the shadow adapter, so calling
            // it plays the part of the radio.
            BluetoothAdapter.LeScanCallback callback = shadowOf(adapter).getLeScanCallbacks().iterator().next();
            callback.onLeScan(adapter.getRemoteDevice("AA:BB:CC:DD:EE:51"), -50, record("AB0001"));
            callback.onLeScan(adapter.getRemoteDevice("AA:BB:CC:DD:EE:52"), -120, record("AB0002"));
            callback.onLeScan(adapter.getRemoteDevice("AA:BB:CC:DD:EE:51"), -55, record("AB0001"));
            // The repeat from ...:51 must not add a second entry, and the -120 dBm advertisement
            // from ...:52 is expected to stay out of the list, leaving one device.
            assertEquals(1, scanner.getDistinctDevices().size());
            assertEquals("AB0001", scanner.getDistinctDevices().get(0).getSn());

            // not heard again for over five seconds (the scanner reads the wall clock): gone at the next pruning tick
            Thread.sleep(5100);
            // Advances the main looper so the pruning posted there runs after the real sleep
            // above.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertTrue(scanner.getDistinctDevices().isEmpty());
        } finally {
            scanner.stopScan();
        }
    }

    @Test
    public void scanStartsOnceThePermissionIsGrantedAfterADeniedStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        // the shared scanner keeps the adapter it was first given: give it this test's, and let go of it after
        Field kept = BleScanner.class.getDeclaredField("adapter");
        kept.setAccessible(true);
        kept.set(null, null);
        BleScanner scanner = BleScanner.getInstance(adapter);
        try {
            scanner.startScan();
            // With the permissions denied, starting registers no LE callback at all.
            assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());

            shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
            scanner.startScan();
            // Granting and starting again registers exactly one callback, not one per call.
            assertEquals(1, shadowOf(adapter).getLeScanCallbacks().size());
        } finally {
            scanner.stopScan();
            // Clears the static field again so later tests hand the singleton their own adapter.
            kept.set(null, null);
        }
    }
}
