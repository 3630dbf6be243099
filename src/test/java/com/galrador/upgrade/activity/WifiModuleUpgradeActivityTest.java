/*
 * Drives WifiModuleUpgradeActivity against a module played by a loopback socket server, then
 * checks the command order and the bytes the module receives. A 2500-byte image is written to the
 * download folder under the name the screen looks up, and the store holds the device record and
 * the current TCP serial. The server thread parses each SocketMessage, answers every command
 * except 9 (command 6 gets a single zero byte, the rest an empty payload), and keeps the payload
 * of each command 8 after its first two bytes. The test waits until command 9 arrives, then
 * compares the whole command list and the reassembled image.
 */
package com.galrador.upgrade.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.socket.SocketMessage;
import app.socket.WifiSocketManager;
import app.util.FileUtils;
import app.util.MmkvStore;
import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The Wi-Fi module upgrade pushes the image for the free slot, block by block, over the hotspot socket. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class WifiModuleUpgradeActivityTest {

    @Test
    public void imageIsSentToTheModuleBlockByBlock() throws Exception {
        byte[] image = new byte[2500];
        // Each byte holds its index mod 256, so a block that is sent out of order or twice changes
        // the reassembled array.
        for (int i = 0; i < image.length; i++) image[i] = (byte) i;
        File file = new File(FileUtils.getDownloadDir(RuntimeEnvironment.getApplication()), "SN1_wifi_1.bin");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), image);
        MmkvStore.getInstance().putValue("SN1", "{\"sn\":\"SN1\",\"version\":\"2.0\",\"currentVersion\":\"1.0\",\"files\":[\"a\",\"b\"]}");
        MmkvStore.getInstance().putValue("DEVICE_TCP_SN", "SN1");
        // The module stands on the local host: it answers each command and keeps the data blocks.
        List<Integer> commands = new CopyOnWriteArrayList<>();
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread module = new Thread(() -> {
            try (Socket s = server.accept()) {
                InputStream in = s.getInputStream();
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int n;
                // Every read is appended to one buffer, and that buffer is handed to parse after
                // each read.
                while ((n = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, n);
                    for (SocketMessage m : SocketMessage.parse(buffer)) {
                        commands.add(m.getCommand());
                        // The first two payload bytes of each block are skipped, and only the rest
                        // is counted as image data.
                        if (m.getCommand() == 8) received.write(m.getData(), 2, m.getData().length - 2);
                        byte[] answer = m.getCommand() == 6 ? new byte[]{0} : new byte[0];
                        // Command 9 gets no answer, and the test stops waiting once it sees it.
                        if (m.getCommand() != 9) s.getOutputStream().write(new SocketMessage(m.getCommand(), answer).toBytes());
                    }
                }
            } catch (Exception ignored) {
            }
        });
        module.start();
        Field service = app.matter.ApiService.class.getDeclaredField("instance");
        service.setAccessible(true);
        // The cached service is replaced with one aimed at loopback port 1, so any cloud call the
        // screen makes goes there rather than to a configured host.
        service.set(null, app.matter.ApiService.createService("http://127.0.0.1:1", new OkHttpClient(), api.ApiService.class));
        org.robolectric.android.controller.ActivityController<WifiModuleUpgradeActivity> screen = null;
        try {
            WifiSocketManager.getInstance().setAddress("127.0.0.1", server.getLocalPort());
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WifiModuleUpgradeActivity.class).putExtra("sn", "SN1");
            screen = Robolectric.buildActivity(WifiModuleUpgradeActivity.class, intent).setup();
            WifiModuleUpgradeActivity activity = screen.get();
            // The flow is started by hand after setup. From here the module should see commands 6,
            // 7, three 8s, 10 and 9.
            activity.connectOrQuerySlot();
            // This waits up to 500 rounds of 10 ms, and each round runs main-looper work so the
            // screen can take its next step.
            for (int i = 0; i < 500 && !commands.contains(9); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // The three command-8 blocks must together carry all 2500 image bytes, as the next
            // assertion checks.
            assertEquals(Arrays.asList(6, 7, 8, 8, 8, 10, 9), commands);
            assertArrayEquals(image, received.toByteArray());
        } finally {
            if (screen != null) screen.destroy(); // its network listener is process-wide: a screen left open is rebuilt in a later test
            WifiSocketManager.getInstance().close();
            // Clearing the instance makes the next user of ApiService build it again.
            service.set(null, null);
            server.close();
        }
    }
}
