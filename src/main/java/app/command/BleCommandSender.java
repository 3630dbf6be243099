/*
 * Turns app-level requests for a Bluetooth device into packets and queues each one through
 * EFBleManager.INSTANCE.sendCommand for the device named by its MAC string. Each method builds a
 * payload, wraps it in an EcoPacket (every one starts with header byte 0x21) or an
 * OdmCommandPacket, and pairs it with an optional BleCommand listener that receives the reply.
 * Destination, command set and command id are either fixed per method or looked up from
 * CommandPacket by bleMode or productType, so one logical request can reach different boards. The
 * only shared mutable state touched is TimeSyncManager's stored sync time; the sender itself holds
 * only constants and is reached through InstanceHolder.
 */
package app.command;

import android.text.TextUtils;

import app.ble.callback.BleCommand;
import app.device.DeviceSnUtils;
import app.ble.packet.Packet;
import app.time.TimeSyncManager;
import app.util.ByteUtils;
import app.util.XlogLogger;

import com.galrador.common.constants.DeviceConstants;
import com.galrador.common.proto.WnSynchronous;
import com.galrador.corebiz.bluetooth.EFBleManager;
import com.galrador.corebiz.bluetooth.OdmCommandIds;
import com.google.protobuf.ByteString;

import eco.packet.EcoPacket;
import eco.packet.OdmCommandPacket;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Date;

/**
 * Bluetooth 指令发送器
 */

public class BleCommandSender {

    /**
     * Log tag passed to the tagged XlogLogger calls in the Wi-Fi and list methods.
     */
    public static final String TAG = "BleCommandSender";

    /**
     * Delegates to the holder, so the single instance is created when InstanceHolder is first
     * initialised; JVM class initialisation makes that creation thread-safe without locking.
     */
    public static BleCommandSender getInstance() {
        return BleCommandSender.InstanceHolder.getInstance();
    }

    /**
     * Holder for the shared sender; since the class has no instance fields, any instance behaves
     * the same as INSTANCE.
     */
    public static class InstanceHolder {
        public static final BleCommandSender INSTANCE = new BleCommandSender();

        public static BleCommandSender getInstance() {
            return BleCommandSender.InstanceHolder.INSTANCE;
        }
    }

    /*---- 通用功能区，不针对某个特定机型或者是模块的指令 - START------*/
    public void sendRawPayload(final String mac, final byte[] payload) {

        // The payload bytes go out unchanged under command 0x0B/0x0B/0x12, and with a null
        // listener no reply is delivered to the caller.
        EcoPacket packet = new EcoPacket((byte) 0x21, (byte) 0x0B, (byte) 0x0B, (byte) 0x12, payload);

        EFBleManager.INSTANCE.sendCommand(mac,new BleCommand(packet, null));
    }

    public void queryVersion(final String mac, BleCommand.BleCommandListener resultListener) {

        // Empty payload; id 14 is decimal (0x0E), and the 7-argument constructor with the two
        // trailing 1 bytes is used.
        EcoPacket packet = new EcoPacket((byte) 0x21, (byte) 0x35, (byte) 0x35, (byte) 14, new byte[0],(byte)1,(byte) 1);

        EFBleManager.INSTANCE.sendCommand(mac,new BleCommand(packet, resultListener));
    }

    public void queryDeviceInfo(final String mac, BleCommand.BleCommandListener onResultListener) {

        // Empty-payload query to destination 0x02, command set 0x20, id 0x02; the reply goes to
        // onResultListener.
        EcoPacket packet = new EcoPacket((byte) 0x21, (byte) 0x02, (byte) 0x20, (byte) 0x02, new byte[0]);

        EFBleManager.INSTANCE.sendCommand(mac,new BleCommand(packet, onResultListener));
    }
    /*---- 通用功能区，不针对某个特定机型或者是模块的指令 - END------*/

    public void setChannelEnabled(final String mac, int chNum, boolean enable) {
        // Three-byte payload: two bytes from ByteUtils.toTwoBytes(chNum) followed by 1 for enable
        // or 0 for disable, e.g. channel 3 on gives the toTwoBytes form of 3, then 0x01.
        ByteBuffer payload = ByteBuffer.allocate(3);
        payload.put(ByteUtils.toTwoBytes(chNum));
        payload.put((byte) (enable ? 1 : 0));

        EcoPacket packet = new EcoPacket((byte) 0x21, (byte) 0x0B, (byte) 0x0B, (byte) 0x1A, payload.array());

        EFBleManager.INSTANCE.sendCommand(mac,new BleCommand(packet, null));
    }

    /**
     * Status request with an empty payload and no listener, so any answer must be picked up
     * elsewhere.
     */
    public void requestStatus(String mac) {
        EcoPacket packet = new EcoPacket((byte) 0x21, (byte) 0x0B, (byte) 0x01, (byte) 0x14, new byte[0]);

        EFBleManager.INSTANCE.sendCommand(mac,new BleCommand(packet, null));
    }

