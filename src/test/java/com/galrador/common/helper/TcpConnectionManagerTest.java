package com.galrador.common.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Timer;

import app.matter.ApiService;
import app.util.MmkvStore;
import eco.packet.EcoPacket;
import protocol.EcoPacketEncoder;
import protocol.EcoProtocol;

/**
 * The local link to a device: with the device hotspot setting pointed at
 * 127.0.0.1, the TCP link connects to the device's port 8055 there, asks for the device's identity
 * (handshake 0x01/0x40, no CPU id known yet), and the device's SN frame (0x01/0x41) is read into
 * the device info: its SN and CPU id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class TcpConnectionManagerTest {

    @Test
    public void linkSendsHandshakeAndReadsTheSnFrame() throws Exception {
        String deviceApUrl = ApiService.deviceApUrl;
        ApiService.deviceApUrl = "http://127.0.0.1:9/";
        TcpConnectionManager link = TcpConnectionManager.getInstance();
        link.autoReconnect = true; // an upgrade screen of an earlier test may have left it off (no heartbeat then)
        try (ServerSocket device = new ServerSocket(8055, 1, InetAddress.getLoopbackAddress())) {
            device.setSoTimeout(10_000);
            link.connect();
            Socket socket = device.accept();
            socket.setSoTimeout(10_000);
            InputStream in = socket.getInputStream();
            for (int i = 0; i < 2000 && in.available() == 0; i++) { // onConnected starts the heartbeat
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            byte[] buffer = new byte[4096];
            EcoPacket first = (EcoPacket) new EcoProtocol().parseBytes(Arrays.copyOf(buffer, in.read(buffer))).get(0).getPacket();
            assertEquals(0x02, first.getDst());
            assertEquals(0x01, first.getCmdSet());
            assertEquals(0x40, first.getCmdId());

            // the device's SN info: check value, product type, reserved, detail, model, 16-byte SN, 12-byte CPU id
            byte[] info = new byte[4 + 4 + 16 + 12];
            info[4] = 13;
            System.arraycopy("R331ZEB4ZE7K0001".getBytes(StandardCharsets.US_ASCII), 0, info, 8, 16);
            for (int i = 0; i < 12; i++) info[24 + i] = (byte) (0xA0 + i);
            socket.getOutputStream().write(new EcoPacketEncoder().encode(
                    new EcoPacket((byte) 0x02, (byte) 0x20, (byte) 0x01, (byte) 0x41, info), null));
            for (int i = 0; i < 2000 && android.text.TextUtils.isEmpty(MmkvStore.getInstance().getString("DEVICE_TCP_CPU_ID")); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("R331ZEB4ZE7K0001", DeviceInfoHolder.getInstance().getSnInfo().getParseSn());
            assertEquals("R331ZEB4ZE7K0001", MmkvStore.getInstance().getString("DEVICE_TCP_SN"));
            assertEquals("A0A1A2A3A4A5A6A7A8A9AAAB", MmkvStore.getInstance().getString("DEVICE_TCP_CPU_ID"));
            assertTrue(link.isConnected());
            socket.close();
        } finally {
            link.close();
            Field timer = TcpConnectionManager.class.getDeclaredField("heartbeatTimer");
            timer.setAccessible(true);
            if (timer.get(link) != null) ((Timer) timer.get(link)).cancel();
            shadowOf(Looper.getMainLooper()).idle();
            ApiService.deviceApUrl = deviceApUrl;
        }
    }

    @Test
    public void closingWithNoLinkLeavesTheNextLinkReconnecting() throws Exception {
        String deviceApUrl = ApiService.deviceApUrl;
        ApiService.deviceApUrl = "http://127.0.0.1:9/";
        TcpConnectionManager link = TcpConnectionManager.getInstance();
        try (ServerSocket device = new ServerSocket(8055, 1, InetAddress.getLoopbackAddress())) {
            link.close(); // nothing is connected: no disconnect follows
            shadowOf(Looper.getMainLooper()).idle();
            link.connect();
            Socket first = acceptIdling(device);
            for (int i = 0; i < 500 && !link.isConnected(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(link.isConnected());

            first.close(); // the link drops unexpectedly: it connects again
            Socket second = acceptIdling(device);
            assertTrue(second != null);
            second.close();
        } finally {
            link.close();
            shadowOf(Looper.getMainLooper()).idle();
            ApiService.deviceApUrl = deviceApUrl;
        }
    }

    /** The device's next connection, with the main looper run meanwhile; null after 10 s. */
    private static Socket acceptIdling(ServerSocket device) throws Exception {
        device.setSoTimeout(50);
        for (int i = 0; i < 200; i++) {
            try {
                return device.accept();
            } catch (java.net.SocketTimeoutException e) {
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        return null;
    }
}
