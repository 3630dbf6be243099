/*
 * Assembles binary command frames for a device link and picks, by product type, model or BLE mode,
 * the destination, command-set and command-id numbers that go into them. The three build methods
 * share one layout: 0xAA, a marker byte, the payload length low byte first, and a checksum of
 * those four bytes. Next come a fixed 0x0D byte, six zero bytes, the routing and command bytes,
 * the payload, and last the bytes ByteUtils.crcBytes computes over everything before them. The
 * lookup methods keep no state; callers pass their results into buildPacket.
 */
package app.command;

import app.util.ByteUtils;
import app.util.Checksum;

import app.util.XlogLogger;

import app.device.DeviceSnUtils;

import com.galrador.common.constants.DeviceConstants;

public class CommandPacket {
    // 包构建类
    public static final String logTag = "";

    // 构建固定格式数据包
    public static byte[] buildPacket(byte[] payLoad, int src, int dst, int cmdSet, int cmdId) {
        // A null payload is handled like an empty one, with length 0 and no payload bytes. Only
        // the low 16 bits of the length are encoded, so a 300-byte payload gives 0x2C then 0x01.
        int len = payLoad != null ? payLoad.length : 0;
        byte lenLow = (byte) (len & 0xFF);
        byte[] base = ByteUtils.concat(new byte[]{(byte) 0xAA, 0x02}, new byte[]{lenLow, (byte) ((len >> 8) & 0xFF)});
        // The header checksum covers only the four base bytes, not the routing bytes or the
        // payload.
        byte[] header = ByteUtils.concat(base, new byte[]{(byte) Checksum.compute(base)});
        // Each int argument is cast to one byte, so only its low 8 bits reach the wire; cmdId 153
        // goes out as 0x99.
        byte[] packet = ByteUtils.concat(header, new byte[]{0x0D, 0, 0, 0, 0, 0, 0, (byte) src, (byte) dst, (byte) cmdSet, (byte) cmdId});
        // The payload is appended only when its length is above zero, so a null or empty payload
        // leaves the frame ending at cmdId before the CRC.
        if (len > 0) {
            packet = ByteUtils.concat(ByteUtils.concat(header, new byte[]{0x0D, 0, 0, 0, 0, 0, 0, (byte) src, (byte) dst, (byte) cmdSet, (byte) cmdId}), payLoad);
        }
        // The CRC covers the whole frame, header included, and is appended last, so any byte
        // changed later would need a new CRC.
        byte[] crcBytes = ByteUtils.crcBytes(packet);
        return ByteUtils.concat(packet, crcBytes);
    }

    // Extended packet header 1
    public static byte[] buildExtendedPacket(byte[] payLoad, int src, int dst, int dSrc, int dDst, int cmdSet, int cmdId) {
        // Follows the same steps as buildPacket, but uses marker 0x13 and adds two routing bytes,
        // dSrc and dDst, between dst and cmdSet; the length field still counts payload bytes only.
        int len = payLoad != null ? payLoad.length : 0;
        byte lenLow = (byte) (len & 0xFF);
        byte[] base = ByteUtils.concat(new byte[]{(byte) 0xAA, 0x13}, new byte[]{lenLow, (byte) ((len >> 8) & 0xFF)});
        byte[] header = ByteUtils.concat(base, new byte[]{(byte) Checksum.compute(base)});
        byte[] packet = ByteUtils.concat(header, new byte[]{0x0D, 0, 0, 0, 0, 0, 0, (byte) src, (byte) dst, (byte) dSrc, (byte) dDst, (byte) cmdSet, (byte) cmdId});
        if (len > 0) {
            packet = ByteUtils.concat(ByteUtils.concat(header, new byte[]{0x0D, 0, 0, 0, 0, 0, 0, (byte) src, (byte) dst, (byte) dSrc, (byte) dDst, (byte) cmdSet, (byte) cmdId}), payLoad);
        }
        byte[] crcBytes = ByteUtils.crcBytes(packet);
        return ByteUtils.concat(packet, crcBytes);
    }

    // Extended packet header 2 (same structure, different marker)
    public static byte[] buildExtendedPacketAlt(byte[] payLoad, int src, int dst, int dSrc, int dDst, int cmdSet, int cmdId) {
        // Matches buildExtendedPacket except for marker 0x03; DeviceCommands uses this form for
        // the V3 handshake, the register frame and the wakeup frame.
        int len = payLoad != null ? payLoad.length : 0;
        byte lenLow = (byte) (len & 0xFF);
        byte[] base = ByteUtils.concat(new byte[]{(byte) 0xAA, 0x03}, new byte[]{lenLow, (byte) ((len >> 8) & 0xFF)});
        byte[] header = ByteUtils.concat(base, new byte[]{(byte) Checksum.compute(base)});
        byte[] packet = ByteUtils.concat(header, new byte[]{0x0D, 0, 0, 0, 0, 0, 0, (byte) src, (byte) dst, (byte) dSrc, (byte) dDst, (byte) cmdSet, (byte) cmdId});
        if (len > 0) {
            packet = ByteUtils.concat(ByteUtils.concat(header, new byte[]{0x0D, 0, 0, 0, 0, 0, 0, (byte) src, (byte) dst, (byte) dSrc, (byte) dDst, (byte) cmdSet, (byte) cmdId}), payLoad);
        }
        byte[] crcBytes = ByteUtils.crcBytes(packet);
        return ByteUtils.concat(packet, crcBytes);
    }

