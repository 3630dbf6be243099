/*
 * Listens for device status messages over UDP on a fixed local port and acknowledges each one.
 * start stores a listener, sets running and calls startReceiving, which clears statusList, opens
 * the socket if needed and runs receiveLoop on a pooled thread. Each accepted packet is parsed
 * with Gson and appended to statusList. Its ack is then sent from another pooled thread, and the
 * listener is called with it on the main thread. stop clears the running flag, closes the shared
 * socket and empties the list.
 */
package com.galrador.common.helper;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ThreadUtils;
import com.galrador.common.bean.core.synchronous.SynchronousStatusBean;
import com.google.gson.Gson;

import app.matter.ApiService;
import app.util.ExceptionFormatter;
import app.util.XlogLogger;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceUdpSyncClient {
    /**
     * Marked volatile because start and stop write it on the caller's thread while receiveLoop
     * reads it on a pool thread.
     */
    public volatile boolean running;

    public DatagramSocket socket = null;
    // 与设备热点通信固定端口与地址
    public static final int UDP_PORT = 48888;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Gson gson = new Gson();
    /**
     * CopyOnWriteArrayList lets the receive thread append entries while other threads read the
     * list returned by getStatusList, which is this same list object.
     */
    public final List<SynchronousStatusBean> statusList = new CopyOnWriteArrayList<>();
    public StatusListener statusListener;

    public interface StatusListener {
        void onStatusReceived(SynchronousStatusBean bean);
    }

    public DeviceUdpSyncClient() {}

    // === 单例
    public static class InstanceHolder {
        public static final DeviceUdpSyncClient INSTANCE = new DeviceUdpSyncClient();

        public static DeviceUdpSyncClient getInstance() {
            return INSTANCE;
        }
    }

    public static DeviceUdpSyncClient getInstance() {
        return InstanceHolder.getInstance();
    }

    public void start(StatusListener listener) {
        statusListener = listener;
        running = true;
        startReceiving();
    }

    public List<SynchronousStatusBean> getStatusList() {
        return statusList;
    }

    /**
     * An existing open socket is reused, and a new one is bound only when none exists or the last
     * one was closed. The 60-second read timeout makes receive throw when no packet arrives, which
     * ends receiveLoop. If creation fails, the error is only logged and socket can stay null, in
     * which case receiveLoop exits through its catch.
     */
    public void initSocket() {
        try {
            if (socket == null || socket.isClosed()) {
                socket = new DatagramSocket(UDP_PORT);
                socket.setReuseAddress(true);
                socket.setSoTimeout(60 * 1000);
            }
        } catch (Exception e) {
            XlogLogger.errorTagged(TAG, "initSocket error: " + ExceptionFormatter.format(e));
        }
    }

    public final void startReceiving() {
        statusList.clear();
        initSocket();
        ThreadUtils.getCachedPool().execute(this::receiveLoop);
    }

    public final void receiveLoop() {
        try {
            // One 1024-byte buffer and one packet object are reused for every receive. Longer
            // datagrams are truncated, and reading getLength each time limits the string to the
            // latest packet's bytes.
            byte[] buffer = new byte[1024];
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            while (running) {
                XlogLogger.debugTagged(TAG, "acceptUdpMsg: " + "开始接收数据");
                socket.receive(packet);
                // A packet is skipped unless the text form of the sender's address contains the
                // device AP host from ApiService. InetAddress.toString yields a "hostname/address"
                // form, so a contains match is used rather than equality.
                if (!packet.getAddress().toString().contains(ApiService.deviceApHost())) {
                    continue;
                }
                String rawData = new String(packet.getData(), packet.getOffset(), packet.getLength());
                // Cheap text checks run before Gson. The payload must start with "{", end with
                // "}", and contain both "devStatus" and "seqId", otherwise it is dropped silently.
                // A payload that passes these checks but is not valid JSON makes Gson throw, which
                // ends the loop.
                if (rawData.contains("devStatus") && rawData.endsWith("}") && rawData.startsWith("{") && rawData.contains("seqId")) {
                    XlogLogger.debugTagged(TAG, "acceptUdpMsg: " + rawData);
                    SynchronousStatusBean bean = gson.fromJson(rawData, SynchronousStatusBean.class);
                    statusList.add(bean);
                    // The ack and the listener notification are both handed off to other threads,
                    // so the loop goes straight back to receive without waiting for either.
                    replyAck(bean.getSeqId());
                    handler.post(() -> notifyListener(bean));
                }
            }
        } catch (Exception e) {
            // Any exception ends the loop, including the read timeout or the failure caused when
            // stop closes the socket. It is logged only at debug level, and receiving does not
            // restart unless start is called again.
            XlogLogger.debugTagged(TAG, "acceptUdpMsg 接收数据超时 " + e.getMessage());
        }
    }

    public final void notifyListener(SynchronousStatusBean bean) {
        if (statusListener != null) {
            statusListener.onStatusReceived(bean);
        }
    }

    /**
     * Sends {"action":"devStatus","code":0,"ackId":seqId} as UTF-8 to the device host on port
     * 6099. It uses the same bound socket, so the reply leaves from port 48888. Send and lookup
     * errors are only logged, and nothing is retried.
     */
    public final void replyAck(int seqId) {
        ThreadUtils.getCachedPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, Object> request = new HashMap<>();
                    request.put("action", "devStatus");
                    request.put("code", 0);
                    request.put("ackId", seqId);
                    String json = gson.toJson(request);
                    byte[] buffer = json.getBytes(StandardCharsets.UTF_8);
                    DatagramPacket reqPacket = new DatagramPacket(buffer, buffer.length, InetAddress.getByName(ApiService.deviceApHost()), 6099);
                    XlogLogger.debugTagged(TAG, "replyAck: " + request);
                    socket.send(reqPacket);
                } catch (Exception e) {
                    XlogLogger.errorTagged(TAG, "replyAck error: " + ExceptionFormatter.format(e));
                }
            }
        });
    }

    /**
     * Closing the socket makes a pending receive throw, which ends receiveLoop right away.
     * Clearing running alone would leave the loop blocked until the next packet or the timeout.
     */
    public void stop() {
        running = false;
        if (socket != null) {
            socket.close();
        }
        statusList.clear();
    }

    public final static String TAG = "DeviceUdpSyncClient";
}
