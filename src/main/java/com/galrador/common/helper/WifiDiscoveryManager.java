/*
 * Finds devices on the local Wi-Fi by UDP broadcast on port 6099, keeps one record per serial
 * number with its reported version, and uploads changed versions to the server. startTimer drives
 * the cycle: every 10 seconds its timer thread queues an upload pass and then a discovery pass,
 * both on the ThreadUtils IO pool. Discovery adds or updates entries in the shared copy-on-write
 * list, and updateWifiVersion lets other code do the same. The upload pass sends flagged entries
 * and clears each flag only after the server accepts it. stopTimer halts the cycle and also blocks
 * entries of an upload pass that has not reached them yet.
 */
package com.galrador.common.helper;

import app.device.DeviceSnUtils;
import app.matter.ApiService;
import app.util.ExceptionFormatter;
import app.util.MmkvStore;
import app.util.XlogLogger;

import api.BaseResponseObserver;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.galrador.base.http.BaseResponse;
import com.galrador.common.bean.common.network.WifiInfoBean;
import com.galrador.common.constants.DeviceConstants;
import com.galrador.common.bean.common.network.WifiVersionBean;
import com.galrador.common.utils.NetworkUtils2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Wifi设备发现服务
 */
public class WifiDiscoveryManager {
    /**
     * Static and shared by every pass; receiveDiscoveryResponses closes it when its receive loop
     * ends, and the next discovery or send opens a new one.
     */
    public static DatagramSocket socket = null;

    /**
     * Non-null only between startTimer and stopTimer; startTimer checks it so that repeated calls
     * do not schedule a second task.
     */
    public Timer timer;
    private static final String TAG = "WifiDiscoveryManager";


    public static class SingletonHolder {
        public static final WifiDiscoveryManager INSTANCE = new WifiDiscoveryManager();

        public static WifiDiscoveryManager getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    public static WifiDiscoveryManager getInstance() {
        return WifiDiscoveryManager.SingletonHolder.getInstance();
    }


    /**
     * Opens a socket with a 5-second receive timeout; if that fails, the exception is only printed
     * and the socket stays null until a later pass creates one.
     */
    private WifiDiscoveryManager() {
        createSocket();
        wifiInfoList = new CopyOnWriteArrayList<>();
    }

    /**
     * Sends a 1024-byte packet, whose buffer is never written, to ApiService.deviceApBroadcast()
     * on port 6099. It first reopens the socket if the socket is missing or closed, and it prints
     * and swallows any failure, including an address that cannot be resolved.
     */
    public void sendDiscoveryBroadcast() {
        try {
            byte[] sendDate = new byte[1024];
            DatagramPacket packet = new DatagramPacket(sendDate, 1024, InetAddress.getByName(ApiService.deviceApBroadcast()), 6099);
            if (socket == null || socket.isClosed()) {
                createSocket();
            }
            socket.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on each timer tick: it reopens the socket that the previous receive loop closed, then
     * starts one send-and-listen pass on the IO pool, but only while Wi-Fi is connected.
     */
    private void startDiscovery() {
        if (socket == null || socket.isClosed()) {
            createSocket();
        }

        if (NetworkUtils.isWifiConnected()) {
            ThreadUtils.getIoPool().execute(this::receiveDiscoveryResponses);
        }
    }

    /**
     * The 5000 ms timeout is what ends each receive loop: after five seconds without a reply,
     * receive throws and the loop's catch closes the socket.
     */
    private void createSocket() {
        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //搜索
    private void receiveDiscoveryResponses() {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("action", "discoveryDevice");
        byte[] sendDate = GsonUtils.toJson(mapParams).getBytes(StandardCharsets.UTF_8);
        try {
            DatagramPacket packet;
            String localIp= NetworkUtils2.getIpAddressByWifi();
            // If the Wi-Fi address contains DeviceConstants.getIP(), the query goes to
            // ApiService.deviceApBroadcast(); otherwise it goes to the subnet broadcast address
            // built from the local address.
            if(localIp.contains(DeviceConstants.getIP())){
                packet = new DatagramPacket(sendDate, sendDate.length, InetAddress.getByName(ApiService.deviceApBroadcast()), 6099);
            }
            else{
                String[] newIps = localIp.split("\\.");
                StringBuilder ipPrefix = new StringBuilder();

                for (int i = 0; i < newIps.length - 1; i++) {
                    ipPrefix.append(newIps[i]).append(".");
                }
                ipPrefix.append("255");

                packet = new DatagramPacket(sendDate, sendDate.length, InetAddress.getByName(ipPrefix.toString()), 6099);
            }
            socket.send(packet);

            byte[] receData = new byte[1024];
            DatagramPacket receivePacket = new DatagramPacket(receData, 1024);

            // Loops until receive throws, normally on the 5-second timeout once replies stop; each
            // reply is parsed from JSON into a WifiInfoBean.
            receive:
            while (true) {
                socket.receive(receivePacket);
                String data = new String(receivePacket.getData(), receivePacket.getOffset(), receivePacket.getLength());
                XlogLogger.debugTagged("getWifiVersion: ", data);
                WifiInfoBean wifiInfoBean = new Gson().fromJson(data, new TypeToken<WifiInfoBean>() {
                }.getType());
                // Deduplicates by serial number: a known device gets a new version and the upload
                // flag only when its version differs, and continue receive skips adding a second
                // entry.
                for (WifiInfoBean infoBean : wifiInfoList) {
                    if (StringUtils.equals(infoBean.getData().getSn(), wifiInfoBean.getData().getSn())) {
                        if (!StringUtils.equals(infoBean.getData().getVersion(), wifiInfoBean.getData().getVersion())) {
                            infoBean.getData().setVersion(wifiInfoBean.getData().getVersion());
                            infoBean.setNeedUpload(true);
                        }
                        continue receive;
                    }
                }

                // A reply from a serial number not yet seen is added with the upload flag set, so
                // the next upload pass sends it.
                if (!StringUtils.isEmpty(data)) {
                    wifiInfoBean.setNeedUpload(true);
                    wifiInfoList.add(wifiInfoBean);
                }
            }

        } catch (Exception e) {
            // This is the normal exit path, and closing the socket here is why startDiscovery and
            // sendDiscoveryBroadcast recreate it.
            XlogLogger.errorTagged(TAG, "getWifiVersion error: " + e.getMessage());
            socket.close();
        }
    }

    /**
     * Copy-on-write, so the IO pool threads, the timer and other callers can iterate and change it
     * at the same time without ConcurrentModificationException.
     */
    private final List<WifiInfoBean> wifiInfoList;
    /**
     * Cleared by startTimer and set by stopTimer; the upload loop checks it for each entry.
     */
    private boolean isStopped;

    /**
     * 从Wifi版本列表移除指定设备
     *
     * @param sn 设备序列号
     */
    public void removeWifiInfo(String sn) {
        if (CollectionUtils.isNotEmpty(wifiInfoList)) {
            // Removes only the first entry with a matching non-empty serial number; removing
            // through the list during iteration is allowed because the copy-on-write iterator
            // walks a snapshot.
            for (Iterator<WifiInfoBean> iter = wifiInfoList.iterator(); iter.hasNext(); ) {
                WifiInfoBean entry = iter.next();
                if (!StringUtils.isEmpty(entry.getData().getSn()) && sn.equals(entry.getData().getSn())) {
                    wifiInfoList.remove(entry);
                    break;
                }
            }
        }
    }

    public void startTimer() {
        isStopped = false;
        // A timer is created only when none exists, so a second call just clears isStopped.
        if (timer == null) {
            timer = new Timer();
            // The task first runs after 1 ms and then every 10000 ms; the upload and discovery
            // steps are caught separately, so an error in one does not skip the other.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        uploadWifiVersion();
                    } catch (Exception e) {
                        XlogLogger.errorTagged(TAG, "startGetWifiVersion error: " + e.getMessage());
                    }

                    try {
                        startDiscovery();
                    } catch (Exception e) {
                        XlogLogger.errorTagged(TAG, "startGetWifiVersion TimerTask error: " + e.getMessage());
                    }
                }
            }, 1, 10000);
        }
    }


