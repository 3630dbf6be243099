/*
 * Decodes binary acknowledgement payloads from a device into beans, reading fixed-width fields one
 * after another at a running offset. Most parsers write into shared objects fetched from
 * DeviceState. When a shared list already has the expected count they refill its beans in place;
 * otherwise they append new ones. A few parsers return a fresh bean, or merge one reading into a
 * list the caller passes in and keep it sorted and capped at seven. The timer and power task
 * parsers persist JSON lists through MmkvStore and share the stored key MR500_TASK_INDEX, which
 * the timer parser advances and the power parser clamps. Most failures are caught and logged
 * rather than thrown.
 */
package app.direct;

import app.bean.BackChargeDisc;
import app.bean.ChWatthInfo;
import app.bean.ChWatthInfo.ChWatthItem;
import app.bean.ChannelChargeWatthAck;
import app.bean.ChargeDetail;
import app.bean.ChargeFlags;
import app.bean.ChargeInfo;
import app.bean.ChargeModeBits;
import app.bean.ChargeModeFlags;
import app.bean.ChargeTimeAck;
import app.bean.ChargeTimeSlot;
import app.bean.CntlBean;
import app.bean.CntlChannel;
import app.bean.LoadWatthAck;
import app.bean.MainsCfgAck;
import app.bean.MainsParam;
import app.bean.PowerSlot;
import app.bean.PowerTask;
import app.bean.SelfTestResult;
import app.bean.SingleChannelCurrentAck;
import app.bean.SpCfgStatusAck;
import app.bean.SplitPhaseBean;
import app.device.DeviceSnUtils;
import app.markers.ChannelInfoUpdateEvent;
import app.markers.Mr500PowerEvent;
import app.util.ByteUtils;
import app.util.DateUtils2;
import app.util.ExceptionFormatter;
import app.util.MmkvStore;
import app.util.XlogLogger;
import com.blankj.utilcode.util.GsonUtils;
import com.galrador.common.bean.device.smartpanel.CmdChInfoParam;
import com.galrador.common.bean.device.smartpanel.MasterVersionBean;
import com.galrador.jni.TreatyEngine;
import com.galrador.jni.bean.LogModItem;
import com.google.gson.reflect.TypeToken;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Every member is static and the class keeps no fields besides its log tag, so all parsed results
 * live in DeviceState, in MmkvStore, or in the lists and beans that callers pass in.
 */
public class AckParser {

    public static final String TAG = "AckParser";

    /**
     * Reads ten pairs of byte groups: the first array of each bean, then its second. Each pair is
     * as long as the bean's own arrays. A payload too short for all twenty reads makes
     * ByteBuffer.get throw BufferUnderflowException, which is logged.
     */
    public static void parseSplitPhase(byte[] realByte) {
        try {
            ByteBuffer buffer = ByteBuffer.wrap(realByte);
            List<SplitPhaseBean> chargeTimeAcks = DeviceState.getInstance().getChargeTimeAcks();
            // Exactly ten stored beans are reused and overwritten in order. If the payload runs
            // short, the beans read before the failure keep their new bytes and the rest keep
            // their old ones.
            if (chargeTimeAcks.size() == 10) {
                for (SplitPhaseBean splitPhaseBean : chargeTimeAcks) {
                    buffer.get(splitPhaseBean.getFirstBytes());
                    buffer.get(splitPhaseBean.getSecondBytes());
                }
            } else {
                // Any count other than ten, including an empty list, gets ten more beans appended.
                // Each bean is added right after its own read, so a failure partway leaves the
                // beans already read in the list.
                for (int i = 0; i < 10; i++) {
                    SplitPhaseBean newBean = new SplitPhaseBean();
                    buffer.get(newBean.getFirstBytes());
                    buffer.get(newBean.getSecondBytes());
                    chargeTimeAcks.add(newBean);
                }
            }
        } catch (Exception e) {
            XlogLogger.errorTagged(TAG, "parseSplitPhase " + e);
        }
    }

    /**
     * Stores one timer-task record per call under its own index in a persisted JSON list. It then
     * moves the stored task index forward, so the next request can ask for the following slot.
     */
    public static void parseTimerTask(byte[] realByte) {
        int taskIndex = MmkvStore.getInstance().getIntOrDefault("MR500_TASK_INDEX", 0);
        XlogLogger.error("timer 获取数据:" + ByteUtils.toHexString(realByte) + "\n" + taskIndex);
        // falls back to the stored index when parsing fails before the index is read
        int receivedIndex = taskIndex;
        try {
            // The persisted list is decoded with Gson; a null result starts an empty list, so the
            // first record can still be stored.
            List<ChargeTimeAck> chargeList = GsonUtils.fromJson(MmkvStore.getInstance().getStringOrDefault("MR500_TASK_CHARGE_LIST", ""), new TypeToken<ArrayList<ChargeTimeAck>>() {
            }.getType());
            if (chargeList == null) {
                chargeList = new ArrayList<>();
            }
            // Byte 0 is read here as the received index. getAckChargeTimeReadObj is also called
            // with offset 0, so it reads the same byte as the record's own index.
            receivedIndex = getReturnInt(realByte, 0);
            // Only indexes 0 to 19 are stored. A received 20 or higher leaves the persisted list
            // untouched.
            if (receivedIndex < 20) {
                MmkvStore.getInstance().putValue("MR500_TASK_CHARGE_LIST", GsonUtils.toJson(getAckChargeTimeReadObj(realByte, 0, new ChargeTimeAck(), chargeList)));
            }
            XlogLogger.error("timer 解析到的索引: " + receivedIndex);
            // The new stored index comes from the received index, not the stored one. With a
            // stored 3 and a received 7, the stored index becomes 8.
            if (taskIndex < 20 && receivedIndex < 20) {
                MmkvStore.getInstance().putValue("MR500_TASK_INDEX", receivedIndex + 1);
            }
        } catch (Exception e) {
            XlogLogger.error("timer 解析异常:" + e.getMessage());
            // If the failure comes before the index is read, receivedIndex is still the stored index.
            // A stored 4 then becomes 5, so a failed parse still advances by one.
            if (taskIndex < 20 && receivedIndex < 20) {
                MmkvStore.getInstance().putValue("MR500_TASK_INDEX", receivedIndex + 1);
            }
        }
    }

