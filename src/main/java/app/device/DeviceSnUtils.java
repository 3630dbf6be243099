/*
 * Classifies devices by integer product type, serial prefix, QR text and advert bytes, and builds
 * the DeviceListItemBean entries for the device list. The scan builders take a serial from a
 * BleRecordParser and map it to a product type through getProductTypeBySn, getAc3ProductType or
 * the byte parsers. They then fill battery, sleep, charge, config and encryption fields from fixed
 * advert offsets, and store some config states in MmkvStore under keys ending in the serial.
 * buildLocalDeviceBean instead reads the heartbeat packs held by DeviceInfoHolder and the stored
 * TCP serial and CPU id. Most predicates combine single-type checks or search the public int
 * tables through isOneOf.
 */
package app.device;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.helper.DeviceInfoHolder;
import com.galrador.common.utils.WifiConnectUtil;

import app.ble.parser.BleRecordParser;
import app.base.BaseApplication;
import app.util.ByteUtils;
import app.util.ExceptionFormatter;
import app.util.MmkvStore;
import app.util.XlogLogger;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every member is static; apart from the arguments, the only inputs are the shared singletons
 * (DeviceInfoHolder, MmkvStore, DeviceContext) and the public type tables declared here.
 */
public class DeviceSnUtils {

    public static final String TAG = "DeviceSnUtils";
    /**
     * Serial prefixes are matched with String.startsWith, so case and position matter.
     * getProductTypeBySn checks DC and MX only on 15-character serials and checks the others only
     * on serials of any other length. MR5, HT3 and G37 map to no type there, and AC3 is handled by
     * getAc3ProductType instead.
     */
    public static final String SN_PREFIX_DC = "DC";
    public static final String SN_PREFIX_MX = "MX";
    public static final String SN_PREFIX_SP10 = "SP10";
    public static final String SN_PREFIX_M20 = "M20";
    public static final String SN_PREFIX_D20 = "D20";
    public static final String SN_PREFIX_R33 = "R33";
    public static final String SN_PREFIX_R60 = "R60";
    public static final String SN_PREFIX_R61 = "R61";
    public static final String SN_PREFIX_R62 = "R62";
    public static final String SN_PREFIX_H10 = "H10";
    public static final String SN_PREFIX_M10 = "M10";
    public static final String SN_PREFIX_DG2 = "DG2";
    public static final String SN_PREFIX_R35 = "R35";
    public static final String SN_PREFIX_BX1 = "BX1";
    public static final String SN_PREFIX_HW51 = "HW51";
    public static final String SN_PREFIX_HW52 = "HW52";
    public static final String SN_PREFIX_HJ3 = "HJ3";
    public static final String SN_PREFIX_KT2 = "KT2";
    public static final String SN_PREFIX_R51 = "R51";
    public static final String SN_PREFIX_MR5 = "MR5";
    public static final String SN_PREFIX_HZ31 = "HZ31";
    public static final String SN_PREFIX_HD3 = "HD3";
    public static final String SN_PREFIX_Y71 = "Y71";
    public static final String SN_PREFIX_HC3 = "HC3";
    public static final String SN_PREFIX_HT3 = "HT3";
    public static final String SN_PREFIX_AC3 = "AC3";
    public static final String SN_PREFIX_F37 = "F37";
    public static final String SN_PREFIX_J32 = "J32";
    public static final String SN_PREFIX_HF2 = "HF2";
    public static final String SN_PREFIX_HF3 = "HF3";
    public static final String SN_PREFIX_G35 = "G35";
    public static final String SN_PREFIX_G37 = "G37";

    /**
     * QR prefix tested by isBelveRiaInfo and excluded by isAuthQrCode; it must match exactly at
     * the start, case included.
     */
    public static final String POWER_OCEAN_PREFIX = "power:ocean:";
    /**
     * Prefix of Matter onboarding payloads; isMatterQrCode also requires the total length
     * MATTER_QR_CODE_LENGTH.
     */
    public static final String MATTER_QR_PREFIX = "MT:";

    /**
     * The same three types as IOT_TYPES, so this group and isIotDevice agree while that table is
     * unchanged.
     */
    public static boolean isProductGroupA1(int productType) {
        return isProduct1002001(productType) || isProduct1002002(productType) || isProduct1002003(productType);
    }

    /**
     * Fourteen product types: 28, 29, 31, 32, 33, 35, 36, 48, 60, 75, 83, 84, 85 and 86. The set
     * contains all of group H (83, 85, 86), and isLanCapableSeries answers with it.
     */
    public static boolean isProductGroupO1(int productType) {
        return isProduct60(productType)
                || isProduct83(productType)
                || isProduct84(productType)
                || isProduct75(productType)
                || isProduct31(productType)
                || isProduct85(productType)
                || isProduct48(productType)
                || isProduct29(productType)
                || isProduct86(productType)
                || isProduct32(productType)
                || isProduct33(productType)
                || isProduct35(productType)
                || isProduct36(productType)
                || isProduct28(productType);
    }

    /**
     * Resolves to the set {14, 80, 81, 82}, because group X0 supplies 81 and 82.
     */
    public static boolean isProductGroupH1(int productType) {
        return isProductGroupX0(productType) || isProduct80(productType) || isProduct14(productType);
    }

    /**
     * Resolves to {70, 71, 72, 80, 81, 82}, the same set isProductR tests directly.
     */
    public static boolean isProductGroupI1(int productType) {
        return isProduct80(productType)|| isProduct81(productType) || isProductGroupZ0(productType) ||
                isProduct82(productType);
    }

    public static boolean isProductGroupK1(int productType) {
        return isProduct41(productType);
    }

    /**
     * The types of isInverterGroup (5, 7, 12, 13, 14, 15, 17, 18) plus type 20.
     */
    public static boolean isProductGroupF1(int productType) {
        return productType == 13 || productType == 14 || productType == 15 || productType == 20 || productType == 17 || productType == 12 || productType == 5 || productType == 18 || productType == 7;
    }

    public static boolean isProductGroupX0(int productType) {
        return productType == 82||productType == 81;
    }

    public static boolean isProductGroupZ0(int productType) {
        return isProduct70(productType)||isProduct71(productType)||isProduct72(productType);
    }

    /**
     * Group Q is isGroupOneProduct without 14 and 15.
     */
    public static boolean isProductGroupQ(int productType) {
        return productType == 5 || productType == 7 || productType == 12 || productType == 18;
    }

    /**
     * True only for type 29 with model 7 or 8; isGuideModel delegates here.
     */
    public static boolean isProductGroupP(int productType, int model) {
        return isProduct29Model7(productType, model) || isProduct29Model8(productType, model);
    }

    /**
     * Types 80, 81 and 82, the same values as EPSILON_SERIES_TYPES.
     */
    public static boolean isProductGroupM(int productType) {
        return isProduct82(productType) || isProduct81(productType) || isProduct80(productType);
    }

    /**
     * Types 83, 85 and 86. The 4G, tracking, LAN and password-check tests all resolve to this set,
     * and LONG_PASSWORD_PRODUCT_TYPES holds the same values.
     */
    public static boolean isProductGroupH(int productType) {
        return productType == 83 || productType == 86 || productType == 85;
    }

    /**
     * Products whose network is set up over their 4G module (the network-with-4G home page): the
     * group H devices, which speak the IoT protocol that carries the 4G APN and module info.
     */
    public static boolean isProductNetWith4G(int productType) {
        return isProductGroupH(productType);
    }

    /** Products whose 4G set-up steps are tracked ("yj_set" events): the network-with-4G products. */
    public static boolean isTrackedProduct(int productType) {
        return isProductNetWith4G(productType);
    }

    /** An operator's name as the 4G module reports it, for display: without its padding. */
    public static String formatOperatorName(String name) {
        return filtration(name);
    }

