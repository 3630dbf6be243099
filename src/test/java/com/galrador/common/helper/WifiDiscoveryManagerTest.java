package com.galrador.common.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.MmkvStore;

/** Wi-Fi module discovery on the LAN: each device that answers has its Wi-Fi version uploaded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class WifiDiscoveryManagerTest {

    @Test
    public void everyDeviceThatAnswersIsUploaded() throws Exception {
        // the phone is on a Wi-Fi LAN as 127.0.0.1, so the discovery goes to 127.0.0.255:6099
        DhcpInfo dhcp = new DhcpInfo();
        // DhcpInfo keeps the first octet in the lowest byte: 127 in bits 0–7 and 1 in bits 24–31
        // give 127.0.0.1.
        dhcp.ipAddress = 127 | (1 << 24);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setDhcpInfo(dhcp);
        // Wi-Fi is made the active network type, whereas the last test sets mobile data, where no
        // replies are read.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MmkvStore.getInstance().putValue("LOGIN_TOKEN", "token");

        // A copy-on-write list is used because the server's handler threads add to it while the
        // test thread reads it.
        List<String> uploaded = new CopyOnWriteArrayList<>();
        HttpServer cloud = versionCloud(uploaded);

        // two devices answer the discovery; the first answers twice
        DatagramSocket devices = new DatagramSocket(new InetSocketAddress("127.0.0.255", 6099));
        // With this timeout, receive throws SocketTimeoutException after 5 s instead of blocking
        // forever if no discovery is sent.
        devices.setSoTimeout(5000);
        try {
            WifiDiscoveryManager.getInstance().startTimer();
            DatagramPacket discovery = new DatagramPacket(new byte[1024], 1024);
            devices.receive(discovery);
            // The repeated SN is sent on purpose. The SNs are collected into a set below, so the
            // test checks which devices were uploaded, not how many posts were made.
            for (String sn : new String[]{"HW51ZEH4SF000001", "HW51ZEH4SF000001", "HW31XTV0ML298019"}) {
                byte[] reply = ("{\"data\":{\"sn\":\"" + sn + "\",\"version\":\"V1.0.2\"}}").getBytes(StandardCharsets.UTF_8);
                // Each reply goes to the address the discovery came from, which is the manager's
                // socket.
                devices.send(new DatagramPacket(reply, reply.length, discovery.getSocketAddress()));
            }
            // Gives the manager 500 ms to read the three replies before the round is restarted.
            Thread.sleep(500);
            // the next round (as the screen's timer starts again) uploads what was found
            WifiDiscoveryManager.getInstance().stopTimer();
            WifiDiscoveryManager.getInstance().startTimer();
            // Waits up to 100 × 30 ms for at least two uploads; the assertion then compares the
            // distinct SNs.
            for (int i = 0; i < 100 && uploaded.size() < 2; i++) {
                Thread.sleep(30);
            }
            Set<String> sns = new TreeSet<>();
            // The regex keeps only the sn value of each body; a body without an sn key would stay
            // whole and fail the set comparison.
            uploaded.forEach(body -> sns.add(body.replaceAll(".*\"sn\":\"([^\"]*)\".*", "$1")));
            assertEquals(Set.of("HW51ZEH4SF000001", "HW31XTV0ML298019"), sns);
        } finally {
            WifiDiscoveryManager.getInstance().stopTimer();
            devices.close();
            cloud.stop(0);
        }
    }

    @Test
    public void aVersionLearnedDuringAnUploadRoundLeavesTheRoundUploadingTheRest() throws Exception {
        DhcpInfo dhcp = new DhcpInfo(); // the phone is on a LAN as 127.0.0.1
        dhcp.ipAddress = 127 | (1 << 24);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setDhcpInfo(dhcp);
        MmkvStore.getInstance().putValue("LOGIN_TOKEN", "token");
        List<String> uploaded = new CopyOnWriteArrayList<>();
        HttpServer cloud = versionCloud(uploaded);

        // two modules' versions are known (as the setup screens report them); a round uploads them
        WifiDiscoveryManager manager = WifiDiscoveryManager.getInstance();
        // Both SNs are known before the round starts, and these are the ones the round must
        // upload.
        manager.updateWifiVersion("HW51ZEH4SF000011", "V1.0.3", true);
        manager.updateWifiVersion("HW99MCR5OG870773", "V1.0.3", true);
        try {
            // The round is held back at this lock while a third SN is added, so the set of known
            // versions changes under a running round.
            synchronized (app.matter.ApiService.class) { // the round's first upload waits for the cloud client to be made
                manager.startTimer();
                Thread.sleep(300);
                // meanwhile a third module's version comes in
                manager.updateWifiVersion("HW51ZEH4SF000013", "V1.0.3", true);
            }
            for (int i = 0; i < 100 && uploaded.size() < 2; i++) {
                Thread.sleep(30);
            }
            Set<String> sns = new TreeSet<>();
            uploaded.forEach(body -> sns.add(body.replaceAll(".*\"sn\":\"([^\"]*)\".*", "$1")));
            // Only the first two SNs are required; the third may or may not go out in this round.
            assertTrue(sns.toString(), sns.containsAll(Set.of("HW51ZEH4SF000011", "HW99MCR5OG870773")));
        } finally {
            manager.stopTimer();
            cloud.stop(0);
            // Each SN is removed from the singleton so later tests start without it.
            for (String sn : new String[]{"HW51ZEH4SF000011", "HW99MCR5OG870773", "HW51ZEH4SF000013"}) {
                manager.removeWifiInfo(sn);
            }
        }
    }

    @Test
    public void eachRoundOffTheLanKeepsOneSocketOpen() throws Exception {
        // Mobile data is made the active network type, so the manager reads no replies.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // on mobile data no replies are read; each round (as the screen's timer starts again) opens the socket
        List<DatagramSocket> seen = new ArrayList<>();
        try {
            for (int round = 0; round < 3; round++) {
                WifiDiscoveryManager.getInstance().startTimer();
                // The 200 ms wait lets each round open its socket before the timer is stopped and
                // the static socket is read.
                Thread.sleep(200);
                WifiDiscoveryManager.getInstance().stopTimer();
                // Reading the socket after each stop means seen ends up holding the socket each
                // round left behind.
                seen.add(WifiDiscoveryManager.socket);
            }
            for (DatagramSocket socket : seen) {
                // Every socket except the current one must be closed; a round that replaced its
                // socket without closing the old one fails here with this message.
                assertTrue("a replaced socket is left open", socket == WifiDiscoveryManager.socket || socket.isClosed());
            }
        } finally {
            WifiDiscoveryManager.getInstance().stopTimer();
        }
    }

    /** The cloud takes the Wi-Fi version uploads into [uploaded]; the app's client is made anew to reach it. */
    private static HttpServer versionCloud(List<String> uploaded) throws Exception {
        // Port 0 lets the system choose a free port, and that port goes into service_host below.
        HttpServer cloud = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        cloud.createContext("/iot-service/device/wifiVersion", exchange -> {
            uploaded.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        cloud.start();
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + cloud.getAddress().getPort() + "/");
        Field client = app.matter.ApiService.class.getDeclaredField("instance"); // made once per sandbox: use the stand-in's host
        client.setAccessible(true);
        client.set(null, null);
        return cloud;
    }
}