    /**
     * Decodes one timer record starting at index and upserts it into the given list by its index
     * field, then returns that same list. The layout is 1 index, 1 flags, 1 state, 8 RTC, 1 detail
     * flags, 4 mode value, 8 start RTC, 8 end RTC and 18 flag bytes, which is 50 bytes. After
     * that, state 1 adds 6 more bytes (56 in all) and any other state adds 10 (60 in all).
     */
    public static List<ChargeTimeAck> getAckChargeTimeReadObj(byte[] realByte, int index, ChargeTimeAck ackChargeTimeReadObj, List<ChargeTimeAck> ackChargeTimeReadObjs) {
        try {
            try {
                byte[] indexBytes = new byte[1];
                int afterIndex = DeviceSnUtils.copyBytesAndAdvance(realByte, index, indexBytes);
                ackChargeTimeReadObj.setIndex(ByteUtils.bytesToInt(indexBytes));
                ChargeInfo chargeInfo = new ChargeInfo();
                byte[] flagBytes = new byte[1];
                int afterFlags = DeviceSnUtils.copyBytesAndAdvance(realByte, afterIndex, flagBytes);
                int flags = ByteUtils.bytesToInt(flagBytes);
                // Only bits 0 and 1 of the flag byte are kept; the other six are dropped.
                chargeInfo.setFlagA(flags & 1);
                chargeInfo.setFlagB((flags >> 1) & 1);
                byte[] stateBytes = new byte[1];
                int afterState = DeviceSnUtils.copyBytesAndAdvance(realByte, afterFlags, stateBytes);
                int chargeState = ByteUtils.bytesToInt(stateBytes);
                chargeInfo.setChargeState(chargeState);
                byte[] rtcBytes = new byte[8];
                int afterRtc = DeviceSnUtils.copyBytesAndAdvance(realByte, afterState, rtcBytes);
                // The native TreatyEngine turns each 8-byte RTC group into the object stored on
                // the bean. The same call decodes the start and end RTC below.
                chargeInfo.setRtc(TreatyEngine.getInstance().parse_rtc(rtcBytes));
                ChargeDetail chargeDetail = new ChargeDetail();
                byte[] detailFlagBytes = new byte[1];
                int afterDetailFlags = DeviceSnUtils.copyBytesAndAdvance(realByte, afterRtc, detailFlagBytes);
                // For example, a detail flag byte of 13 (binary 1101) gives flagA 1, flagB 0 and
                // mode 3, so the mode value is read as a time slot.
                int detailFlags = ByteUtils.bytesToInt(detailFlagBytes);
                chargeDetail.setFlagA(detailFlags & 1);
                chargeDetail.setFlagB((detailFlags >> 1) & 1);
                // the upper six bits select how the following 4-byte mode value is decoded
                int mode = (detailFlags >> 2) & 63;
                chargeDetail.setMode(mode);
                byte[] modeValueBytes = new byte[4];
                int afterModeValue = DeviceSnUtils.copyBytesAndAdvance(realByte, afterDetailFlags, modeValueBytes);
                int modeValue = ByteUtils.bytesToInt(modeValueBytes);
                // Each mode fills exactly one of modeFlags, modeBits and timeSlot and sets the
                // other two to null, so readers can branch on which one is non-null. Mode 1 keeps
                // bits 0 to 6 of the value as seven separate flags.
                if (mode == 1) {
                    ChargeModeFlags chargeModeFlags = new ChargeModeFlags();
                    chargeModeFlags.setBit0(modeValue & 1);
                    chargeModeFlags.setBit1((modeValue >> 1) & 1);
                    chargeModeFlags.setBit2((modeValue >> 2) & 1);
                    chargeModeFlags.setBit3((modeValue >> 3) & 1);
                    chargeModeFlags.setBit4((modeValue >> 4) & 1);
                    chargeModeFlags.setBit5((modeValue >> 5) & 1);
                    chargeModeFlags.setBit6((modeValue >> 6) & 1);
                    chargeDetail.setModeFlags(chargeModeFlags);
                    chargeDetail.setModeBits(null);
                    chargeDetail.setTimeSlot(null);
                } else if (mode == 2) {
                    // Mode 2 keeps bits 0 to 30 as a list of 31 ints, in order from bit 0. Bit 31
                    // is not kept.
                    ChargeModeBits chargeModeBits = new ChargeModeBits();
                    List<Integer> bits = new ArrayList<>();
                    for (int i = 0; i < 31; i++) {
                        // The i == 0 branch gives the same result as shifting by zero; both paths
                        // yield bit i.
                        if (i > 0) {
                            bits.add((modeValue >> i) & 1);
                        } else {
                            bits.add(modeValue & 1);
                        }
                    }
                    chargeModeBits.setBits(bits);
                    chargeDetail.setModeFlags(null);
                    chargeDetail.setModeBits(chargeModeBits);
                    chargeDetail.setTimeSlot(null);
                } else if (mode == 3) {
                    // Mode 3 splits the value into start (bits 0 to 4), end (bits 5 to 8) and
                    // repeat (bit 9 and up). For example, 677 gives start 5, end 5 and repeat 1.
                    // Because >> keeps the sign, a value with bit 31 set yields a negative repeat.
                    ChargeTimeSlot chargeTimeSlot = new ChargeTimeSlot();
                    chargeTimeSlot.setStartValue(modeValue & 31);
                    chargeTimeSlot.setEndValue((modeValue >> 5) & 15);
                    chargeTimeSlot.setRepeatValue(modeValue >> 9);
                    chargeDetail.setModeFlags(null);
                    chargeDetail.setModeBits(null);
                    chargeDetail.setTimeSlot(chargeTimeSlot);
                } else {
                    chargeDetail.setModeFlags(null);
                    chargeDetail.setModeBits(null);
                    chargeDetail.setTimeSlot(null);
                }
                byte[] startRtcBytes = new byte[8];
                int afterStartRtc = DeviceSnUtils.copyBytesAndAdvance(realByte, afterModeValue, startRtcBytes);
                chargeDetail.setStartRtc(TreatyEngine.getInstance().parse_rtc(startRtcBytes));
                byte[] endRtcBytes = new byte[8];
                int afterEndRtc = DeviceSnUtils.copyBytesAndAdvance(realByte, afterStartRtc, endRtcBytes);
                chargeDetail.setEndRtc(TreatyEngine.getInstance().parse_rtc(endRtcBytes));
                chargeInfo.setDetail(chargeDetail);
                // The 18 flag bytes are stored as unsigned values from 0 to 255.
                byte[] flagValueBytes = new byte[18];
                int afterFlagValues = DeviceSnUtils.copyBytesAndAdvance(realByte, afterEndRtc, flagValueBytes);
                ChargeFlags chargeFlags = new ChargeFlags();
                CopyOnWriteArrayList<Integer> flagValues = new CopyOnWriteArrayList<>();
                for (int i = 0; i < 18; i++) {
                    flagValues.add(ByteUtils.toUnsignedInt(flagValueBytes[i]));
                }
                chargeFlags.setValues(flagValues);
                chargeInfo.setFlags(chargeFlags);
                // State 1 is followed by a 2-byte duration, 1 status byte, 1 type byte and 2
                // channel bytes. Every other state is followed only by 10 channel bytes, and
                // duration, status and type are left unset.
                if (chargeState == 1) {
                    byte[] durationBytes = new byte[2];
                    int afterDuration = DeviceSnUtils.copyBytesAndAdvance(realByte, afterFlagValues, durationBytes);
                    ackChargeTimeReadObj.setDuration(ByteUtils.bytesToInt(durationBytes));
                    byte[] statusBytes = new byte[1];
                    int afterStatus = DeviceSnUtils.copyBytesAndAdvance(realByte, afterDuration, statusBytes);
                    ackChargeTimeReadObj.setStatus(ByteUtils.bytesToInt(statusBytes));
                    byte[] typeBytes = new byte[1];
                    int afterType = DeviceSnUtils.copyBytesAndAdvance(realByte, afterStatus, typeBytes);
                    ackChargeTimeReadObj.setType(ByteUtils.bytesToInt(typeBytes));
                    byte[] channelBytes = new byte[2];
                    DeviceSnUtils.copyBytesAndAdvance(realByte, afterType, channelBytes);
                    // A channel byte counts as on only when it equals 1; any other value, such as
                    // 2 or 255, reads as off.
                    ackChargeTimeReadObj.setChannelFlags(new boolean[]{ByteUtils.toUnsignedInt(channelBytes[0]) == 1, ByteUtils.toUnsignedInt(channelBytes[1]) == 1});
                    ackChargeTimeReadObj.setChargeInfo(chargeInfo);
                } else {
                    byte[] channelBytes = new byte[10];
                    DeviceSnUtils.copyBytesAndAdvance(realByte, afterFlagValues, channelBytes);
                    boolean[] channelFlags = new boolean[10];
                    for (int i = 0; i < 10; i++) {
                        channelFlags[i] = ByteUtils.toUnsignedInt(channelBytes[i]) == 1;
                    }
                    ackChargeTimeReadObj.setChannelFlags(channelFlags);
                    ackChargeTimeReadObj.setChargeInfo(chargeInfo);
                }
                // This is an upsert by index. The first entry with the same index is replaced and
                // the loop stops with i below size. When nothing matches, i ends equal to size and
                // the record is appended. For a list with indexes 0, 1, 2, a record with index 1
                // replaces the middle entry and index 5 is appended.
                int size = ackChargeTimeReadObjs.size();
                int i = 0;
                while (true) {
                    if (i >= size) {
                        break;
                    }
                    if (ackChargeTimeReadObjs.get(i).getIndex() == ackChargeTimeReadObj.getIndex()) {
                        ackChargeTimeReadObjs.set(i, ackChargeTimeReadObj);
                        break;
                    }
                    i++;
                }
                if (i == size) {
                    ackChargeTimeReadObjs.add(ackChargeTimeReadObj);
                }
            } catch (Exception e) {
                XlogLogger.errorTagged(TAG, "getAckChargeTimeReadObj: " + e);
            }
            return ackChargeTimeReadObjs;
        } catch (Throwable ignored) {
            return ackChargeTimeReadObjs;
        }
    }