    /**
     * Cancels the timer and drops it, because a cancelled Timer cannot be scheduled again and
     * startTimer must be able to create a fresh one.
     */
    public void stopTimer() {
        isStopped = true;
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Inserts or updates the entry for sn with the given version and upload flag; if several
     * entries share sn, only the first is changed.
     */
    public void updateWifiVersion(String sn, String version, boolean isNeedUpload) {
        try {
            boolean isExist = false;
            for (WifiInfoBean infoBean : wifiInfoList) {
                if (sn.equals(infoBean.getData().getSn())) {
                    isExist = true;
                    infoBean.getData().setVersion(version);
                    infoBean.setNeedUpload(isNeedUpload);
                    break;
                }
            }
            if (!isExist) {
                WifiInfoBean wifiInfoBean = new WifiInfoBean();
                wifiInfoBean.setNeedUpload(isNeedUpload);
                WifiInfoBean.DataBean infoBean = new WifiInfoBean.DataBean();
                infoBean.setVersion(version);
                infoBean.setSn(sn);
                wifiInfoBean.setData(infoBean);
                wifiInfoList.add(wifiInfoBean);
            }
        } catch (Exception e) {
            XlogLogger.errorTagged(TAG, "updateWifiVersion error: " + ExceptionFormatter.format(e));
        }
    }

    /**
     * Queues one upload pass on the IO pool so that the timer thread returns at once.
     */
    private void uploadWifiVersion() {
        ThreadUtils.getIoPool().execute(new Runnable() {
            @Override
            public void run() {
                // Skips the whole pass when the Wi-Fi address contains DeviceConstants.getIP(),
                // the same case in which discovery uses the other broadcast address.
                if (NetworkUtils.getIpAddressByWifi().contains(DeviceConstants.getIP())) {
                    return;
                }

                if (CollectionUtils.isEmpty(wifiInfoList)) {
                    return;
                }

                for (WifiInfoBean wifiInfo: wifiInfoList) {
                    String loginToken = MmkvStore.getInstance().getString("LOGIN_TOKEN");
                    // An entry is sent only if it is flagged, the timer is running, it has a
                    // version, a login token exists and its serial number passes
                    // DeviceSnUtils.isValidSnFormat; the token is read again for each entry.
                    if (wifiInfo.isNeedUpload() && !isStopped && !StringUtils.isEmpty(wifiInfo.getData().getVersion())
                            && !StringUtils.isEmpty(loginToken) && DeviceSnUtils.isValidSnFormat(wifiInfo.getData().getSn())) {
                        WifiVersionBean wifiVersionBean = new WifiVersionBean();
                        wifiVersionBean.setSn(wifiInfo.getData().getSn());
                        // Removes every capital V, e.g. V1.2.3 is sent as 1.2.3.
                        wifiVersionBean.setWifiVersion(wifiInfo.getData().getVersion().replaceAll("V",""));
                        ApiService.getInstance().updateWifiVersion(wifiVersionBean).subscribe(new BaseResponseObserver<Object>() {
                            @Override
                            public void onSuccess(BaseResponse<Object> t) {
                                super.onSuccess(t);
                                // The flag is cleared only on success, so a failed request is
                                // retried on the next tick, ten seconds later.
                                wifiInfo.setNeedUpload(false);
                            }
                        });
                    }
                }
            }
        });
    }
}
