package app.direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;

import com.galrador.ShadowMMKV;
import com.galrador.common.helper.DeviceInfoHolder;
import com.galrador.common.helper.TcpConnectionManager;
import com.galrador.s1installer.S1InstallApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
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

/**
 * Over the hotspot link (pointed at 127.0.0.1), the device's SN frame sent in two
 * writes is read once, whole, by the native engine (the installer loads it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class SplitFrameTest {

    @Test
    public void snFrameInTwoWritesIsReadWhole() throws Exception {
        String deviceApUrl = ApiService.deviceApUrl;
        ApiService.deviceApUrl = "http://127.0.0.1:9/";
        TcpConnectionManager link = TcpConnectionManager.getInstance();
        link.autoReconnect = true; // an upgrade screen of an earlier test may have left it off (no heartbeat then)
        DirectFrameDispatcher.remainingData = null; // (an earlier test's leftover bytes)
        try (ServerSocket device = new ServerSocket(8055, 1, InetAddress.getLoopbackAddress())) {
            device.setSoTimeout(10_000);
            link.connect();
            Socket socket = device.accept();
            socket.setSoTimeout(10_000);
            InputStream in = socket.getInputStream();
            for (int i = 0; i < 2000 && in.available() == 0; i++) { // the handshake goes out first
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            in.skip(in.available());

            // the device's SN info: check value, product type, reserved, detail, model, 16-byte SN, 12-byte CPU id
            byte[] info = new byte[4 + 4 + 16 + 12];
            info[4] = 13;
            System.arraycopy("R331ZEB4ZE7K0020".getBytes(StandardCharsets.US_ASCII), 0, info, 8, 16);
            byte[] frame = new EcoPacketEncoder().encode(new EcoPacket((byte) 0x02, (byte) 0x20, (byte) 0x01, (byte) 0x41, info), null);
            OutputStream out = socket.getOutputStream();
            out.write(Arrays.copyOf(frame, 21));
            out.flush();
            for (int i = 0; i < 1000 && DirectFrameDispatcher.remainingData == null; i++) { // the first part is read on its own
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            out.write(Arrays.copyOfRange(frame, 21, frame.length));
            out.flush();
            for (int i = 0; i < 2000 && TextUtils.isEmpty(MmkvStore.getInstance().getString("DEVICE_TCP_SN")); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("R331ZEB4ZE7K0020", MmkvStore.getInstance().getString("DEVICE_TCP_SN"));
            assertEquals("R331ZEB4ZE7K0020", DeviceInfoHolder.getInstance().getSnInfo().getParseSn());
            assertNull(DirectFrameDispatcher.remainingData);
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
}