    /**
     * Copies target.length bytes from index and returns the offset just past them. A short
     * source throws IndexOutOfBoundsException. The method is synchronized on the class, so
     * concurrent callers run one at a time.
     */
    public static synchronized int readBytes(byte[] realByte, int index, byte[] target) {
        System.arraycopy(realByte, index, target, 0, target.length);
        return index + target.length;
    }

    /**
     * Returns the unsigned value of the single byte at index. Any failure is logged and turns into
     * 0. In parseTimerTask a 0 then counts as a valid index below 20.
     */
    public static int getReturnInt(byte[] realByte, int index) {
        try {
            byte[] staBytes = new byte[1];
            DeviceSnUtils.copyBytesAndAdvance(realByte, index, staBytes);
            XlogLogger.error("timer 收到的sta:" + ByteUtils.toHexString(staBytes));
            return ByteUtils.bytesToInt(staBytes);
        } catch (Exception e) {
            XlogLogger.errorTagged(TAG, "getReturnInt " + e);
            return 0;
        }
    }

    /**
     * Returns -1 when compareEncodedDates with a false last argument holds for the pair, and 0
     * otherwise; it never returns 1. The sort in parseChannelChargePower uses it.
     */
    public static int compareChargeWatthAck(ChannelChargeWatthAck first, ChannelChargeWatthAck second) {
        return DateUtils2.compareEncodedDates(first.getTimestampBytes(), first.getValueBytes(), second.getTimestampBytes(), second.getValueBytes(), false) ? -1 : 0;
    }

    /**
     * Has the same shape as compareChargeWatthAck, but for the load readings sorted in
     * parseChannelPower.
     */
    public static int compareLoadWatthAck(LoadWatthAck first, LoadWatthAck second) {
        return DateUtils2.compareEncodedDates(first.getTimestampBytes(), first.getValueBytes(), second.getTimestampBytes(), second.getValueBytes(), false) ? -1 : 0;
    }

    /**
     * Delegates to parseCntlBody and logs anything that escapes it.
     */
    public static void parseCntl(byte[] realByte) {
        try {
            parseCntlBody(realByte);
        } catch (Exception e) {
            XlogLogger.error("CNTL解析异常" + e.getMessage());
        }
    }

    /**
     * Decodes the whole payload as UTF-8 text. Invalid byte sequences become replacement
     * characters instead of throwing.
     */
    public static void parseAreaInfo(byte[] realByte) {
        try {
            DeviceState.getInstance().setAreaInfo(new String(realByte, StandardCharsets.UTF_8));
        } catch (Exception e) {
            XlogLogger.errorTagged(TAG, "parseAreaInfo: " + e);
        }
    }

