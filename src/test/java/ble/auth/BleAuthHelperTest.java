/*
 * Runs auth and then unbind against one test GATT link. Each step's outgoing packet is checked,
 * then a reply with the same command id and a zero payload is injected. After that, the callbacks
 * and BleAuthStore are read.
 */
package ble.auth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galrador.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.ble.GattLink;
import eco.packet.EcoPacket;
import kotlin.Unit;

/** The auth command goes out with the device key; the device's yes stores the auth, its unbind yes clears it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class BleAuthHelperTest {

    private static final String MAC = "AA:BB:CC:DD:EE:31";

    /**
     * The reply uses command set 0x35, the given command id and the one-byte payload {0}.
     */
    private static void reply(GattLink link, int cmdId) {
        link.reply(new EcoPacket((byte) 0x35, (byte) 0x21, (byte) 0x35, (byte) cmdId, new byte[]{0}));
    }

    @Test
    public void authThenUnbind() {
        GattLink link = new GattLink(MAC);
        List<Integer> succeeded = new ArrayList<>();
        List<Integer> failed = new ArrayList<>();
        // Kotlin function callbacks must return Unit.INSTANCE; each one records the code it
        // receives.
        BleAuthHelper.INSTANCE.autoAuthentication(false, MAC, "0011aaff", c -> { succeeded.add(c); return Unit.INSTANCE; },
                c -> { failed.add(c); return Unit.INSTANCE; }, false, true, 0);
        EcoPacket auth = link.lastSent();
        assertEquals(0x35, auth.getCmdSet());
        // Masked with 0xFF because 0x86 is negative as a signed byte.
        assertEquals(0x86, auth.getCmdId() & 0xFF);
        // The hex key "0011aaff" goes out as its four raw bytes.
        assertArrayEquals(new byte[]{0x00, 0x11, (byte) 0xAA, (byte) 0xFF}, auth.getPayload());
        reply(link, 0x86);
        // The success callback got code 0, and the failure callback got nothing.
        assertEquals(List.of(0), succeeded);
        assertTrue(failed.isEmpty());
        assertTrue(BleAuthStore.isAuthorizedAddress(MAC));

        List<String> unbind = new ArrayList<>();
        BleAuthHelper.INSTANCE.bleUnbindWithCallbacks(false, MAC, true,
                () -> { unbind.add("ok"); return Unit.INSTANCE; }, () -> { unbind.add("fail"); return Unit.INSTANCE; }, 0);
        // Unbind writes command id 0x84 on the same link, replacing the last sent packet.
        assertEquals(0x84, link.lastSent().getCmdId() & 0xFF);
        reply(link, 0x84);
        assertEquals(List.of("ok"), unbind);
        // The unbind acknowledgement removes the MAC from the stored authorizations.
        assertFalse(BleAuthStore.isAuthorizedAddress(MAC));
    }
}
