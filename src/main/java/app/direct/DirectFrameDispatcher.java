/*
 * Turns raw bytes from a direct connection into frames and routes each frame's payload to parsers
 * by source address, function code and command id. parseFrames joins bytes left over from the
 * previous call with the new ones and hands the buffer to TreatyEngine.getData. It then calls
 * dispatch for each returned frame and keeps that frame's leftover bytes for the next call.
 * dispatch runs every check in turn, so one frame may reach several parsers. The leftover buffer
 * is static and so shared by all instances, and the provider most handlers use is looked up lazily
 * on first need.
 */
package app.direct;

import app.device.DeviceSnUtils;
import app.util.ByteUtils;
import app.util.MmkvStore;
import app.util.XlogLogger;
import com.galrador.common.helper.DeviceInfoHolder;
import com.galrador.common.parse.IParse;
import com.galrador.common.provider.EnergyStorageProvider;
import com.galrador.jni.TreatyEngine;
import com.galrador.jni.bean.FrameInfo;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 解析直连数据帧，按来源地址和命令分发
 */
public class DirectFrameDispatcher {
    /**
     * Log tag used when a version-number reply from source 0x02 is logged as hex in dispatch.
     */
    public static final String HEARTBEAT_TAG = "DirectParseHeartbeat";

    /**
     * Cached provider; a value assigned here before the first getEnergyStorageProvider call is
     * used instead of the router lookup.
     */
    public EnergyStorageProvider energyStorageProvider;

    /**
     * Resolves the provider through ARouter on the first call and caches it, so later calls skip
     * the lookup; every EnergyStorageProvider branch in dispatch goes through here.
     */
    public final EnergyStorageProvider getEnergyStorageProvider() {
        if (energyStorageProvider == null) {
            energyStorageProvider = (EnergyStorageProvider) ARouter.getInstance().build("/EnergyStorageModule/ParseProviderImpl").navigation();
        }
        return energyStorageProvider;
    }

    // 上次解析剩下的数据，与下次收到的数据拼接
    public static byte[] remainingData;

    /**
     * A null data parses only the held leftover. Example: with 3 bytes left over and 5 new bytes,
     * the 8 joined bytes go to getData with length 8, and the leftover is cleared before parsing.
     */
    public void parseFrames(byte[] data) {
        byte[] pending;
        if (remainingData != null && data != null) {
            data = ByteUtils.concat(remainingData, data);
            remainingData = null;
        }
        // With no new data the leftover is reparsed as it stands; it is not cleared on this path.
        if (data == null && (pending = remainingData) != null) {
            data = pending;
        }
        if (data == null) {
            return;
        }
        // If no frame is found, the whole buffer, joined part included, is kept so a frame split
        // across reads can be completed by the next call.
        FrameInfo[] frames = TreatyEngine.getInstance().getData(data, null, null, data.length, 0, 16);
        if (frames == null || frames.length <= 0) {
            remainingData = data;
            return;
        }
        // Frames are dispatched in the order getData returns them; cmd_func and cmd_id use only
        // the first byte of their arrays, and when several frames carry leftover bytes the last
        // one is kept.
        for (int i = 0; i < frames.length; i++) {
            int src = ByteUtils.toInt(frames[i].getSrc());
            byte cmdFunc = frames[i].getCmd_func()[0];
            byte cmdId = frames[i].getCmd_id()[0];
            byte[] pdata = frames[i].getPdata();
            dispatch(src, cmdFunc, cmdId, pdata);
            if (frames[i].getLdata() != null) {
                remainingData = frames[i].getLdata();
            }
        }
    }

