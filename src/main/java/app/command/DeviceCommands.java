/*
 * Turns single device settings and queries into frames built by CommandPacket and writes each one
 * with sendBytes on the shared TcpConnectionManager instance. Every frame uses source 32 except
 * sendWakeup, which uses 33. Commands that depend on product type or model ask CommandPacket's
 * lookups for dst, cmdSet and cmdId; the rest use fixed numbers. getStatusFrame and
 * buildScheduleFrame only return frames, which sendQueryCommand and sendEnableCommand then send.
 * Several methods share one command and each fills a different slot of a payload whose other bytes
 * are 0xFF.
 */
package app.command;

import com.blankj.utilcode.util.ConvertUtils;
import com.galrador.common.helper.TcpConnectionManager;

import app.util.ByteUtils;
import app.util.XlogLogger;

import app.device.DeviceSnUtils;

import java.nio.ByteBuffer;

public class DeviceCommands {
    // 设置电源状态
    public static void setPowerState(int state) {
        byte[] frame = CommandPacket.buildPacket(new byte[] {(byte)state}, 32, 2, 32, 35);
        TcpConnectionManager.getInstance().sendBytes(frame);
    }

    // 设置最小放电值
    public static void setMinDischargeSoc(int minDsgSoc, int productType, int model) {
        // Only the low 8 bits are kept, so 101 stays 0x65 but 300 would go out as 0x2C.
        byte b = (byte) minDsgSoc;
        // cmdIds 51, 52 and 53 (this method, setChargeCurrent and setDischargeCurrent) share fixed
        // dst 3 and cmdSet 32.
        byte[] frame = CommandPacket.buildPacket(new byte[] {b}, 32, 3, 32, 51);
        TcpConnectionManager.getInstance().sendBytes(frame);
    }

    // 设置充电电流
    public static void setChargeCurrent(int current, int productType, int model) {
        byte b = (byte) current;
        byte[] frame = CommandPacket.buildPacket(new byte[] {b}, 32, 3, 32, 52);
        TcpConnectionManager.getInstance().sendBytes(frame);
    }

    // 状态查询
    public static void requestStatus() {
        // Sent with no payload, so both length bytes are zero.
        byte[] frame = CommandPacket.buildPacket(null, 32, 2, 32, 3);
        TcpConnectionManager.getInstance().sendBytes(frame);
    }

    // 功率限制，瓦数
    public static void setPowerWatts(int watts) {
        byte[] w = ByteUtils.toBytes16(watts);
        // The watts fill bytes 2 and 3 in the order toBytes16 returns, and bytes 0, 1 and 4 stay
        // 0xFF. setPowerFlag uses the same dst, cmdSet and cmdId but sets only byte 4.
        byte[] frame = CommandPacket.buildPacket(new byte[] {-1, -1, w[0], w[1], -1}, 32, 4, 32, 69);
        TcpConnectionManager.getInstance().sendBytes(frame);
    }

    // 设置设备序列号
    public static void setDeviceSn(String sn) {
        // ConvertUtils' string bytes get one zero byte appended, so an 8-byte encoding yields a
        // 9-byte payload.
        byte[] snBytes = ByteUtils.concat(ConvertUtils.string2Bytes(sn), new byte[] {0});
        byte[] frame = CommandPacket.buildPacket(snBytes, 32, 2, 1, 66);
        TcpConnectionManager.getInstance().sendBytes(frame);
    }

    // 功能开关（负载为开关标志）
    public static void setFeatureToggle(boolean enable, int productType, int model) {
        byte[] frame = CommandPacket.buildPacket(new byte[] {(byte) (enable ? 1 : 0)}, 32, 4, 32, 65);
        TcpConnectionManager.getInstance().sendBytes(frame);
    }

    public static void setMinTime(int min) {
        byte[] minBytes = ByteUtils.toBytes16(min);
        byte[] frame = CommandPacket.buildPacket(minBytes, 32, 2, 32, 33);
        TcpConnectionManager.getInstance().sendBytes(frame);
    }

    public static void setMaxChargeSoc(int maxChgSoc, int productType, int model) {
        byte b = (byte) maxChgSoc;
        // Unlike the other charge setters, this takes its routing from CommandPacket, so product
        // 17 goes to dst 4 and other types to dst 3.
        byte[] frame = CommandPacket.buildPacket(new byte[] {b}, 32, CommandPacket.getMaxChargeSocDst(productType, model),
                CommandPacket.getMaxChargeSocCmdSet(productType, model), CommandPacket.getMaxChargeSocCmdId(productType, model));
        TcpConnectionManager.getInstance().sendBytes(frame);
    }