    /**
     * Fills the two byte arrays of the shared bean. It converts them to ints only for the debug
     * log.
     */
    public static void parseBackChaDisc(byte[] realByte) {
        try {
            BackChargeDisc bean = DeviceState.getInstance().getBackChargeDisc();
            ByteBuffer buffer = ByteBuffer.wrap(realByte);
            // On the wire the force-charge bytes come before the discharge lower-limit bytes, the
            // reverse of the order they are logged in.
            buffer.get(bean.getForceChargeBytes());
            buffer.get(bean.getDiscLowerBytes());
            ((Buffer) buffer).clear();
            int discLower = ByteUtils.bytesToInt(bean.getDiscLowerBytes());
            int forceChargeHeight = ByteUtils.bytesToInt(bean.getForceChargeBytes());
            XlogLogger.debugTagged(TAG, "parseBackChaDisc discLower:" + discLower + ", forceChargeHeight: " + forceChargeHeight);
        } catch (Exception e) {
            XlogLogger.errorTagged(TAG, "parseBackChaDisc error: " + ExceptionFormatter.format(e));
        }
    }

    /**
     * Fills the shared CntlBean from offset 0 in a fixed order: header, version and nine device
     * fields, then two channels of thirteen fields each, then the offset and time zone fields. The
     * length of every field is the length of the bean's own array.
     */
    public static void parseCntlBody(byte[] realByte) {
        try {
            CntlBean cntlBean = DeviceState.getInstance().getCntlBean();
            byte[] headerBytes = cntlBean.getHeaderBytes();
            // The header is copied first, and its returned offset becomes the start of the version
            // copy.
            int offset = DeviceSnUtils.copyBytesAndAdvance(realByte, DeviceSnUtils.copyBytesAndAdvance(realByte, 0, headerBytes), cntlBean.getVersionBytes());
            cntlBean.getVersionBytes();
            // Nested calls run innermost first, so the wire order is sn, model, state, power,
            // time, limit, mode, flag and region. Each returned offset starts the next copy, and
            // the final one is where the channels begin.
            int channelOffset = DeviceSnUtils.copyBytesAndAdvance(realByte,
                    DeviceSnUtils.copyBytesAndAdvance(realByte,
                    DeviceSnUtils.copyBytesAndAdvance(realByte,
                    DeviceSnUtils.copyBytesAndAdvance(realByte,
                    DeviceSnUtils.copyBytesAndAdvance(realByte,
                    DeviceSnUtils.copyBytesAndAdvance(realByte,
                    DeviceSnUtils.copyBytesAndAdvance(realByte,
                    DeviceSnUtils.copyBytesAndAdvance(realByte,
                    DeviceSnUtils.copyBytesAndAdvance(realByte, offset, cntlBean.getSnBytes()), cntlBean.getModelBytes()),
                    cntlBean.getStateBytes()), cntlBean.getPowerBytes()), cntlBean.getTimeBytes()), cntlBean.getLimitBytes()),
                    cntlBean.getModeBytes()), cntlBean.getFlagBytes()), cntlBean.getRegionBytes());
            List<CntlChannel> channelList = cntlBean.getChannelList();
            // When exactly two channels are stored, they are refilled in place in the same
            // thirteen-field order, from name through tail. Each channel starts where the previous
            // one ended.
            if (channelList.size() == 2) {
                for (int i = 0; i < 2; i++) {
                    CntlChannel cntlChannel = channelList.get(i);
                    channelOffset = DeviceSnUtils.copyBytesAndAdvance(realByte,
                            DeviceSnUtils.copyBytesAndAdvance(realByte,
                            DeviceSnUtils.copyBytesAndAdvance(realByte,
                            DeviceSnUtils.copyBytesAndAdvance(realByte,
                            DeviceSnUtils.copyBytesAndAdvance(realByte,
                            DeviceSnUtils.copyBytesAndAdvance(realByte,
                            DeviceSnUtils.copyBytesAndAdvance(realByte,
                            DeviceSnUtils.copyBytesAndAdvance(realByte,
                            DeviceSnUtils.copyBytesAndAdvance(realByte,
                            DeviceSnUtils.copyBytesAndAdvance(realByte,
                            DeviceSnUtils.copyBytesAndAdvance(realByte,
                            DeviceSnUtils.copyBytesAndAdvance(realByte,
                            DeviceSnUtils.copyBytesAndAdvance(realByte, channelOffset, cntlChannel.getNameBytes()), cntlChannel.getTypeBytes()), cntlChannel.getIdBytes()),
                            cntlChannel.getFlagBytes()), cntlChannel.getLevelBytes()), cntlChannel.getStatusBytes()), cntlChannel.getUnitBytes()),
                            cntlChannel.getRateBytes()), cntlChannel.getCapBytes()), cntlChannel.getValueBytes()), cntlChannel.getLabelBytes()),
                            cntlChannel.getExtraBytes()), cntlChannel.getTailBytes());
                }
            } else {
                // Any other count gets two new channels appended. Each channel is added only after
                // all of its fields were read, so a failure in the second keeps the first.
                for (int i = 0; i < 2; i++) {
                    CntlChannel newChannel = new CntlChannel();
                    channelOffset = DeviceSnUtils.copyBytesAndAdvance(realByte,
                            DeviceSnUtils.copyBytesAndAdvance(realByte,
                            DeviceSnUtils.copyBytesAndAdvance(realByte,
                            DeviceSnUtils.copyBytesAndAdvance(realByte,
                            DeviceSnUtils.copyBytesAndAdvance(realByte,
                            DeviceSnUtils.copyBytesAndAdvance(realByte,
                            DeviceSnUtils.copyBytesAndAdvance(realByte,
                            DeviceSnUtils.copyBytesAndAdvance(realByte,
                            DeviceSnUtils.copyBytesAndAdvance(realByte,
                            DeviceSnUtils.copyBytesAndAdvance(realByte,
                            DeviceSnUtils.copyBytesAndAdvance(realByte,
                            DeviceSnUtils.copyBytesAndAdvance(realByte,
                            DeviceSnUtils.copyBytesAndAdvance(realByte, channelOffset, newChannel.getNameBytes()), newChannel.getTypeBytes()), newChannel.getIdBytes()),
                            newChannel.getFlagBytes()), newChannel.getLevelBytes()), newChannel.getStatusBytes()), newChannel.getUnitBytes()),
                            newChannel.getRateBytes()), newChannel.getCapBytes()), newChannel.getValueBytes()), newChannel.getLabelBytes()),
                            newChannel.getExtraBytes()), newChannel.getTailBytes());
                    channelList.add(newChannel);
                }
            }
            // After the channels come the offset bytes and then the time-zone bytes; the time zone
            // is logged once it is filled.
            DeviceSnUtils.copyBytesAndAdvance(realByte, DeviceSnUtils.copyBytesAndAdvance(realByte, channelOffset, cntlBean.getOffsetBytes()), cntlBean.getTimeZoneBytes());
            XlogLogger.debugTagged(TAG, "getTime_zone_info " + ByteUtils.formatBytes(cntlBean.getTimeZoneBytes()));
        } catch (Exception e) {
            XlogLogger.errorTagged(TAG, "parseCNTL " + e);
        }
    }

