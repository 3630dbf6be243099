/*
 * Initialises the BLE core with the application, then sends request types 3 and 1 through
 * SyncCommands to an address that has never been linked. It collects what each callback receives.
 */
package com.galrador.synchronous;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import com.galrador.ShadowMMKV;
import com.galrador.corebiz.bluetooth.EFBleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A BLE command goes through the BLE core; with no link to the device its caller hears 1003 at once. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class SyncCommandsTest {

    @Test
    public void commandWithoutLinkFailsWith1003() {
        EFBleManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        List<Integer> codes = new ArrayList<>();
        // The non-null placeholder proves the callback actually wrote a null packet, rather than
        // never writing at all.
        Object[] packet = {"unset"};
        SyncCommands.sendRequest(3, "AA:BB:CC:DD:EE:FF", false, new byte[]{1}, (code, p) -> {
            codes.add(code);
            packet[0] = p;
        });
        // request types other than 3 send nothing
        SyncCommands.sendRequest(1, "AA:BB:CC:DD:EE:FF", false, new byte[]{1}, (code, p) -> codes.add(code));

        // Exactly one code arrives, with no looper idled, and it comes from the type 3 request.
        assertEquals(1, codes.size());
        assertEquals(1003, (int) codes.get(0));
        assertNull(packet[0]);
        assertEquals(false, EFBleManager.INSTANCE.isConnected("AA:BB:CC:DD:EE:FF"));
    }
}