    /**
     * This method, getWorkStateDst, getWorkStateCmdSet and buildStatePayload share one product
     * test, and DeviceCommands.setWorkState combines them. Products 20 and 25 get cmdSet 8, dst 8,
     * cmdId 2 and one payload byte; other types get 32, 4, 66 and seven bytes.
     */
    public static int getWorkStateCmdId(int productType) {
        if (DeviceSnUtils.isProduct20(productType) || DeviceSnUtils.isProduct25(productType)) {
            return 2;
        }
        return 66;
    }


    public static int getWorkStateDst(int productType) {
        if (DeviceSnUtils.isProduct20(productType) || DeviceSnUtils.isProduct25(productType)) {
            return 8;
        }
        return 4;
    }


    public static byte[] buildStatePayload(int state, int productType) {
        if (DeviceSnUtils.isProduct20(productType) || DeviceSnUtils.isProduct25(productType)) {
            return new byte[]{(byte) state};
        } else {
            // State 1 gives 01 FF FF FF FF FF FF, the same seven-byte shape that setOutputState
            // and setOutFrequency send with cmdId 66.
            return new byte[]{(byte) state, -1, -1, -1, -1, -1, -1};
        }
    }

    public static int getWorkStateCmdSet(int productType) {
        if (DeviceSnUtils.isProduct20(productType) || DeviceSnUtils.isProduct25(productType)) {
            return 8;
        }
        return 32;
    }

    /**
     * The checks run in order, so a type in range 13 to 15 gets 81 before product 20 or
     * isAnyModeProduct is tested. Only the third test reads model, and anything unmatched gets 37.
     */
    public static int getPowerOutputCmdId(int productType, int model) {
        if (DeviceSnUtils.isProductRange13To15(productType)) {
            return 81;
        }
        if (DeviceSnUtils.isProduct20(productType)) {
            return 3;
        }
        if (DeviceSnUtils.isAnyModeProduct(productType, model)) {
            return 34;
        }
        return 37;
    }

    /**
     * Used together with getPowerOutputCmdId and getPowerOutputDst in
     * DeviceCommands.setPowerOutputState; only product 20 gets a cmdSet other than 32.
     */
    public static int getPowerOutputCmdSet(int productType, int model) {
        if (DeviceSnUtils.isProductRange13To15(productType)) {
            return 32;
        }
        if (DeviceSnUtils.isProduct20(productType)) {
            return 8;
        }
        return 32;
    }

    /**
     * All three power-output lookups test range 13 to 15 first and product 20 second, so for a
     * given type they pick matching branches.
     */
    public static int getPowerOutputDst(int productType, int model) {
        if (DeviceSnUtils.isProductRange13To15(productType)) {
            return 5;
        }
        if (DeviceSnUtils.isProduct20(productType)) {
            return 8;
        }
        return 2;
    }

    /**
     * Yields 32 for every product type and model; only the destination and the command id vary for
     * work-mode frames.
     */
    public static int getWorkModeCmdSet(int productType, int model) {
        if (DeviceSnUtils.isProductRange13To15(productType)) {
            return 32;
        }
        return 32;
    }

    /**
     * Shared by setWorkMode and setDefaultMode, so both send to dst 5 for range 13 to 15 and to
     * dst 4 otherwise.
     */
    public static int getWorkModeDst(int productType, int model) {
        if (DeviceSnUtils.isProductRange13To15(productType)) {
            return 5;
        }
        return 4;
    }

    /**
     * For range 13 to 15 this equals getWorkModeCmdId, so default-mode and work-mode frames then
     * differ only in payload: setDefaultMode sends none, setWorkMode sends one mode byte.
     */
    public static int getDefaultModeCmdId(int productType, int model) {
        if (DeviceSnUtils.isProductRange13To15(productType)) {
            return 82;
        }
        return 68;
    }

    /**
     * The first match wins; product 14 and unmatched types both resolve to 2.
     */
    public static int getProductDst(int productType) {
        if (DeviceSnUtils.isProduct14(productType)) return 2;
        if (DeviceSnUtils.isProduct30(productType)) return 64;
        if (DeviceSnUtils.isProduct40(productType)) return 11;
        if (DeviceSnUtils.isProduct41(productType)) return 66;
        return 2;
    }