    /**
     * Reads ten channel entries, each made of an icon number followed by a channel name, sized by
     * the arrays of CmdChInfoParam. It then posts ChannelInfoUpdateEvent on the EventBus default
     * instance. A short payload throws inside readBytes before the post, so no event is sent for a
     * failed parse.
     */
    public static void parseChInfoParams(byte[] realByte) {
        try {
            XlogLogger.infoTagged(TAG, "parseCNTLLoadChInfoParam: " + realByte.length);
            List<CmdChInfoParam> channelInfoList = DeviceState.getInstance().getChannelInfoList();
            int offset = 0;
            int size = channelInfoList.size();
            if (size == 10) {
                for (int i = 0; i < 10; i++) {
                    CmdChInfoParam cmdChInfoParam = channelInfoList.get(i);
                    // The inner readBytes fills the icon bytes and returns where the name starts;
                    // the outer one fills the name and returns the start of the next entry.
                    offset = readBytes(realByte, readBytes(realByte, offset, cmdChInfoParam.getIcon_num()), cmdChInfoParam.getCh_name());
                    // new String without a charset decodes the name with the platform default
                    // charset, and only for logging.
                    XlogLogger.debug("parseCNTLLoadChInfoParam: " + i + " 通道名字: " + new String(cmdChInfoParam.getCh_name()) + "图片id" + ByteUtils.bytesToInt(cmdChInfoParam.getIcon_num()));
                    XlogLogger.debug("parseCNTLLoadChInfoParam: " + i + " name length: " + cmdChInfoParam.getCh_name().length);
                }
            } else {
                // New entries are collected first and added all at once. A failure partway
                // therefore appends none of them, unlike the parsers that add each item as soon as
                // it is read.
                List<CmdChInfoParam> newParams = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    CmdChInfoParam newParam = new CmdChInfoParam();
                    offset = readBytes(realByte, readBytes(realByte, offset, newParam.getIcon_num()), newParam.getCh_name());
                    newParams.add(newParam);
                    XlogLogger.debug("111parseCNTLLoadChInfoParam: " + i + " 通道名字: " + new String(newParam.getCh_name()) + "图片id" + ByteUtils.bytesToInt(newParam.getIcon_num()));
                }
                channelInfoList.addAll(newParams);
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(new ChannelInfoUpdateEvent());
        } catch (Exception e) {
            XlogLogger.errorTagged(TAG, "parseCNTLLoadChInfoParam: " + e);
        }
    }

    /**
     * Reads a header, then twelve items of value bytes followed by tag bytes. Items are refilled
     * in place when exactly twelve exist and appended one at a time otherwise.
     */
    public static void parseChWatthInfo(byte[] realByte) {
        try {
            ChWatthInfo chWatthInfo = DeviceState.getInstance().getChWatthInfo();
            int offset = DeviceSnUtils.copyBytesAndAdvance(realByte, 0, chWatthInfo.getHeaderBytes());
            List<ChWatthItem> items = chWatthInfo.getItems();
            if (items.size() == 12) {
                for (int i = 0; i < 12; i++) {
                    ChWatthItem chWatthItem = items.get(i);
                    offset = DeviceSnUtils.copyBytesAndAdvance(realByte, DeviceSnUtils.copyBytesAndAdvance(realByte, offset, chWatthItem.getValueBytes()), chWatthItem.getTagBytes());
                }
            } else {
                for (int i = 0; i < 12; i++) {
                    ChWatthItem newItem = new ChWatthItem();
                    offset = DeviceSnUtils.copyBytesAndAdvance(realByte, DeviceSnUtils.copyBytesAndAdvance(realByte, offset, newItem.getValueBytes()), newItem.getTagBytes());
                    items.add(newItem);
                }
            }
        } catch (Exception e) {
            XlogLogger.errorTagged(TAG, "parseChWatthInfo: " + e);
        }
    }

    /**
     * Decodes one reading (timestamp, value and extra bytes in that order) and merges it into the
     * caller's list. Readings that fail the date-gap check are dropped. The list is kept sorted
     * with compareChargeWatthAck and holds at most seven entries once it has reached seven.
     */
    public static void parseChannelChargePower(byte[] realByte, List<ChannelChargeWatthAck> channelChargeWatthAckList) {
        try {
            ChannelChargeWatthAck channelChargeWatthAck = new ChannelChargeWatthAck();
            DeviceSnUtils.copyBytesAndAdvance(realByte, DeviceSnUtils.copyBytesAndAdvance(realByte, DeviceSnUtils.copyBytesAndAdvance(realByte, 0, channelChargeWatthAck.getTimestampBytes()), channelChargeWatthAck.getValueBytes()), channelChargeWatthAck.getExtraBytes());
            ByteUtils.bytesToInt(channelChargeWatthAck.getTimestampBytes());
            // A reading for which isDateGapExceeded holds is discarded before the list is touched.
            if (DateUtils2.isDateGapExceeded(channelChargeWatthAck.getTimestampBytes(), channelChargeWatthAck.getValueBytes())) {
                return;
            }
            if (channelChargeWatthAckList.size() == 0) {
                channelChargeWatthAckList.add(channelChargeWatthAck);
            } else {
                ChannelChargeWatthAck lastAck = channelChargeWatthAckList.get(channelChargeWatthAckList.size() - 1);
                ChannelChargeWatthAck firstAck = channelChargeWatthAckList.get(0);
                // If the true-flag comparison holds between the first entry and the new reading,
                // the new reading replaces the first entry instead of being added.
                if (DateUtils2.compareEncodedDates(firstAck.getTimestampBytes(), firstAck.getValueBytes(), channelChargeWatthAck.getTimestampBytes(), channelChargeWatthAck.getValueBytes(), true)) {
                    channelChargeWatthAckList.set(0, channelChargeWatthAck);
                } else if (channelChargeWatthAckList.size() == 1) {
                    channelChargeWatthAckList.add(channelChargeWatthAck);
                } else if (!DateUtils2.compareEncodedDates(lastAck.getTimestampBytes(), lastAck.getValueBytes(), channelChargeWatthAck.getTimestampBytes(), channelChargeWatthAck.getValueBytes(), true)) {
                    // If the comparison holds against any existing entry, the method returns at
                    // once, so the reading is not added and the list is not sorted.
                    for (ChannelChargeWatthAck existing : channelChargeWatthAckList) {
                        if (DateUtils2.compareEncodedDates(existing.getTimestampBytes(), existing.getValueBytes(), channelChargeWatthAck.getTimestampBytes(), channelChargeWatthAck.getValueBytes(), true)) {
                            return;
                        }
                    }
                    channelChargeWatthAckList.add(channelChargeWatthAck);
                }
                // Collections.sort is stable, so entries the comparator scores as 0 keep their
                // order relative to each other.
                Collections.sort(channelChargeWatthAckList, (first, second) -> compareChargeWatthAck(first, second));
                // Each call adds at most one entry, so removing one keeps a list that held seven
                // at seven. The entry removed is the one sorted last.
                if (channelChargeWatthAckList.size() > 7) {
                    channelChargeWatthAckList.remove(channelChargeWatthAckList.size() - 1);
                }
            }
        } catch (Exception e) {
            XlogLogger.errorTagged(TAG, "parseChannelChargePower: " + e);
        }
    }