    /**
     * Payload layout depends on bleMode: for BLE_SI_BO_MODE it is ssid, a single 0 byte, then the
     * password with no length bytes; otherwise it is ssidLen, ssid, pwdLen, password. Example for
     * "home"/"12345678" in the second form: [4]home[8]12345678, 14 bytes.
     */
    public void setWifiInfo(String mac, String wifiName, String password, int bleMode, BleCommand.BleCommandListener resultListener) {
        try {
            wifiName = new String(wifiName.getBytes(), "UTF-8");
            password = new String(password.getBytes(), "ascii");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Lengths are taken from the re-decoded strings, so each prefix matches the bytes appended
        // after it.
        int ssidLen = wifiName.getBytes().length;
        int pwdLen = password.getBytes().length;
        byte[] ssidLenBytes = ByteUtils.toOneByte(ssidLen);
        byte[] pwdLenBytes = ByteUtils.toOneByte(pwdLen);
        byte[] ssidBytes = wifiName.getBytes();
        byte[] pwdBytes = password.getBytes();
        byte[] payloadBytes;
        if (bleMode == DeviceConstants.BLE_SI_BO_MODE) {
            byte[] noPasswordProtocolFlag = {0};
            payloadBytes = ByteUtils.concat(ssidBytes, noPasswordProtocolFlag);

        } else {
            payloadBytes = ByteUtils.concat(ByteUtils.concat(ssidLenBytes, ssidBytes), pwdLenBytes);
        }
        payloadBytes = ByteUtils.concat(payloadBytes, pwdBytes);
        // Destination, command set and command id all come from CommandPacket for this bleMode.
        int dst = CommandPacket.getBleSetDst(bleMode);
        int cmdSet = CommandPacket.getBleSetCmdSet(bleMode);
        int wifiCmdId = CommandPacket.getBleWifiCmdId(bleMode);
        EcoPacket packet = new EcoPacket((byte) 0x21, (byte) dst, (byte) cmdSet, (byte) wifiCmdId, payloadBytes);

        EFBleManager.INSTANCE.sendCommand(mac,new BleCommand(packet, resultListener,3, 3000l));
    }

    /**
     * Builds ssidLen, ssid, pwdLen, password, urlLen, url, each length in one byte, and sends it
     * as an OdmCommandPacket using the Wi-Fi config id from OdmCommandIds rather than an EcoPacket
     * header.
     */
    public void sendWifiConfigWithUrl(String mac, String url, String wifiName, String password, BleCommand.BleCommandListener resultListener) {
        wifiName = new String(wifiName.getBytes(), StandardCharsets.UTF_8);
        password = new String(password.getBytes(), StandardCharsets.US_ASCII);

        int ssidLen = wifiName.getBytes().length;
        int pwdLen = password.getBytes().length;
        int urlLen = url.getBytes().length;

        byte[] ssidLenBytes = ByteUtils.toOneByte(ssidLen);
        byte[] pwdLenBytes = ByteUtils.toOneByte(pwdLen);
        byte[] urlLenBytes = ByteUtils.toOneByte(urlLen);

        byte[] ssidBytes = wifiName.getBytes();
        byte[] pwdBytes = password.getBytes();
        byte[] payloadBytes = ByteUtils.concat(ssidLenBytes, ssidBytes);

        payloadBytes = ByteUtils.concat(payloadBytes, pwdLenBytes);
        payloadBytes = ByteUtils.concat(payloadBytes, pwdBytes);
        byte[] urlBytes = url.getBytes();
        payloadBytes = ByteUtils.concat(payloadBytes, urlLenBytes);
        payloadBytes = ByteUtils.concat(payloadBytes, urlBytes);

        // The listener-bearing constructor with extra arguments 2 and 6000 is used here, unlike
        // the 3 and 3000 of setWifiInfo.
        OdmCommandPacket packet = new OdmCommandPacket(OdmCommandIds.INSTANCE.getWifiConfigCmd(), payloadBytes);
        EFBleManager.INSTANCE.sendCommand(mac,new BleCommand(packet, resultListener,2, 6000l));
    }

    /**
     * Payload is one length byte followed by the password bytes; productType is not used in
     * building it. If the ascii re-decode throws, the original password is sent.
     */
    public void setSoftApPassword(String mac, final int productType, final String password, BleCommand.BleCommandListener resultListener) {
        String newPwd = password;
        try {
            newPwd = new String(password.getBytes(), "ascii");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        int pwdLen = newPwd.getBytes().length;

        byte[] pwdLenBytes = ByteUtils.toOneByte(pwdLen);
        byte[] pwdBytes = newPwd.getBytes();
        byte[] payloadBytes = ByteUtils.concat(pwdLenBytes, pwdBytes);

        // Fixed 0x35/0x35/0x36 header with the trailing 1, 1 form, and the five-argument
        // BleCommand ending in true.
        EcoPacket packet = new EcoPacket((byte) 0x21, (byte) 0x35, (byte) 0x35, (byte) 0x36, payloadBytes, (byte) 1, (byte) 1);
        EFBleManager.INSTANCE.sendCommand(mac,new BleCommand(packet, resultListener, 2, 1000l, true));
    }

    /**
     * Payload is [host length][host bytes][two port bytes from toTwoBytes]; for a 9-character host
     * and any port that is 1 + 9 + 2 = 12 bytes.
     */
    public void sendServerAddress(String mac, String host, int port, BleCommand.BleCommandListener resultListener) {
        byte[] addrLenBytes = {(byte) (host).length()};
        byte[] addrBytes = (host).getBytes();
        byte[] portBytes = ByteUtils.toTwoBytes(port);
        byte[] payloadBytes = ByteUtils.concat(addrLenBytes, addrBytes);

        payloadBytes = ByteUtils.concat(payloadBytes, portBytes);
        EcoPacket packet = new EcoPacket((byte) 0x21, (byte) 0x35, (byte) 0x35, (byte) 0x01, payloadBytes);
        EFBleManager.INSTANCE.sendCommand(mac,new BleCommand(packet, resultListener, 6, 3000l));
    }

    /**
     * Sends the whole host-with-port string as raw bytes with no length prefix, so the device
     * takes the payload length as the string length.
     */
    public void setServerHost(String mac, String hostWithPort, BleCommand.BleCommandListener resultListener) {
        byte[] cmdBytes = hostWithPort.getBytes();
        EcoPacket packet = new EcoPacket((byte) 0x21, (byte) 0x02, (byte) 0x20, (byte) 0x2e, cmdBytes);
        EFBleManager.INSTANCE.sendCommand(mac,new BleCommand(packet, resultListener, 6, 3000l));
    }

    /**
     * Serialises the Wi-Fi settings as a protobuf network_message, logs a copy, then sends it with
     * command id fixed at 0x0D while destination and command set follow bleMode.
     */
    public void sendWnWifiInfo(boolean v3, String mac, String url, String wifiName, String password, String socketPassword, int bleMode, byte[] meshId, String bssid, int routerChannel, int meshMode, BleCommand.BleCommandListener resultListener) {
        byte[] payloadBytes = buildWifiInfoPayload(url, wifiName, password, socketPassword, meshId, bssid, routerChannel, meshMode);
        XlogLogger.debugTagged(TAG, "getWNWifiInfoPayload length:" + payloadBytes.length);
        try {
            // Parsing the just-built bytes back is only for the debug log; router and soft-AP
            // passwords are cleared from the logged copy. A parse failure is logged and the packet
            // is still sent.
            WnSynchronous.network_message proto = WnSynchronous.network_message.parseFrom(payloadBytes);
            XlogLogger.debugTagged(TAG, "network_message:" + proto.toBuilder().clearRouterPwd().clearSoftapPwd().build().toString());
        } catch (Exception e) {
            e.printStackTrace();
            XlogLogger.debugTagged(TAG, "network_message Exception:" + e.getMessage());
        }

        int dst = CommandPacket.getBleSetDst(bleMode);
        int cmdSet = CommandPacket.getBleSetCmdSet(bleMode);
        int wifiCmdId = 0x0D;

        // v3 selects the constructor with the two trailing 1 bytes; the payload is identical
        // either way.
        EcoPacket packet = v3 ?
                new EcoPacket((byte) 0x21, (byte) dst, (byte) cmdSet, (byte) wifiCmdId, payloadBytes, (byte) 1, (byte) 1) :
                new EcoPacket((byte) 0x21, (byte) dst, (byte) cmdSet, (byte) wifiCmdId, payloadBytes);
        EFBleManager.INSTANCE.sendCommand(mac,new BleCommand(packet, resultListener,2, 3000l,true));
    }

    /**
     * url, wifiName and password must be non-null because the generated protobuf setters reject
     * null, and meshId must be non-null for ByteString.copyFrom. socketPassword and bssid are
     * optional and skipped when empty; routerChannel of -1 leaves the channel unset.
     */
    public final byte[] buildWifiInfoPayload(String url, String wifiName, String password, String socketPassword, byte[] meshId, String bssid, int routerChannel, int meshType) {
        WnSynchronous.network_message.Builder packet = WnSynchronous.network_message.newBuilder()
                .setRouterSsid(wifiName)
                .setRouterPwd(password)
                .setMeshId(ByteString.copyFrom(meshId))
                .setHttpsUrl(url)
                .setMeshEnable(meshType);

        if (!TextUtils.isEmpty(socketPassword)) {
            XlogLogger.debugTagged(TAG, "getWNWifiInfoPayload socketPassword:***");
            packet.setSoftapPwd(socketPassword);
        }
        XlogLogger.debugTagged(TAG, "getWNWifiInfoPayload bssid:" + bssid + " wifiName:" + wifiName + " password:***" + " MeshEnable:" + meshType);
        if (!TextUtils.isEmpty(bssid)) {
            // The BSSID must be six colon-separated hex octets, e.g. "AA:BB:CC:DD:EE:FF" becomes
            // six bytes. Fewer parts leave trailing zero bytes, and more than six throws
            // ArrayIndexOutOfBoundsException at bssidBytes[index].
            String[] split = bssid.split(":");
            // index walks bssidBytes in step with the split parts.
            int index = 0;
            byte[] bssidBytes = new byte[6];

            for (String s : split) {
                bssidBytes[index] = ByteUtils.hexToByte(s);
                XlogLogger.debugTagged(TAG, "getWNWifiInfoPayload bssid:" + bssidBytes[index] + " index:" + index + " s:" + ByteUtils.hexToByte(s) + " split.length:" + split.length);
                index++;
            }

            packet.setRouterBssid(ByteString.copyFrom(bssidBytes));
        }
        XlogLogger.debugTagged(TAG, "routerChannel:" + routerChannel);
        // -1 is the "not known" value; any other number, including 0, is written into the message.
        if (routerChannel != -1) {
            packet.setRouterChannel(routerChannel);
        }
        return packet.build().toByteArray();
    }

    /**
     * Payload is 33 bytes: a first byte always 32 (the buffer size, not the name length), then the
     * name's bytes zero-padded or cut to 32. "Box" gives [32]Box followed by 29 zero bytes; a
     * multi-byte character crossing byte 32 is cut.
     */
    public void setDeviceName(final String mac, String name) {
        byte[] cmdBytes = name.getBytes();
        ByteBuffer payload = ByteBuffer.allocate(32);
        payload.put(cmdBytes, 0, Math.min(cmdBytes.length, 32));
        byte[] arrayByte = new byte[payload.array().length + 1];
        arrayByte[0] = (byte) payload.array().length;
        System.arraycopy(payload.array(), 0, arrayByte, 1, payload.array().length);

        EcoPacket packet = new EcoPacket((byte) 0x21, (byte) 0x42, (byte) 0x01, (byte) 0x45, arrayByte);

        EFBleManager.INSTANCE.sendCommand(mac,new BleCommand(packet, null));
    }

    /**
     * Same 32-byte zero-padded name as setDeviceName but with no leading length byte and
     * destination 0x0B instead of 0x42.
     */
    public void setNickname(final String mac, String name) {
        byte[] cmdBytes = name.getBytes();
        ByteBuffer payload = ByteBuffer.allocate(32);
        payload.put(cmdBytes, 0, Math.min(cmdBytes.length, 32));

        EcoPacket packet = new EcoPacket((byte) 0x21, (byte) 0x0B, (byte) 0x01, (byte) 0x45, payload.array());


        EFBleManager.INSTANCE.sendCommand(mac,new BleCommand(packet, null));
    }

    public void sendTimerData(final String mac, ByteBuffer data) {

        // data.array() sends the whole backing array, ignoring position and limit, so the buffer
        // must be heap-backed and sized exactly to the payload.
        EcoPacket packet = new EcoPacket((byte) 0x21, (byte) 0x0B, (byte) 0x0B, (byte) 0x51, data.array());

        EFBleManager.INSTANCE.sendCommand(mac,new BleCommand(packet, null));
    }

    /**
     * Logs the full buffer as hex before sending; the same whole-backing-array rule as
     * sendTimerData applies, under id 0x52.
     */
    public void sendTimerTask(final String mac, ByteBuffer data) {
        XlogLogger.error("timer:设置放电任务:" + ByteUtils.toHexString(data.array()));
        EcoPacket packet = new EcoPacket((byte) 0x21, (byte) 0x0B, (byte) 0x0B, (byte) 0x52, data.array());

        EFBleManager.INSTANCE.sendCommand(mac,new BleCommand(packet, null));
    }

    public void setDeviceTime(final String mac, Date date) {


        // Payload is just the ByteUtils.dateToBytes encoding of date, with no zone byte, unlike
        // sendTimeSync.
        byte[] payloadBytes = ByteUtils.dateToBytes(date);
        EcoPacket packet = new EcoPacket((byte) 0x21, (byte) 0x0B, (byte) 0x0B, (byte) 0x03, payloadBytes);

        EFBleManager.INSTANCE.sendCommand(mac,new BleCommand(packet, null));
    }

    public void setOutputMode(String mac, int position, int mode, int control) {
        // Second payload byte is packed from eight slots in this order: mode bits 0, 1 and 2, four
        // zero slots, then control unmasked. mode 5 gives slots 1, 0, 1; bits of mode above bit 2
        // are dropped.
        EcoPacket packet = new EcoPacket((byte) 0x21, (byte) 0x0B, (byte) 0x0B, (byte) 0x11, new byte[]{(byte) position, ByteUtils.bitsToByte(new byte[]{(byte) (mode & 0x01), (byte) (mode >> 1 & 0x01), (byte) (mode >> 2 & 0x01), (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) control})});

        EFBleManager.INSTANCE.sendCommand(mac,new BleCommand(packet, null));
    }

    /**
     * Uses TimeSyncManager's shared sync time: when the refresh flag is set it stores now and
     * clears the flag, so later calls resend that same stored instant until something sets the
     * flag again. Payload is a zero zone byte followed by the date bytes.
     */
    public void sendTimeSync(final String mac, byte cmdSet, byte cmdId) {
        if (TimeSyncManager.getInstance().needsTimeRefresh()) {
            TimeSyncManager.getInstance().setSyncTime(new Date());
            TimeSyncManager.getInstance().setNeedsTimeRefresh(false);
        }
        byte[] timeBytes = ByteUtils.dateToBytes(TimeSyncManager.getInstance().getSyncTime());
        byte[] zoneByte = new byte[]{0};
        byte[] payloadBytes = ByteUtils.concat(zoneByte, timeBytes);
        EcoPacket packet = new EcoPacket((byte) 0x21, (byte) 0x0B, cmdSet, cmdId, payloadBytes);

        EFBleManager.INSTANCE.sendCommand(mac,new BleCommand(packet, null));
    }

    /**
     * Single 0x01 byte under id 0x70, with no listener.
     */
    public void sendActivate(final String mac) {
        byte[] cmdBytes = new byte[]{0x01};
        EcoPacket packet = new EcoPacket((byte) 0x21, (byte) 0x0B, (byte) 0x0B, (byte) 0x70, cmdBytes);

        EFBleManager.INSTANCE.sendCommand(mac,new BleCommand(packet, null));
    }

    public void queryProductInfo(final String mac, int productType, BleCommand.BleCommandListener resultListener) {
        // The four-argument EcoPacket constructor is used with no payload array; productType is
        // not read.
        EcoPacket packet = new EcoPacket((byte) 0x21, (byte) 0x35, (byte) 0x35, (byte) 0x37);

        EFBleManager.INSTANCE.sendCommand(mac,new BleCommand(packet, resultListener));
    }

    /**
     * The request id 0x70 is the same for both constructors; only the header form differs. The try
     * count is raised to 4 on the command after construction.
     */
    public void queryProductFeature(final String mac, int productType, BleCommand.BleCommandListener resultListener) {
        EcoPacket packet;
        // Products of group O1 (the V3 ones) get the constructor with the two trailing 1
        // arguments and an empty payload. Others use the header-only constructor.
        if (DeviceSnUtils.isProductGroupO1(productType)) {
            packet = new EcoPacket((byte) 0x21, (byte) 0x35, (byte) 0x35, (byte) 0x70, new byte[0], (byte) 1, (byte) 1);
        } else {
            packet = new EcoPacket((byte) 0x21, (byte) 0x35, (byte) 0x35, (byte) 0x70);
        }

        BleCommand command = new BleCommand(packet, resultListener);
        command.setTryCount(4);
        EFBleManager.INSTANCE.sendCommand(mac,command);
    }

    public void sendDstCommand(String mac, int dst, BleCommand.BleCommandListener listener) {
        // Empty query 0x01/0x05 to a caller-chosen destination; dst is cast to a byte, so only its
        // low 8 bits are sent.
        EcoPacket packet = new EcoPacket((byte) 0x21, (byte) (dst), (byte) 0x01, (byte) 0x05, new byte[0]);

        EFBleManager.INSTANCE.sendCommand(mac,new BleCommand(packet, listener));
    }

    public void sendSwitchOn(String mac, BleCommand.BleCommandListener onResultListener) {
        // Single 0x01 byte to destination 0x03, command set 0x32, id 0x05.
        EcoPacket packet = new EcoPacket((byte) 0x21, (byte) 0x03, (byte) 0x32, (byte) 0x05, new byte[]{0x01});

        EFBleManager.INSTANCE.sendCommand(mac,new BleCommand(packet, onResultListener));
    }

    public void queryWifiList(String mac, BleCommand.BleCommandListener resultListener) {
        XlogLogger.infoTagged(TAG, "getOdmWifiListCommand");
        // ODM packet built from the list command id alone, sent with the five-argument BleCommand
        // using 3 and an 8000 ms value.
        OdmCommandPacket packet = new OdmCommandPacket(OdmCommandIds.INSTANCE.getWifiListCmd());
        EFBleManager.INSTANCE.sendCommand(mac,new BleCommand(packet, resultListener, 3, 1000 * 8l, true));
    }

    /**
     * Payload is a single 0x01 byte only for products that DeviceSnUtils reports as supporting
     * sleep state, otherwise empty; routing comes from CommandPacket by productType.
     */
    public void sendProductState(String mac, int productType, BleCommand.BleCommandListener resultListener) {
        byte[] deviceSleepState = null;
        if (DeviceSnUtils.supportsSleepState(productType)) {
            deviceSleepState = new byte[]{0x01};
        }

        int dst = CommandPacket.getProductDst(productType);
        int stateCmdSet = CommandPacket.getProductStateCmdSet(productType);
        int stateCmdId = CommandPacket.getProductStateCmdId(productType);
        EcoPacket packet = new EcoPacket((byte) 0x21, (byte) dst, (byte) stateCmdSet, (byte) stateCmdId, deviceSleepState == null ? new byte[0] : deviceSleepState);
        EFBleManager.INSTANCE.sendCommand(mac,new BleCommand(packet, resultListener,-1, 3000l, true));
    }

    /**
     * Sends the same SN-info request as getDeviceSn but with the two-argument BleCommand instead
     * of the 3, 3000, true form.
     */
    public void queryProductStatus(String mac, int productType, BleCommand.BleCommandListener resultListener) {
        int dst = CommandPacket.getProductDst(productType);

        EcoPacket packet = new EcoPacket((byte) 0x21, (byte) dst, SN_INFO_CMD_SET, SN_INFO_CMD_ID, new byte[0]);
        EFBleManager.INSTANCE.sendCommand(mac,new BleCommand(packet, resultListener));
    }

    /**
     * Target of the method reference used by sendResetCommand; it ignores both the result code and
     * the packet.
     */
    public static void handleResult(int result, Packet packet) {

    }

    public void setWorkMode(String mac, int value, BleCommand.BleCommandListener resultListener) {
        XlogLogger.debug("sendModeCommand:" + value);
        // One-byte payload: value is cast to a byte, so only 0 to 255 round-trip.
        EcoPacket packet = new EcoPacket((byte) 0x21, (byte) 0x08, (byte) 0x08, (byte) 4, new byte[]{(byte) value});

        EFBleManager.INSTANCE.sendCommand(mac,new BleCommand(packet, resultListener));
    }

    public void setDeviceState(String mac, int state, BleCommand.BleCommandListener resultListener) {
        XlogLogger.warn("dg200:" + state);
        // Same destination and command set as setWorkMode but id 0x01; state is cast to one byte.
        EcoPacket command = new EcoPacket((byte) 0x21, (byte) 0x08, (byte) 0x08, (byte) 0x01, new byte[]{(byte) state});

        EFBleManager.INSTANCE.sendCommand(mac,new BleCommand(command, resultListener));
    }

    /**
     * Empty request whose routing and list command id all come from CommandPacket for bleMode.
     */
    public void sendModeConfig(final String mac, int bleMode, BleCommand.BleCommandListener listener) {

        int dst = CommandPacket.getBleSetDst(bleMode);
        int cmdSet = CommandPacket.getBleSetCmdSet(bleMode);
        int wifiListCmdId = CommandPacket.getWifiListCmdId(bleMode);
        EcoPacket packet = new EcoPacket((byte) 0x21, (byte) dst, (byte) cmdSet, (byte) wifiListCmdId, new byte[0]);

        EFBleManager.INSTANCE.sendCommand(mac,new BleCommand(packet, listener));
    }

    /**
     * Same request as sendModeConfig, but v3 selects the trailing 1, 1 constructor and the command
     * uses the 3, 3000, true form.
     */
    public void sendModeConfigWithFlag(boolean v3, String mac, int bleMode, BleCommand.BleCommandListener resultListener) {

        int dst = CommandPacket.getBleSetDst(bleMode);
        int cmdSet = CommandPacket.getBleSetCmdSet(bleMode);
        int wifiListCmdId = CommandPacket.getWifiListCmdId(bleMode);
        EcoPacket packet = v3 ?
                new EcoPacket((byte) 0x21, (byte) dst, (byte) cmdSet, (byte) wifiListCmdId, new byte[0], (byte) 1, (byte) 1)
                : new EcoPacket((byte) 0x21, (byte) dst, (byte) cmdSet, (byte) wifiListCmdId, new byte[0]);
        EFBleManager.INSTANCE.sendCommand(mac,new BleCommand(packet, resultListener, 3, 3000l, true));
    }

    /**
     * One-byte payload taken from ByteUtils.toOneByte(sta).
     */
    public void setStationMode(String mac, int sta, BleCommand.BleCommandListener resultListener) {
        ByteBuffer payload = ByteBuffer.allocate(1);
        payload.put(ByteUtils.toOneByte(sta));

        EcoPacket packet = new EcoPacket((byte) 0x21, (byte) 0x0B, (byte) 0x0B, (byte) 0x07, payload.array());

        EFBleManager.INSTANCE.sendCommand(mac,new BleCommand(packet, resultListener));
    }

    /**
     * Payload is 12 bytes: two for chargeLevel, two for dischargeLevel, then eight zero bytes,
     * sent as 0x0B/0x0B/0x1D.
     */
    public void setChargeLimits(String mac, int chargeLevel, int dischargeLevel, BleCommand.BleCommandListener resultListener) {
        byte[] chargeBytes = ByteUtils.toTwoBytes(chargeLevel);
        byte[] dischargeBytes = ByteUtils.toTwoBytes(dischargeLevel);
        byte[] levelBytes = ByteUtils.concat(chargeBytes, dischargeBytes);
        int cmdId = 0x1D;
        int setType = 0x0B;
        byte[] payloadBytes = ByteUtils.concat(levelBytes, new byte[]{0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0});
        CommandPacket.buildPacket(payloadBytes, 0x21, 0x0B, setType, cmdId);

        EcoPacket packet = new EcoPacket((byte) 0x21, (byte) 0x0B, (byte) 0x0B, (byte) cmdId, payloadBytes);

        EFBleManager.INSTANCE.sendCommand(mac,new BleCommand(packet, resultListener));
    }

    public void sendResetCommand(String mac) {
        byte[] resetPayload = new byte[]{0x01};
        // Reset byte 0x01 under 0x35/0x33/0x01 in the trailing 1, 1 form; the result goes to the
        // no-op handleResult.
        EcoPacket packet = new EcoPacket((byte) 0x21, (byte) 0x35, (byte) 0x33, (byte) 0x01, resetPayload, (byte) 1, (byte) 1);

        EFBleManager.INSTANCE.sendCommand(mac, new BleCommand<>(packet, (BleCommandSender::handleResult), -1));
    }

    public void queryBasicInfo(String mac, BleCommand.BleCommandListener onResultListener) {
        // Same command set and id as queryDeviceInfo (0x20/0x02) but aimed at destination 0x03.
        EcoPacket packet = new EcoPacket((byte) 0x21, (byte) 0x03, (byte) 0x20, (byte) 0x02, new byte[0]);

        EFBleManager.INSTANCE.sendCommand(mac,new BleCommand(packet, onResultListener));
    }

    /**
     * Layout is ssidLen, ssid, pwdLen, password, then the URL with no length byte, so the URL runs
     * to the end of the payload. Command id is fixed at 0x0B whatever bleMode is, while
     * destination and command set follow it.
     */
    public void setWifiInfoWithUrl(boolean v3, String mac, String url, String wifiName, String password, int bleMode, BleCommand.BleCommandListener resultListener) {

        try {
            wifiName = new String(wifiName.getBytes(), "UTF-8");
            password = new String(password.getBytes(), "ascii");
        } catch (UnsupportedEncodingException e) {
            XlogLogger.errorTagged(TAG, "setWifiInfoCmd error: " + e.getMessage());
        }

        int ssidLen = wifiName.getBytes().length;
        int pwdLen = password.getBytes().length;
        byte[] ssidLenBytes = ByteUtils.toOneByte(ssidLen);
        byte[] pwdLenBytes = ByteUtils.toOneByte(pwdLen);

        byte[] ssidBytes = wifiName.getBytes();
        byte[] pwdBytes = password.getBytes();
        byte[] payloadBytes = ByteUtils.concat(ssidLenBytes, ssidBytes);

        payloadBytes = ByteUtils.concat(payloadBytes, pwdLenBytes);
        payloadBytes = ByteUtils.concat(payloadBytes, pwdBytes);
        byte[] urlBytes = url.getBytes();
        payloadBytes = ByteUtils.concat(payloadBytes, urlBytes);


        int dst = CommandPacket.getBleSetDst(bleMode);
        int cmdSet = CommandPacket.getBleSetCmdSet(bleMode);

        int wifiCmdId = 0x0B;


        EcoPacket packet = v3 ?
                new EcoPacket((byte) 0x21, (byte) dst, (byte) cmdSet, (byte) wifiCmdId, payloadBytes, (byte) 1, (byte) 1) :
                new EcoPacket((byte) 0x21, (byte) dst, (byte) cmdSet, (byte) wifiCmdId, payloadBytes);
        EFBleManager.INSTANCE.sendCommand(mac,new BleCommand(packet, resultListener,3, 3000l));
    }

    public void sendValue16(String mac, int value, BleCommand.BleCommandListener resultListener) {
        // Two bytes from ByteUtils.toTwoBytes(value) under 0x08/0x08/0x07.
        byte[] cmdBytes = ByteUtils.toTwoBytes(value);
        EcoPacket packet = new EcoPacket((byte) 0x21, (byte) 0x08, (byte) 0x08, (byte) 0x07, cmdBytes);

        EFBleManager.INSTANCE.sendCommand(mac,new BleCommand(packet, resultListener));
    }

    public void queryWorkMode(String mac, int productType, BleCommand.BleCommandListener resultListener) {
        // Product-routed empty query under command set 0x01, id 0x40.
        int dst = CommandPacket.getProductDst(productType);

        EcoPacket packet = new EcoPacket((byte) 0x21, (byte) dst, (byte) 0x01, (byte) 0x40, new byte[0]);
        EFBleManager.INSTANCE.sendCommand(mac,new BleCommand(packet, resultListener));
    }

    public void sendSystemQuery(String mac, BleCommand.BleCommandListener listener) {
        // Empty query 0x02/0x20 with id 0xA2; the cast keeps the byte pattern 0xA2 even though
        // Java bytes are signed.
        EcoPacket packet = new EcoPacket((byte) 0x21, (byte) 0x02, (byte) 0x20, (byte) 0xA2, new byte[0]);

        EFBleManager.INSTANCE.sendCommand(mac,new BleCommand(packet, listener));
    }



    /*---- 添加设备流程 (SelectDeviceActivity): identity, name and bind checks of a freshly connected device ----*/

    /** The SN-info query (command set 0x01, id 0x41; DirectFrameDispatcher hands its answer to SnInfoParser). */
    public static final byte SN_INFO_CMD_SET = 0x01;
    /**
     * These two bytes are shared by queryProductStatus and getDeviceSn, so changing either alters
     * both requests.
     */
    public static final byte SN_INFO_CMD_ID = 0x41;
    /**
     * Guesses (no file names them): the name query, the account password check and the bind
     * notice, in the device-info command set 0x01 beside the name setter (id 0x45).
     */
    public static final byte GET_NAME_CMD_ID = 0x46;
    /**
     * Each of these ids is sent under command set SN_INFO_CMD_SET by the methods below.
     */
    public static final byte CHECK_PASSWORD_CMD_ID = 0x47;
    public static final byte BIND_NOTICE_CMD_ID = 0x48;

    /** Asks the device's main board for its SN info; CpuIdParser reads the CPU ID at its end. */
    public void getCpuId(String mac, int productType, BleCommand.BleCommandListener resultListener) {
        // Sends exactly the same packet as getDeviceSn with the same listener.
        getDeviceSn(mac, productType, resultListener);
    }

    /** Asks the device's main board for its SN info (SnInfoParser.parseSnForMac reads the reply). */
    public void getDeviceSn(String mac, int productType, BleCommand.BleCommandListener resultListener) {
        // Destination follows productType; the command uses the 3, 3000, true form like the name
        // and password checks.
        int dst = CommandPacket.getProductDst(productType);
        EcoPacket packet = new EcoPacket((byte) 0x21, (byte) dst, SN_INFO_CMD_SET, SN_INFO_CMD_ID, new byte[0]);
        EFBleManager.INSTANCE.sendCommand(mac, new BleCommand(packet, resultListener, 3, 3000L, true));
    }

    /** Asks the device for its name; the reply is tagged with productType, whose layout decodes it. */
    public void getDeviceName(String mac, final int productType, final BleCommand.BleCommandListener resultListener) {
        int dst = CommandPacket.getProductDst(productType);
        EcoPacket packet = new EcoPacket((byte) 0x21, (byte) dst, SN_INFO_CMD_SET, GET_NAME_CMD_ID, new byte[0]);
        // The wrapper tags a non-null reply with productType, then always forwards, so
        // resultListener must not be null and can receive a null reply.
        EFBleManager.INSTANCE.sendCommand(mac, new BleCommand(packet, (code, reply) -> {
            if (reply != null) {
                reply.setProtocolType(productType);
            }
            resultListener.onResult(code, reply);
        }, 3, 3000L, true));
    }

    /** Checks the account against the device's bound owner: the payload is the user id; a reply whose first byte is 0 passes. */
    public void checkPassword(String mac, int productType, String userId, BleCommand.BleCommandListener resultListener) {
        int dst = CommandPacket.getProductDst(productType);
        // A null userId sends an empty payload instead of failing; otherwise the id is sent as
        // UTF-8 bytes with no length prefix.
        byte[] payload = userId == null ? new byte[0] : userId.getBytes(StandardCharsets.UTF_8);
        EcoPacket packet = new EcoPacket((byte) 0x21, (byte) dst, SN_INFO_CMD_SET, CHECK_PASSWORD_CMD_ID, payload);
        EFBleManager.INSTANCE.sendCommand(mac, new BleCommand(packet, resultListener, 3, 3000L, true));
    }

    /** Tells the device it has been bound (a single 0x01 byte, like sendActivate); no reply is awaited. */
    public void notifyBindSuccess(String mac) {
        // Destination is fixed at 0x0B, not derived from productType as in the other bind-flow
        // requests.
        EcoPacket packet = new EcoPacket((byte) 0x21, (byte) 0x0B, SN_INFO_CMD_SET, BIND_NOTICE_CMD_ID, new byte[]{0x01});
        EFBleManager.INSTANCE.sendCommand(mac, new BleCommand(packet, null));
    }
}
