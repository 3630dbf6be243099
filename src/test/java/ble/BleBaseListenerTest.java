/*
 * Builds an anonymous BleBaseListener that records which hook each packet reaches. It then feeds
 * onPacketReceived two packets, one with command set and id 0x35/0x20 and one with 0x20/0x86.
 */
package ble;

import static org.junit.Assert.assertEquals;

import com.galrador.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import eco.packet.EcoPacket;

/** Packets received during BLE Wi-Fi setup reach the hook of their command; others the generic V2 callback. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class BleBaseListenerTest {

    @Test
    public void wifiSetupPacketsRouteByCommand() {
        List<String> calls = new ArrayList<>();
        BleBaseListener listener = new BleBaseListener() {
            @Override public void onWifiConfigState(byte[] bytes) { calls.add("state" + bytes[0]); }
            @Override public void onBleResponseV2(int src, int cmdSet, int cmdId, byte[] realByte) { calls.add("v2:" + cmdId); }
            @Override public void onReady(String macAddr) { }
            @Override public void onDisconnected(String address, int reason) { }
            @Override public void onConnectFailed(String address, int reason) { }
        };
        // Command set 0x35 with id 0x20 goes to onWifiConfigState, which receives the payload {3}
        // and records "state3".
        listener.onPacketReceived(1, new EcoPacket((byte) 0x35, (byte) 0x21, (byte) 0x35, (byte) 0x20, new byte[]{3}));
        // This pair is not the Wi-Fi state command, so it lands in onBleResponseV2. (byte) 0x86 is
        // -122 as a signed byte, yet the hook records 134, so the id arrives unsigned.
        listener.onPacketReceived(0, new EcoPacket((byte) 0x02, (byte) 0x21, (byte) 0x20, (byte) 0x86, new byte[]{1}));
        // Exactly two calls, so neither packet reached both hooks.
        assertEquals(2, calls.size());
        assertEquals("state3", calls.get(0));
        assertEquals("v2:134", calls.get(1));
    }
}