    /**
     * Reads twelve 2-byte currents, 24 bytes in all, into the shared list, overwriting in place
     * when it holds exactly twelve.
     */
    public static void parseChannelCurrent(byte[] realByte) {
        try {
            List<Integer> channelCurrents = DeviceState.getInstance().getChannelCurrents();
            ByteBuffer buffer = ByteBuffer.wrap(realByte);
            byte[] currentBytes = new byte[2];
            if (channelCurrents.size() == 12) {
                for (int i = 0; i < channelCurrents.size(); i++) {
                    buffer.get(currentBytes);
                    channelCurrents.set(i, ByteUtils.bytesToInt(currentBytes));
                }
            } else {
                // Any other size, empty included, gets twelve values appended. They are collected
                // first, so a short payload appends none of them.
                List<Integer> newCurrents = new ArrayList<>();
                for (int i = 0; i < 12; i++) {
                    buffer.get(currentBytes);
                    newCurrents.add(ByteUtils.bytesToInt(currentBytes));
                }
                channelCurrents.addAll(newCurrents);
            }
            ((Buffer) buffer).clear();
        } catch (Exception e) {
            XlogLogger.errorTagged(TAG, "parseChannelCurrent: " + e);
        }
    }

    /**
     * Sets ten on/off switches from the first ten payload bytes; a byte counts as on only when it
     * equals 1.
     */
    public static void parseChannelSwitches(byte[] realByte) {
        List<Boolean> channelSwitches = DeviceState.getInstance().getChannelSwitches();
        // The list itself is the lock, so code that also synchronizes on it never sees a
        // half-written set of switches.
        synchronized (channelSwitches) {
            // A payload shorter than ten bytes is ignored and leaves the switches unchanged. Extra
            // bytes past the tenth are not read.
            if (realByte.length < 10) {
                return;
            }
            if (channelSwitches.size() == 10) {
                for (int i = 0; i < 10; i++) {
                    channelSwitches.set(i, realByte[i] == 1);
                }
            } else {
                for (int i = 0; i < 10; i++) {
                    channelSwitches.add(realByte[i] == 1);
                }
            }
        }
    }

    /**
     * Follows the same merge as parseChannelChargePower, for load readings: drop on date gap,
     * replace the first entry, append, or skip. It then sorts with compareLoadWatthAck and trims
     * to seven.
     */
    public static void parseChannelPower(byte[] realByte, List<LoadWatthAck> loadWatthAckList) {
        try {
            LoadWatthAck loadWatthAck = new LoadWatthAck();
            DeviceSnUtils.copyBytesAndAdvance(realByte, DeviceSnUtils.copyBytesAndAdvance(realByte, DeviceSnUtils.copyBytesAndAdvance(realByte, 0, loadWatthAck.getTimestampBytes()), loadWatthAck.getValueBytes()), loadWatthAck.getExtraBytes());
            ByteUtils.bytesToInt(loadWatthAck.getTimestampBytes());
            if (DateUtils2.isDateGapExceeded(loadWatthAck.getTimestampBytes(), loadWatthAck.getValueBytes())) {
                return;
            }
            if (loadWatthAckList.size() == 0) {
                loadWatthAckList.add(loadWatthAck);
            } else {
                LoadWatthAck lastAck = loadWatthAckList.get(loadWatthAckList.size() - 1);
                LoadWatthAck firstAck = loadWatthAckList.get(0);
                if (DateUtils2.compareEncodedDates(firstAck.getTimestampBytes(), firstAck.getValueBytes(), loadWatthAck.getTimestampBytes(), loadWatthAck.getValueBytes(), true)) {
                    loadWatthAckList.set(0, loadWatthAck);
                } else if (loadWatthAckList.size() == 1) {
                    loadWatthAckList.add(loadWatthAck);
                } else if (!DateUtils2.compareEncodedDates(lastAck.getTimestampBytes(), lastAck.getValueBytes(), loadWatthAck.getTimestampBytes(), loadWatthAck.getValueBytes(), true)) {
                    for (LoadWatthAck existing : loadWatthAckList) {
                        if (DateUtils2.compareEncodedDates(existing.getTimestampBytes(), existing.getValueBytes(), loadWatthAck.getTimestampBytes(), loadWatthAck.getValueBytes(), true)) {
                            return;
                        }
                    }
                    loadWatthAckList.add(loadWatthAck);
                }
                Collections.sort(loadWatthAckList, (first, second) -> compareLoadWatthAck(first, second));
                if (loadWatthAckList.size() > 7) {
                    loadWatthAckList.remove(loadWatthAckList.size() - 1);
                }
            }
        } catch (Exception e) {
            XlogLogger.errorTagged(TAG, "parseChannelPower: " + e);
        }
    }

