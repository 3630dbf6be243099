/*
 * Runs BleSafeHelper.startAuth on a test GATT link and steps it by hand. Each packet it sends is
 * checked and a device answer is injected, so the password check goes out only after the info step
 * is answered.
 */
package bluetooth.safe;

import static org.junit.Assert.assertEquals;

import com.galrador.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.ble.GattLink;
import eco.packet.EcoPacket;

/**
 * Secure pairing sends the device-info step (0x0101, 16 random bytes) and, once
 * the device answers it, the password check (0x0103); the device's answers end the run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class BleSafeHelperTest {

    @Test
    public void deviceInfoThenPasswordCheckReachTheDevice() {
        String mac = "AA:BB:CC:DD:5A:FE";
        GattLink link = new GattLink(mac);
        List<String> outcome = new ArrayList<>();
        BleSafeHelper.INSTANCE.startAuth(mac, new BleSafeAuthCallback() {
            @Override public void onSuccess() { outcome.add("passed"); }
            @Override public void onFail(int code) { outcome.add("failed " + code); }
        });

        EcoPacket info = link.lastSent();
        // The injected replies below carry this same 0x35 as their first byte.
        assertEquals(0x35, info.getDst());
        assertEquals(0x01, info.getCmdSet());
        assertEquals(0x01, info.getCmdId());
        assertEquals(16, info.getPayload().length);
        // This answer to 0x01/0x01, with payload {1, 2}, is what triggers the next send.
        link.reply(new EcoPacket((byte) 0x35, (byte) 0x21, (byte) 0x01, (byte) 0x01, new byte[]{1, 2}));

        // lastSent now returns the newer packet, so this reads the password check rather than the
        // info step again.
        EcoPacket check = link.lastSent();
        assertEquals(0x01, check.getCmdSet());
        assertEquals(0x03, check.getCmdId());
        // No callback has fired yet; the run waits for the password check's answer.
        assertEquals(List.of(), outcome);
        // A zero payload to 0x01/0x03 ends the run through onSuccess.
        link.reply(new EcoPacket((byte) 0x35, (byte) 0x21, (byte) 0x01, (byte) 0x03, new byte[]{0}));
        assertEquals(List.of("passed"), outcome);
    }
}