    public static void setSwitchState(int state) {
        byte[] frame = CommandPacket.buildPacket(new byte[] {(byte) state}, 32, 2, 32, 34);
        TcpConnectionManager.getInstance().sendBytes(frame);
    }

    public static void setWattLimit(int watts) {
        byte[] w = ByteUtils.toBytes16(watts);
        // dst 8 and cmdSet 8 are the same routing that products 20 and 25 get in setWorkState.
        byte[] frame = CommandPacket.buildPacket(new byte[] {w[0], w[1]}, 32, 8, 8, 7);
        TcpConnectionManager.getInstance().sendBytes(frame);
    }

    public static void setOutputState(int state) {
        // 0x0442
        byte b = (byte) state;
        // The state sits in byte 1 of seven. For cmdId 66 to dst 4, setWorkState (for types other
        // than 20 and 25) fills byte 0 and setOutFrequency fills byte 6.
        byte[] frame = CommandPacket.buildPacket(new byte[] {-1, b, -1, -1, -1, -1, -1}, 32, 4, 32, 66);
        TcpConnectionManager.getInstance().sendBytes(frame);
    }

    public static void setStandbyEnabled(boolean isChecked, int minSoc) {
        // The flag is 1 or 0, followed by minSoc in one byte. setPowerSaveMode also uses cmdId 95
        // but sends to dst 4 with a different payload.
        byte[] frame = CommandPacket.buildPacket(new byte[] {(byte) (isChecked ? 1 : 0), (byte) minSoc}, 32, 2, 32, 95);
        TcpConnectionManager.getInstance().sendBytes(frame);
    }

    public static void setBrightness(int brightness) {
        // 第7字节为亮度
        byte b = (byte) brightness;
        // setBrightness, setLedColor, setLedEnable and setLedMode all send seven bytes to dst 6,
        // cmdSet 32, cmdId 97. Each sets its own slots: 0 enable, 1 mode, 2 to 5 color, 6
        // brightness; the rest stay 0xFF.
        byte[] frame = CommandPacket.buildPacket(new byte[] {-1, -1, -1, -1, -1, -1, b}, 32, 6, 32, 97);
        TcpConnectionManager.getInstance().sendBytes(frame);
    }

    public static void setScheduleTime(int time) {
        byte[] timeBytes = ByteUtils.toBytes16(time);
        // Sends cmdId 84 to dst 2 with two bytes, while buildScheduleFrame sends cmdId 84 to dst 4
        // with one byte.
        byte[] frame = CommandPacket.buildPacket(timeBytes, 32, 2, 32, 84);
        TcpConnectionManager.getInstance().sendBytes(frame);
    }

    public static void setBypassEnabled(boolean isChecked, int bpPowerSoc) {
        byte[] frame = CommandPacket.buildPacket(new byte[] {(byte) (isChecked ? 1 : 0), (byte) bpPowerSoc}, 32, 2, 32, 94);
        TcpConnectionManager.getInstance().sendBytes(frame);
    }

    public static void setPowerSaveMode(int en) {
        byte[] frame = CommandPacket.buildPacket(new byte[] {(byte) en, -1}, 32, 4, 32, 95);
        TcpConnectionManager.getInstance().sendBytes(frame);
    }

    public static byte[] getStatusFrame(int productType, int model) {
        // Range 13 to 15 goes to dst 5 and other types to 4; setCurrentLimit uses the same rule
        // for cmdId 71.
        return CommandPacket.buildPacket(null, 32, DeviceSnUtils.isProductRange13To15(productType) ? 5 : 4, 32, 72);
    }

    public static void sendHandshake(boolean isV3) {
        // isV3 picks the marker-0x03 extended frame with dSrc and dDst both 1; otherwise it uses a
        // plain frame. Both forms use cmdSet 1 and cmdId 64, and sendRegisterCommand does the same
        // with cmdId 65.
        byte[] frame = isV3
                ? CommandPacket.buildExtendedPacketAlt(null, 32, 2, 1, 1, 1, 64)
                : CommandPacket.buildPacket(null, 32, 2, 1, 64);
        TcpConnectionManager.getInstance().sendBytes(frame);
    }

    public static byte[] buildScheduleFrame(int en) {
        return CommandPacket.buildPacket(new byte[] {(byte) en}, 32, 4, 32, 84);
    }

    // 设置工作状态
    public static void setWorkState(int state, int productType) {
        byte[] payload = CommandPacket.buildStatePayload(state, productType);
        int dst = CommandPacket.getWorkStateDst(productType);
        int cmdSet = CommandPacket.getWorkStateCmdSet(productType);
        int cmdId = CommandPacket.getWorkStateCmdId(productType);
        byte[] frame = CommandPacket.buildPacket(payload, 32, dst, cmdSet, cmdId);
        TcpConnectionManager.getInstance().sendBytes(frame);
    }