    /**
     * Only the first byte is read, and only the value 1 counts as on. An empty array throws
     * ArrayIndexOutOfBoundsException to the caller, because there is no catch here.
     */
    public static void parseOnOffFlag(byte[] realByte) {
        DeviceState.getInstance().setOnOff(realByte[0] == 1);
    }

    /**
     * Decodes log entries through the native TreatyEngine and appends those not already in the
     * shared log list. It returns the last decoded entry.
     */
    public static LogModItem parseLogInfo(byte[] realByte) {
        try {
            LogModItem[] items = TreatyEngine.getInstance().parse_ack_log_info_obj(realByte);
            List<LogModItem> logList = DeviceState.getInstance().getLogList();
            XlogLogger.debug("收到LOG:" + logList.size());
            int length = items.length;
            XlogLogger.debug("收到LOG size:" + length);
            for (int i = 0; i < length; i++) {
                // contains relies on the equals method of LogModItem to skip duplicates; the list
                // is searched once for each item.
                if (!logList.contains(items[i])) {
                    logList.add(items[i]);
                }
            }
            // An empty result makes this index -1, which throws; the catch below then returns
            // null. A null return also covers a decoding failure.
            return items[length - 1];
        } catch (Exception e) {
            XlogLogger.debug("收到LOG:" + e.getMessage());
            return null;
        }
    }

    /**
     * Reads a 5-byte layout of 1 mode byte, a 2-byte voltage and a 2-byte current. A shorter
     * payload returns null instead of a partly filled bean.
     */
    public static MainsCfgAck parseMainsCfgAck(byte[] realByte) {
        try {
            ByteBuffer buffer = ByteBuffer.wrap(realByte);
            MainsCfgAck mainsCfgAck = new MainsCfgAck();
            mainsCfgAck.setMainsMode(buffer.get());
            byte[] valueBytes = new byte[2];
            // One 2-byte array serves both reads. That works because voltage is converted before
            // the second read overwrites the array.
            buffer.get(valueBytes);
            mainsCfgAck.setVoltage(ByteUtils.bytesToInt(valueBytes));
            buffer.get(valueBytes);
            mainsCfgAck.setCurrent(ByteUtils.bytesToInt(valueBytes));
            return mainsCfgAck;
        } catch (Exception e) {
            XlogLogger.errorTagged(TAG, "parseMainsCfgAck: " + e);
            return null;
        }
    }

    public static void parseMainsParam(byte[] realByte) {
        try {
            MainsParam mainsParam = DeviceState.getInstance().getMainsParam();
            ByteBuffer buffer = ByteBuffer.wrap(realByte);
            buffer.get(mainsParam.getValueBytes());
            buffer.get(mainsParam.getLimitBytes());
            ((Buffer) buffer).clear();
        } catch (Exception e) {
            XlogLogger.errorTagged(TAG, "parseMainsParam: " + e);
        }
    }

    /**
     * Copies four version bytes, at offsets 4 to 7, into the bean and stores it in DeviceState;
     * bytes 0 to 3 are skipped. The payload needs at least 8 bytes.
     */
    public static void parseMasterVersion(byte[] realByte, MasterVersionBean masterVersionBean) {
        try {
            // A bean created here reaches DeviceState only. Java passes references by value, so
            // the caller's variable stays null.
            if (masterVersionBean == null) {
                masterVersionBean = new MasterVersionBean();
            }
            byte[] versionByte = new byte[1];
            System.arraycopy(realByte, 4, versionByte, 0, 1);
            masterVersionBean.setAppMainVer(versionByte[0]);
            System.arraycopy(realByte, 5, versionByte, 0, 1);
            masterVersionBean.setAppSubVer(versionByte[0]);
            System.arraycopy(realByte, 6, versionByte, 0, 1);
            masterVersionBean.setAppTestVer(versionByte[0]);
            System.arraycopy(realByte, 7, versionByte, 0, 1);
            masterVersionBean.setAppDbgVer(versionByte[0]);
            DeviceState.getInstance().setMasterVersion(masterVersionBean);
        } catch (Exception e) {
            XlogLogger.errorTagged(TAG, "parseMasterVersion " + e);
        }
    }

    /**
     * Decodes one power task and saves it as the only entry of the persisted power list. It
     * rewrites the stored task index clamped to 0 through 20, and always posts Mr500PowerEvent,
     * even when parsing fails.
     */
    public static void parsePowerTask(byte[] realByte) {
        // The default of -1 marks a missing index; the clamp below turns it into 0.
        int taskIndex = MmkvStore.getInstance().getIntOrDefault("MR500_TASK_INDEX", -1);
        try {
            // For example, a stored 25 becomes 20 and a missing index becomes 0. The clamped value
            // is written back on both success and failure.
            if (taskIndex < 0) {
                taskIndex = 0;
            } else if (taskIndex > 20) {
                taskIndex = 20;
            }
            List<PowerTask> powerList = GsonUtils.fromJson(MmkvStore.getInstance().getStringOrDefault("MR500_TASK_POWER_LIST", ""), new TypeToken<ArrayList<PowerTask>>() {
            }.getType());
            if (powerList == null) {
                powerList = new ArrayList<>();
            } else {
                // The loaded list is cleared, so the saved JSON holds only the task decoded in
                // this call.
                powerList.clear();
            }
            PowerTask powerTask = new PowerTask();
            // The layout is three 1-byte levels followed by ten slot bytes, 13 bytes in all.
            byte[] firstLevelBytes = new byte[1];
            int afterFirst = DeviceSnUtils.copyBytesAndAdvance(realByte, 0, firstLevelBytes);
            powerTask.addLevel(ByteUtils.bytesToInt(firstLevelBytes));
            byte[] secondLevelBytes = new byte[1];
            int afterSecond = DeviceSnUtils.copyBytesAndAdvance(realByte, afterFirst, secondLevelBytes);
            powerTask.addLevel(ByteUtils.bytesToInt(secondLevelBytes));
            byte[] thirdLevelBytes = new byte[1];
            int afterThird = DeviceSnUtils.copyBytesAndAdvance(realByte, afterSecond, thirdLevelBytes);
            powerTask.addLevel(ByteUtils.bytesToInt(thirdLevelBytes));
            byte[] slotBytes = new byte[10];
            DeviceSnUtils.copyBytesAndAdvance(realByte, afterThird, slotBytes);
            PowerSlot[] slots = powerTask.getSlots();
            for (int i = 0; i < slots.length; i++) {
                PowerSlot powerSlot = new PowerSlot();
                // Each slot byte packs on/off in bit 0, level in bits 1 to 4 and mode in bits 5 to
                // 7. For example, 167 (binary 10100111) gives on 1, level 3 and mode 5.
                int unsignedInt = ByteUtils.toUnsignedInt(slotBytes[i]);
                powerSlot.setOnOff(unsignedInt & 1);
                powerSlot.setLevel((unsignedInt >> 1) & 15);
                powerSlot.setMode((unsignedInt >> 5) & 7);
                slots[i] = powerSlot;
            }
            powerList.add(powerTask);
            MmkvStore.getInstance().putValue("MR500_TASK_POWER_LIST", GsonUtils.toJson(powerList));
            MmkvStore.getInstance().putValue("MR500_TASK_INDEX", taskIndex);
        } catch (Exception e) {
            XlogLogger.error("parsePower e:" + e.getMessage());
            MmkvStore.getInstance().putValue("MR500_TASK_INDEX", taskIndex);
        } finally {
            XlogLogger.error("Mr500PowerEvent:" + ByteUtils.toHexString(realByte));
            // The finally block posts the event whether or not parsing succeeded, so listeners are
            // notified even for a failed parse.
            org.greenrobot.eventbus.EventBus.getDefault().post(new Mr500PowerEvent());
        }
    }