    /**
     * A text field read from a device frame without its padding: NUL and other control
     * characters are removed and the rest is trimmed (null gives "").
     */
    public static String filtration(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Keeps characters from space (0x20) upward except DEL (0x7f). Tabs, newlines and NUL
            // padding are dropped, while accented and other non-ASCII text stays, and trim then
            // removes outer spaces. For A, B, two NUL characters and a space, the loop leaves "AB
            // " and the result is "AB".
            if (c >= 0x20 && c != 0x7f) {
                out.append(c);
            }
        }
        return out.toString().trim();
    }

    /**
     * Products reached over the local network as well as the cloud (the group H systems with their
     * Ethernet port): after setup they are used locally while the phone has no internet.
     */
    public static boolean isLanCapableProduct(int productType) {
        return isProductGroupH(productType);
    }

    /** Product series that join the local network through a group-H system (group O1). */
    public static boolean isLanCapableSeries(int productType) {
        return isProductGroupO1(productType);
    }

    public static boolean isProduct15(int productType) {
        return productType == 15;
    }

    public static boolean isProduct14(int productType) {
        return productType == 14;
    }

    public static boolean isProduct14WithModel(int productType, int model) {
        return productType == 14;
    }

    /**
     * Shared by supportsOutputFlags, supportsSleepState and the sleep-flag read in buildBleBeanV2.
     */
    public static boolean isProduct14Or82(int productType) {
        return productType == 14 || productType == 82;
    }

    public static boolean isProduct13(int productType) {
        return productType == 13;
    }

    public static boolean isProduct12(int productType) {
        return productType == 12;
    }

    public static boolean isProduct7Or12(int productType) {
        return productType == 7 || productType == 12;
    }

    public static boolean isProduct25(int productType) {
        return productType == 25;
    }

    public static boolean isProduct29(int productType) {
        return productType == 29;
    }

    public static boolean isProduct48(int productType) {
        return productType == 48;
    }

    public static boolean isProduct30(int productType) {
        return productType == 30;
    }

    /**
     * Each mode or model check below pairs one product type with one second value;
     * isAnyModeProduct ORs nine of these pairs.
     */
    public static boolean isProduct12Mode1(int productType, int mode) {
        return productType == 12 && mode == 1;
    }

    public static boolean isProduct5Mode1(int productType, int mode) {
        return productType == 5 && mode == 1;
    }

    public static boolean isProduct5Mode2(int productType, int mode) {
        return productType == 5 && mode == 2;
    }

    public static boolean isProduct7Mode3(int productType, int mode) {
        return productType == 7 && mode == 3;
    }

    public static boolean isProduct7Mode4(int productType, int mode) {
        return productType == 7 && mode == 4;
    }

    public static boolean isProduct7Mode5(int productType, int mode) {
        return productType == 7 && mode == 5;
    }

    public static boolean isProduct18Model1(int productType, int model) {
        return productType == 18 && model == 1;
    }

    public static boolean isProduct18Model2(int productType, int model) {
        return productType == 18 && model == 2;
    }

    public static boolean isProduct75Model1(int productType, int model) {
        return productType == 75 && model == 1;
    }

    public static boolean isProduct75Model3(int productType, int model) {
        return productType == 75 && model == 3;
    }

    public static boolean isProduct12Mode2(int productType, int mode) {
        return productType == 12 && mode == 2;
    }

    public static boolean isProduct17(int productType) {
        return productType == 17;
    }

    public static boolean isProduct17WithMode(int productType, int mode) {
        return productType == 17;
    }

    public static boolean isProduct20(int productType) {
        return productType == 20;
    }

    public static boolean isProduct13Mode2(int productType, int mode) {
        return productType == 13 && mode == 2;
    }

    public static boolean isProduct7Any(int productType, int mode) {
        return productType == 7;
    }

    public static boolean isProduct7Mode4Or5(int productType, int mode) {
        return productType == 7 && (mode == 4 || mode == 5);
    }

    public static boolean isProduct12Mode2Alt(int productType, int mode) {
        return productType == 12 && mode == 2;
    }

    public static boolean isProduct15WithMode(int productType, int mode) {
        return productType == 15;
    }

    public static boolean isProduct13WithMode(int productType, int mode) {
        return productType == 13;
    }

    public static boolean isProduct160Mode1(int productType, int mode) {
        return productType == 160 && mode == 1;
    }

    /**
     * The products whose adverts carry a dormancy (sleep) flag, as buildBleBean reads it: 14 and
     * 82 through isCharging, 28, 35 and 36 through isLocked.
     */
    public static boolean supportsSleepState(int productType) {
        return isProduct14Or82(productType) || isProduct28(productType)
                || isProduct35(productType) || isProduct36(productType);
    }

    public static boolean isProduct28(int productType) {
        return productType == 28;
    }

    public static boolean isProduct31(int produceType){
        return produceType==31;
    }

    public static boolean isProduct32(int produceType){
        return produceType==32;
    }

    public static boolean isProduct33(int productType) {return productType == 33; }

    public static boolean isProduct35(int productType) {return productType == 35; }

    public static boolean isProduct36(int productType) {return productType == 36; }

    public static boolean isProduct40(int productType) {
        return productType == 40;
    }

    public static boolean isProduct41(int productType) {
        return productType == 41;
    }

    public static boolean isProduct42(int productType) {
        return productType == 42;
    }

    public static boolean isProduct45(int productType) {
        return productType == 45;
    }

    public static boolean isProduct46(int productType) {
        return productType == 46;
    }

    public static boolean isProduct53(int productType) {
        return productType == 53;
    }

    public static boolean isProduct60(int productType) {
        return productType == 60;
    }

    public static boolean isProduct70(int productType) {
        return productType == 70;
    }

    public static boolean isProduct71(int productType) {
        return productType == 71;
    }

    public static boolean isProduct72(int productType) {
        return productType == 72;
    }

    public static boolean isProduct75(int productType) {
        return productType == 75;
    }

    /**
     * The bound is inclusive: model 65 on type 14 matches, model 64 does not, and no other type
     * matches at all.
     */
    public static boolean isProduct14ModelAtLeast65(int productType, int model) {
        return productType == 14 && model >= 65;
    }

    public static boolean isProduct29Model8(int productType, int model) {
        return productType == 29 && model == 8;
    }

    public static boolean isProduct29Model7(int productType, int model) {
        return productType == 29 && model == 7;
    }

    public static boolean isProduct80(int productType) {
        return productType == 80;
    }

    public static boolean isProduct81(int productType) {
        return productType == 81;
    }

    public static boolean isProduct82(int productType) {
        return productType == 82;
    }

    /** Products whose IoT data carries the AC / car / DC output flags (14 and 82). */
    public static boolean supportsOutputFlags(int productType) {
        return isProduct14Or82(productType);
    }

    /** Products whose AC flag is read from the inverter config rather than the MPPT config (14). */
    public static boolean usesInverterAcConfig(int productType) {
        return isProduct14(productType);
    }

    public static boolean isProduct83Or86(int productType) {
        return productType == 83 || productType == 86;
    }

    public static boolean isProduct83(int productType) {
        return productType == 83;
    }

    public static boolean isHj3ProductType(int productType) {
        return productType == 83;
    }

    public static boolean isProduct84(int productType) {
        return productType == 84;
    }

    public static boolean isProduct85(int productType) {
        return productType == 85;
    }

    public static boolean isProduct86(int productType) {
        return productType == 86;
    }

    public static boolean isProduct90(int productType) {
        return productType == 90;
    }

    public static boolean isAc3ProductType(int productType) {
        return productType == 90;
    }

    public static boolean isProduct1001(int productType) {
        return productType == 1001;
    }

    public static boolean isProduct1002001(int productType) {
        return productType == 1002001;
    }

    public static boolean isProduct1002002(int productType) {
        return productType == 1002002;
    }

    public static boolean isProduct1002003(int productType) {
        return productType == 1002003;
    }

    /**
     * Returns a new two-element array {productType, model}. Only device type 266 with product id 3
     * is recognized, giving {75, 3}, which isProduct75Model3 accepts. Every other pair returns {0,
     * 0}, the Java default for a new int array.
     */
    public static int[] getProductTypeAndModel(int deviceType, int productId) {
        int[] result = new int[2];
        if (deviceType == 266 && productId == 3) {
            result[0] = 75;
            result[1] = 3;
        }
        return result;
    }

    /**
     * Matches exactly four device types: 256, 257, 268 and 269.
     */
    public static boolean isDeviceTypeGroupD0(int deviceType) {
        return deviceType == 256 || deviceType == 257 || deviceType == 268 || deviceType == 269;
    }

    public static boolean isDeviceType769(int extraDataProductType) {
        return extraDataProductType == 769;
    }

    public static boolean isDeviceType266(int extraDataProductType) {
        return extraDataProductType == 266;
    }

    /**
     * Removes every listed ASCII and full-width punctuation character anywhere in the string, then
     * trims. The ASCII comma, hyphen, underscore, double quote, backslash and inner spaces are not
     * in the class and survive, so "Home-1 (A)." becomes "Home-1 A". content must not be null,
     * because Pattern.matcher cannot take null text.
     */
    public static String stripPunctuation(String content) {

        String regEx = "[`~!@#$%^&*()+=|{}:;\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？']";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(content);
        return matcher.replaceAll("").trim();
    }

    /**
     * True for 13, 14, 15, 80, 81 and 82.
     */
    public static boolean isDoubleGroupProduct(int product) {
        return isProductRange13To15(product) || isProductGroupM(product);
    }

    /**
     * 12 is excluded and 15 is included, so exactly 13, 14 and 15 match.
     */
    public static boolean isProductRange13To15(int productType) {
        return productType > 12 && productType <= 15;
    }

    /**
     * Group Q plus 14 and 15.
     */
    public static boolean isGroupOneProduct(int productType) {
        return productType == 5 || productType == 7 || productType == 12 ||
                productType == 18 || productType == 14 || isProduct15(productType);
    }

    /**
     * Eight types: 5, 7, 12, 13, 14, 15, 17 and 18; group F1 adds 20 to these.
     */
    public static boolean isInverterGroup(int productType) {
        return 5 == productType || 7 == productType || 12 == productType || 13 == productType || 14 == productType || 15 == productType || 17 == productType || 18 == productType;
    }

    /**
     * Null or empty text gives false; otherwise the text must begin with POWER_OCEAN_PREFIX
     * exactly, case included.
     */
    public static boolean isBelveRiaInfo(String qrCodeInfo) {
        if (TextUtils.isEmpty(qrCodeInfo)) {
            return false;
        }
        return qrCodeInfo.startsWith(POWER_OCEAN_PREFIX);
    }

    public static boolean isMatterQrInfo(String qrCodeInfo) {
        if (TextUtils.isEmpty(qrCodeInfo)) {
            return false;
        }
        return qrCodeInfo.startsWith(MATTER_QR_PREFIX);
    }

    /**
     * Unlike the prefix checks, the marker may sit anywhere in the text, e.g. in a query string
     * "a?tag=monitor_login&x=1".
     */
    public static boolean isMonitorLoginInfo(String qrCodeInfo) {
        if (TextUtils.isEmpty(qrCodeInfo)) {
            return false;
        }
        return qrCodeInfo.contains("tag=monitor_login");
    }

    /**
     * Builds an entry from the extra data block of an advert. The serial and product type come
     * from that block: only an "SP10" start gives 40, and anything else gives 0. The CPU id is
     * taken from the whole record, and model 1, BLE model 2, battery 100 and cleared sleep and
     * charge flags are fixed. A null extra block returns null so the caller drops the advert.
     */
    public static DeviceListItemBean buildBleBeanV0(BleRecordParser util, BluetoothDevice device, byte[] scanRecord) {
        // device must not be null, because its address is read before the record is examined.
        XlogLogger.debug("ble调试:mac：" + device.getAddress());

        byte[] scanData = util.getExtraData(scanRecord);
        if (scanData == null) {
            return null;//当返回null时，丢弃当前的蓝牙数据
        }
        DeviceListItemBean deviceListItemBean = new DeviceListItemBean();
        final String sn = util.parseSn(scanData);
        deviceListItemBean.setCpuId(util.getMacAddress(scanRecord));
        deviceListItemBean.setSn(sn);

        deviceListItemBean.setBleSn(sn);
        deviceListItemBean.setProductType(parseSnProductType(scanData));

        deviceListItemBean.setModel(1);
        deviceListItemBean.setBleModel(2);

        deviceListItemBean.setSsid(WifiConnectUtil.getConnectedWifiSSID(BaseApplication.getAppContext()));
        deviceListItemBean.setBleAddress(device.getAddress());

        deviceListItemBean.setUpdateTime(System.currentTimeMillis());
        deviceListItemBean.setConnectType(0);
        deviceListItemBean.setRequestType(3);

        deviceListItemBean.setSoc(100f);
        deviceListItemBean.setDormancy(false);
        deviceListItemBean.setCharge(false);

        //获取到蓝牙广播中的值，存储起来
        XlogLogger.infoTagged(TAG, deviceListItemBean.snDesensitize() + " ConfigState: " + scanRecord[27]);
        // The log just above already reads scanRecord[27], so every record passed here must hold
        // at least 28 bytes, whatever the product type. Product 40 takes its config state from
        // byte 27 and always stores it under "sp_key_cfg_sta" plus the serial.
        if (isProduct40(deviceListItemBean.getProductType())) {
            deviceListItemBean.setConfigState(scanRecord[27]);
            MmkvStore.getInstance().putValue("sp_key_cfg_sta" + sn, scanRecord[27]);
        } else if (isProduct60(deviceListItemBean.getProductType())) {
            // Product 60 reads byte 24. It stores the value only when it is nonzero and
            // NetworkUtils.isConnected() is false, so a zero reading or one taken while online
            // leaves any earlier stored value in place.
            deviceListItemBean.setConfigState((int) scanRecord[24]);
            XlogLogger.debugTagged(TAG, deviceListItemBean.snDesensitize() + " ConfigState: " + scanRecord[24]);
            if (scanRecord[24] != 0 && !NetworkUtils.isConnected()) {
                MmkvStore.getInstance().putValue("m10_key_cfg_sta" + deviceListItemBean.getSn(), (int) scanRecord[24]);
            }
        } else if (isProduct42(deviceListItemBean.getProductType())) {
            // Byte 25 packs two fields: the top two bits are the upgrade state and the low six
            // bits the config state. Masking before the shift keeps the byte's sign out, so 0x45
            // gives state 1 and config 5, and 0xC3 gives state 3 and config 3. The config state is
            // replaced only when the upgrade state is 1.
            int upState = (scanRecord[25] & 0xC0) >> 6;
            int configState = scanRecord[25] & 0x3F;
            deviceListItemBean.setUpgradeStatus(upState);
            if (upState == 1) {
                deviceListItemBean.setConfigState(configState);
            }
            ByteUtils.getBit(scanRecord[24], 0);
        }

        deviceListItemBean.setConnected(true);
        return deviceListItemBean;
    }

    /**
     * Reads the first four bytes as ASCII and returns 40 only when they spell SP10; any other text
     * gives 0. With a record shorter than four bytes, copyBytes clamps the copy and the buffer
     * keeps zero bytes, so it cannot match and also yields 0.
     */
    public static int parseSnProductType(byte[] scanRecord) {
        byte[] bProductSn = new byte[4];
        DeviceSnUtils.copyBytes(scanRecord, 0, bProductSn, 0, bProductSn.length);
        String sProductSn = null;
        try {
            sProductSn = new String(bProductSn, "ascii");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            sProductSn = "";
        }
        if (SN_PREFIX_SP10.equals(sProductSn)) {
            return 40;
        }
        return 0;
    }

    /**
     * Byte 7 alone is tried first: 36 maps to 14 and 55 maps to 30. For any other value, bytes 7
     * and 8 together, converted by ByteUtils.bytesToInt, become the product type, and that value
     * is returned even when no check here knows it.
     */
    public static int parseScanProductType(byte[] scanRecord) {
        byte[] bModelType = new byte[1];
        DeviceSnUtils.copyBytes(scanRecord, 7, bModelType, 0, bModelType.length);
        int scanProductType = ByteUtils.bytesToInt(bModelType);
        int productType = 0;
        if (scanProductType == 36) {
            productType = 14;
        } else if (scanProductType == 55) {
            productType = 30;
        }
        if (productType == 0) {
            bModelType = new byte[2];
            DeviceSnUtils.copyBytes(scanRecord, 7, bModelType, 0, bModelType.length);
            productType = ByteUtils.bytesToInt(bModelType);
        }
        return productType;
    }

    /**
     * Builds an entry straight from the whole record: the serial from util.parseSn, the type from
     * parseScanProductType, the battery from getBatteryLevel and the sleep flag from isCharging.
     * The BLE model is fixed at 1, and charge and config state are cleared. Unlike buildBleBeanV2
     * there is no null or product check, so every call returns an entry.
     */
    public static DeviceListItemBean buildBleBeanV1(BleRecordParser util, BluetoothDevice device, byte[] scanRecord) {
        XlogLogger.debug("ble调试:mac：" + device.getAddress() + " sn:" + util.parseSn(scanRecord));

        DeviceListItemBean listItemBean = new DeviceListItemBean();
        final String sn = util.parseSn(scanRecord);
        listItemBean.setSn(sn);

        listItemBean.setBleSn(sn);
        listItemBean.setProductType(parseScanProductType(scanRecord));
        listItemBean.setModel(1);
        listItemBean.setBleModel(1);
        listItemBean.setSsid(WifiConnectUtil.getConnectedWifiSSID(BaseApplication.getAppContext()));
        listItemBean.setBleAddress(device.getAddress());
        listItemBean.setUpdateTime(System.currentTimeMillis());
        listItemBean.setConnectType(0);
        listItemBean.setRequestType(3);

        listItemBean.setSoc(util.getBatteryLevel(scanRecord));
        listItemBean.setDormancy(util.isCharging(scanRecord));

        listItemBean.setCharge(false);
        listItemBean.setConfigState(0);

        listItemBean.setConnected(true);
        return listItemBean;
    }


    /**
     * Drops the advert by returning null when parseSn gives null or the serial maps to no product
     * type. Otherwise it fills the identity fields from the serial and reads battery, sleep,
     * charge and config flags by product type. It stores some config states in MmkvStore and, for
     * records whose byte 7 is at least 0x13, decodes the security flags in byte 29.
     */
    public static DeviceListItemBean buildBleBeanV2(BleRecordParser util, BluetoothDevice device, byte[] scanRecord) {
        String bleSn = util.parseSn(scanRecord);
        if(bleSn == null){
            XlogLogger.errorTagged(TAG, "getDeviceListItemBeanV2 bleSn null");
            return null;//当返回null时，丢弃当前的蓝牙数据
        }
        DeviceListItemBean bleBean = new DeviceListItemBean();
        bleBean.setCpuId(util.getMacAddress(scanRecord));
        bleBean.setSn(bleSn);

        // The BLE serial is the serial itself when the serial fails isValidSnFormat or already has
        // 16 characters. A valid 15-character serial is rebuilt by buildBleSn with its own product
        // type, so a valid 15-character DC serial gets a leading "14".
        if(isValidSnFormat(bleSn)){
            if (bleSn.length() == 16) {
                bleBean.setBleSn(bleSn);
            } else {
                bleBean.setBleSn(buildBleSn(getProductTypeBySn(bleSn), bleSn));
            }
        }else{
            bleBean.setBleSn(bleSn);
        }

        // This check runs after the BLE serial is set, but a zero type still discards the whole
        // bean. Nothing reaches the caller for unknown prefixes, or for DC and MX serials whose
        // length is not 15.
        int bleProductType = getProductTypeBySn(bleSn);
        if(bleProductType == 0){
            XlogLogger.errorTagged(TAG, "getDeviceListItemBeanV2 bleProductType invalid");
            return null;
        }
        bleBean.setProductType(bleProductType);
        bleBean.setModel(getModelBySn(bleSn));
        // Fixed per type by getBleModelForProduct: 1 for 14 and 30, 3 for 42, 4 for 75 and 2 for
        // any other type.
        bleBean.setBleModel(getBleModelForProduct(bleProductType));
        bleBean.setSsid(WifiConnectUtil.getConnectedWifiSSID(BaseApplication.getAppContext()));
        bleBean.setBleAddress(device.getAddress());
        bleBean.setUpdateTime(System.currentTimeMillis());
        bleBean.setConnectType(0);
        bleBean.setRequestType(3);

        // The battery is read only for the types needsSocFetch lists; for other products the soc
        // setter is not called.
        if (needsSocFetch(bleProductType)) {
            bleBean.setSoc(util.getBatteryLevel(scanRecord));
        }
        // The two sleep checks read different parser flags, and their product sets (14 and 82,
        // then 28, 35 and 36) do not overlap, so at most one of them sets dormancy.
        if (isProduct14Or82(bleBean.getProductType())) {
            bleBean.setDormancy(util.isCharging(scanRecord));
        }
        if (isProduct28(bleBean.getProductType()) || isProduct36(bleBean.getProductType()) || isProduct35(bleBean.getProductType())) {
            bleBean.setDormancy(util.isLocked(scanRecord));
        }
        // Only product 28 takes its charge flag from the parser through isFrameValid; every other
        // product is set to not charging.
        if (isProduct28(bleBean.getProductType())) {
            bleBean.setCharge(util.isFrameValid(scanRecord));
            XlogLogger.debugTagged(TAG, "getDeviceListItemBeanV2: 获取到充电状态" + bleBean.isCharge());
        } else {
            bleBean.setCharge(false);
        }
        // getStatus derives the config state from the product type; for product 42 the branch
        // below may overwrite it from byte 25.
        int configState = util.getStatus(bleBean.getProductType(), scanRecord);
        bleBean.setConfigState(configState);

        // Products 40 and 48 store the config state on every advert, zero included, under their
        // own key prefix plus the serial.
        if (DeviceSnUtils.isProduct40(bleBean.getProductType())) {
            MmkvStore.getInstance().putValue("sp_key_cfg_sta" + bleBean.getSn(), configState);
        } else if (DeviceSnUtils.isProduct48(bleBean.getProductType())) {
            MmkvStore.getInstance().putValue("pd303_key_cfg_sta" + bleBean.getSn(), configState);
        } else if (DeviceSnUtils.isProduct60(bleBean.getProductType())) {
            // A zero config state is never persisted. A nonzero one is stored only when
            // NetworkUtils.isConnected() returns false, so an older stored value may remain.
            if (configState != 0 && !NetworkUtils.isConnected()) {
                MmkvStore.getInstance().putValue("m10_key_cfg_sta" + bleBean.getSn(), configState);
            }
            // Byte 29 is widened from a signed byte, so 0x80 is stored as -128. The same byte also
            // carries the security flags read below when byte 7 is at least 0x13.
            int passwordState = scanRecord[29];
            MmkvStore.getInstance().putValue("m10_key_password_sta" + bleBean.getSn(), passwordState);
        } else if (DeviceSnUtils.isProduct42(bleBean.getProductType())) {
            int upState = (scanRecord[25] & 0xC0) >> 6;
            int upgradeConfigState = scanRecord[25] & 0x3F;
            bleBean.setUpgradeStatus(upState);
            if (upState == 1) {
                bleBean.setConfigState(upgradeConfigState);
            }
            ByteUtils.getBit(scanRecord[24], 0);
        }

        bleBean.setConnected(true);

        // The byte comparison is signed, so values 0x80 and above are negative and take the else
        // branch. In byte 29, bit 0 is encryption, bit 1 verification support, bit 2 verified, and
        // bits 3 to 5 the encryption type. For 0x1D: encrypted, no verification support, verified,
        // type 3.
        if (scanRecord[7] >= 0x13) {
            bleBean.setEncrypt((scanRecord[29] & 1) != 0);
            bleBean.setSupportVerified((scanRecord[29] & 2) != 0);
            bleBean.setVerified((scanRecord[29] & 4) != 0);

            int rasType = (scanRecord[29] & 0x38) >> 3;
            bleBean.setEncryptType(rasType);
            // Byte 25 is masked to 0..255, so 0xC3 is stored as 195, not -61.
            bleBean.setReserver2(scanRecord[25] & 0xff);

            // Both debug lines are skipped when ExceptionFormatter.isLogDisabled() returns true.
            if (!ExceptionFormatter.isLogDisabled())
                XlogLogger.debugTagged(TAG, "getDeviceListItemBeanV2 encryptType: " + rasType + ", sn: " + bleBean.getSn());
        } else {
            if (!ExceptionFormatter.isLogDisabled())
                XlogLogger.debugTagged(TAG, "getDeviceListItemBeanV2 sn " + bleSn);
        }

        return bleBean;
    }

    /**
     * Follows the flow of buildBleBeanV2 for the single ODM type. getAc3ProductType accepts only
     * 16-character serials starting with AC3 (type 90), and any other serial returns null. The
     * byte 29 security flags are decoded without the byte 7 check, so every record must hold at
     * least 30 bytes; no battery, sleep or config state is read.
     */
    public static DeviceListItemBean buildOdmBleBean(BleRecordParser util, BluetoothDevice device, byte[] scanRecord) {
        String bleSn = util.parseSn(scanRecord);
        if(bleSn == null){
            XlogLogger.errorTagged(TAG, "getDeviceListItemBeanOdm bleSn null");
            return null;//当返回null时，丢弃当前的蓝牙数据
        }

        DeviceListItemBean bleBean = new DeviceListItemBean();
        bleBean.setCpuId(util.getMacAddress(scanRecord));
        bleBean.setSn(bleSn);

        if(isValidSnFormat(bleSn)){
            if (bleSn.length() == 16) {
                bleBean.setBleSn(bleSn);
            } else {
                bleBean.setBleSn(buildBleSn(bleBean.getProductType(), bleSn));
            }
        }else{
            bleBean.setBleSn(bleSn);
        }

        int bleProductType = getAc3ProductType(bleSn);
        if(bleProductType == 0){
            XlogLogger.errorTagged(TAG, "getDeviceListItemBeanOdm bleProductType invalid");
            return null;
        }
        bleBean.setProductType(bleProductType);
        bleBean.setModel(getModelBySn(bleSn));
        bleBean.setBleModel(getBleModelForProduct(bleProductType));
        bleBean.setSsid(WifiConnectUtil.getConnectedWifiSSID(BaseApplication.getAppContext()));
        bleBean.setBleAddress(device.getAddress());
        bleBean.setUpdateTime(System.currentTimeMillis());
        bleBean.setConnectType(0);
        bleBean.setRequestType(3);
        bleBean.setCharge(false);
        bleBean.setConnected(true);

        bleBean.setEncrypt((scanRecord[29] & 1) != 0);
        bleBean.setSupportVerified((scanRecord[29] & 2) != 0);
        bleBean.setVerified((scanRecord[29] & 4) != 0);

        int rasType = (scanRecord[29] & 0x38) >> 3;
        XlogLogger.debugTagged(TAG, "encryptType: " + rasType + ", sn: " + bleBean.getSn());
        bleBean.setEncryptType(rasType);

        return bleBean;
    }

    /**
     * Product 32 counts whatever its device source; any other bean needs source 3 or 4. d must not
     * be null.
     */
    public static boolean isCloudOrBleSource(DeviceListItemBean d){
        if(isProduct32(d.getProductType())){
            return true;
        }
        return isCloudOrBleDevice(d);
    }

    /**
     * The mode is passed as the model to the two type-18 checks. Accepted pairs: (5,1), (5,2),
     * (7,3), (7,4), (7,5), (12,1), (12,2), (18,1) and (18,2).
     */
    public static boolean isAnyModeProduct(int productType, int mode) {
        return isProduct12Mode1(productType, mode) ||
                isProduct5Mode2(productType, mode) ||
                isProduct18Model2(productType, mode) ||
                isProduct5Mode1(productType, mode) ||
                isProduct18Model1(productType, mode) ||
                isProduct7Mode3(productType, mode) ||
                isProduct12Mode2Alt(productType, mode) ||
                isProduct7Mode5(productType, mode)
                || isProduct7Mode4(productType, mode) ;
    }

    /**
     * This test and isJ32Sn have no empty check: a null serial throws NullPointerException, while
     * "" simply gives false.
     */
    public static boolean isHj3Sn(String s) {
        return s.startsWith(SN_PREFIX_HJ3);
    }

    public static boolean isJ32Sn(String s){return s.startsWith(SN_PREFIX_J32);}

    public static boolean isY71Sn(String sn) {
        if (TextUtils.isEmpty(sn)) {
            return false;
        }
        return sn.startsWith(SN_PREFIX_Y71);
    }

    /**
     * False for types 30, 40, 41, 42 and 60 whatever the state. For type 25 it is true only with
     * state 1 or 2, and it is true for every other type. For example, (25, 3) gives false and (14,
     * 0) gives true.
     */
    public static boolean isConfigStateSupported(int productType, int configState) {
        return !isProduct40(productType) && !isProduct41(productType)
                && !isProduct42(productType) && !isProduct60(productType)
                && !isProduct30(productType) && !(isProduct25(productType)
                && configState != 1 && configState != 2);
    }

    /**
     * The nested tests reduce to a table: 14 and 30 give 1, 42 gives 3, 75 gives 4 and any other
     * type gives 2.
     */
    public static int getBleModelForProduct(int bleProductType) {
        if (bleProductType != 14) {
            if (bleProductType != 30) {
                if (bleProductType != 42) {
                    if (bleProductType != 75) {
                        return 2;
                    } else {
                        return 4;
                    }
                } else {
                    return 3;
                }
            } else {
                return 1;
            }
        } else {
            return isProduct14(bleProductType) ? 1 : 2;
        }
    }

    public static String buildBleSn(int productType, String sn) {
        String newSn = "NA";
        // Serials that are null, empty or shorter than 15 characters return "NA". For a
        // 16-character serial, characters past index 14 are ignored.
        if (StringUtils.isEmpty(sn) || sn.length() < 15) {
            return newSn;
        }
        // product type followed by characters 2, 6, 7, (8 unless 7 is 'D'), 9-10 and 11-14 of the serial
        char[] cs = sn.toCharArray();
        char char2 = cs[2];
        char char6 = cs[6];
        char char7 = cs[7];
        char char8 = cs[8];
        String chars9To10 = "";
        chars9To10 += cs[9];
        chars9To10 += cs[10];
        String chars11To14 = "";
        chars11To14 += cs[11];
        chars11To14 += cs[12];
        chars11To14 += cs[13];
        chars11To14 += cs[14];
        // Example with type 14: "AB1CDEFG2HIJKLM" gives "141FG2HIJKLM". If index 7 is D, as in
        // "AB1CDEFD2HIJKLM", index 8 is dropped and the result is "141FDHIJKLM". The leading ""
        // makes + a string concatenation, so productType and the chars are joined as text instead
        // of being added as numbers.
        if (char7 == 'D') {
            newSn = "" + productType + char2 + char6 + char7 + chars9To10 + chars11To14;
        } else {
            newSn = "" + productType + char2 + char6 + char7 + char8 + chars9To10 + chars11To14;
        }
        return newSn;
    }

    /**
     * The return value always advances by dest.length, even when copyBytes copied fewer bytes. For
     * example, srcIndex 10 with a 4-byte dest returns 14.
     */
    public static synchronized int copyBytesAndAdvance(byte[] src, int srcIndex, byte[] dest) {
        copyBytes(src, srcIndex, dest, 0, dest.length);
        srcIndex += dest.length;
        return srcIndex;
    }

    /**
     * Null arrays or negative indexes copy nothing. The length is clamped to what fits in both
     * arrays, so a short source leaves the tail of dest unchanged. Any exception from the copy is
     * logged and never thrown to the caller.
     */
    public static void copyBytes(byte[] src, int srcIndex, byte[] dest, int desIndex, int desLen) {
        try {
            if (src != null && dest != null) {
                if (srcIndex >= 0 && desIndex >= 0) {
                    // Example: a 10-byte src with srcIndex 8 and desLen 4 copies only 2 bytes. A
                    // srcIndex past the end makes desLen negative, and the exception that
                    // arraycopy then throws is caught below.
                    if (srcIndex + desLen > src.length) {
                        desLen = src.length - srcIndex;
                    }
                    if (desIndex + desLen > dest.length) {
                        desLen = dest.length - desIndex;
                    }
                    System.arraycopy(src, srcIndex, dest, desIndex, desLen);
                }
            }
        } catch (Exception e) {
            String reason = ExceptionFormatter.format(e);
            XlogLogger.errorTagged(TAG, "getIndexWithSetValue error: " + reason);
        }
    }

    /**
     * Requires 15 or 16 ASCII letters and digits with at least one of each, because the lookaheads
     * refuse all-digit and all-letter strings. "AB12CD34EF56GH7" passes; 15 letters, 15 digits, a
     * hyphen or 17 characters fail. The result is a boxed Boolean that is never null.
     */
    public static Boolean isValidSnFormat(String sn) {
        if(TextUtils.isEmpty(sn)){
            return false;
        }
        String reg = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{15,16}$";
        return RegexUtils.isMatch(reg,sn);
    }

    /**
     * Thirteen types: 14, 25, 28, 29, 30, 31, 40, 70, 71, 72, 80, 81 and 82.
     */
    public static boolean needsSocFetch(int bleProductType) {
        if (isProduct14Or82(bleProductType) || isProduct70(bleProductType) || isProduct71(bleProductType)
                || isProduct72(bleProductType)|| isProduct30(bleProductType)||isProduct25(bleProductType)
                ||isProduct81(bleProductType)||isProduct40(bleProductType)||isProduct28(bleProductType)
                ||isProduct31(bleProductType)
                ||isProduct80(bleProductType)
                ||isProduct29(bleProductType)
        ) {
            return true;
        }
        return false;
    }

    /**
     * sn must not be null. The length must be exactly 16, so a 15-character AC3 serial gives 0.
     */
    public static int getAc3ProductType(String sn) {
        if (sn.length() == 16 && sn.startsWith(SN_PREFIX_AC3)) {
            return 90;
        }
        return 0;
    }

    /**
     * The length picks the table. A 15-character serial can only be DC (14) or MX (30), and any
     * other length is checked only against the longer prefixes, so a 16-character DC serial gives
     * 0. The first matching prefix wins; 0 means unknown and makes buildBleBeanV2 drop the advert.
     * bleSn must not be null.
     */
    public static int getProductTypeBySn(String bleSn) {
        if(bleSn.length()==15){
            if (bleSn.startsWith(SN_PREFIX_DC)) {
                return 14;
            }
            if (bleSn.startsWith(SN_PREFIX_MX)) {
                return 30;
            }
        }else{
            if (bleSn.startsWith(SN_PREFIX_SP10)) {
                return 40;
            }
            if (bleSn.startsWith(SN_PREFIX_M20) || bleSn.startsWith(SN_PREFIX_D20)) {
                return 41;
            }
            if (bleSn.startsWith(SN_PREFIX_R33)) {
                return 80;
            }
            if (bleSn.startsWith(SN_PREFIX_R60)) {
                return 70;
            }
            if (bleSn.startsWith(SN_PREFIX_M10)) {
                return 60;
            }
            if (bleSn.startsWith(SN_PREFIX_H10)) {
                return 42;
            }
            if (bleSn.startsWith(SN_PREFIX_DG2)) {
                return 25;
            }
            if (bleSn.startsWith(SN_PREFIX_R61)) {
                return 71;
            }
            if (bleSn.startsWith(SN_PREFIX_R62)) {
                return 72;
            }
            if (bleSn.startsWith(SN_PREFIX_BX1)) {
                return 46;
            }
            if (bleSn.startsWith(SN_PREFIX_R35)) {
                return 81;
            }
            if (bleSn.startsWith(SN_PREFIX_KT2)) {
                return 45;
            }
            if (bleSn.startsWith(SN_PREFIX_HZ31)){
                return 31;
            }
            if (bleSn.startsWith(SN_PREFIX_HW51) || bleSn.startsWith(SN_PREFIX_HW52)) {
                return 75;
            }
            if (bleSn.startsWith(SN_PREFIX_HJ3)) {
                return 83;
            }
            if (bleSn.startsWith(SN_PREFIX_J32)) {
                return 86;
            }
            if (bleSn.startsWith(SN_PREFIX_R51)) {
                return 82;
            }
            if (bleSn.startsWith(SN_PREFIX_HC3)) {
                return 85;
            }
            if(bleSn.startsWith(SN_PREFIX_HD3)){
                return 48;
            }
            if(bleSn.startsWith(SN_PREFIX_Y71)){
                return 29;
            }
            if (bleSn.startsWith(SN_PREFIX_J32)) {
                return 86;
            }

            if (bleSn.startsWith(SN_PREFIX_HF2)) {
                return 1001;
            }
            if (bleSn.startsWith(SN_PREFIX_F37)) {
                return 32;
            }
            if (bleSn.startsWith(SN_PREFIX_HF3)) {
                return 33;
            }
            if (bleSn.startsWith(SN_PREFIX_G35)) {
                return 35;
            }

        }

        return 0;
    }

    /**
     * The result depends only on the prefix, not on length or product type. HW51 gives 1 and HW52
     * gives 3, the models isProduct75Model1 and isProduct75Model3 test for type 75. SP10 gives 0,
     * M10 gives 10 and any other serial gives 1; sn must not be null.
     */
    public static int getModelBySn(String sn) {
        if(sn.startsWith(SN_PREFIX_HW51)){return 1;}
        if(sn.startsWith(SN_PREFIX_HW52)){return 3;}
        if(sn.startsWith(SN_PREFIX_SP10)){return 0;}
        if(sn.startsWith(SN_PREFIX_M10)){return 10;}
        return 1;
    }

    /**
     * Uses the serial parsed into DeviceInfoHolder when it passes isValidSnFormat. Otherwise it
     * reads the stored CPU id and looks up "SN" plus that id, with "NA" plus the id as the
     * default: for CPU id "X1" the key is "SNX1" and the default "NAX1".
     */
    public static String getCurrentSn() {
        String sn = DeviceInfoHolder.getInstance().getSnInfo().getParseSn();
        if (!isValidSnFormat(sn)) {
            String cpuId = MmkvStore.getInstance().getString("DEVICE_TCP_CPU_ID");
            sn = MmkvStore.getInstance().getStringOrDefault("SN"+cpuId,"NA" + cpuId);
        }
        return sn;
    }

    public static boolean isThreePartVersion(String version) {
        if(!StringUtils.isEmpty(version) && version.split("\\.").length==3){
            return true;
        }
        return false;
    }

    /**
     * Always returns 16 bytes, padded with zeros past the end of realdata. A negative index, or
     * one beyond the array length, throws.
     */
    public static byte[] copyRange16(byte[] realdata, int index) {
        return Arrays.copyOfRange(realdata, index, index + 16);
    }

    /**
     * An empty list gives false; the loop stops at the first bean whose source is 3 or 4. The
     * list's beans must not be null.
     */
    public static boolean containsBleDevice(List<DeviceListItemBean> list){
        for(DeviceListItemBean bean:list){
            if(isCloudOrBleDevice(bean)){
                return true;
            }
        }
        return false;
    }

    /**
     * Source 3 or 4, tested by the two helpers below.
     */
    public static boolean isCloudOrBleDevice(DeviceListItemBean d) {
        return isCloudDeviceSource(d) || isBleDeviceSource(d);
    }

    public static boolean isCloudDeviceSource(DeviceListItemBean d) {
        return d.getDeviceSource() == 3;
    }

    public static boolean isBleDeviceSource(DeviceListItemBean d) {
        return d.getDeviceSource() == 4;
    }

    public static boolean isHc3Sn(String sn) {
        if (TextUtils.isEmpty(sn)) {
            return false;
        }
        return sn.startsWith(SN_PREFIX_HC3);
    }
    public static boolean isHt3Sn(String sn) {
        if (TextUtils.isEmpty(sn)) {
            return false;
        }
        return sn.startsWith(SN_PREFIX_HT3);
    }
    public static boolean isHd3Sn(String sn) {
        if (TextUtils.isEmpty(sn)) {
            return false;
        }
        return sn.startsWith(SN_PREFIX_HD3);
    }
    public static boolean isHw51Sn(String sn) {
        if (TextUtils.isEmpty(sn)) {
            return false;
        }
        return sn.startsWith(SN_PREFIX_HW51);
    }
    public static boolean isHw52Sn(String sn) {
        if (TextUtils.isEmpty(sn)) {
            return false;
        }
        return sn.startsWith(SN_PREFIX_HW52);
    }
    /**
     * Index 5 is the sixth character, and the length must be at least 7: "HW52A5B" matches, while
     * "HW52A5" is too short. The K variant below applies the same rule with 'K'.
     */
    public static boolean isHw52SnFifthFive(String sn) {
        return !TextUtils.isEmpty(sn) && sn.startsWith(SN_PREFIX_HW52) && sn.length() > 6 && sn.charAt(5) == '5';
    }
    public static boolean isHw52SnKVariant(String sn) {
        return !TextUtils.isEmpty(sn) && sn.startsWith(SN_PREFIX_HW52) && sn.length() > 6 && sn.charAt(5) == 'K';
    }

    /**
     * True for either HW5 prefix; null and empty give false.
     */
    public static boolean isHw5xSn(String sn) {
        return !TextUtils.isEmpty(sn) && (sn.startsWith(SN_PREFIX_HW51) || sn.startsWith(SN_PREFIX_HW52));
    }

    /**
     * MR500, MH200, the BX100 test unit and the monitor have no product type
     * (neither the name table, the icon tables nor the SN table list one), so no type matches
     * these four and their detail routes stay closed.
     */
    public static boolean isMr500(int productType) {
        return false;
    }

    public static boolean isMh200(int productType) {
        return false;
    }

    public static boolean isBxTest(int productType) {
        return false;
    }

    public static boolean isMonitor(int productType) {
        return false;
    }

    /**
     * Protocol 1 is the device reached over its own hotspot (request type 1), protocol 2 request
     * type 2.
     */
    public static boolean isProtocolV1(DeviceListItemBean d) {
        return d.getRequestType() == 1;
    }

    public static boolean isProtocolV2(DeviceListItemBean d) {
        return d.getRequestType() == 2;
    }

    /** Product types of the R-prefixed serials (R33, R35, R51, R60, R61, R62; see getProductTypeBySn). */
    public static boolean isProductR(int productType) {
        return productType == 70 || productType == 71 || productType == 72
                || productType == 80 || productType == 81 || productType == 82;
    }

    /** Products whose Wi-Fi setup always takes passwords up to 63 bytes, without asking config or device. */
    public static final int[] LONG_PASSWORD_PRODUCT_TYPES = {83, 85, 86};

    /**
     * A linear scan of the table. Its values equal group H, so changing one of the two without the
     * other makes isLongPasswordProduct and the group H tests disagree.
     */
    public static boolean isLongPasswordProduct(int productType) {
        for (int type : LONG_PASSWORD_PRODUCT_TYPES) {
            if (type == productType) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null bean gives false instead of throwing.
     */
    public static boolean isProduct60Item(DeviceListItemBean deviceListItemBean) {
        return deviceListItemBean != null && deviceListItemBean.getProductType() == 60;
    }

    /**
     * Builds the entry for the device reached directly (request type 1) from shared state instead
     * of from a scan. Type and model come from the parsed serial info, the CPU id and serial from
     * MmkvStore, and charge and battery from the heartbeat packs held by DeviceInfoHolder. list
     * supplies a name for the same serial and must not be null.
     */
    public static DeviceListItemBean buildLocalDeviceBean(List<DeviceListItemBean> list) {
        //本地设备
        DeviceListItemBean localDevice = new DeviceListItemBean();
        localDevice.setSsid(WifiConnectUtil.getConnectedWifiSSID(BaseApplication.getAppContext()));
        int type = DeviceInfoHolder.getInstance().getSnInfo().getParseProductType();
        localDevice.setProductType(type);
        localDevice.setModel(DeviceInfoHolder.getInstance().getSnInfo().getParseModel());
        String cpuId = MmkvStore.getInstance().getStringOrDefault("DEVICE_TCP_CPU_ID", "");
        localDevice.setCpuId(cpuId);
        // With no stored serial the fallback is "NA" plus the CPU id. That is shorter than 15
        // characters unless the id has 13 or more characters, in which case buildBleSn has enough
        // input; otherwise buildBleSn returns "NA".
        String sn = MmkvStore.getInstance().getStringOrDefault("DEVICE_TCP_SN", "NA" + cpuId);
        localDevice.setSn(sn);
        // Unlike buildBleBeanV2 there is no isValidSnFormat check here: any length other than 16
        // goes to buildBleSn.
        if (sn.length() == 16) {
            localDevice.setBleSn(sn);
        } else {
            localDevice.setBleSn(buildBleSn(type, sn));
        }

        byte[] wattsInSum = DeviceInfoHolder.getInstance().getPdHeartbeatPack().getWatts_in_sum();
        byte[] wattsOutSum = DeviceInfoHolder.getInstance().getPdHeartbeatPack().getWatts_out_sum();
        int inPower = ByteUtils.bytesToInt(wattsInSum);
        int outPower = ByteUtils.bytesToInt(wattsOutSum);
        // Charging means the input watts exceed the output watts: 300 in and 120 out gives true,
        // and equal values give false.
        localDevice.setCharge(inPower - outPower > 0); //是否正在充电
        localDevice.setConnected(true);
        localDevice.setRequestType(1);
        byte[] bSoc = DeviceInfoHolder.getInstance().getPdHeartbeatPack().getSoc();
        // Product 20 takes its level from the oil heartbeat pack instead of the state of charge.
        if (isProduct20(type)) {
            bSoc = DeviceInfoHolder.getInstance().getOilHeartbeatPack().getOilVal();
        }
        // The integer from bytesToInt becomes a float, so the level never has a fraction.
        float soc = ByteUtils.bytesToInt(bSoc);
        localDevice.setSoc(soc);
        localDevice.setDormancy(false);
        String deviceName = DeviceContext.getInstance().getDeviceName();
        // A stored name of "c" is treated the same as an empty name.
        if (TextUtils.isEmpty(deviceName) || "c".equals(deviceName)) {
            deviceName = "";
        }
        // Every list entry is checked, so with duplicate serials the last match's name wins, and
        // it replaces the DeviceContext name even when it is empty. Each list entry must have a
        // non-null serial.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSn().equals(localDevice.getSn())) {
                deviceName = list.get(i).getDeviceName();
            }
        }
        localDevice.setDeviceName(deviceName);
        localDevice.setAddState(5);
        String version = MmkvStore.getInstance().getStringOrDefault("WIFI_VERSION", "");
        if (isProduct14(localDevice.getProductType())) {
            if (version.replaceAll("V", "").equals("0.3.3")) {
                localDevice.setAddState(8);
            }
        }
        return localDevice;
    }


    /*---- 添加设备 (SelectDeviceActivity): how a product joins ----*/

    /** A serial the cloud accepts (isValidSnFormat). */
    public static boolean isValidSn(String sn) {
        return isValidSnFormat(sn);
    }

    /** A Matter onboarding code: "MT:" and at least the 19 characters of the payload (22 in all). */
    public static final int MATTER_QR_CODE_LENGTH = 22;

    /**
     * Exactly 22 characters passes, while "MT:" plus 18 characters fails. Null gives false through
     * isMatterQrInfo.
     */
    public static boolean isMatterQrCode(String code) {
        return isMatterQrInfo(code) && code.length() >= MATTER_QR_CODE_LENGTH;
    }

    /** A JT device's auth QR code (scanned on the add screen, exchanged by requestAuthCode): any text that is no Matter, monitor-login or Power Ocean code. */
    public static boolean isAuthQrCode(String code) {
        // Any other non-empty text counts, so "hello" is true. "MT:X" is false even though it is
        // too short for isMatterQrCode.
        return !TextUtils.isEmpty(code) && !isMatterQrInfo(code) && !isMonitorLoginInfo(code) && !isBelveRiaInfo(code);
    }

    /** Serials of the system products (JT/DC, found again by their SN after a refresh). */
    public static boolean needRescanBySn(String sn) {
        // DC is matched at any length here, unlike in getProductTypeBySn. Null and empty give
        // false.
        return !TextUtils.isEmpty(sn) && (isHj3Sn(sn) || isJ32Sn(sn) || sn.startsWith(SN_PREFIX_DC));
    }

    /** The JT series: JT303 (83) and JT321 (86). */
    public static boolean isJtSeries(int productType) {
        return isProduct83Or86(productType);
    }

    /** Products added several at once (the JT systems found side by side). */
    public static boolean isBatchAddType(int productType) {
        return isJtSeries(productType);
    }

    /** ODM products (AC3, product 90): the ODM protocol and setup screen. */
    public static boolean isOdmProduct(int productType) {
        // Type 90 only, the single type getAc3ProductType returns and the one buildOdmBleBean
        // accepts.
        return isAc3ProductType(productType);
    }

    /** DELTA Pro (14), whose reset guide and old BLE Wi-Fi setup are its own. */
    public static boolean isDeltaProType(int productType) {
        return isProduct14(productType);
    }

    /** The old BLE Wi-Fi setup (OldBleWifiSetupActivity; see ProductTypeUtils): DELTA Pro. */
    public static boolean isOldBleWifiType(int productType) {
        return isProduct14(productType);
    }

    public static boolean isOldBleWifiModel(int productType, int model) {
        return isProduct14WithModel(productType, model);
    }

    /** Products whose identity is checked against the account first (the system products). */
    public static boolean needPasswordCheck(int productType) {
        return isProductGroupH(productType);
    }

    /** Products that may sleep and are woken before adding (those with a sleep state). */
    public static boolean supportDormancy(int productType) {
        // The same set as supportsSleepState: 14, 28, 35, 36 and 82.
        return supportsSleepState(productType);
    }

    /** Products that verify the installer (supportVerified in their broadcast): the JT series. */
    public static boolean isVerifiedSeries(int productType) {
        // Types 83 and 86, the same set isBatchAddType answers with.
        return isJtSeries(productType);
    }

    /*
     * Guesses (no file gives these groups): the product types of each add path, by the product
     * names DeviceNameHelper gives them. Each group is one constant so it is mended in one place.
     */
    public static final int[] BIND_NOTICE_TYPES = {42};
    /**
     * The same three types as group A1.
     */
    public static final int[] IOT_TYPES = {1002001, 1002002, 1002003};
    public static final int[] IOT_WIFI_TYPES = {84};
    /** Empty: the 4G products (group H) take the JT/DC branches before these are asked. */
    public static final int[] AP_MODE_TYPES = {};
    public static final int[] STATION_MODE_TYPES = {};
    public static final int[] WIRELESS_MODE_TYPES = {};
    public static final int[] GUIDE_HOME_TYPES = {28};
    public static final int[] GUIDE_PLUG_TYPES = {32};
    public static final int[] GUIDE_METER_TYPES = {53};
    public static final int[] GUIDE_PANEL_TYPES = {48};
    public static final int[] GUIDE_KIT_TYPES = {45};
    public static final int[] GUIDE_GENERATOR_TYPES = {25};
    public static final int[] GUIDE_STORAGE_TYPES = {29};
    public static final int[] GUIDE_SOLAR_TYPES = {30};
    public static final int[] GUIDE_ACCESSORY_TYPES = {31, 33, 35, 36, 46};

    /**
     * A linear scan, so an empty table gives false for every type. The AP, station and wireless
     * mode tests therefore match nothing while their tables stay empty.
     */
    private static boolean isOneOf(int[] types, int productType) {
        for (int type : types) {
            if (type == productType) {
                return true;
            }
        }
        return false;
    }

    /** Products that are told over BLE that they were bound. */
    public static boolean needBindNotice(int productType) {
        return isOneOf(BIND_NOTICE_TYPES, productType);
    }

    /** Cloud IoT products: their Wi-Fi is set up over the device's hotspot (WifiSetUp). */
    public static boolean isIotDevice(int productType) {
        return isOneOf(IOT_TYPES, productType);
    }

    public static boolean isIotWifiDevice(int productType) {
        // Type 84 only, which group O1 also contains.
        return isOneOf(IOT_WIFI_TYPES, productType);
    }

    /** Products set up on the network-with-4G home, by the mode their module joins in. */
    public static boolean isApModeDevice(int productType) {
        return isOneOf(AP_MODE_TYPES, productType);
    }

    public static boolean isStationModeDevice(int productType) {
        return isOneOf(STATION_MODE_TYPES, productType);
    }

    public static boolean isWirelessModeDevice(int productType) {
        return isOneOf(WIRELESS_MODE_TYPES, productType);
    }

    /** The manual list's product groups that are found by a scan for their type (no reset guide). */
    public static boolean isGuideHomeType(int productType) {
        return isOneOf(GUIDE_HOME_TYPES, productType);
    }

    public static boolean isGuidePlugType(int productType) {
        return isOneOf(GUIDE_PLUG_TYPES, productType);
    }

    public static boolean isGuideMeterType(int productType) {
        return isOneOf(GUIDE_METER_TYPES, productType);
    }

    public static boolean isGuidePanelType(int productType) {
        return isOneOf(GUIDE_PANEL_TYPES, productType);
    }

    public static boolean isGuideKitType(int productType) {
        return isOneOf(GUIDE_KIT_TYPES, productType);
    }

    public static boolean isGuideGeneratorType(int productType) {
        return isOneOf(GUIDE_GENERATOR_TYPES, productType);
    }

    public static boolean isGuideStorageType(int productType) {
        return isOneOf(GUIDE_STORAGE_TYPES, productType);
    }

    public static boolean isGuideSolarType(int productType) {
        return isOneOf(GUIDE_SOLAR_TYPES, productType);
    }

    public static boolean isGuideAccessoryType(int productType) {
        return isOneOf(GUIDE_ACCESSORY_TYPES, productType);
    }

    /** Models found by a scan for their type: product 29 models 7 and 8 (group P). */
    public static boolean isGuideModel(int productType, int model) {
        return isProductGroupP(productType, model);
    }

    /*
     * The product series the network setup screens name (EthernetSynchronousActivity). Guesses (no
     * file gives these series): the 14 series the ethernet screen lists first (Alpha, Beta, Gamma,
     * Delta, Eta, Xi, Omicron, Pi, Rho, Theta, Kappa, Lambda, Mu, Nu, in that order) take the 14
     * products of group O1 in group O1's order; Epsilon, Zeta and Iota take the rest of
     * MultiConnectSynchronousActivity's post-bind list (the R-series groups M and Z0, and products
     * 45 and 46). Each series is one constant so it is mended in one place.
     */
    public static final int[] ALPHA_SERIES_TYPES = {60};
    public static final int[] BETA_SERIES_TYPES = {83};
    public static final int[] GAMMA_SERIES_TYPES = {84};
    public static final int[] DELTA_SERIES_TYPES = {75};
    /**
     * The same three types as group M.
     */
    public static final int[] EPSILON_SERIES_TYPES = {80, 81, 82};
    /**
     * The same three types as group Z0.
     */
    public static final int[] ZETA_SERIES_TYPES = {70, 71, 72};
    public static final int[] ETA_SERIES_TYPES = {31};
    public static final int[] THETA_SERIES_TYPES = {32};
    public static final int[] IOTA_SERIES_TYPES = {45, 46};
    public static final int[] KAPPA_SERIES_TYPES = {33};
    public static final int[] LAMBDA_SERIES_TYPES = {35};
    public static final int[] MU_SERIES_TYPES = {36};
    public static final int[] NU_SERIES_TYPES = {28};
    public static final int[] XI_SERIES_TYPES = {85};
    public static final int[] OMICRON_SERIES_TYPES = {48};
    public static final int[] PI_SERIES_TYPES = {29};
    public static final int[] RHO_SERIES_TYPES = {86};

    /**
     * Each series test looks up its own table through isOneOf. The seventeen tables share no
     * value, so a product type belongs to at most one series.
     */
    public static boolean isAlphaSeries(int productType) {
        return isOneOf(ALPHA_SERIES_TYPES, productType);
    }

    public static boolean isBetaSeries(int productType) {
        return isOneOf(BETA_SERIES_TYPES, productType);
    }

    public static boolean isGammaSeries(int productType) {
        return isOneOf(GAMMA_SERIES_TYPES, productType);
    }

    public static boolean isDeltaSeries(int productType) {
        return isOneOf(DELTA_SERIES_TYPES, productType);
    }

    public static boolean isEpsilonSeries(int productType) {
        return isOneOf(EPSILON_SERIES_TYPES, productType);
    }

    public static boolean isZetaSeries(int productType) {
        return isOneOf(ZETA_SERIES_TYPES, productType);
    }

    public static boolean isEtaSeries(int productType) {
        return isOneOf(ETA_SERIES_TYPES, productType);
    }

    public static boolean isThetaSeries(int productType) {
        return isOneOf(THETA_SERIES_TYPES, productType);
    }

    public static boolean isIotaSeries(int productType) {
        return isOneOf(IOTA_SERIES_TYPES, productType);
    }

    public static boolean isKappaSeries(int productType) {
        return isOneOf(KAPPA_SERIES_TYPES, productType);
    }

    public static boolean isLambdaSeries(int productType) {
        return isOneOf(LAMBDA_SERIES_TYPES, productType);
    }

    public static boolean isMuSeries(int productType) {
        return isOneOf(MU_SERIES_TYPES, productType);
    }

    public static boolean isNuSeries(int productType) {
        return isOneOf(NU_SERIES_TYPES, productType);
    }

    public static boolean isXiSeries(int productType) {
        return isOneOf(XI_SERIES_TYPES, productType);
    }

    public static boolean isOmicronSeries(int productType) {
        return isOneOf(OMICRON_SERIES_TYPES, productType);
    }

    public static boolean isPiSeries(int productType) {
        return isOneOf(PI_SERIES_TYPES, productType);
    }

    public static boolean isRhoSeries(int productType) {
        return isOneOf(RHO_SERIES_TYPES, productType);
    }
}
