/*
 * Decodes SN records, laid out as check value, product type, reserved bytes, product detail,
 * model, serial number and CPU id, into records held by DeviceInfoHolder. Each field is copied at
 * a running offset that copyBytesAndAdvance returns, and the serial comes from copyRange16, after
 * which the offset moves by its length. parseBmsSn fills the BMS record and parseSnForMac the BLE
 * record. parseSn fills the main record, saves SN and CPU id to storage, then matches the CPU id
 * against the user's saved SN history to choose which events or device commands follow.
 */
package app.direct;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.galrador.common.bean.common.SnHistoryItemBean;
import com.galrador.common.bean.device.common.DirectBmsSnInfoT;
import com.galrador.common.bean.device.mr330.DirectSnInfoT;
import com.galrador.common.helper.DeviceInfoHolder;
import com.galrador.common.helper.TcpConnectionManager;
import com.galrador.common.utils.UserPrefs;
import com.google.gson.reflect.TypeToken;

import app.device.DeviceSnUtils;
import app.util.ByteUtils;
import app.util.MmkvStore;
import app.util.XlogLogger;

import app.command.DeviceCommands;
import app.markers.BmsSnParseCompleteEvent;
import app.markers.DeviceConnectSuccessNoSn;
import org.greenrobot.eventbus.EventBus;
import lifecycle.SnCanNetWorkEvent;

import java.util.ArrayList;
import java.util.List;

public class SnInfoParser {
    public static final String TAG = "SnInfoParser";

    /**
     * Fills the held BMS record in place; every path, a decode exception included, posts
     * BmsSnParseCompleteEvent, so listeners learn that decoding ended, not whether the SN passed
     * isValidSnFormat.
     */
    public static void parseBmsSn(byte[] pData) {
        try {
            DirectBmsSnInfoT directBmsSnInfoT = DeviceInfoHolder.getInstance().getBmsSnInfo();
            int startPos = 0;
            byte[] chkVal = directBmsSnInfoT.getChkVal();
            startPos = DeviceSnUtils.copyBytesAndAdvance(pData, startPos, chkVal);

            byte[] productType = directBmsSnInfoT.getProductType();
            startPos = DeviceSnUtils.copyBytesAndAdvance(pData, startPos, productType);
            byte[] reserved = directBmsSnInfoT.getReserved();
            startPos = DeviceSnUtils.copyBytesAndAdvance(pData, startPos, reserved);

            byte[] productDetail = directBmsSnInfoT.getProductDetail();
            startPos = DeviceSnUtils.copyBytesAndAdvance(pData, startPos, productDetail);
            byte[] model = directBmsSnInfoT.getModel();
            startPos = DeviceSnUtils.copyBytesAndAdvance(pData, startPos, model);


            byte[] sn = DeviceSnUtils.copyRange16(pData, startPos);
            // The log shows the serial with punctuation stripped, while setSn stores the raw
            // bytes.
            XlogLogger.debug("parseSN:" + DeviceSnUtils.stripPunctuation(new String(sn)));
            directBmsSnInfoT.setSn(sn);
            startPos += sn.length;
            byte[] cpuid = directBmsSnInfoT.getCpuId();
            startPos = DeviceSnUtils.copyBytesAndAdvance(pData, startPos, cpuid);
            if (DeviceSnUtils.isValidSnFormat(directBmsSnInfoT.getParseSn())) {
                EventBus.getDefault().post(new BmsSnParseCompleteEvent());
            } else {
                EventBus.getDefault().post(new BmsSnParseCompleteEvent());
            }
        } catch (Exception e) {
            XlogLogger.errorTagged(TAG, "parseBmsSn error: " + e.getMessage());
            EventBus.getDefault().post(new BmsSnParseCompleteEvent());
        }
    }

