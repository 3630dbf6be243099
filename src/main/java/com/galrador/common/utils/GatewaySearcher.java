/*
 * Finds a device on the local network over UDP. It broadcasts a text request and waits for a JSON
 * reply from the device host. From that reply it stores the reported version, can rename the
 * current device, and opens the TCP connection. Socket and address setup run on the calling thread
 * and go into shared static fields, while sending and receiving run in a submitted task that
 * closes its socket when done. Any timeout or other failure reaches the optional callback as
 * onTimeout.
 */
package com.galrador.common.utils;

import android.text.TextUtils;

import app.config.AppChannelHelper;
import app.device.DeviceContext;
import app.matter.ApiService;
import app.util.BackgroundRunner;
import app.util.ExceptionFormatter;
import app.util.MmkvStore;
import app.util.XlogLogger;

import com.galrador.common.helper.TcpConnectionManager;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

import org.json.JSONObject;

public class GatewaySearcher {

    public static final String TAG = "GatewaySearcher";

    public static String LIMITED_BROADCAST_ADDRESS = "255.255.255.255";
    public static String LOOPBACK_ADDRESS = "127.0.0.1";
    /**
     * These are static and shared. A new search replaces them. The background task takes the socket
     * when it is submitted, and reads the address through its getter when it runs.
     */
    public static DatagramSocket socket;
    public static InetAddress broadcastAddress;

    /**
     * Big-endian split: 0x01020304 gives the bytes 1, 2, 3, 4.
     */
    public static byte[] intToBytes(int value) {
        byte[] bytes = new byte[4];
        bytes[0] = (byte) ((value >> 24) & 0xFF);
        bytes[1] = (byte) ((value >> 16) & 0xFF);
        bytes[2] = (byte) ((value >> 8) & 0xFF);
        bytes[3] = (byte) (value & 0xFF);
        return bytes;
    }

    /**
     * Called from inside the submitted task: onFound after a matching reply has been parsed,
     * onTimeout after a timeout or any other error.
     */
    public interface SearchCallback {
        void onFound();
        void onTimeout();
    }

    public static void sendSearch(final String content, int port, boolean isUpdateName) {
        // Same search with no callback.
        sendSearchWithCallback(content, port, isUpdateName, null);
    }

    public static void sendSearchWithCallback(final String content, int port, boolean isUpdateName, SearchCallback callback) {
        // The pro app channel skips the search entirely, and no callback fires.
        if (AppChannelHelper.INSTANCE.isProApp()) {
            return;
        }
        try {
            socket = new DatagramSocket();
            // The 5000 ms limit applies to each receive call, so replies from other hosts restart
            // the wait.
            socket.setSoTimeout(5000);
            broadcastAddress = InetAddress.getByName(ApiService.deviceApBroadcast());
        } catch (Exception e) {
            XlogLogger.errorTagged(TAG, "sendSearchGateWayWithCallback new error: " + ExceptionFormatter.format(e));
        }

        BackgroundRunner.execute(new Runnable() {
            public byte[] bytes;
            // Taken when the task object is built, before execute returns, so the task keeps this
            // search's socket even if a later search replaces the static field.
            private final DatagramSocket ownSocket = getSocket();

            @Override
            public void run() {
                try {
                    bytes = content.getBytes("utf-8");
                } catch (Exception e) {
                    XlogLogger.errorTagged(TAG, "sendSearchGateWayWithCallback getBytes error: " + ExceptionFormatter.format(e));
                }
                // The address, unlike the socket, is read from the static field when the task
                // runs.
                DatagramPacket dp = new DatagramPacket(bytes, bytes.length, getBroadcastAddress(), port);
                try {
                    ownSocket.send(dp);
                    // A reply longer than 1024 bytes is cut to that size.
                    byte[] rece = new byte[1024];
                    DatagramPacket packet = new DatagramPacket(rece, rece.length);
                    while (true) {
                        ownSocket.receive(packet);
                        // InetAddress.toString gives "hostname/ip" or "/ip", so contains matches
                        // the host text anywhere in it.
                        String address = packet.getAddress().toString();
                        if (address.contains(ApiService.deviceApHost())) {
                            // 设备响应内容
                            String result = new String(packet.getData(), 0, packet.getLength(), "UTF-8");
                            // A reply without data, deviceName, staMAC or version throws
                            // JSONException, which ends the search with onTimeout.
                            JSONObject jsonObject = new JSONObject(result);
                            //设备名称
                            String deviceName = jsonObject.getJSONObject("data").getString("deviceName");
                            XlogLogger.debugTagged(getTag(), "sendSearchGateWay 设备名称:" + deviceName);
                            //staMAC
                            jsonObject.getJSONObject("data").getString("staMAC");
                            //版本号
                            String version = jsonObject.getJSONObject("data").getString("version");
                            XlogLogger.debugTagged(getTag(), "sendSearchGateWay WIFI版本:" + version);
                            MmkvStore.getInstance().putValue("WIFI_VERSION", version);
                            if (callback != null) {
                                callback.onFound();
                            }
                            if (isUpdateName) {
                                DeviceContext.getInstance().setDeviceName(deviceName);
                            }
                            // Order: callback first, then the optional rename, then the TCP
                            // connect.
                            TcpConnectionManager.getInstance().connect();
                            if (!TextUtils.isEmpty(result)) {
                                // A matching reply ends the task here; finally still closes the
                                // socket.
                                return;
                            }
                        }
                    }
                } catch (SocketTimeoutException e) {
                    // A timeout and any other failure take the same callback path.
                    XlogLogger.errorTagged(getTag(), "sendSearchGateWay: " + ExceptionFormatter.format(e));
                    if (callback != null) {
                        callback.onTimeout();
                    }
                } catch (Exception e) {
                    XlogLogger.errorTagged(getTag(), "sendSearchGateWay error: " + ExceptionFormatter.format(e));
                    if (callback != null) {
                        callback.onTimeout();
                    }
                } finally {
                    // Closes the socket this search was submitted with.
                    if (ownSocket != null) {
                        // 关闭UdpSocket
                        ownSocket.close();
                    }
                }
            }
        });
    }

    public static String getTag() {
        return TAG;
    }

    public static InetAddress getBroadcastAddress() {
        return broadcastAddress;
    }

    public static DatagramSocket getSocket() {
        return socket;
    }
}