    // 设置输出频率
    public static void setOutFrequency(int outFreq) {
        byte valueByte = (byte) outFreq;
        // 构建 payload: [0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, freqByte]
        byte[] payload = new byte[] {-1, -1, -1, -1, -1, -1, valueByte};
        byte[] frame = CommandPacket.buildPacket(payload, 32, 4, 32, 66);
        TcpConnectionManager.getInstance().sendBytes(frame);
    }

    /**
     * 设置超时时间（分钟）
     * @param min 超时时间（分钟）
     */
    public static void setTimeoutMinutes(int min) {
        byte[] value = ByteUtils.toBytes16(min);
        // 153 does not fit a signed byte; buildPacket's cast sends it as 0x99.
        byte[] packet = CommandPacket.buildPacket(value, 32, 4, 32, 153);
        TcpConnectionManager.getInstance().sendBytes(packet);
    }

    /**
     * 设置LED颜色
     * @param color 颜色值
     */
    public static void setLedColor(int color) {
        // 颜色按低字节在前写入第3~6字节
        byte[] colorBytes = ByteBuffer.allocate(4).putInt(color).array();
        // ByteBuffer writes the most significant byte first, so reading indices 3 down to 0
        // reverses the order. For example, 0x11223344 yields 44 33 22 11 in bytes 2 to 5.
        byte[] frame = CommandPacket.buildPacket(new byte[] {-1, -1, colorBytes[3], colorBytes[2], colorBytes[1], colorBytes[0], -1}, 32, 6, 32, 97);
        TcpConnectionManager.getInstance().sendBytes(frame);
    }

    /**
     * 设置灯开关
     * @param enable 开关
     */
    public static void setLedEnable(int enable) {
        byte[] frame = CommandPacket.buildPacket(new byte[] {(byte) enable, -1, -1, -1, -1, -1, -1}, 32, 6, 32, 97);
        TcpConnectionManager.getInstance().sendBytes(frame);
    }

    /**
     * 设置灯模式
     * @param mode 灯模式
     */
    public static void setLedMode(int mode) {
        byte[] frame = CommandPacket.buildPacket(new byte[] {-1, (byte) mode, -1, -1, -1, -1, -1}, 32, 6, 32, 97);
        TcpConnectionManager.getInstance().sendBytes(frame);
    }

    /**
     * 设置蜂鸣器开关
     * @param enabled 是否启用蜂鸣器
     */
    public static void setBeepEnabled(int enabled) {
        byte value = (byte) enabled;
        byte[] frame = CommandPacket.buildPacket(new byte[] {value}, 32, 2, 32, 38);
        TcpConnectionManager.getInstance().sendBytes(frame);
    }

    /**
     * 发送状态查询命令
     */
    public static void sendQueryCommand(int productType, int model) {
        TcpConnectionManager.getInstance().sendBytes(getStatusFrame(productType, model));
    }

    /**
     * 设置电流限制
     */
    public static void setCurrentLimit(int current, int productType, int model) {
        // This is the only setter here whose value becomes four bytes, through toBytes32.
        byte[] value = ByteUtils.toBytes32(current);
        byte[] frame = CommandPacket.buildPacket(value, 32, DeviceSnUtils.isProductRange13To15(productType) ? 5 : 4, 32, 71);
        TcpConnectionManager.getInstance().sendBytes(frame);
    }

    /**
     * 设置功率标志
     */
    public static void setPowerFlag(int flag) {
        byte[] frame = CommandPacket.buildPacket(new byte[] {-1, -1, -1, -1, (byte)flag}, 32, 4, 32, 69);
        TcpConnectionManager.getInstance().sendBytes(frame);
    }

    /**
     * 设置秒级延迟
     */
    public static void setSecondsDelay(int seconds) {
        byte[] secondsBytes = ByteUtils.toBytes16(seconds);
        byte[] frame = CommandPacket.buildPacket(secondsBytes, 32, 2, 32, 41);
        TcpConnectionManager.getInstance().sendBytes(frame);
    }

    /**
     * 设置放电电流
     */
    public static void setDischargeCurrent(int current, int productType, int model) {
        // Masking with 0xFF before the cast keeps the same low byte the cast alone would; 300
        // becomes 0x2C.
        byte val = (byte)(current & 0xFF);
        byte[] frame = CommandPacket.buildPacket(new byte[] {val}, 32, 3, 32, 53);
        TcpConnectionManager.getInstance().sendBytes(frame);
    }