    /**
     * sn解析
     */
    public static String parseSnForMac(String mac, byte[] pData) {
        // Fills the BLE SN record in place and returns its parsed SN; any exception yields an
        // empty string, and fields copied before the failure stay in the record.
        try {
            DirectSnInfoT snInfo = DeviceInfoHolder.getInstance().getBleSnInfo();
            int startPos = 0;
            byte[] chkVal = snInfo.getChkVal();
            startPos = DeviceSnUtils.copyBytesAndAdvance(pData, startPos, chkVal);

            byte[] productType = snInfo.getProductType();
            startPos = DeviceSnUtils.copyBytesAndAdvance(pData, startPos, productType);
            byte[] reserved = snInfo.getReserved();
            startPos = DeviceSnUtils.copyBytesAndAdvance(pData, startPos, reserved);

            byte[] productDetail = snInfo.getProductDetail();
            startPos = DeviceSnUtils.copyBytesAndAdvance(pData, startPos, productDetail);
            byte[] model = snInfo.getModel();
            startPos = DeviceSnUtils.copyBytesAndAdvance(pData, startPos, model);


            byte[] sn = DeviceSnUtils.copyRange16(pData, startPos);
            snInfo.setSn(sn);
            startPos += sn.length;
            byte[] cpuid = snInfo.getCpuId();
            startPos = DeviceSnUtils.copyBytesAndAdvance(pData, startPos, cpuid);

            return snInfo.getParseSn();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * sn解析
     */
    public static void parseSn(byte[] pData) {
        // The raw payload is logged as hex before decoding, so it is recorded even when the decode
        // throws.
        XlogLogger.debugTagged("parseSn", "" + ByteUtils.toHexString(pData));
        try {
            DirectSnInfoT snInfo = DeviceInfoHolder.getInstance().getSnInfo();
            int startPos = 0;
            byte[] chkVal = snInfo.getChkVal();
            startPos = DeviceSnUtils.copyBytesAndAdvance(pData, startPos, chkVal);

            byte[] productType = snInfo.getProductType();
            startPos = DeviceSnUtils.copyBytesAndAdvance(pData, startPos, productType);
            byte[] reserved = snInfo.getReserved();
            startPos = DeviceSnUtils.copyBytesAndAdvance(pData, startPos, reserved);

            byte[] productDetail = snInfo.getProductDetail();
            startPos = DeviceSnUtils.copyBytesAndAdvance(pData, startPos, productDetail);
            // Model goes into a one-byte local, so the offset always advances by one here, and a
            // zero byte leaves the stored model unchanged.
            byte[] model = {0};
            startPos = DeviceSnUtils.copyBytesAndAdvance(pData, startPos, model);
            if (ByteUtils.toInt(model) != 0) {
                snInfo.setModel(model);
            }

            byte[] sn = DeviceSnUtils.copyRange16(pData, startPos);
            snInfo.setSn(sn);

            startPos += sn.length;
            byte[] cpuid = snInfo.getCpuId();
            startPos = DeviceSnUtils.copyBytesAndAdvance(pData, startPos, cpuid);
            String parseSn = snInfo.getParseSn();
            // SN and CPU id are saved before the history lookup, so they persist even with no
            // history; the valid-SN branch reads the CPU id back from this store.
            MmkvStore.getInstance().putValue("DEVICE_TCP_SN", parseSn);
            MmkvStore.getInstance().putValue("DEVICE_TCP_CPU_ID", snInfo.getParseCpuId());
            EventBus.getDefault().post(new event.DirectTcpDataUpdateSnEvent());
            // History is kept per user under SN_LIST plus the account email; when the lookup
            // yields no list, DeviceConnectSuccessNoSn is posted and the method stops.
            String key = "SN_LIST" + UserPrefs.INSTANCE.getEmail();
            List<SnHistoryItemBean> snHistoryItemBeanList = GsonUtils.fromJson(MmkvStore.getInstance().getString(key), new TypeToken<ArrayList<SnHistoryItemBean>>() {
            }.getType());
            if (snHistoryItemBeanList == null) {
                EventBus.getDefault().post(new DeviceConnectSuccessNoSn());
                return;
            }
            // With a valid SN, the first entry whose CPU id matches and whose state is 1 or 8
            // moves to state 9, the list is saved and SnCanNetWorkEvent replaces
            // DeviceConnectSuccessNoSn. Example: two matching entries in states 3 and 8; the first
            // is skipped, the second becomes 9.
            if (DeviceSnUtils.isValidSnFormat(parseSn)) {
                String deviceTcpCpuId = MmkvStore.getInstance().getStringOrDefault("DEVICE_TCP_CPU_ID", "");
                for (int j = 0; j < snHistoryItemBeanList.size(); j++) {
                    SnHistoryItemBean snHistoryItemBean = snHistoryItemBeanList.get(j);
                    if (deviceTcpCpuId.equals(snHistoryItemBean.getCpuid())) {
                        if (snHistoryItemBean.getState() == 1 || snHistoryItemBean.getState() == 8) {
                            snHistoryItemBean.setState(9);
                            snHistoryItemBeanList.set(j, snHistoryItemBean);
                            MmkvStore.getInstance().putValue(key, GsonUtils.toJson(snHistoryItemBeanList));
                            EventBus.getDefault().post(new SnCanNetWorkEvent());
                            return;
                        }
                    }
                }
            } else {
                // Without a valid SN, every matching entry in state 1 or 8 sends its stored SN and
                // then a register command; the loop does not stop at a match and states are not
                // changed.
                String deviceTcpCpuId = MmkvStore.getInstance().getString("DEVICE_TCP_CPU_ID");
                for (int j = 0; j < snHistoryItemBeanList.size(); j++) {
                    SnHistoryItemBean snHistoryItemBean = snHistoryItemBeanList.get(j);
                    if (deviceTcpCpuId.equals(snHistoryItemBean.getCpuid())) {
                        if (snHistoryItemBean.getState() == 1 || snHistoryItemBean.getState() == 8) {
                            String storedSn = snHistoryItemBean.getCorrectedSN();
                            // TextUtils.isEmpty covers null and empty, so the submitted SN is used
                            // whenever no corrected SN is present.
                            if (TextUtils.isEmpty(storedSn)) {
                                storedSn = snHistoryItemBean.getSubmittedSN();
                            }
                            //设置sn
                            DeviceCommands.setDeviceSn(storedSn);
                            //发送注册请求
                            DeviceCommands.sendRegisterCommand(TcpConnectionManager.getInstance().isV3());
                        }
                    }
                }
            }
            // Reached unless the valid-SN branch returned, so this event is posted even after
            // register commands were sent.
            EventBus.getDefault().post(new DeviceConnectSuccessNoSn());
        } catch (Exception e) {
            // Any exception, including one from the history parse or the device commands, ends in
            // the same DeviceConnectSuccessNoSn event.
            XlogLogger.errorTagged(TAG, "parseSn: " + e.getMessage());
            EventBus.getDefault().post(new DeviceConnectSuccessNoSn());
        }
    }
}