    /**
     * Reads two header bytes, then up to ten status bytes, ten floats for set A and ten for set B,
     * 92 bytes when all are present. Payloads of 120 bytes or more also add ten extra status bytes
     * and a final status byte. The bean is always returned, but it reaches DeviceState only when
     * no copy throws.
     */
    public static SelfTestResult parseSelfTestResult(byte[] realByte) {
        XlogLogger.debugTagged(TAG, "parseSelfTestResult realByte.length: " + realByte.length);
        SelfTestResult selfTestResult = new SelfTestResult();
        try {
            byte[] headerByte = new byte[1];
            System.arraycopy(realByte, 0, headerByte, 0, 1);
            selfTestResult.setMajor(headerByte[0]);
            System.arraycopy(realByte, 1, headerByte, 0, 1);
            selfTestResult.setMinor(headerByte[0]);
            CopyOnWriteArrayList<Byte> byteStatus = new CopyOnWriteArrayList<>();
            byte[] statusByte = new byte[1];
            int index = 2;
            // Each loop stops adding once index reaches the payload length, so short payloads give
            // shorter lists. For example, 60 bytes give 10 status values, 10 A floats and only 2 B
            // floats.
            for (int i = 0; i < 10; i++) {
                if (index < realByte.length) {
                    System.arraycopy(realByte, index, statusByte, 0, 1);
                    byteStatus.add(statusByte[0]);
                    index++;
                }
            }
            selfTestResult.setByteStatus(byteStatus);
            CopyOnWriteArrayList<Float> floatsA = new CopyOnWriteArrayList<>();
            byte[] floatBytesA = new byte[4];
            // Only the start of each float is checked against the length. If 1 to 3 bytes remain,
            // the 4-byte copy throws, and the catch skips storing the result in DeviceState.
            for (int i = 0; i < 10; i++) {
                if (index < realByte.length) {
                    System.arraycopy(realByte, index, floatBytesA, 0, 4);
                    floatsA.add(ByteUtils.bytesToFloat(floatBytesA));
                    index += 4;
                }
            }
            selfTestResult.setFloatsA(floatsA);
            CopyOnWriteArrayList<Float> floatsB = new CopyOnWriteArrayList<>();
            byte[] floatBytesB = new byte[4];
            for (int i = 0; i < 10; i++) {
                if (index < realByte.length) {
                    System.arraycopy(realByte, index, floatBytesB, 0, 4);
                    floatsB.add(ByteUtils.bytesToFloat(floatBytesB));
                    index += 4;
                }
            }
            selfTestResult.setFloatsB(floatsB);
            XlogLogger.debugTagged(TAG, "parseSelfTestResult index: " + index);
            // With at least 120 bytes all earlier groups are complete, so index is 92. The ten
            // extra bytes move it to 102, and the final status is read there.
            if (realByte.length >= 120) {
                CopyOnWriteArrayList<Byte> extraStatus = new CopyOnWriteArrayList<>();
                byte[] extraByte = new byte[1];
                for (int i = 0; i < 10; i++) {
                    if (index < realByte.length) {
                        System.arraycopy(realByte, index, extraByte, 0, 1);
                        extraStatus.add(extraByte[0]);
                        index++;
                    }
                }
                selfTestResult.setExtraStatus(extraStatus);
                byte[] finalByte = new byte[1];
                System.arraycopy(realByte, index, finalByte, 0, 1);
                selfTestResult.setFinalStatus(finalByte[0]);
            }
            // Reached only when no copy threw, so DeviceState never gets a result from a failed
            // read.
            DeviceState.getInstance().setSelfTestResult(selfTestResult);
        } catch (Exception e) {
            XlogLogger.errorTagged(TAG, "parseSelfTestResult e: " + e);
        }
        return selfTestResult;
    }

    /**
     * Uses absolute reads at positions 0 and 1 for channel id and current. A payload shorter than
     * 2 bytes throws IndexOutOfBoundsException and returns null.
     */
    public static SingleChannelCurrentAck parseSingleChannelCurrentCfgAck(byte[] realByte) {
        try {
            ByteBuffer buffer = ByteBuffer.wrap(realByte);
            SingleChannelCurrentAck singleChannelCurrentAck = new SingleChannelCurrentAck();
            singleChannelCurrentAck.setChannelId(buffer.get(0));
            singleChannelCurrentAck.setCurrent(buffer.get(1));
            return singleChannelCurrentAck;
        } catch (Exception e) {
            XlogLogger.errorTagged(TAG, "parseSingleChannelCurrentCfgAck: " + e);
            return null;
        }
    }

    /**
     * Reads only the status byte at position 0; an empty payload returns null.
     */
    public static SpCfgStatusAck parseSpAckGetCfgSta(byte[] realByte) {
        try {
            ByteBuffer buffer = ByteBuffer.wrap(realByte);
            SpCfgStatusAck spCfgStatusAck = new SpCfgStatusAck();
            spCfgStatusAck.setStatus(buffer.get(0));
            return spCfgStatusAck;
        } catch (Exception e) {
            XlogLogger.errorTagged(TAG, "parseSpAckGetCfgSta: " + e);
            return null;
        }
    }
}