    /**
     * Every check is a separate if, not else-if, so one frame can reach several handlers. For
     * example, src 0x06, cmdFunc 0x20, cmdId 0x02 goes to CommonDataParser and also to
     * parseBmsHeartbeat. Keep this in mind when adding or reordering checks.
     */
    public final void dispatch(int src, byte cmdFunc, byte cmdId, byte[] pdata) {
        if (src == 0x02 || src == 0x0b) {
            if (cmdFunc == 0x01) {
                if (cmdId == 0x41) {
                    SnInfoParser.parseSn(pdata);
                }
            }
        }
        if (src == 0x06) {
            if (cmdFunc == 0x01) {
                if (cmdId == 0x41) {
                    SnInfoParser.parseBmsSn(pdata);
                }
            }
        }
        if (src == 0x02 || src == 0x0b) {
            if (cmdFunc == 0x01) {
                if (cmdId == 0x40) {
                    AppSession.parse(pdata);
                }
            }
        }
        // 固件升级内容
        int currentDest = MmkvStore.getInstance().getInt("UPDATE_CURRENT_SEND_DST");
        if (src == currentDest) {
            if (cmdFunc == 0x01) {
                if (cmdId == 0x10) {
                    UpgradeAckParser.handleEnterUpgradeAck(pdata);
                }
            }
        }
        // Source 0x40 SN replies go to the same parser as sources 0x02 and 0x0b, so they fill the
        // same stored SN record.
        if (src == 0x40) {
            if (cmdFunc == 0x01) {
                if (cmdId == 0x41) {
                    SnInfoParser.parseSn(pdata);
                }
            }
        }
        if (src == currentDest) {
            if (cmdFunc == 0x01) {
                if (cmdId == 0x11) {
                    UpgradeAckParser.handleUpgradeCfgAck(pdata);
                }
            }
        }
        if (src == currentDest) {
            if (cmdFunc == 0x01) {
                if (cmdId == 0x12) {
                    UpgradeAckParser.handleUpgradeDataAck(pdata);
                }
            }
        }
        if (src == currentDest) {
            if (cmdFunc == 0x01) {
                if (cmdId == 0x13) {
                    UpgradeAckParser.handleUpgradeStatus(pdata);
                }
            }
        }
        // The source is passed on because handleProductInfo uses it to pick where to store the
        // decoded info.
        if ((src == 0x02 || src == 0x04 || src == 0x05 || src == 0x03) && cmdFunc == 0x01 && cmdId == 0x05) {
            ProductInfoParser.handleProductInfo(pdata, src);
        }
        if (src == 0x06 && cmdFunc == 0x01 && cmdId == 0x05) {
            ProductInfoParser.handleProductInfo(pdata, src);
        }
        // Source 0x02 data reaches CommonDataParser only for the listed ids; its id 0x02 goes to
        // parseMasterHeartbeat and 0x28 to parseMasterDeviceInfo instead.
        if (src == 0x02) {
            if (cmdFunc == 0x20) {
                if (cmdId == 0x21 || cmdId == 0x27 || cmdId == 0x26 || cmdId == 0x03 || cmdId == 0x29 || cmdId == 0x25 || cmdId == 0x22 || cmdId == 0x23) {
                    CommonDataParser.parse(pdata, src, cmdFunc, cmdId);
                }
            }
        }
        // Every cmdFunc 0x20 frame from source 0x06 reaches CommonDataParser with no id filter, on
        // top of any heartbeat parser below.
        if (src == 0x06) {
            if (cmdFunc == 0x20) {
                CommonDataParser.parse(pdata, src, cmdFunc, cmdId);
            }
        }
        if (src == 0x03 || src == 0x04) {
            if (cmdFunc == 0x20) {
                if (cmdId == 0x31) {
                    CommonDataParser.parse(pdata, src, cmdFunc, cmdId);
                }
            }
        }
        if (src == 0x04) {
            if (cmdFunc == 0x20) {
                if (cmdId == 0x42 || cmdId == 0x45) {
                    CommonDataParser.parse(pdata, src, cmdFunc, cmdId);
                }
            }
        }
        if (src == 0x03) {
            if (cmdFunc == 0x03) {
                if (cmdId == 0x0e) {
                    getEnergyStorageProvider().parseCalendarTime(pdata);
                }
            }
        }
        if (src == 0x02 && cmdFunc == 0x20 && cmdId == 0x02) {
            getEnergyStorageProvider().parseMasterHeartbeat(pdata);
        }
        if (src == 0x02 && cmdFunc == 0x20 && cmdId == 0x28) {
            getEnergyStorageProvider().parseMasterDeviceInfo(pdata);
        }
        if (src == 0x04 && cmdFunc == 0x20 && cmdId == 0x44) {
            getEnergyStorageProvider().parseScreenBrightness(pdata);
        }
        if (src == 0x04 && cmdFunc == 0x20 && cmdId == 0x48) {
            getEnergyStorageProvider().parseShutdownSetting(pdata);
        }
        if (src == 0x05 && cmdFunc == 0x20 && cmdId == 0x48) {
            getEnergyStorageProvider().parseShutdownSetting(pdata);
        }
        if (src == 0x03 && cmdFunc == 0x20 && cmdId == 0x02) {
            getEnergyStorageProvider().parseMpptHeartbeat(pdata);
        }
        if ((src == 0x03 || src == 0x06) && cmdFunc == 0x20 && cmdId == 0x32) {
            getEnergyStorageProvider().parseCmsHeartbeat(pdata);
        }
        // The product type is read from the stored SN info for every frame; the source 0x08 id
        // 0x32 frame is parsed only when isProduct20 returns false for it.
        if (!DeviceSnUtils.isProduct20(DeviceInfoHolder.getInstance().getSnInfo().getParseProductType())) {
            if (src == 0x08 && cmdFunc == 0x20 && cmdId == 0x32) {
                getEnergyStorageProvider().parseDgCmsHeartbeat(pdata);
            }
        }
        // This handler is looked up through ARouter for each such frame and cast to IParse; unlike
        // the provider it is not cached.
        if (src == 0x08 && cmdFunc == 0x20 && cmdId == 0x02) {
            ((IParse) ARouter.getInstance().build("/DgModule/DirectParseHeartbeatOil").navigation()).onRawData(pdata);
        }
        if (src == 0x0b && cmdFunc == 0x0b && cmdId == 0x21) {
            AckParser.parseChInfoParams(pdata);
        }
        if (src == 0x02 && cmdFunc == 0x01 && cmdId == 0x06) {
            XlogLogger.debugTagged(HEARTBEAT_TAG, "获取版本号: " + ByteUtils.toHexString(pdata));
        }
        // cmdFunc is passed along, so CommonDataParser can tell this 0x01/0x03 frame from the
        // 0x20/0x03 frame routed above.
        if (src == 0x02 && cmdFunc == 0x01 && cmdId == 0x03) {
            CommonDataParser.parse(pdata, src, cmdFunc, cmdId);
        }
        // Only cmdId is checked here, so an id 0x02 frame from source 0x04, 0x05 or 0x06 reaches
        // its heartbeat parser whatever its function code; sources 0x02 and 0x03 have no case
        // because their heartbeats are handled above.
        if (cmdId == 0x02) {
            switch (src) {
                case 0x04:
                    getEnergyStorageProvider().parseLcdHeartbeat(pdata);
                    break;
                case 0x05:
                    getEnergyStorageProvider().parseSecondMpptHeartbeat(pdata);
                    break;
                case 0x06:
                    getEnergyStorageProvider().parseBmsHeartbeat(pdata);
                    break;
            }
        }
    }

    /**
     * The JVM initializes this class, and so creates the instance, on its first use; INSTANCE is
     * not final, so assigning it changes what getInstance returns.
     */
    public static class InstanceHolder {
        public static DirectFrameDispatcher INSTANCE = new DirectFrameDispatcher();

        public static DirectFrameDispatcher get() {
            return INSTANCE;
        }
    }

    public static DirectFrameDispatcher getInstance() {
        return InstanceHolder.get();
    }

}
