/*
 * Turns connection events and incoming packets into a smaller set of hooks for subclasses.
 * Connection events are logged; the ready, failed-to-connect and disconnected events are reduced
 * to the device address and passed to the abstract onReady, onConnectFailed and onDisconnected.
 * Packets are routed by source, command set and command id: six ids under source and set 0x35 each
 * go to a dedicated Wi-Fi or password hook, and every other packet is offered to all three generic
 * response hooks. The other hooks have empty or logging-only bodies, so a subclass overrides only
 * the ones it needs.
 */
package ble;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import app.util.ByteUtils;
import app.util.XlogLogger;

import ble.BleConnectionListener;

import eco.packet.BleEventListener;
import eco.packet.EcoPacket;

/**
 * File Name: BleBaseListener
 * Fun:各种回调的抽象实现
 */
public abstract class BleBaseListener implements BleConnectionListener , BleEventListener {
    public static final String TAG = "BleBaseListener";
    @Override
    public void onDeviceReady(@NonNull final BluetoothDevice device) {
        XlogLogger.info("onDeviceReady");
        onReady(device.getAddress());
    }

    @Override
    public void onDeviceConnected(@NonNull final BluetoothDevice device) {
        XlogLogger.info("onDeviceConnected");
    }

    @Override
    public void onDeviceConnecting(@NonNull final BluetoothDevice device) {
        XlogLogger.info("onDeviceConnecting");
    }

    @Override
    public void onDeviceDisconnecting(@NonNull final BluetoothDevice device) {
        XlogLogger.info("onDeviceDisconnecting");
    }

    @Override
    public void onDeviceFailedToConnect(@NonNull final BluetoothDevice device, final int reason) {
        XlogLogger.info("onDeviceFailedToConnect");
        onConnectFailed(device.getAddress(), reason);
    }

    @Override
    public void onDeviceDisconnected(@NonNull final BluetoothDevice device, final int reason) {
        XlogLogger.info("onDeviceDisconnected");
        onDisconnected(device.getAddress(), reason);
    }

    /**
     * 实现sdk回调
     * @param eventType
     * @param packet
     */
    @Override
    public void onPacketReceived(int eventType,@NonNull EcoPacket packet){
        // Each header value keeps only its low eight bits as a non-negative int, so a byte of -1
        // becomes 255 and comparisons with the hex constants below work regardless of sign.
        int ver = packet.getVersion()&0xff;
        int src = packet.getSrc()&0xff;
        int dSrc = packet.getDSrc()&0xff;
        int dDst = packet.getDDst()&0xff;
        int cmdSet = packet.getCmdSet()&0xff;
        int cmdId = packet.getCmdId()&0xff;
        byte [] realByte=packet.getPayload();
        // The chain stops at the first match, so each packet reaches exactly one dedicated hook
        // or, failing all six tests, the generic hooks below.
        if (src==0x35&&cmdSet == 0x35 && cmdId == 0x08) {
            // The payload is decoded with the platform default charset only to build the log text;
            // the hook still receives the raw bytes.
            XlogLogger.debugTagged(TAG,"BleBaseListener getSiHangWifiList："+new String(realByte));
            onHangWifiList(realByte);
        }else if (src==0x35&&cmdSet == 0x35 && cmdId == 0x0B) {
            XlogLogger.debugTagged(TAG," 蓝牙配网设置Info："+ByteUtils.format(realByte));
            onWifiConfigInfo(realByte);
        }else if (src==0x35&&cmdSet == 0x35 && cmdId == 0x20) {
            XlogLogger.debugTagged(TAG," 蓝牙配网设置State："+ByteUtils.format(realByte));
            onWifiConfigState(realByte);
        }else if (src==0x35&&cmdSet == 0x35 && cmdId == 0x01) {
            XlogLogger.debugTagged(TAG," 蓝牙配网设置域名："+ByteUtils.format(realByte));
            onWifiConfigDomain(realByte);
        }else if (src==0x35&&cmdSet == 0x35 && cmdId == 0x03) {
            XlogLogger.debugTagged(TAG," 蓝牙配网sta："+ByteUtils.format(realByte));
            onWifiConfigSta(realByte);
        } else if(src==0x35&&cmdSet == 0x35 && cmdId == 0x36) {//密码校验
            XlogLogger.debugTagged(TAG,"密码校验："+ByteUtils.format(realByte));
            XlogLogger.debugTagged(TAG,"密码校验："+new String(realByte));
            onPasswordVerify(realByte);
        }else {
            // All three generic hooks receive the same packet, in the order V2, V3, V3Pb, so a
            // subclass overriding more than one handles it more than once.
            this.onBleResponseV2(src, cmdSet, cmdId, realByte);
            this.onBleResponseV3(src,dSrc,dDst, cmdSet, cmdId, realByte);
            this.onBleResponseV3Pb(ver,src,dSrc,dDst,cmdSet,cmdId,realByte);
        }
    }

    /**
     * These default hooks do nothing, so packets with these ids are dropped unless a subclass
     * overrides the matching hook.
     */
    public void onPasswordVerify(byte []bytes){

    }

    public void onHangWifiList(byte []bytes){
    }

    public void onWifiConfigInfo(byte []bytes){
    }
    public void onWifiConfigState(byte []bytes){
    }
    /**
     * 携带有Packet_v3_PB信息的回调
     * @param ver
     * @param src
     * @param dSrc
     * @param dDst
     * @param cmdSet
     * @param cmdId
     * @param realByte
     */
    public void onBleResponseV3Pb(int ver,int src,int dSrc,int dDst, int cmdSet, int cmdId,byte[] realByte){
        XlogLogger.debugTagged(TAG,"onBleResponse V3+PB");
    }

    /*
    携带有Packet_v3信息的回调
    */
    public void onBleResponseV3(int src,int dSrc,int dDst, int cmdSet, int cmdId,byte[] realByte){
        XlogLogger.debugTagged(TAG,"onBleResponse V3");
    }

    /*
    携带有Packet_v2信息的回调
    */
    public void onBleResponseV2(int src,int cmdSet, int cmdId,byte[] realByte){
        XlogLogger.debugTagged(TAG,"onBleResponse V2");
    }

    public void onWifiConfigDomain(byte []bytes){
    }
    public void onWifiConfigSta(byte[] bytes) {}
    /**
     * Each abstract hook receives the string from BluetoothDevice.getAddress(), plus the
     * platform's reason code for failures and disconnects.
     */
    public abstract void onReady(String macAddr);

    public abstract void onDisconnected(String address, int reason);

    public abstract void onConnectFailed(String address, int reason);

}