    /**
     * Product 5 in mode 2 is tested first and gets the low 16 bits, low byte first, so 300 becomes
     * 2C 01. Range 13 to 15 and product 17 get an empty payload, and all other types use the
     * two-byte form.
     */
    public static byte[] buildLcdSettingPayload(int lcdSettingTime, int productType, int model) {
        if (DeviceSnUtils.isProduct5Mode2(productType, model)) {
            int v = lcdSettingTime & 0xFFFF;
            return new byte[]{(byte)(v & 0xFF), (byte)((v >> 8) & 0xFF)};
        }
        if (DeviceSnUtils.isProductRange13To15(productType)) {
            return new byte[0];
        }
        if (DeviceSnUtils.isProduct17(productType)) {
            return new byte[0];
        }
        int v = lcdSettingTime & 0xFFFF;
        return new byte[]{(byte)(v & 0xFF), (byte)((v >> 8) & 0xFF)};
    }

    /**
     * The matching cmdSet comes from getProductStateCmdSet, which tests products 40 and 41 instead
     * of 14 and 30, so the two lookups branch on different types.
     */
    public static int getProductStateCmdId(int productType) {
        if (DeviceSnUtils.isProduct14(productType)) return 0xA0;
        if (DeviceSnUtils.isProduct30(productType)) return 0x2D;
        return 0x46;
    }

    public static int getProductStateCmdSet(int productType) {
        if (DeviceSnUtils.isProduct40(productType) || DeviceSnUtils.isProduct41(productType)) {
            return 1;
        }
        return 32;
    }

    /**
     * Only BLE_WN_MODE changes the id; every other value, unknown ones included, gets 11.
     */
    public static int getBleRequestId(int bleMode) {
        if (bleMode == DeviceConstants.BLE_WN_MODE) return 13;
        return 11;
    }

    /**
     * getBleSetCmdSet and getBleSetDst branch alike: SI_BO and unlisted modes give 32 and 2, while
     * DE_HUA, MH100 and WN give 53 for both.
     */
    public static int getBleSetCmdSet(int bleMode) {
        if (bleMode == DeviceConstants.BLE_SI_BO_MODE) return 32;
        if (bleMode == DeviceConstants.BLE_DE_HUA_MODE || bleMode == DeviceConstants.BLE_MH100_MODE || bleMode == DeviceConstants.BLE_WN_MODE) return 53;
        return 32;
    }

    public static int getBleSetDst(int bleMode) {
        if (bleMode == DeviceConstants.BLE_SI_BO_MODE) return 2;
        if (bleMode == DeviceConstants.BLE_DE_HUA_MODE || bleMode == DeviceConstants.BLE_MH100_MODE || bleMode == DeviceConstants.BLE_WN_MODE) return 53;
        return 2;
    }

    /**
     * The id is 49 and the cmdSet 32 for every input; only getMaxChargeSocDst varies, giving 4 for
     * product 17 and 3 otherwise.
     */
    public static int getMaxChargeSocCmdId(int productType, int model) {
        if (DeviceSnUtils.isProductRange13To15(productType) || DeviceSnUtils.isProduct17(productType)) return 49;
        return 49;
    }

    public static int getMaxChargeSocCmdSet(int productType, int model) {
        if (DeviceSnUtils.isProductRange13To15(productType) || DeviceSnUtils.isProduct17(productType)) return 32;
        return 32;
    }

    public static int getMaxChargeSocDst(int productType, int model) {
        if (DeviceSnUtils.isProductRange13To15(productType)) return 3;
        if (DeviceSnUtils.isProduct17(productType)) return 4;
        return 3;
    }

    /**
     * SI_BO and unlisted modes both give 47, DE_HUA and MH100 give 8, and WN gives 12. Every
     * branch except WN writes a debug line before returning.
     */
    public static int getWifiListCmdId(int bleMode) {
        if (bleMode == DeviceConstants.BLE_SI_BO_MODE) {
            XlogLogger.debugTagged(logTag, "getWifiListCmdId 蓝牙配网：BLE_SI_BO_MODE");
            return 47;
        }
        if (bleMode == DeviceConstants.BLE_DE_HUA_MODE || bleMode == DeviceConstants.BLE_MH100_MODE) {
            XlogLogger.debugTagged(logTag, "getWifiListCmdId 蓝牙配网：DE_HUA_GET_WIFI_LIST_CMD_ID");
            return 8;
        }
        if (bleMode == DeviceConstants.BLE_WN_MODE) return 12;
        XlogLogger.debugTagged(logTag, "getWifiListCmdId 蓝牙配网：PD_WIFI_LIST_GET");
        return 47;
    }

    public static int getWorkModeCmdId(int productType, int model) {
        if (DeviceSnUtils.isProductRange13To15(productType)) return 82;
        return 67;
    }

    /**
     * Unlike getWifiListCmdId, this does not group MH100 with DE_HUA, so MH100 gets 43.
     */
    public static int getBleWifiCmdId(int bleMode) {
        if (bleMode == DeviceConstants.BLE_SI_BO_MODE) return 43;
        if (bleMode == DeviceConstants.BLE_DE_HUA_MODE) return 3;
        return 43;
    }
}