    /**
     * 设置电源输出状态
     */
    public static void setPowerOutputState(int state, int productType, int model) {
        byte val = (byte)(state & 0xFF);
        // All three values come from CommandPacket lookups; for example, a type in range 13 to 15
        // goes to dst 5, cmdSet 32, cmdId 81.
        byte[] frame = CommandPacket.buildPacket(new byte[] {val}, 32, CommandPacket.getPowerOutputDst(productType, model), CommandPacket.getPowerOutputCmdSet(productType, model), CommandPacket.getPowerOutputCmdId(productType, model));
        TcpConnectionManager.getInstance().sendBytes(frame);
    }

    /**
     * 设置工作模式
     */
    public static void setWorkMode(int mode, int productType, int model) {
        byte v = (byte) (mode & 0xFF);
        byte[] frame = CommandPacket.buildPacket(new byte[] {v}, 32, CommandPacket.getWorkModeDst(productType, model), CommandPacket.getWorkModeCmdSet(productType, model), CommandPacket.getWorkModeCmdId(productType, model));
        TcpConnectionManager.getInstance().sendBytes(frame);
    }

    /**
     * 恢复默认模式
     */
    public static void setDefaultMode(int productType, int model) {
        // An empty array gives the same zero-length frame as null would; dst and cmdSet match
        // setWorkMode.
        byte[] frame = CommandPacket.buildPacket(new byte[0], 32, CommandPacket.getWorkModeDst(productType, model), CommandPacket.getWorkModeCmdSet(productType, model), CommandPacket.getDefaultModeCmdId(productType, model));
        TcpConnectionManager.getInstance().sendBytes(frame);
    }

    /**
     * 发送模式
     * @param mode 模式
     */
    public static void sendDirectCommand(int mode) {
        // 直接构建数据包
        byte[] packet = CommandPacket.buildPacket(new byte[] {(byte) mode}, 32, 4, 32, 73);
        // Logs the whole frame in hex, CRC included, before it is written.
        XlogLogger.debug("DirectDeviceCommand:" + ByteUtils.toHexString(packet));
        TcpConnectionManager.getInstance().sendBytes(packet);
    }

    /**
     * 发送唤醒命令
     */
    public static void sendWakeup() {
        // Sends one zero byte from source 33. dst 53, cmdSet 53 and cmdId 13 are the values
        // CommandPacket returns for BLE_WN_MODE from getBleSetDst, getBleSetCmdSet and
        // getBleRequestId.
        byte[] frame = CommandPacket.buildExtendedPacketAlt(new byte[]{0}, 33, 53, 1, 1, 53, 13);
        TcpConnectionManager.getInstance().sendBytes(frame);
    }


    // 发送重置命令
    public static void sendResetCommand() {
        byte[] packet = CommandPacket.buildPacket(null, 32, 2, 32, 2);
        TcpConnectionManager.getInstance().sendBytes(packet);
    }

    // 发送设备查询命令
    public static void sendDeviceQuery(int dst) {
        // The caller's dst is cut to its low byte; the frame has no payload.
        byte[] frame = CommandPacket.buildPacket(null, 32, dst, 1, 5);
        TcpConnectionManager.getInstance().sendBytes(frame);
    }

    // 发送注册/握手命令
    public static void sendRegisterCommand(boolean isV3) {
        byte[] data = isV3
                ? CommandPacket.buildExtendedPacketAlt(null, 32, 2, 1, 1, 1, 65)
                : CommandPacket.buildPacket(null, 32, 2, 1, 65);
        TcpConnectionManager.getInstance().sendBytes(data);
    }

    // 发送使能命令
    public static void sendEnableCommand(int en) {
        TcpConnectionManager.getInstance().sendBytes(buildScheduleFrame(en));
    }

    // 设置 LCD 亮度
    public static void setLcdBrightness(int brightness) {
        byte v = (byte)(brightness & 0xFF);
        // The brightness goes in byte 2 of three. setLcdSettingTime sends cmdId 39 to the same dst
        // with zero or two payload bytes.
        byte[] frame = CommandPacket.buildPacket(new byte[]{-1, -1, v}, 32, 2, 32, 39);
        TcpConnectionManager.getInstance().sendBytes(frame);
    }

    // 设置 LCD 设置时间/息屏时长
    public static void setLcdSettingTime(int lcdSettingTime, int productType, int model) {
        // For range 13 to 15 and product 17 the payload is empty, so the frame carries no time
        // value.
        byte[] frame = CommandPacket.buildPacket(CommandPacket.buildLcdSettingPayload(lcdSettingTime, productType, model), 32, 2, 32, 39);
        TcpConnectionManager.getInstance().sendBytes(frame);
    }

}
