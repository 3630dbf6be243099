/*
 * Static navigation helpers that open app pages through ARouter: each one builds a postcard for a
 * route path, attaches extras under string keys and calls navigation(). Several methods first read
 * per-device values from MmkvStore to choose between a guide, setup or detail page, and a few
 * write such values back. These values are keyed by a prefix plus the device sn. toDeviceDetail is
 * the main entry for opening a device: it registers the bean as the current device, then walks
 * product-type checks in order and hands off to one family method. Pages that take an optional
 * Activity go through customizeNavigationWithRequestCode, which records in the shared
 * NavigationFlags singleton whether a caller activity was given; every call here passes request
 * code 1. Web pages share a few web activities and are told apart by the showType, title and
 * hash-mode extras, and device lists travel as a snCode JSON built by buildSnCodeJson.
 */
package com.galrador.common.arouter;

import app.device.AppConfigManager;
import app.device.DeviceContext;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.alibaba.android.arouter.facade.Postcard;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.galrador.common.bean.common.network.DeviceNetworkDiagnosisBean;
import com.galrador.common.bean.common.space.SpaceItem;
import com.galrador.common.bean.common.space.SpaceTypeEnum;
import com.galrador.common.bean.core.matter.MatterDeviceItem;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.bean.device.common.add.AddDeviceBean;
import com.galrador.common.bean.device.wn.GroupBoundBean;
import com.galrador.common.bean.device.wn.WnTimeZoneInfoBean;
import com.galrador.common.bean.device.yj751.YJ751SystemGroupBean;
import com.galrador.common.bean.pro.NetworkConfig;
import com.galrador.common.bean.pro.SystemDeviceBean;
import com.galrador.common.config.AppConfig2;
import com.galrador.common.helper.DeviceInfoHolder;
import com.galrador.common.impl.RNDataProvider;
import com.galrador.common.timezone.TimeZoneInfoBean;
import com.galrador.common.utils.SpaceTypeUtils;
import com.galrador.common.utils.UserPrefs;
import com.galrador.common.utils.NavigationFlags;
import com.galrador.efmap.arouter.EFMapARouterJumpHelper;
import com.google.common.reflect.TypeToken;
import com.google.gson.JsonSyntaxException;
import com.just.agentweb.DefaultWebClient;

import app.util.XlogLogger;
import app.util.MmkvStore;

import app.device.DeviceSnUtils;
import app.device.DeviceIconRes;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.config.AppChannelHelper;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Holds no instance state; every member is static, and the only state these methods touch lives
 * outside the class, in MmkvStore, NavigationFlags, DeviceContext and AppConfigManager.
 */
public class ARouterJumpHelper {
    /**
     * Tag passed to the tagged XlogLogger calls in this class, so its debug and error lines can be
     * filtered together.
     */
    public static final String logTag = "ARouterJumpHelper";
    /**
     * Same value as the literal 1 that every customizeNavigationWithRequestCode call in this class
     * passes, so a caller activity sees request code 1 in onActivityResult for those pages.
     */
    public static final int defaultRequestCode = 1;
    /**
     * Equal to the "from" value 10 that openMm100Detail sends to the MM100 detail page.
     */
    public static final int fromCodeMm100 = 10;

    /**
     * snStr is used directly as the MmkvStore key, not as a serial number; both callers pass
     * "m10_key_cfg_sta" plus the sn. The value written here is therefore the same config state
     * that toMm100 and toMm100Detail read back to decide between guide and detail.
     */
    public static void openMm100Detail(String snStr, DeviceListItemBean deviceListBean, boolean isBack2SpaceTab) {
        int i;
        int mapSpaceTypeToIndex;
        // When the bean carries a space and NetworkUtils.isConnected() is true, the mapped space index is
        // stored. Otherwise the bean's configState is stored. A zero result is never written, so
        // an earlier non-zero value stays in place.
        if (deviceListBean.getUserSpaceDto() != null && NetworkUtils.isConnected()) {
            // The bean's space type is converted to an index before storing, so the stored value
            // is an index from SpaceTypeUtils and not the raw space type.
            mapSpaceTypeToIndex = SpaceTypeUtils.Companion.mapSpaceTypeToIndex(deviceListBean.getUserSpaceDto().getSpaceType());
            if (mapSpaceTypeToIndex != 0) {
                MmkvStore.getInstance().putValue(snStr, mapSpaceTypeToIndex);
            }
        } else {
            // Offline, or with no space on the bean, the server-side configState stands in for the
            // space index; it is logged so the chosen value can be traced.
            i = deviceListBean.getConfigState();
            XlogLogger.debugTagged(logTag, "state: " + i);
            if (i != 0) {
                MmkvStore.getInstance().putValue(snStr, i);
            }
        }
        // Unlike toMm100Detail and toMm100WithSpaceType, no spaceType extra is sent here; the page
        // gets the bean, the back-to-space-tab flag and "from" 10.
        ARouter.getInstance().build("/MM100Module/MM100DetailActivity").withParcelable("data", deviceListBean)
                .withBoolean("isBack2SpaceTab", isBack2SpaceTab).withInt("from", 10).navigation();
    }

    /**
     * The notice flag defaults to true, so a device whose key was never written opens the notice
     * page first. This method never writes the flag, so the notice keeps showing until other code
     * stores false under "GE305_notice_" plus the sn.
     */
    public static void toGe305(DeviceListItemBean devicesListItemBean, Activity activity) {
        String noticeKey = "GE305_notice_" + devicesListItemBean.getSn();
        if (MmkvStore.getInstance().getBoolean(noticeKey, true)) {
            toGe305Notice(devicesListItemBean, activity);
        } else {
            // Goes through customizeNavigationWithRequestCode so a null activity, as passed by the
            // one-argument toGe305, still opens the page with a plain navigation.
            customizeNavigationWithRequestCode(ARouter.getInstance().build("/GE305Module/GE305DetailActivity")
                    .withParcelable("data", devicesListItemBean), activity, 1);
        }
    }

    public static void toNoGatewayHub() {
        ARouter.getInstance().build("/app/NoGatewayHubActivity").navigation();
    }

    /**
     * The dashboard page receives the sn and group id only; it gets no bean.
     */
    public static void toWnNewDashboard(String sn, int groupId) {
        ARouter.getInstance().build("/wn100module/WnNewDashboardActivity").withString("sn", sn)
                .withInt("groupId", groupId).navigation();
    }

    /**
     * Uses the shared device-info web page with showType 5 and a title resolved from a string
     * resource at call time, so the title follows the current app language.
     */
    public static void toEcoCreditsRules() {
        ARouter.getInstance().build("/WebModule/DeviceInfoWebActivity")
                .withString("url", AppConfig2.getInstance().creditsUrl())
                .withString("titleText", StringUtils.getString(com.galrador.common.R.string.ecocredits_rules))
                .withInt("showType", 5).navigation();
    }

    /**
     * Opened with request code 1 when an activity is given, so that activity can react when the
     * notice page returns.
     */
    public static void toGe305Notice(DeviceListItemBean devicesListItemBean, Activity activity) {
        customizeNavigationWithRequestCode(ARouter.getInstance().build("/GE305Module/GE305NoticeActivity")
                .withParcelable("data", devicesListItemBean), activity, 1);
    }

    /**
     * The JSON string is forwarded unparsed; the notification page is responsible for reading it.
     */
    public static void toNotification(String json) {
        ARouter.getInstance().build("/UserModule/NotificationActivity").withString("json", json).navigation();
    }

    /**
     * The five time-zone values are bundled into one WnTimeZoneInfoBean and sent as a single
     * parcelable under "timezone", so the page reads them together.
     */
    public static void toWnDeviceTimeZone(String sn, String bleAddress, int timeZone, String timezoneId,
            boolean timezoneSetAuto) {
        WnTimeZoneInfoBean bean = new WnTimeZoneInfoBean(sn, bleAddress, timeZone, timezoneId, timezoneSetAuto);
        ARouter.getInstance().build("/wn100module/WnDeviceTimeZoneActivity").withParcelable("timezone", bean)
                .navigation();
    }

    /**
     * Same web activity as the explore and about pages, told apart by showType 2 and the info-page
     * URL; no snCode is attached.
     */
    public static void toWebInfoPage() {
        ARouter.getInstance().build("/WebModule/DeviceInfoWebActivity")
                .withString("url", AppConfig2.getInstance().infoPageUrl()).withInt("showType", 2).navigation();
    }

    /**
     * Starts the place picker for a result on the given activity with the caller's request code;
     * unlike customizeNavigationWithRequestCode it does not touch NavigationFlags.
     */
    public static void toGoogleSelectPlaces(Activity activity, int requestCode) {
        ARouter.getInstance().build("/common/GoogleSelectPlacesActivity").navigation(activity, requestCode);
    }

    /**
     * MainActivity reads "jumpCode" to decide what to open and "json" as its payload;
     * toMainWithDevice sends the same code with a device parcelable instead. NavigationFlags is
     * left as it is, unlike in toMain.
     */
    public static void toMainWithJumpCode(int code, String json) {
        Postcard postcard = ARouter.getInstance().build("/app/MainActivity");
        postcard.withString("json", json).withInt("jumpCode", code);
        postcard.navigation();
    }

    /**
     * The serial list travels as a string ArrayList under "snList" together with the group id.
     */
    public static void toWnFirmware(ArrayList<String> snList, int groupId) {
        ARouter.getInstance().build("/wn100module/WnFirmwareActivity").withStringArrayList("snList", snList)
                .withInt("groupId", groupId).navigation();
    }

    /**
     * The snCode comes from the current device in DeviceContext, wrapped by buildSnCodeJson under
     * "getExploreMsg"; product type and model are sent as strings, not ints, and hash-mode routing
     * is enabled for the page.
     */
    public static void toExplore() {
        ARouter.getInstance().build("/WebModule/DeviceInfoWebActivity")
                .withString("url", AppConfig2.getInstance().exploreUrl())
                .withString("snCode", buildSnCodeJson(DeviceContext.getInstance().buildDeviceParams(), "getExploreMsg"))
                .withString("productType", String.valueOf(DeviceContext.getInstance().getProductType()))
                .withString("model", String.valueOf(DeviceContext.getInstance().getModel()))
                .withInt("showType", 0).withBoolean("isSupportHashMode", true).navigation();
    }

    /**
     * Delegates to the map module's own helper, which decides how the result returns and whether
     * the picker closes itself.
     */
    public static void toEFMapSelectPlaces(Activity activity, int requestCode, boolean autoFinish) {
        EFMapARouterJumpHelper.INSTANCE.toEFMapSelectPlacesActivity(activity, requestCode, autoFinish);
    }

    /**
     * Sends "from" 1; this matches startOdmBleWifiSetUp(data), which sends the same two extras.
     */
    public static void toOdmBleWifiSetUp(DeviceListItemBean devicesListItemData) {
        ARouter.getInstance().build("/SynchronousModule/OdmBleWifiSetUpActivity")
                .withParcelable("data", devicesListItemData).withInt("from", 1).navigation();
    }

    public static void toWnForecastFeedback(int groupId) {
        ARouter.getInstance().build("/wn100module/WnForecastFeedbackActivity").withInt("groupId", groupId)
                .navigation();
    }

    /**
     * The snCode is built from the caller's list, while product type and model still come from
     * DeviceContext, not from the list.
     */
    public static void toExplore(List<Map<String, Object>> snList) {
        ARouter.getInstance().build("/WebModule/DeviceInfoWebActivity")
                .withString("url", AppConfig2.getInstance().exploreUrl())
                .withString("snCode", buildSnCodeJson(snList, "getExploreMsg"))
                .withString("productType", String.valueOf(DeviceContext.getInstance().getProductType()))
                .withString("model", String.valueOf(DeviceContext.getInstance().getModel())).withInt("showType", 0)
                .withBoolean("isSupportHashMode", true).navigation();
    }

    public static void toWnGuideLocation(int groupId) {
        ARouter.getInstance().build("/wn100module/WnGuideLocationActivity").withInt("groupId", groupId).navigation();
    }

    /**
     * Opened with request code 1 when an activity is given; toDg100 reaches this only after the
     * oil guide flag has been cleared.
     */
    public static void toDg100Detail(DeviceListItemBean itemData, Activity activity) {
        customizeNavigationWithRequestCode(ARouter.getInstance().build("/DgModule/Dg100DetailActivity")
                .withParcelable("data", itemData), activity, 1);
    }

    /**
     * deviceInitTimestamp is passed through as a string, unparsed.
     */
    public static void toWnForecastSet(int groupId, String deviceInitTimestamp) {
        ARouter.getInstance().build("/wn100module/WnForecastSetActivity").withInt("groupId", groupId)
                .withString("deviceInitTimestamp", deviceInitTimestamp).navigation();
    }

    /**
     * Uses the explore URL with a help-and-feedback title; the mode argument is sent under the
     * "model" key.
     */
    public static void toHelpAndFeedback(List<Map<String, Object>> snCodeList, int productType, int mode) {
        ARouter.getInstance().build("/WebModule/DeviceInfoWebActivity")
                .withString("url", AppConfig2.getInstance().exploreUrl())
                .withString("snCode", buildSnCodeJson(snCodeList, "getExploreMsg"))
                .withString("productType", String.valueOf(productType)).withString("model", String.valueOf(mode))
                .withInt("showType", 0)
                .withString("titleText", StringUtils.getString(com.galrador.common.R.string.profile_help_and_feedback))
                .withBoolean("isSupportHashMode", true).navigation();
    }

    public static void toWnGuideSelect() {
        ARouter.getInstance().build("/wn100module/WnGuideSelectActivity").navigation();
    }

    /**
     * Opened with a plain navigation, so no result comes back to the caller even when toDg100 or
     * toDg200 had an activity.
     */
    public static void toOilOperateGuide(DeviceListItemBean itemData) {
        ARouter.getInstance().build("/DgModule/OilOperateGuideActivity").withParcelable("data", itemData).navigation();
    }

    /**
     * Shares the group id and timestamp extras with toWnForecastSet.
     */
    public static void toWnForecastShow(int groupId, String deviceInitTimestamp) {
        ARouter.getInstance().build("/wn100module/WnForecastShowActivity").withInt("groupId", groupId)
                .withString("deviceInitTimestamp", deviceInitTimestamp).navigation();
    }

    /**
     * Wraps the current device params under "getDeviceMsg" rather than "getExploreMsg", and uses
     * showType 1 with an about title.
     */
    public static void toDeviceAbout() {
        ARouter.getInstance().build("/WebModule/DeviceInfoWebActivity")
                .withString("url", AppConfig2.getInstance().deviceAboutUrl())
                .withString("snCode", buildSnCodeJson(DeviceContext.getInstance().buildDeviceParams(), "getDeviceMsg"))
                .withInt("showType", 1)
                .withString("titleText", StringUtils.getString(com.galrador.common.R.string.device_setting_header_about))
                .withBoolean("isSupportHashMode", true).navigation();
    }

    /**
     * Both power values are sent as floats under their own keys; the bean goes under
     * "deviceListItemBean", not "data".
     */
    public static void toHeatPumpSettings(DeviceListItemBean data, float deviceMaxFeederPower,
            float deviceRatedPower) {
        ARouter.getInstance().build("/CommonWidget/HeatPumpSettingsActivity").withParcelable("deviceListItemBean", data)
                .withFloat("deviceMaxFeederPower", deviceMaxFeederPower).withFloat("deviceRatedPower", deviceRatedPower)
                .navigation();
    }

    public static void toOilMaintain() {
        ARouter.getInstance().build("/DgModule/OilMaintainActivity").navigation();
    }

    public static void toWnForecastShowGuide(int groupId) {
        ARouter.getInstance().build("/wn100module/WnForecastShowGuideActivity").withInt("groupId", groupId)
                .navigation();
    }

    /**
     * Same page and extras as the no-argument toDeviceAbout, but with the snCode built from the
     * caller's list.
     */
    public static void toDeviceAbout(List<Map<String, Object>> snList) {
        ARouter.getInstance().build("/WebModule/DeviceInfoWebActivity")
                .withString("url", AppConfig2.getInstance().deviceAboutUrl())
                .withString("snCode", buildSnCodeJson(snList, "getDeviceMsg")).withInt("showType", 1)
                .withString("titleText", StringUtils.getString(com.galrador.common.R.string.device_setting_header_about))
                .withBoolean("isSupportHashMode", true).navigation();
    }

    /**
     * isNeedFinish is forwarded for the login page to decide whether to finish itself.
     */
    public static void toInstallerLoginStart(boolean isNeedFinish) {
        ARouter.getInstance().build("/S1InstallerApp/InstallerLoginStartActivity")
                .withBoolean("isNeedFinish", isNeedFinish).navigation();
    }

    /**
     * The guide flag is kept per user and per device, defaulting to true; for example user id 42
     * and sn "AB1" give the key "42_AB1_oil_first_enter_flag". This method only reads it, so the
     * guide keeps showing until other code stores false.
     */
    public static void toDg100(DeviceListItemBean itemData, Activity activity) {
        String userId = "" + UserPrefs.INSTANCE.getUserId();
        if (MmkvStore.getInstance().getValue(userId + "_" + itemData.getSn() + "_oil_first_enter_flag", Boolean.TRUE)
                .booleanValue()) {
            toOilOperateGuide(itemData);
        } else {
            toDg100Detail(itemData, activity);
        }
    }

    public static void toWnLab(String sn) {
        ARouter.getInstance().build("/wn100module/SETTING/LAB/WnLabActivity").withString("sn", sn).navigation();
    }

    /**
     * Appends "&source=app" unless the URL is empty or already contains "source=app"; for example
     * "m?id=3" becomes "m?id=3&source=app", and a second call leaves it unchanged. An empty or
     * null URL is passed through as it is.
     */
    public static void toUserManual(String userManualUrl) {
        String pageUrl = !TextUtils.isEmpty(userManualUrl) && !userManualUrl.contains("source=app")
                ? userManualUrl + "&source=app" : userManualUrl;
        // showType 8 with hash mode off marks this page as a manual viewer.
        ARouter.getInstance().build("/WebModule/DeviceInfoWebActivity").withString("url", pageUrl)
                .withInt("showType", 8).withBoolean("isSupportHashMode", false).navigation();
    }

    public static void toDcDeviceDetail(DeviceListItemBean itemBean) {
        ARouter.getInstance().build("/JTModule/DCDeviceDetailActivity").withParcelable("data", itemBean).navigation();
    }

    public static void toOldBleWifiSetup(DeviceListItemBean devicesListItemData) {
        ARouter.getInstance().build("/SynchronousModule/OldBleWifiSetupActivity")
                .withParcelable("data", devicesListItemData).navigation();
    }

    public static void toWnMasterDevice() {
        ARouter.getInstance().build("/wn100module/WnMasterDeviceActivity").navigation();
    }

    /**
     * Generic web page, showType 4, with no title or snCode.
     */
    public static void toWebPage(String url) {
        ARouter.getInstance().build("/WebModule/DeviceInfoWebActivity").withString("url", url).withInt("showType", 4)
                .navigation();
    }

    /**
     * The installer pages read the system bean under "KEY_SYSTEM_DEVICE_BEAN" rather than "data".
     */
    public static void toS1DeviceMain(SystemDeviceBean systemDeviceBean) {
        ARouter.getInstance().build("/S1InstallerApp/S1DeviceMainActivity")
                .withParcelable("KEY_SYSTEM_DEVICE_BEAN", systemDeviceBean).navigation();
    }

    /**
     * Overload chain: this sends isNoJumpWhenDone false and, through the three-argument form,
     * isBackToDeviceList false.
     */
    public static void toOnlyIotUpgrade(DeviceListItemBean data, boolean showSkip) {
        toOnlyIotUpgrade(data, showSkip, false);
    }

    public static void toWnPlug() {
        ARouter.getInstance().build("/wn100module/WnPlugActivity").navigation();
    }

    /**
     * Same route and extra as toStoreHome.
     */
    public static void toStore() {
        ARouter.getInstance().build("/WebModule/StoreMainActivity").withString("url", AppConfig2.getInstance().storeUrl())
                .navigation();
    }

    /**
     * Also used by toDeviceDetail for the types that share the S1 detail page.
     */
    public static void toS1DeviceDetail(DeviceListItemBean itemBean, Activity activity) {
        customizeNavigationWithRequestCode(ARouter.getInstance().build("/JTModule/S1DeviceDetailActivity")
                .withParcelable("data", itemBean), activity, 1);
    }

    /**
     * Fixes isBackToDeviceList to false before calling the four-argument form.
     */
    public static void toOnlyIotUpgrade(DeviceListItemBean data, boolean showSkip, boolean isNoJumpWhenDone) {
        toOnlyIotUpgrade(data, false, showSkip, isNoJumpWhenDone);
    }

    /**
     * selectMode and from are both forwarded as ints beside the bean.
     */
    public static void toWnPowerSupplySetting(int selectMode, DeviceListItemBean itemBean, int from) {
        ARouter.getInstance().build("/wn100module/WnPowerSupplySettingActivity").withParcelable("data", itemBean)
                .withInt("selectMode", selectMode).withInt("from", from).navigation();
    }

    public static void toStoreHome() {
        ARouter.getInstance().build("/WebModule/StoreMainActivity")
                .withString("url", AppConfig2.getInstance().storeUrl()).navigation();
    }

    /**
     * productAddr is sent under "errorCodeAddr", and the system bean under the installer key.
     */
    public static void toErrorCodeList(SystemDeviceBean systemDeviceBean, int productAddr) {
        ARouter.getInstance().build("/S1InstallerApp/ErrorCodeListActivity")
                .withParcelable("KEY_SYSTEM_DEVICE_BEAN", systemDeviceBean).withInt("errorCodeAddr", productAddr)
                .navigation();
    }

    /**
     * A missing key reads as -1. Only a stored value other than 1 or -1 on a connected device
     * opens the initialization page; for example a stored 0 while connected gives initialization,
     * while a stored 0 offline, a stored 1 or no key all give the Ma100 detail page.
     */
    public static void toPd303(DeviceListItemBean itemData) {
        int cfgState = MmkvStore.getInstance().getIntOrDefault("pd303_key_cfg_sta" + itemData.getSn(), -1);
        XlogLogger.debug("PD303 cfg, getIsCfg(): " + cfgState);
        if (cfgState != 1 && cfgState != -1 && itemData.isConnected()) {
            // No activity is taken, so neither page is opened for a result.
            ARouter.getInstance().build("/SmartPanelModule/DeviceInitializationActivity")
                    .withParcelable("data", itemData).navigation();
        } else {
            ARouter.getInstance().build("/SmartPanelModule/Ma100DetailActivity").withParcelable("data", itemData)
                    .navigation();
        }
    }

    /**
     * isNeedGuide is forwarded so the reset page can show its guide.
     */
    public static void toWnQrCodeReset(DeviceListItemBean itemData, boolean isNeedGuide) {
        ARouter.getInstance().build("/wn100module/WnQrCodeResetActivity").withParcelable("data", itemData)
                .withBoolean("isNeedGuide", isNeedGuide).navigation();
    }

    /**
     * Passes a null activity, so every detail page reached from here is opened without a result
     * request and with NavigationFlags set to without-activity.
     */
    public static void toDeviceDetail(DeviceListItemBean devicesListItemBean, int productType, int mode) {
        toDeviceDetail(devicesListItemBean, productType, mode, null);
    }

    /**
     * isLocalBind is sent under the key "localBind".
     */
    public static void toS1PowerHeatScanBind(DeviceListItemBean devicesListItemData, boolean isLocalBind) {
        ARouter.getInstance().build("/JTModule/S1PowerHeatScanBindActivity")
                .withParcelable("data", devicesListItemData).withBoolean("localBind", isLocalBind).navigation();
    }

    public static void toQrCodeReset(DeviceListItemBean itemData) {
        ARouter.getInstance().build("/common/QrCodeResetActivity").withParcelable("data", itemData).navigation();
    }

    /**
     * This overload sends the bound group as a parcelable, while the other toWnSetting sends only
     * a group id.
     */
    public static void toWnSetting(DeviceListItemBean itemBean, GroupBoundBean groupBoundBean, boolean isConnected) {
        ARouter.getInstance().build("/wn100module/WnSettingActivity").withParcelable("data", itemBean)
                .withParcelable("groupBoundBean", groupBoundBean).withBoolean("isConnected", isConnected)
                .navigation();
    }

    // Stores the device as current, then opens the detail page matching its product type.
    public static void toDeviceDetail(DeviceListItemBean devicesListItemBean, int productType, int mode,
            Activity activity) {
        // Where the device is registered depends on the bean's own product type, while the routing
        // below uses the productType argument; product-40 beans go to AppConfigManager and all
        // others to DeviceContext.
        if (DeviceSnUtils.isProduct40(devicesListItemBean.getProductType())) {
            AppConfigManager.setCurrentDevice(devicesListItemBean);
        } else {
            DeviceContext.applyDeviceListItem(devicesListItemBean);
        }
        // Checks run in order and the first match wins. For example, a type that matches
        // isProduct60 and none of the checks before it passes the inverter/H1/I1/group-one
        // exclusion and ends in toMm100Detail.
        if (DeviceSnUtils.isProduct20(productType)) {
            toDg100(devicesListItemBean, activity);
        } else if (DeviceSnUtils.isProduct30(productType)) {
            toMx200(devicesListItemBean, activity);
        } else if (DeviceSnUtils.isProduct40(productType)) {
            toSmartPanel(devicesListItemBean, activity);
        } else if (DeviceSnUtils.isMh200(productType)) {
            toMh200Detail(devicesListItemBean, activity);
        } else if (DeviceSnUtils.isProduct7Or12(productType)) {
            toEnergyStorage(devicesListItemBean, activity);
        } else if (!DeviceSnUtils.isInverterGroup(productType) && !DeviceSnUtils.isProductGroupH1(productType)
                && !DeviceSnUtils.isProductGroupI1(productType)
                && !DeviceSnUtils.isGroupOneProduct(productType)) {
            if (DeviceSnUtils.isProduct60(productType)) {
                toMm100Detail(devicesListItemBean, activity);
            } else if (DeviceSnUtils.isProduct42(productType)) {
                toMh100Detail(devicesListItemBean, activity);
            } else if (DeviceSnUtils.isProduct25(productType)) {
                toDg200(devicesListItemBean, activity);
            } else if (DeviceSnUtils.isProduct48(productType)) {
                toPd303(devicesListItemBean);
            } else if (DeviceSnUtils.isProduct46(productType)) {
                toBx100Detail(devicesListItemBean, activity);
            } else if (DeviceSnUtils.isBxTest(productType)) {
                toBx100Test(devicesListItemBean, activity);
            } else if (!DeviceSnUtils.isHj3ProductType(productType) && !DeviceSnUtils.isProduct1001(productType)) {
                if (DeviceSnUtils.isProduct31(productType)) {
                    toFd100(devicesListItemBean, activity);
                } else if (DeviceSnUtils.isProduct86(productType)) {
                    toS1DeviceDetail(devicesListItemBean, activity);
                } else if (DeviceSnUtils.isProduct75Model1(productType, mode)) {
                    toWnDevice(devicesListItemBean, activity);
                } else if (DeviceSnUtils.isProduct75Model3(productType, mode)) {
                    toWnSocket(devicesListItemBean, 1, activity);
                } else if (DeviceSnUtils.isMr500(productType)) {
                    toMr500(devicesListItemBean, activity);
                } else if (DeviceSnUtils.isCloudOrBleSource(devicesListItemBean)) {
                    toRnDeviceDetail(activity, devicesListItemBean);
                } else if (DeviceSnUtils.isProduct29(productType)) {
                    toYj751(devicesListItemBean);
                } else if (DeviceSnUtils.isAc3ProductType(productType)) {
                    toAc305Detail(devicesListItemBean, activity);
                } else if (DeviceSnUtils.isProduct85(productType)) {
                    toDcDeviceDetail(devicesListItemBean);
                } else if (DeviceSnUtils.isProduct28(productType)) {
                    toMr521(devicesListItemBean, activity);
                } else if (DeviceSnUtils.isMonitor(productType)) {
                    toMonitorSetting(devicesListItemBean);
                } else if (DeviceSnUtils.isProduct33(productType)) {
                    toFt308Main(devicesListItemBean);
                } else if (!DeviceSnUtils.isProduct35(productType) && !DeviceSnUtils.isProduct36(productType)) {
                    toEnergyStorageDefaultDetail(devicesListItemBean, activity);
                } else {
                    toGe305(devicesListItemBean, activity);
                }
            } else {
                toS1DeviceDetail(devicesListItemBean, activity);
            }
        } else {
            toEnergyStorageDetail(devicesListItemBean, activity);
        }
    }

    /**
     * Opened with request code 1 when an activity is given.
     */
    public static void toBx100Test(DeviceListItemBean itemBean, Activity activity) {
        customizeNavigationWithRequestCode(ARouter.getInstance().build("/Mh200Module/BX100TestActivity")
                .withParcelable("data", itemBean), activity, 1);
    }

    /**
     * The bean is sent under "deviceListItemBean", the key used by the CommonWidget pages.
     */
    public static void toPowerGlowAdd(DeviceListItemBean data) {
        ARouter.getInstance().build("/CommonWidget/PowerGlowAddActivity").withParcelable("deviceListItemBean", data)
                .navigation();
    }

    /**
     * "from" tells the socket page where it was opened from; toDeviceDetail passes 1.
     */
    public static void toWnSocket(DeviceListItemBean itemBean, int from, Activity activity) {
        customizeNavigationWithRequestCode(ARouter.getInstance().build("/wn100module/WnSocketActivity")
                .withParcelable("data", itemBean).withInt("from", from), activity, 1);
    }

    /**
     * The unit type is sent as an int under the generic key "data".
     */
    public static void toDeviceUnitSet(int unitType) {
        ARouter.getInstance().build("/EnergyStorageModule/DeviceUnitSetActivity").withInt("data", unitType)
                .navigation();
    }

    /**
     * Both values are forwarded as strings without checks.
     */
    public static void toLiveChat(String source, String product) {
        ARouter.getInstance().build("/chat/LiveChatActivity").withString("source", source)
                .withString("product", product).navigation();
    }

    /**
     * subDevSn is sent under "subDeviceSn" beside the parent bean.
     */
    public static void toPowerGlowSettings(DeviceListItemBean data, String subDevSn) {
        ARouter.getInstance().build("/CommonWidget/PowerGlowSettingsActivity")
                .withParcelable("deviceListItemBean", data).withString("subDeviceSn", subDevSn).navigation();
    }

    public static void toWnSolar() {
        ARouter.getInstance().build("/wn100module/WnSolarActivity").navigation();
    }

    /**
     * The video URL is appended as given after "?videoSrc="; for example "a.mp4" gives the player
     * URL followed by "?videoSrc=a.mp4".
     */
    public static void toVideo(String videoUrl) {
        ARouter.getInstance().build("/WebModule/DeviceInfoWebActivity")
                .withString("url", AppConfig2.getInstance().videoPlayerUrl() + "?videoSrc=" + videoUrl)
                .withInt("showType", 3).navigation();
    }

    /**
     * The "from" extra is added only for a non-empty value, so the page can treat a missing key as
     * no source.
     */
    public static void toBlueTools(String data) {
        Postcard postcard = ARouter.getInstance().build("/BluetoothDebugging/BlueToolsActivity");
        if (!TextUtils.isEmpty(data)) {
            postcard.withString("from", data);
        }
        postcard.navigation();
    }

    public static void toPowerHeat485Add(DeviceListItemBean data) {
        ARouter.getInstance().build("/CommonWidget/PowerHeat485AddActivity").withParcelable("deviceListItemBean", data)
                .navigation();
    }

    /**
     * The serial list and group name are sent without a group id.
     */
    public static void toWnSysDevice(ArrayList<String> snList, String groupName) {
        ARouter.getInstance().build("/wn100module/WnSysDeviceActivity").withStringArrayList("snList", snList)
                .withString("groupName", groupName).navigation();
    }

    /**
     * The logout service is looked up by route as an ARouter provider; if no provider is found the
     * result is null and nothing happens.
     */
    public static void loginOut() {
        LoginOutService service = (LoginOutService) ARouter.getInstance().build("/UserModule/LoginOutService")
                .navigation();
        if (service != null) {
            service.logout();
        }
    }

    /**
     * The installer app uses the installer login page; otherwise the user login page gets the same
     * isNeedFinish flag.
     */
    public static void toLoginStart(boolean isNeedFinish) {
        if (AppChannelHelper.INSTANCE.isProApp()) {
            toInstallerLoginStart(isNeedFinish);
        } else {
            ARouter.getInstance().build("/UserModule/LoginStartActivity").withBoolean("isNeedFinish", isNeedFinish)
                    .navigation();
        }
    }

    public static void toPowerHeatAdd(DeviceListItemBean data) {
        ARouter.getInstance().build("/CommonWidget/PowerHeatAddActivity").withParcelable("deviceListItemBean", data)
                .navigation();
    }

    /**
     * Four values travel with the group parcelable: from, needTellUser and isNeedGuide.
     */
    public static void toWnSystem(GroupBoundBean groupBoundBean, int from, boolean needTellUser, boolean isNeedGuide) {
        ARouter.getInstance().build("/wn100module/WnSystemActivity").withParcelable("groupBoundBean", groupBoundBean)
                .withInt("from", from).withBoolean("needTellUser", needTellUser).withBoolean("isNeedGuide", isNeedGuide)
                .navigation();
    }

    /**
     * Matches on the simple class name only, so classes of the same name in different packages
     * both match; a null or empty target never matches. For example, target "FooActivity" matches
     * any activity class named FooActivity.
     */
    public static boolean isTargetActivity(Activity activity, String target) {
        return !TextUtils.isEmpty(target) && activity.getClass().getSimpleName().equals(target);
    }

    /**
     * Opened with request code 1 when an activity is given.
     */
    public static void toMh100Detail(DeviceListItemBean itemBean, Activity activity) {
        customizeNavigationWithRequestCode(ARouter.getInstance().build("/MH100Module/MH100DetailActivity")
                .withParcelable("data", itemBean), activity, 1);
    }

    /**
     * isSetting is forwarded beside the power-heat sn so one page can serve both adding and
     * editing.
     */
    public static void toPowerHeatAddSettings(DeviceListItemBean data, String powerHeatSn, boolean isSetting) {
        ARouter.getInstance().build("/CommonWidget/PowerHeatAddSettingsActivity")
                .withParcelable("deviceListItemBean", data).withString("powerHeatSn", powerHeatSn)
                .withBoolean("isSetting", isSetting).navigation();
    }

    /**
     * The two-argument form adds the case id; the one-argument form sends only the case type.
     */
    public static void toWorkOrderDetail(int caseType, String caseId) {
        ARouter.getInstance().build("/UserModule/WorkOrderDetailActivity").withInt("caseType", caseType)
                .withString("caseId", caseId).navigation();
    }

    // Without an activity the page is opened without a result request.
    public static void customizeNavigationWithRequestCode(Postcard postcard, Activity activity, int requestCode) {
        // A null postcard is logged and nothing opens; NavigationFlags is left untouched in that
        // case.
        if (postcard == null) {
            XlogLogger.errorTagged(logTag, "customizeNavigationWithRequestCode postcard null");
            return;
        }
        if (activity == null) {
            // NavigationFlags is a shared singleton and is written before every navigation through
            // this method; the value stays until the next write, which may come from here or from
            // toMain.
            NavigationFlags.INSTANCE.setWithoutActivity(true);
            postcard.navigation();
        } else {
            NavigationFlags.INSTANCE.setWithoutActivity(false);
            // The request code is passed through unchanged; every caller in this class passes 1.
            postcard.navigation(activity, requestCode);
        }
    }

    /**
     * Opens the about page for a bound device with the bean under "data".
     */
    public static void toBoundDeviceAbout(DeviceListItemBean itemBean) {
        ARouter.getInstance().build("/MH100Module/BoundDeviceAboutActivity").withParcelable("data", itemBean)
                .navigation();
    }

    public static void toPowerHeatBind(DeviceListItemBean data) {
        ARouter.getInstance().build("/CommonWidget/PowerHeatBindActivity").withParcelable("deviceListItemBean", data)
                .navigation();
    }

    public static void toWorkOrderList() {
        ARouter.getInstance().build("/UserModule/WorkOrderListActivity").navigation();
    }

    /**
     * The style is read per device from "device_current_style_" plus the sn: 0 opens the
     * energy-manage guide, 2 opens energy manage, and any other value opens the storage detail
     * page.
     */
    public static void toEnergyStorage(DeviceListItemBean devicesListItemBean, Activity activity) {
        int style = MmkvStore.getInstance().getInt("device_current_style_" + devicesListItemBean.getSn());
        if (style == 0) {
            toEnergyManageGuide(devicesListItemBean);
        } else if (style == 2) {
            toEnergyManage(devicesListItemBean, activity);
        } else {
            toEnergyStorageDetail(devicesListItemBean, activity);
        }
    }

    /**
     * Opened with request code 1 when an activity is given.
     */
    public static void toMh200Detail(DeviceListItemBean itemBean, Activity activity) {
        customizeNavigationWithRequestCode(ARouter.getInstance().build("/Mh200Module/Mh200DetailActivity")
                .withParcelable("data", itemBean), activity, 1);
    }

    public static void toPowerHeatSettings(DeviceListItemBean data) {
        ARouter.getInstance().build("/CommonWidget/PowerHeatSettingsActivity")
                .withParcelable("deviceListItemBean", data).navigation();
    }

    /**
     * The sn is sent twice, inside the bean and as its own "sn" extra.
     */
    public static void toYj751Detail(DeviceListItemBean itemBean) {
        ARouter.getInstance().build("/EnergyStorageModule/YJ751DetailActivity").withParcelable("data", itemBean)
                .withString("sn", itemBean.getSn()).navigation();
    }

    /**
     * Opened with request code 1 when an activity is given.
     */
    public static void toAc305Detail(DeviceListItemBean itemBean, Activity activity) {
        customizeNavigationWithRequestCode(ARouter.getInstance().build("/AC305Module/AC305DetailActivity")
                .withParcelable("data", itemBean), activity, 1);
    }

    /**
     * A null bean is logged and nothing opens.
     */
    public static void toMm100(DeviceListItemBean itemBean, boolean isBack2SpaceTab) {
        if (itemBean == null) {
            XlogLogger.errorTagged(logTag, "toMM100 itemBean null");
            return;
        }
        // The same key is read by toMm100Detail and written by openMm100Detail and
        // toMm100WithSpaceType.
        String key = "m10_key_cfg_sta" + itemBean.getSn();
        if (MmkvStore.getInstance().getValue(key, Integer.valueOf(0)).intValue() == 0) {
            // An unconfigured device skips the guide only when NetworkUtils.isConnected() is false and the
            // bean already has a space type other than -1. Every other unconfigured case opens the
            // guide with spaceType -1.
            if (!NetworkUtils.isConnected() && itemBean.getUserSpaceDto() != null
                    && itemBean.getUserSpaceDto().getSpaceType() != -1) {
                openMm100Detail(key, itemBean, isBack2SpaceTab);
            } else {
                ARouter.getInstance().build("/MM100Module/MM100GuideSetActivity").withParcelable("data", itemBean)
                        .withInt("spaceType", -1).withBoolean("isBack2SpaceTab", isBack2SpaceTab).navigation();
            }
        } else {
            // A device that is already configured goes straight to detail, and openMm100Detail may
            // overwrite the stored value with the current space index or configState.
            openMm100Detail(key, itemBean, isBack2SpaceTab);
        }
    }

    /**
     * A null bean returns without logging. Matter beans are handed to toMatterDeviceDetail and get
     * none of the extras below.
     */
    public static void toRnDeviceDetail(Activity activity, DeviceListItemBean devicesItemBean) {
        if (devicesItemBean == null) {
            return;
        }
        if (devicesItemBean.isMatter()) {
            toMatterDeviceDetail(activity, devicesItemBean);
            return;
        }
        // A raw map is used so the values can mix strings, ints and booleans in one JSON object.
        Map map = new ArrayMap<>();
        map.put("sn", devicesItemBean.getSn());
        map.put("productType", String.valueOf(devicesItemBean.getProductType()));
        map.put("model", String.valueOf(devicesItemBean.getModel()));
        map.put("onLine", devicesItemBean.isConnected() ? "1" : "0");
        map.put("deviceName", devicesItemBean.getDeviceName());
        map.put("bleAddress", devicesItemBean.getBleAddress());
        map.put("productSkuId", devicesItemBean.getProductSkuId());
        // Protocol code: 1 for V1, 2 for V2, else 4 when the request type is 4, else 3. For
        // example, a bean that is neither V1 nor V2 with request type 4 gets 4, and with request
        // type 1 gets 3.
        map.put("protocolType",
                DeviceSnUtils.isProtocolV1(devicesItemBean) ? 1
                : DeviceSnUtils.isProtocolV2(devicesItemBean) ? 2 : devicesItemBean.getRequestType() == 4 ? 4 : 3);
        map.put("isSupportVerified", devicesItemBean.isSupportVerified());
        map.put("isShareDevice", devicesItemBean.getIsShareDevice());
        // Wrapping under "device" gives the JSON shape {"device": {...}}; the key matches
        // SnCodeKey.DEVICE.
        SimpleArrayMap deviceWrapper = new ArrayMap<>();
        deviceWrapper.put("device", map);
        String snCode = "";
        // If serialization throws, snCode stays the empty string and the page is still opened with
        // all the separate extras.
        try {
            snCode = GsonUtils.toJson(deviceWrapper);
        } catch (Exception e) {}
        // Most fields appear both inside the snCode JSON and as separate extras. Online state is
        // sent two ways: the map holds "1"/"0" from isConnected, while the "online" extra carries
        // getOnline.
        ARouter.getInstance().build("/RNModule/RNDeviceDetailActivity").withString("snCode", snCode)
                .withString("sn", devicesItemBean.getSn()).withString("routerName", "Device")
                .withInt("model", devicesItemBean.getModel()).withInt("productType", devicesItemBean.getProductType())
                .withInt("requestType", devicesItemBean.getRequestType())
                .withInt("encryptType", devicesItemBean.getEncryptType())
                .withInt("isShareDevice", devicesItemBean.getIsShareDevice())
                .withInt("bleModel", devicesItemBean.getBleModel()).withInt("bindType", devicesItemBean.getBindType())
                .withInt("connectType", devicesItemBean.getConnectType())
                .withInt("addState", devicesItemBean.getAddState())
                .withInt("deviceFlag", devicesItemBean.getDeviceFlag())
                .withInt("configState", devicesItemBean.getConfigState()).withInt("online", devicesItemBean.getOnline())
                .withInt("deviceSource", devicesItemBean.getDeviceSource())
                .withInt("wireless4GSta", devicesItemBean.getWireless4GSta()).withFloat("soc", devicesItemBean.getSoc())
                .withLong("recordTime", devicesItemBean.getRecordTime())
                .withLong("updateTime", devicesItemBean.getUpdateTime())
                .withLong("addTime", devicesItemBean.getAddTime()).withString("email", devicesItemBean.getEmail())
                .withString("createTime", devicesItemBean.getCreateTime())
                .withString("productSkuId", String.valueOf(devicesItemBean.getProductSkuId()))
                .withString("bleSn", devicesItemBean.getBleSn()).withString("cpuId", devicesItemBean.getCpuId())
                .withString("bleAddress", devicesItemBean.getBleAddress())
                .withString("deviceName", devicesItemBean.getDeviceName())
                .withString("productName", devicesItemBean.getProductName())
                .withBoolean("isSupportVerified", devicesItemBean.isSupportVerified())
                .withBoolean("isVerified", devicesItemBean.isVerified())
                .withBoolean("isEncrypt", devicesItemBean.isEncrypt())
                .withBoolean("isConnected", devicesItemBean.isConnected())
                .withBoolean("isDormancy", devicesItemBean.isDormancy())
                .withBoolean("isCharge", devicesItemBean.isCharge()).withBoolean("showSoc", devicesItemBean.isShowSoc())
                .withBoolean("isUpload", devicesItemBean.isUpload()).withBoolean("isMatter", devicesItemBean.isMatter())
                .navigation();
    }

    /**
     * The sn is sent both inside the bean and as its own extra.
     */
    public static void toYj751EnergyManage(DeviceListItemBean itemBean) {
        ARouter.getInstance().build("/EnergyStorageModule/YJ751EnergyManageActivity").withParcelable("data", itemBean)
                .withString("sn", itemBean.getSn()).navigation();
    }

    /**
     * Opens the Matter add flow with no extras.
     */
    public static void toAddMatterDevice() {
        ARouter.getInstance().build("/app/AddMatterDeviceActivity").navigation();
    }

    /** The update page, shown where the system is too old for Matter pairing (below API 27). */
    public static void toMatterVersionLow() {
        // Same route as toNeedUpdate, with no extras.
        ARouter.getInstance().build("/app/NeedUpdateActivity").navigation();
    }

    /** Guess (no file names the route): the page for a Matter code scanned without a Matter controller in the account. */
    public static final String MATTER_NOT_SUPPORTED_PATH = "/app/MatterNotSupportedActivity";

    /**
     * Uses the route constant above, so the path is kept in one place.
     */
    public static void toMatterNotSupported() {
        ARouter.getInstance().build(MATTER_NOT_SUPPORTED_PATH).navigation();
    }

    /**
     * A space type of -1 opens the guide without touching MmkvStore. Any other type has its index
     * stored under the config key, even when the index is 0, unlike openMm100Detail, and the same
     * index is sent as "spaceType".
     */
    public static void toMm100WithSpaceType(DeviceListItemBean itemBean, @SpaceTypeEnum int spaceType,
            boolean isBack2SpaceTab) {
        if (spaceType == -1) {
            ARouter.getInstance().build("/MM100Module/MM100GuideSetActivity").withParcelable("data", itemBean)
                    .withInt("spaceType", -1).withBoolean("isBack2SpaceTab", isBack2SpaceTab).navigation();
        } else {
            String key = "m10_key_cfg_sta" + itemBean.getSn();
            MmkvStore store = MmkvStore.getInstance();
            SpaceTypeUtils.Companion companion = SpaceTypeUtils.Companion;
            store.putValue(key, companion.mapSpaceTypeToIndex(spaceType));
            ARouter.getInstance().build("/MM100Module/MM100DetailActivity").withParcelable("data", itemBean)
                    .withInt("spaceType", companion.mapSpaceTypeToIndex(spaceType))
                    .withBoolean("isBack2SpaceTab", isBack2SpaceTab).navigation();
        }
    }

    // Opens a Matter device through the central control device found in the cached Matter device list.
    public static void toMatterDeviceDetail(Activity activity, DeviceListItemBean devicesListItemBean) {
        // activity may be null, and then no transition is applied. Otherwise the transition is
        // applied before any other check, even when the method then returns without opening anything.
        if (activity != null) {
            // The transition is applied to the caller before any check, even when the method then
            // returns without opening anything.
            activity.overridePendingTransition(com.galrador.common.R.anim.bottom_in, com.galrador.common.R.anim.fade_in);
        }
        // Without a Matter item there is nothing to bridge, so the method returns with only the
        // transition applied.
        MatterDeviceItem matterItem = devicesListItemBean.getMatterItem();
        if (matterItem == null) {
            return;
        }
        // The cached Matter device list is stored per user as JSON under this prefix plus the user
        // id.
        String listKey = "key_matter_device_item_list" + UserPrefs.INSTANCE.getUserId();
        String listJson = MmkvStore.getInstance().getString(listKey);
        try {
            // Malformed JSON throws JsonSyntaxException, which is caught below and logged; a null
            // or empty list skips the block and nothing opens.
            List list = (List) GsonUtils.fromJson(listJson, new TypeToken<List<MatterDeviceItem>>() {}.getType());
            if (list != null && list.size() > 0) {
                Iterator iterator = list.iterator();
                String centralControlSn;
                // Takes the first cached item whose central control sn passes isHj3Sn, whatever
                // its online state; if none passes, the sn stays empty.
                while (true) {
                    if (!iterator.hasNext()) {
                        centralControlSn = "";
                        break;
                    }
                    MatterDeviceItem item = (MatterDeviceItem) iterator.next();
                    if (!DeviceSnUtils.isHj3Sn(item.getCentralControlSn())) {
                        continue;
                    }
                    if (item.getOnline() == 1) {
                        centralControlSn = item.getCentralControlSn();
                    } else {
                        centralControlSn = item.getCentralControlSn();
                    }
                    break;
                }
                int online = devicesListItemBean.getOnline();
                // The RN data provider is looked up by route; when it is missing, the error is
                // logged and nothing opens.
                RNDataProvider provider = (RNDataProvider) ARouter.getInstance().build("/RNModule/RNDataProviderImpl")
                        .navigation();
                if (provider == null) {
                    XlogLogger.errorTagged(logTag, "RNDataProvider is empty");
                    return;
                }
                // An empty central control sn is only logged; the page is still opened with that
                // empty sn.
                if (TextUtils.isEmpty(centralControlSn)) {
                    XlogLogger.errorTagged(logTag, "\u65e0\u6cd5\u627e\u5230\u4e2d\u63a7\u8bbe\u5907");
                }
                // The online value comes from the tapped bean, not from the matched cached item.
                String snCode = provider.getBridgeJson(online, centralControlSn, matterItem, null);
                // The page's "sn" is the central control device's sn, not the Matter device's, and
                // isMatter is set so the RN page treats it as a bridged device.
                ARouter.getInstance().build("/RNModule/RNDeviceDetailActivity").withString("snCode", snCode)
                        .withString("sn", centralControlSn).withBoolean("isMatter", true)
                        .withString("routerName", "Device").navigation();
                return;
            }
        } catch (JsonSyntaxException e) {
            XlogLogger.errorTagged(logTag, "" + e.getMessage());
        }
    }

    /**
     * Opened by toYj751 when the stored style is 0.
     */
    public static void toEnergyManageStyleSwitch(DeviceListItemBean itemBean) {
        ARouter.getInstance().build("/EnergyStorageModule/EnergyManageStyleSwitchActivity")
                .withParcelable("data", itemBean).withString("sn", itemBean.getSn()).navigation();
    }

    /**
     * Opens the Alexa link page with no extras.
     */
    public static void toAlexaOpen() {
        ARouter.getInstance().build("/UserModule/AlexaOpenActivity").navigation();
    }

    /**
     * spaceIndex is -1 when the bean has no space or its type is -1. A stored config of 0 with
     * index -1 opens the guide. A stored 0 with a real space stores that index and opens detail
     * with it. A stored non-zero value opens detail with that value, whatever space the bean has
     * now.
     */
    public static void toMm100Detail(DeviceListItemBean itemBean, Activity activity) {
        String key = "m10_key_cfg_sta" + itemBean.getSn();
        int cfgState = MmkvStore.getInstance().getValue(key, 0).intValue();
        int spaceIndex;
        if (itemBean.getUserSpaceDto() != null && itemBean.getUserSpaceDto().getSpaceType() != -1) {
            spaceIndex = SpaceTypeUtils.Companion.mapSpaceTypeToIndex(itemBean.getUserSpaceDto().getSpaceType());
        } else {
            spaceIndex = -1;
        }
        XlogLogger.debugTagged(logTag, "cfgSta: " + cfgState + " spaceType: " + spaceIndex);
        if (cfgState == 0 && spaceIndex == -1) {
            ARouter.getInstance().build("/MM100Module/MM100GuideSetActivity").withParcelable("data", itemBean)
                    .withBoolean("isIntoSpaceDetailActivity", true).withInt("spaceType", -1).navigation();
        } else {
            if (cfgState == 0) {
                // The index is saved so the next visit skips this branch and reads it directly.
                MmkvStore.getInstance().putValue(key, spaceIndex);
                cfgState = spaceIndex;
            }
            customizeNavigationWithRequestCode(ARouter.getInstance().build("/MM100Module/MM100DetailActivity")
                    .withInt("spaceType", cfgState).withParcelable("data", itemBean), activity, 1);
        }
    }

    /**
     * The cpu id comes from the MmkvStore key "DEVICE_TCP_CPU_ID" and the product type from the
     * serial parsed in DeviceInfoHolder; the error text is empty.
     */
    public static void toRetrieveSn() {
        ARouter.getInstance().build("/app/RetrieveSnActivity")
                .withString("cpuId", MmkvStore.getInstance().getString("DEVICE_TCP_CPU_ID")).withString("error", "")
                .withInt("productType", DeviceInfoHolder.getInstance().getSnInfo().getParseProductType())
                .navigation();
    }

    /**
     * Same style rule as toEnergyStorage, with YJ751 pages: 0 opens the style switch, 2 opens
     * energy manage, and other values open detail.
     */
    public static void toYj751(DeviceListItemBean devicesListItemBean) {
        int style = MmkvStore.getInstance().getInt("device_current_style_" + devicesListItemBean.getSn());
        if (style == 0) {
            toEnergyManageStyleSwitch(devicesListItemBean);
        } else if (style == 2) {
            toYj751EnergyManage(devicesListItemBean);
        } else {
            toYj751Detail(devicesListItemBean);
        }
    }

    /**
     * isBackToDeviceList and showSkip are both fixed to false; only the no-jump flag is left to
     * the caller.
     */
    public static void toUpgradeIotAndAp(DeviceListItemBean data, boolean isNoJumpWhenDone) {
        ARouter.getInstance().build("/UpgradeModule/UpgradeIotAndApActivity").withParcelable("data", data)
                .withBoolean("isBackToDeviceList", false).withBoolean("showSkip", false)
                .withBoolean("NO_JUMP_WHEN_DONE", isNoJumpWhenDone).navigation();
    }

    /**
     * The sn is sent both inside the bean and as its own extra, with request code 1 when an
     * activity is given.
     */
    public static void toEnergyStorageDetail(DeviceListItemBean itemBean, Activity activity) {
        customizeNavigationWithRequestCode(ARouter.getInstance().build("/EnergyStorageModule/EnergyStorageDetailActivity")
                .withParcelable("data", itemBean).withString("sn", itemBean.getSn()), activity, 1);
    }

    /**
     * Unlike the no-argument form, every value here comes from the caller.
     */
    public static void toRetrieveSn(String error, int productType, String cpuId) {
        ARouter.getInstance().build("/app/RetrieveSnActivity").withString("error", error)
                .withInt("productType", productType).withString("cpuId", cpuId).navigation();
    }

    public static void toYj751LabFeature(DeviceListItemBean itemBean) {
        ARouter.getInstance().build("/EnergyStorageModule/YJ751LabFeatureActivity").withParcelable("data", itemBean)
                .navigation();
    }

    /**
     * fragmentName selects what the automation page shows, and the bundle is forwarded under
     * "extraData".
     */
    public static void toAutomationMain(String fragment, Bundle data) {
        ARouter.getInstance().build("/auto/AutomationMainActivity").withString("fragmentName", fragment)
                .withBundle("extraData", data).navigation();
    }

    /**
     * Opened by toMr500 when the stored style is 2.
     */
    public static void toMr500EnergyManage(DeviceListItemBean itemBean, Activity activity) {
        customizeNavigationWithRequestCode(ARouter.getInstance().build("/EnergyStorageModule/MR500EnergyManageActivity")
                .withParcelable("data", itemBean).withString("sn", itemBean.getSn()), activity, 1);
    }

    /**
     * The "from" extra is added only when data is non-empty.
     */
    public static void toInstallerMain(String data) {
        Postcard postcard = ARouter.getInstance().build("/S1InstallerApp/MainActivity");
        if (!TextUtils.isEmpty(data)) {
            postcard.withString("from", data);
        }
        postcard.navigation();
    }

    /**
     * Sends only the system group parcelable.
     */
    public static void toYj751System(YJ751SystemGroupBean systemGroupBean) {
        ARouter.getInstance().build("/EnergyStorageModule/YJ751SystemActivity")
                .withParcelable("systemGroupBean", systemGroupBean).navigation();
    }

    public static void toAutomationLog() {
        ARouter.getInstance().build("/auto/AutomationLogActivity").navigation();
    }

    /**
     * Opened by toMr521 when the stored style is neither 0 nor 2.
     */
    public static void toMr521Detail(DeviceListItemBean itemBean, Activity activity) {
        customizeNavigationWithRequestCode(ARouter.getInstance().build("/EnergyStorageModule/MR521DetailActivity")
                .withParcelable("data", itemBean).withString("sn", itemBean.getSn()), activity, 1);
    }

    /**
     * Sends no product-type list (null) and model 0.
     */
    public static void toSelectDevice(int from, String sn, boolean isShowManually) {
        toSelectDevice(from, sn, isShowManually, null, 0);
    }

    public static void toShareDevice(DeviceListItemBean itemBean) {
        ARouter.getInstance().build("/UserModule/ShareDeviceActivity2").withParcelable("data", itemBean).navigation();
    }

    /**
     * Opened with request code 1 when an activity is given.
     */
    public static void toBx100Detail(DeviceListItemBean itemBean, Activity activity) {
        customizeNavigationWithRequestCode(ARouter.getInstance().build("/DeviceModule/Bx100DetailActivity")
                .withParcelable("data", itemBean), activity, 1);
    }

    /**
     * Opened by toMr521 when the stored style is 2.
     */
    public static void toMr521EnergyManage(DeviceListItemBean itemBean, Activity activity) {
        customizeNavigationWithRequestCode(ARouter.getInstance().build("/EnergyStorageModule/MR521EnergyManageActivity")
                .withParcelable("data", itemBean).withString("sn", itemBean.getSn()), activity, 1);
    }

    /**
     * Wraps the single product type in a one-item list, so every overload ends in the list form
     * below.
     */
    public static void toSelectDevice(int from, String sn, boolean isShowManually, int productType, int model) {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(Integer.valueOf(productType));
        toSelectDevice(from, sn, isShowManually, list, model);
    }

    public static void toWnSetting(DeviceListItemBean itemBean, int groupId, boolean isConnected) {
        ARouter.getInstance().build("/wn100module/WnSettingActivity").withParcelable("data", itemBean)
                .withInt("groupId", groupId).withBoolean("isConnected", isConnected).navigation();
    }

    /**
     * The account string is forwarded as given.
     */
    public static void toBindEnterprise(String account) {
        Postcard postcard = ARouter.getInstance().build("/S1InstallerApp/BindEnterpriseActivity");
        postcard.withString("account", account);
        postcard.navigation();
    }

    /**
     * Sends the sn, name and connection state as separate extras instead of the bean.
     */
    public static void toMonitorSetting(DeviceListItemBean devicesListItemBean) {
        ARouter.getInstance().build("/app/MonitorSettingActivity").withString("sn", devicesListItemBean.getSn())
                .withString("name", devicesListItemBean.getDeviceName())
                .withBoolean("isConnected", devicesListItemBean.isConnected()).navigation();
    }

    public static void toSelectDevice(int from, String sn, boolean isShowManually, ArrayList<Integer> productTypeList,
            int model) {
        // productTypeList is null when it comes from the three-argument overload, and that null is
        // forwarded as the extra.
        Postcard postcard = ARouter.getInstance().build("/SynchronousModule/SelectDeviceActivity")
                .withBoolean("isShowManually", isShowManually).withIntegerArrayList("productTypeList", productTypeList)
                .withInt("model", model).withInt("from", from);
        // sn is added only when StringUtils.isEmpty(sn) is false. The other overloads pass "" for "no
        // sn".
        if (!StringUtils.isEmpty(sn)) {
            postcard.withString("sn", sn);
        }
        postcard.navigation();
    }

    /**
     * With an empty target isTargetActivity never matches, so only MainActivity instances are left
     * open.
     */
    public static void finishAllExceptMain() {
        finishAllExceptMain("");
    }

    public static void toBleResetDeviceGuide(DeviceListItemBean itemBean) {
        ARouter.getInstance().build("/SynchronousModule/BleResetDeviceGuideActivity").withParcelable("data", itemBean)
                .navigation();
    }

    /**
     * Resets the shared without-activity flag to false before opening MainActivity, so a value
     * left by an earlier navigation does not carry over.
     */
    public static void toMain(String data) {
        NavigationFlags.INSTANCE.setWithoutActivity(false);
        Postcard postcard = ARouter.getInstance().build("/app/MainActivity");
        if (!TextUtils.isEmpty(data)) {
            postcard.withString("from", data);
        }
        postcard.navigation();
    }

    /**
     * Sends from 0 and an empty sn, so the "sn" extra is left out, along with a null type list and
     * model 0.
     */
    public static void toSelectDevice(boolean isShowManually) {
        toSelectDevice(0, "", isShowManually);
    }

    // Finishes every activity except MainActivity and the one whose simple name equals target.
    public static void finishAllExceptMain(String target) {
        // Each activity is checked by simple class name, so every class named MainActivity
        // survives, in any package.
        for (Activity activity : ActivityUtils.getActivityList()) {
            if (!activity.getClass().getSimpleName().equals("MainActivity") && !isTargetActivity(activity, target)) {
                activity.finish();
            }
        }
    }

    // Finishes every activity in the stack, MainActivity included. A page started just before
    // is not in the stack yet, so it is the one that remains.
    public static void finishAllActivities() {
        ActivityUtils.finishAllActivities();
    }

    public static void toWifiSetUp(DeviceListItemBean data) {
        // The page reads the device under "deviceListItemBean" and the phone's current Wi-Fi
        // under "ssid".
        ARouter.getInstance().build("/SynchronousModule/WifiSetUpActivity").withParcelable("deviceListItemBean", data)
                .withString("ssid", NetworkUtils.getSSID()).navigation();
    }

    /**
     * Sends only the case type, with no case id.
     */
    public static void toWorkOrderDetail(int caseType) {
        ARouter.getInstance().build("/UserModule/WorkOrderDetailActivity").withInt("caseType", caseType).navigation();
    }

    /**
     * Passes null, so MainActivity gets no "from" extra; the flag reset in toMain still happens.
     */
    public static void toMain() {
        toMain(null);
    }

    public static void toEnergyStorageSettings(DeviceListItemBean itemBean) {
        ARouter.getInstance().build("/EnergyStorageModule/SettingsActivity").withParcelable("data", itemBean)
                .navigation();
    }

    /**
     * Wraps the list under the given key; for example a list holding one map with sn "A" and the
     * key "getDeviceMsg" becomes {"getDeviceMsg":[{"sn":"A"}]}. If serialization throws, the empty
     * string is returned instead of propagating the error.
     */
    public static String buildSnCodeJson(List<Map<String, Object>> list, String snCodeKey) {
        SimpleArrayMap map = new ArrayMap<>();
        map.put(snCodeKey, list);
        try {
            return GsonUtils.toJson(map);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Sends only the system bean under the installer key.
     */
    public static void toDcMain(SystemDeviceBean systemDeviceBean) {
        ARouter.getInstance().build("/S1InstallerApp/DcMainActivity")
                .withParcelable("KEY_SYSTEM_DEVICE_BEAN", systemDeviceBean).navigation();
    }

    public static void toManualInput() {
        ARouter.getInstance().build("/app/ManualInputActivity").navigation();
    }

    public static void toShareDeviceReceived() {
        ARouter.getInstance().build("/UserModule/ShareDeviceReceivedActivity").navigation();
    }

    /**
     * The guide is chosen only when the sn is non-empty, the stored scene for that sn is 0 and the
     * device is connected; for example scene 0 offline, or an empty sn, gives the detail path.
     */
    public static String getFd100Path(DeviceListItemBean itemBean) {
        if (!TextUtils.isEmpty(itemBean.getSn())
                && MmkvStore.getInstance().getInt("fd100_device_scene_" + itemBean.getSn()) == 0
                && itemBean.isConnected()) {
            return "/FD100Module/Fd100GuideSetActivity";
        }
        return "/FD100Module/Fd100DetailActivity";
    }

    /**
     * Same style rule as toEnergyStorage, but style 0 opens the MR500-specific energy guide.
     */
    public static void toMr500(DeviceListItemBean itemBean, Activity activity) {
        int style = MmkvStore.getInstance().getInt("device_current_style_" + itemBean.getSn());
        if (style == 0) {
            toMr500EnergyGuide(itemBean);
        } else if (style == 2) {
            toMr500EnergyManage(itemBean, activity);
        } else {
            toMr500Detail(itemBean, activity);
        }
    }

    /**
     * Opens the same route as toMatterVersionLow, with no extras.
     */
    public static void toNeedUpdate() {
        ARouter.getInstance().build("/app/NeedUpdateActivity").navigation();
    }

    public static void toSmartPanel(DeviceListItemBean itemBean, Activity activity) {
        // A missing key reads as -1; only a stored value other than 1 or -1 counts as
        // unconfigured. Unlike toPd303, connection state is not checked here.
        int cfgState = MmkvStore.getInstance().getIntOrDefault("sp_key_cfg_sta" + itemBean.getSn(), -1);
        XlogLogger.info("devicesListItemBean.getIsCfg(): " + cfgState);
        if (cfgState != 1 && cfgState != -1) {
            // The first-guide flag is written on both branches, so it always reflects the page
            // opened last for this sn.
            MmkvStore.getInstance().putValue("sp_key_first_panel_guide" + itemBean.getSn(), Boolean.TRUE);
            customizeNavigationWithRequestCode(ARouter.getInstance().build("/SmartPanelModule/AreaGuideActivity")
                    .withParcelable("data", itemBean), activity, 1);
        } else {
            MmkvStore.getInstance().putValue("sp_key_first_panel_guide" + itemBean.getSn(), Boolean.FALSE);
            customizeNavigationWithRequestCode(ARouter.getInstance().build("/SmartPanelModule/NewHomeEnergyActivity")
                    .withParcelable("data", itemBean), activity, 1);
        }
    }

    /**
     * The open-other-pages mode is sent as the enum's ordinal int, so the page has to map it back
     * by ordinal; the title is added only when non-empty.
     */
    public static void toSpaceWeb(String url, boolean showTitle, String title, boolean isSupportHashMode) {
        Postcard postcard = ARouter.getInstance().build("/WebModule/SpaceWebActivity")
                .withBoolean("isSupportHashMode", isSupportHashMode).withBoolean("showTitle", showTitle)
                .withInt("openOtherPageWays", DefaultWebClient.OpenOtherPageWays.ASK.ordinal()).withString("url", url);
        if (!TextUtils.isEmpty(title)) {
            postcard.withString("titleText", title);
        }
        postcard.navigation();
    }

    public static void toMr500Detail(DeviceListItemBean itemBean, Activity activity) {
        customizeNavigationWithRequestCode(ARouter.getInstance().build("/EnergyStorageModule/MR500DetailActivity")
                .withParcelable("data", itemBean).withString("sn", itemBean.getSn()), activity, 1);
    }

    public static void toWnMaxPower(String sn, int groupId, String bleAddress, int from) {
        ARouter.getInstance().build("/wn100module/WnMaxPowerActivity").withString("sn", sn).withInt("groupId", groupId)
                .withString("bleAddress", bleAddress).withInt("from", from).navigation();
    }

    /**
     * Passes a null item bean to the full overload.
     */
    public static void toSpaceSelect(Activity activity, String groupId, SpaceItem defaultSpaceItem, int requestCode,
            boolean needRemoveSpace, boolean needTellUser, boolean isNeedGuide, int from) {
        toSpaceSelect(activity, groupId, defaultSpaceItem, requestCode, needRemoveSpace, needTellUser, isNeedGuide,
                from, null);
    }

    /**
     * extraData must be a Serializable Map implementation, since the cast happens before the
     * postcard is built; a null map passes the cast.
     */
    public static void toSpaceWeb(String url, boolean showTitle, String title, boolean isSupportHashMode,
            Map<String, String> extraData) {
        Postcard postcard = ARouter.getInstance().build("/WebModule/SpaceWebActivity")
                .withBoolean("isSupportHashMode", isSupportHashMode).withBoolean("showTitle", showTitle)
                .withInt("openOtherPageWays", DefaultWebClient.OpenOtherPageWays.ASK.ordinal())
                .withSerializable("extraData", (Serializable) extraData).withString("url", url);
        if (!TextUtils.isEmpty(title)) {
            postcard.withString("titleText", title);
        }
        postcard.navigation();
    }

    /**
     * Opened by toMr500 when the stored style is 0.
     */
    public static void toMr500EnergyGuide(DeviceListItemBean itemBean) {
        ARouter.getInstance().build("/EnergyStorageModule/MR500EnergyGuideActivity").withParcelable("data", itemBean)
                .withString("sn", itemBean.getSn()).navigation();
    }

    /**
     * The bean array goes as a parcelable array beside the fixed master bean.
     */
    public static void toMergeConfig(DeviceListItemBean[] itemBeanList, DeviceListItemBean immutableMaster) {
        ARouter.getInstance().build("/S1InstallerApp/MergeConfigActivity")
                .withParcelableArray("itemBeanList", itemBeanList).withParcelable("immutableMaster", immutableMaster)
                .navigation();
    }

    /**
     * The result returns to the given activity with the caller's request code; NavigationFlags is
     * not touched.
     */
    public static void toSpaceSelect(Activity activity, String groupId, SpaceItem defaultSpaceItem, int requestCode,
            boolean needRemoveSpace, boolean needTellUser, boolean isNeedGuide, int from, DeviceListItemBean itemBean) {
        ARouter.getInstance().build("/space/SpaceSelectActivity").withString("groupId", groupId)
                .withSerializable("defaultSpaceItem", defaultSpaceItem).withBoolean("needRemoveSpace", needRemoveSpace)
                .withBoolean("needTellUser", needTellUser).withBoolean("isNeedGuide", isNeedGuide).withInt("from", from)
                .withParcelable("itemBean", itemBean).navigation(activity, requestCode);
    }

    /**
     * The title goes under "webTitle" as null, not under the "titleText" key that toSpaceWeb uses.
     */
    public static void toSpaceWebNoTitle(String url) {
        ARouter.getInstance().build("/WebModule/SpaceWebActivity").withString("webTitle", null).withString("url", url)
                .withBoolean("showTitle", false).withBoolean("isSupportHashMode", true).navigation();
    }

    /**
     * Same jump code as toMainWithJumpCode, but with the device as the payload instead of a JSON
     * string.
     */
    public static void toMainWithDevice(int code, DeviceListItemBean deviceListItemBean) {
        ARouter.getInstance().build("/app/MainActivity").withInt("jumpCode", code)
                .withParcelable("data", deviceListItemBean).navigation();
    }

    /**
     * isConfigNetOnly is forwarded so the upgrade page can limit itself to network setup.
     */
    public static void toMergeSystemUpgrade(DeviceListItemBean itemBean, boolean isConfigNetOnly) {
        ARouter.getInstance().build("/CommonWidget/MergeSystemUpgradeActivity")
                .withParcelable("deviceListItemBean", itemBean).withBoolean("isConfigNetOnly", isConfigNetOnly)
                .navigation();
    }

    /**
     * Fills in from 1 and a null item bean.
     */
    public static void toSpaceSettings(SpaceItem data, String groupId, boolean needTellUser, boolean isNeedGuide) {
        toSpaceSettings(data, groupId, needTellUser, isNeedGuide, 1, null);
    }

    public static void toSpaceEdit(SpaceItem item) {
        // The space is sent as a Serializable under "user_space_bean".
        ARouter.getInstance().build("/space/SpaceEditActivity").withSerializable("user_space_bean", item).navigation();
    }

    /**
     * Fallback detail page that toDeviceDetail uses for types no other check claims.
     */
    public static void toEnergyStorageDefaultDetail(DeviceListItemBean devicesListItemBean, Activity activity) {
        customizeNavigationWithRequestCode(ARouter.getInstance().build("/EnergyStorageModule/DetailActivity")
                .withParcelable("data", devicesListItemBean), activity, 1);
    }

    /**
     * forcedUpdate is sent under "isForceUpdate".
     */
    public static void toMh100Upgrade(DeviceListItemBean data, boolean forcedUpdate) {
        ARouter.getInstance().build("/MH100Module/MH100UpgradeActivity").withParcelable("data", data)
                .withBoolean("isForceUpdate", forcedUpdate).navigation();
    }

    /**
     * The space goes as a Serializable under "data" while the device bean goes as a parcelable
     * under "itemBean".
     */
    public static void toSpaceSettings(SpaceItem data, String groupId, boolean needTellUser, boolean isNeedGuide,
            int from, DeviceListItemBean itemBean) {
        ARouter.getInstance().build("/space/SpaceSettingsActivity").withSerializable("data", data)
                .withString("groupId", groupId).withBoolean("needTellUser", needTellUser)
                .withBoolean("isNeedGuide", isNeedGuide).withInt("from", from).withParcelable("itemBean", itemBean)
                .navigation();
    }

    /**
     * Like toSpaceWebNoTitle but with the title bar shown and no hash-mode extra.
     */
    public static void toSpaceWebWithTitle(String url) {
        ARouter.getInstance().build("/WebModule/SpaceWebActivity").withString("webTitle", null).withString("url", url)
                .withBoolean("showTitle", true).navigation();
    }

    /**
     * Unlike toExplore, no product type or model is sent, and showType is 2 instead of 0.
     */
    public static void toExploreWeb(List<Map<String, Object>> snCodeList) {
        ARouter.getInstance().build("/WebModule/DeviceInfoWebActivity")
                .withString("url", AppConfig2.getInstance().exploreUrl())
                .withString("snCode", buildSnCodeJson(snCodeList, "getExploreMsg"))
                .withBoolean("isSupportHashMode", true).withInt("showType", 2).navigation();
    }

    /**
     * Sends showSkip true, with no return to the list and no jump suppression.
     */
    public static void toOnlyIotUpgrade(DeviceListItemBean data) {
        toOnlyIotUpgrade(data, false, true, false);
    }

    /**
     * Result returns to the given activity with the caller's request code.
     */
    public static void toSpaceSwitch(Activity activity, String groupId, SpaceItem defaultSpaceItem, int requestCode,
            boolean needRemoveSpace, boolean needTellUser) {
        ARouter.getInstance().build("/space/SpaceSwitchActivity").withString("groupId", groupId)
                .withSerializable("defaultSpaceItem", defaultSpaceItem).withBoolean("needRemoveSpace", needRemoveSpace)
                .withBoolean("needTellUser", needTellUser).navigation(activity, requestCode);
    }

    /**
     * Only an isDone of exactly "0" opens the generic web page, which gets no platform id;
     * anything else, null included, opens the bind page. needBackToPage is unboxed there, so it
     * must not be null on that branch.
     */
    public static void toThirdPlatformWeb(String url, String userAgent, String isDone, String platformId,
            Boolean needBackToPage) {
        if (TextUtils.equals(isDone, "0")) {
            ARouter.getInstance().build("/WebModule/SpaceWebActivity").withString("webTitle", null)
                    .withString("url", url).withString("userAgent", userAgent).withBoolean("showTitle", true)
                    .navigation();
        } else {
            ARouter.getInstance().build("/third/ShellyBindWebViewActivity").withString("webTitle", null)
                    .withString("url", url).withString("userAgent", userAgent).withString("isDone", isDone)
                    .withString("platformId", platformId).withBoolean("needBackToPage", needBackToPage).navigation();
        }
    }

    /**
     * Sends only the sn, not the bean.
     */
    public static void toDeviceLog(DeviceListItemBean itemBean) {
        ARouter.getInstance().build("/common/DeviceLogActivity").withString("sn", itemBean.getSn()).navigation();
    }

    /**
     * Keeps showSkip true and lets the caller choose whether to return to the device list.
     */
    public static void toOnlyIotUpgradeBackToList(DeviceListItemBean data, boolean isBackToDeviceList) {
        toOnlyIotUpgrade(data, isBackToDeviceList, true, false);
    }

    /**
     * Shows no title and asks before opening other pages.
     */
    public static void toSpaceWebAskOpen(String url) {
        ARouter.getInstance().build("/WebModule/SpaceWebActivity").withString("url", url).withBoolean("showTitle", false)
                .withInt("openOtherPageWays", DefaultWebClient.OpenOtherPageWays.ASK.ordinal()).navigation();
    }

    /**
     * backType is forwarded for the page to decide how back navigation behaves.
     */
    public static void toSpaceWebWithBackType(String url, int backType) {
        ARouter.getInstance().build("/WebModule/SpaceWebActivity").withString("url", url).withInt("backType", backType)
                .navigation();
    }

    /**
     * The list bean is converted with toSystemDeviceBean before sending, because the installer
     * pages read a system bean.
     */
    public static void toDeviceManagement(DeviceListItemBean devicesListItemBean) {
        ARouter.getInstance().build("/S1InstallerApp/DeviceManagementActivity")
                .withParcelable("KEY_SYSTEM_DEVICE_BEAN", devicesListItemBean.toSystemDeviceBean()).navigation();
    }

    /**
     * Every toOnlyIotUpgrade overload ends here with all four values fixed.
     */
    public static void toOnlyIotUpgrade(DeviceListItemBean data, boolean isBackToDeviceList, boolean showSkip,
            boolean isNoJumpWhenDone) {
        ARouter.getInstance().build("/UpgradeModule/OnlyIoTUpgradeActivity").withParcelable("data", data)
                .withBoolean("isBackToDeviceList", isBackToDeviceList).withBoolean("showSkip", showSkip)
                .withBoolean("NO_JUMP_WHEN_DONE", isNoJumpWhenDone).navigation();
    }

    public static void toSubscription() {
        ARouter.getInstance().build("/UserModule/SubscriptionActivity").navigation();
    }

    /**
     * Passes a null title and hash mode off.
     */
    public static void toDeviceInfoWeb(String url) {
        toDeviceInfoWeb(url, null, false);
    }

    /**
     * The activity is used only as the navigation context; no request code is sent and
     * NavigationFlags is not touched.
     */
    public static void toDeviceNetworkDiagnosis(Activity activity, DeviceListItemBean deviceListItemBean,
            DeviceNetworkDiagnosisBean deviceNetworkDiagnosisBean) {
        ARouter.getInstance().build("/UserModule/DeviceNetworkDiagnosisActivity")
                .withParcelable("deviceNetworkDiagnosisBean", deviceNetworkDiagnosisBean)
                .withParcelable("deviceListItemBean", deviceListItemBean).navigation(activity);
    }

    /**
     * Same style rule, but style 0 opens the generic energy-manage guide rather than an
     * MR521-specific one.
     */
    public static void toMr521(DeviceListItemBean devicesListItemBean, Activity activity) {
        int style = MmkvStore.getInstance().getInt("device_current_style_" + devicesListItemBean.getSn());
        if (style == 0) {
            toEnergyManageGuide(devicesListItemBean);
        } else if (style == 2) {
            toMr521EnergyManage(devicesListItemBean, activity);
        } else {
            toMr521Detail(devicesListItemBean, activity);
        }
    }

    /**
     * Sends the no-jump flag as false.
     */
    public static void toSystemBind(DeviceListItemBean devicesListItemBean) {
        toSystemBind(devicesListItemBean, false);
    }

    /**
     * The title is added only when non-empty; the title bar is always shown and other pages open
     * after asking.
     */
    public static void toDeviceInfoWeb(String url, String title, boolean isSupportHashMode) {
        Postcard postcard = ARouter.getInstance().build("/WebModule/DeviceInfoWebActivity")
                .withBoolean("isSupportHashMode", isSupportHashMode).withBoolean("showTitle", true)
                .withInt("openOtherPageWays", DefaultWebClient.OpenOtherPageWays.ASK.ordinal()).withString("url", url);
        if (!TextUtils.isEmpty(title)) {
            postcard.withString("titleText", title);
        }
        postcard.navigation();
    }

    /**
     * The sn and BLE address are taken from the bean and packed with the time-zone values into one
     * parcelable.
     */
    public static void toDeviceTimeZoneSet(DeviceListItemBean itemBean, int timeZone, String timezoneId,
            boolean timezoneSetAuto, boolean isShareDevice) {
        TimeZoneInfoBean bean = new TimeZoneInfoBean(itemBean.getSn(), itemBean.getBleAddress(), timeZone, timezoneId,
                timezoneSetAuto, isShareDevice);
        ARouter.getInstance().build("/common/DeviceTimeZoneSetActivity").withParcelable("timezone", bean).navigation();
    }

    /**
     * The list is copied into an array so it can be sent as a parcelable array.
     */
    public static void toMultipleDeviceSelect(List<DeviceListItemBean> wnData) {
        ARouter.getInstance().build("/SynchronousModule/MultipleDeviceSelectActivity")
                .withParcelableArray("data", wnData.toArray(new DeviceListItemBean[wnData.size()])).navigation();
    }

    /**
     * The no-jump flag is sent under "NO_JUMP_WHEN_DONE", the same key the upgrade pages use.
     */
    public static void toSystemBind(DeviceListItemBean devicesListItemBean, boolean isNoJumpWhenDone) {
        ARouter.getInstance().build("/S1InstallerApp/SystemBindActivity").withParcelable("data", devicesListItemBean)
                .withBoolean("NO_JUMP_WHEN_DONE", isNoJumpWhenDone).navigation();
    }

    /**
     * isWebViewMatchScreen makes the web view fill the screen, and the title goes under
     * "webTitle".
     */
    public static void toSpaceWebFullScreen(String url, String title) {
        ARouter.getInstance().build("/WebModule/SpaceWebActivity").withString("webTitle", title).withString("url", url)
                .withBoolean("showTitle", true).withBoolean("isWebViewMatchScreen", true)
                .withBoolean("isSupportHashMode", true).navigation();
    }

    /**
     * Reads the same per-user, per-sn oil guide flag as toDg100, defaulting to true.
     */
    public static void toDg200(DeviceListItemBean itemBean, Activity activity) {
        String userId = "" + UserPrefs.INSTANCE.getUserId();
        if (MmkvStore.getInstance().getValue(userId + "_" + itemBean.getSn() + "_oil_first_enter_flag", Boolean.TRUE)
                .booleanValue()) {
            toOilOperateGuide(itemBean);
        } else {
            customizeNavigationWithRequestCode(ARouter.getInstance().build("/DgModule/Dg200DetailActivity")
                    .withParcelable("data", itemBean), activity, 1);
        }
    }

    /**
     * The array is forwarded as given; the two overloads below add "from" or "isNeedGuide".
     */
    public static void toMultipleWifiSetUp(Parcelable[] wnData) {
        ARouter.getInstance().build("/SynchronousModule/MultipleWifiSetUpActivity").withParcelableArray("data", wnData)
                .navigation();
    }

    public static void toThirdBleWifiSetUp(DeviceListItemBean devicesListItemData) {
        ARouter.getInstance().build("/SynchronousModule/ThirdBleWifiSetUpActivity")
                .withParcelable("data", devicesListItemData).navigation();
    }

    /**
     * type is sent under "editType" to choose which info the page edits.
     */
    public static void toDcGeneralInfo(int type, DeviceListItemBean itemBean) {
        ARouter.getInstance().build("/JTModule/DCGeneralInfoActivity").withInt("editType", type)
                .withParcelable("data", itemBean).navigation();
    }

    /**
     * Sends isForceUpgrade as false.
     */
    public static void toResetDeviceGuide(int productType, int model, String sn) {
        toResetDeviceGuide(productType, model, sn, false);
    }

    public static void toMultipleWifiSetUp(Parcelable[] wnData, int from) {
        ARouter.getInstance().build("/SynchronousModule/MultipleWifiSetUpActivity").withInt("from", from)
                .withParcelableArray("data", wnData).navigation();
    }

    /**
     * needBackToPage is unboxed when added, so it must not be null; the route path starts with a
     * lowercase name.
     */
    public static void toThirdPlatformLink(String logoUrl, String thirdPlatformName, long thirdPlatformId,
            int bindStatus, String isDone, Boolean needBackToPage) {
        ARouter.getInstance().build("/UserModule/thirdPlatformLinkActivity").withString("logo", logoUrl)
                .withString("name", thirdPlatformName).withLong("id", thirdPlatformId).withInt("status", bindStatus)
                .withString("isDone", isDone).withBoolean("needBackToPage", needBackToPage).navigation();
    }

    /**
     * The installer app and the user app have separate debug routes.
     */
    public static void toDebug() {
        if (AppChannelHelper.INSTANCE.isProApp()) {
            ARouter.getInstance().build("/S1InstallerApp/DebugActivity").navigation();
        } else {
            ARouter.getInstance().build("/debug/DebugActivity").navigation();
        }
    }

    public static void toResetDeviceGuide(int productType, int model, String sn, boolean isForceUpgrade) {
        AddDeviceBean bean = new AddDeviceBean();
        bean.setModel(model);
        bean.setProductType(productType);
        // The icon variant is picked from the sn: the Hw52 K-variant check comes first, then the
        // Hc3 check, else a default label is passed.
        bean.setDrawableId(DeviceIconRes.getNewDeviceIcon(productType, model,
                DeviceSnUtils.isHw52SnKVariant(sn) ? "EFA-SmartPlug-UK"
                : DeviceSnUtils.isHc3Sn(sn) ? "EFA-SmartPlug-CH" : ""));
        // The bean is sent as a Serializable, while the sn and force flag travel as separate
        // extras.
        ARouter.getInstance().build("/SynchronousModule/ResetDeviceGuideActivity").withSerializable("addDeviceBean", bean)
                .withBoolean("isForceUpgrade", isForceUpgrade).withString("sn", sn).navigation();
    }

    /**
     * isNeedGuide is forwarded so the page can show its guide first.
     */
    public static void toMultipleWifiSetUp(Parcelable[] wnData, boolean isNeedGuide) {
        ARouter.getInstance().build("/SynchronousModule/MultipleWifiSetUpActivity").withParcelableArray("data", wnData)
                .withBoolean("isNeedGuide", isNeedGuide).navigation();
    }

    /**
     * Sends the bean under "deviceListItemBean".
     */
    public static void toThirdPcsSettings(DeviceListItemBean data) {
        ARouter.getInstance().build("/CommonWidget/ThirdPcsSettingsActivity").withParcelable("deviceListItemBean", data)
                .navigation();
    }

    /**
     * The route path starts with a lowercase name, and the bean goes under "data".
     */
    public static void toEthernetSetting(DeviceListItemBean data) {
        ARouter.getInstance().build("/SynchronousModule/ethernetSettingActivity").withParcelable("data", data)
                .navigation();
    }

    /**
     * Opened by toEnergyStorage when the stored style is 2.
     */
    public static void toEnergyManage(DeviceListItemBean itemBean, Activity activity) {
        customizeNavigationWithRequestCode(ARouter.getInstance().build("/EnergyStorageModule/EnergyManageActivity")
                .withParcelable("data", itemBean).withString("sn", itemBean.getSn()), activity, 1);
    }

    /**
     * The Wi-Fi name, password, BSSID and radio values are forwarded as given for the page to push
     * to every device in the array.
     */
    public static void toMultipleSynchronous(Parcelable[] wnData, String ssid, String password, String bssid,
            int routerChannel, int deviceState, int rssi, int meshMode, boolean isNeedGuide) {
        ARouter.getInstance().build("/SynchronousModule/MultipleSynchronousActivity").withParcelableArray("data", wnData)
                .withString("ssid", ssid).withString("password", password).withString("bssid", bssid)
                .withInt("routerChannel", routerChannel).withInt("deviceState", deviceState).withInt("rssi", rssi)
                .withInt("meshMode", meshMode).withBoolean("isNeedGuide", isNeedGuide).navigation();
    }

    public static void toThirdPlatform() {
        ARouter.getInstance().build("/UserModule/ThirdPlatformActivity").navigation();
    }

    /**
     * Shows the network tip by default.
     */
    public static void toNetWith4GHome(DeviceListItemBean data) {
        toNetWith4GHome(data, true);
    }

    /**
     * Shared guide for the energy-storage and MR521 flows, opened when the stored style is 0.
     */
    public static void toEnergyManageGuide(DeviceListItemBean itemBean) {
        ARouter.getInstance().build("/EnergyStorageModule/EnergyManageGuideActivity").withParcelable("data", itemBean)
                .withString("sn", itemBean.getSn()).navigation();
    }

    /**
     * Passes a null activity, so the page opens without a result request.
     */
    public static void toMx200(DeviceListItemBean devicesListItemBean) {
        toMx200(devicesListItemBean, null);
    }

    /**
     * Sends no sn and no return to the device list.
     */
    public static void toUpgradeNew(Boolean isUpdate) {
        toUpgradeNew(isUpdate, null, false);
    }

    /**
     * showNetTip is sent under "showTip".
     */
    public static void toNetWith4GHome(DeviceListItemBean data, boolean showNetTip) {
        ARouter.getInstance().build("/SynchronousModule/NetWith4GHomeActivity").withParcelable("data", data)
                .withBoolean("showTip", showNetTip).navigation();
    }

    /**
     * The installer app and the user app use different ethernet routes with the same two extras.
     */
    public static void toEthernetSynchronous(DeviceListItemBean data, NetworkConfig config) {
        String path = AppChannelHelper.INSTANCE.isProApp() ? "/SynchronousModule/EthernetSynchronousActivity"
                : "/SynchronousModule/EthernetSynchronous2Activity";
        ARouter.getInstance().build(path).withParcelable("deviceListItemBean", data).withParcelable("netConfig", config)
                .navigation();
    }

    /**
     * Opened with request code 1 when an activity is given.
     */
    public static void toMx200(DeviceListItemBean devicesListItemBean, Activity activity) {
        customizeNavigationWithRequestCode(ARouter.getInstance().build("/SolarEnergyModule/Mx200Activity")
                .withParcelable("data", devicesListItemBean), activity, 1);
    }

    /**
     * isUpdate is added only when non-null and sn only when non-empty, so the page can tell
     * missing values apart; isBackToDeviceList is always added.
     */
    public static void toUpgradeNew(Boolean isUpdate, String sn, boolean isBackToDeviceList) {
        Postcard postcard = ARouter.getInstance().build("/UpgradeModule/UpgradeNewActivity");
        if (isUpdate != null) {
            postcard.withBoolean("isUpdate", isUpdate);
        }
        if (!TextUtils.isEmpty(sn)) {
            postcard.withString("sn", sn);
        }
        postcard.withBoolean("isBackToDeviceList", isBackToDeviceList);
        postcard.navigation();
    }

    /**
     * itemConfig and defaultItemConfig are unboxed when added, so both must be non-null.
     */
    public static void toNetWith4GHome(DeviceListItemBean data, boolean showNetTip, boolean skipNetSet,
            Integer itemConfig, Integer defaultItemConfig) {
        ARouter.getInstance().build("/SynchronousModule/NetWith4GHomeActivity").withParcelable("data", data)
                .withBoolean("showTip", showNetTip).withBoolean("skipNetSet", skipNetSet)
                .withInt("itemConfig", itemConfig).withInt("defaultItemConfig", defaultItemConfig).navigation();
    }

    /**
     * Sends the bean under "deviceListItemBean".
     */
    public static void toEvChargingSettings(DeviceListItemBean data) {
        ARouter.getInstance().build("/CommonWidget/EvChargingSettingsActivity").withParcelable("deviceListItemBean", data)
                .navigation();
    }

    /**
     * Sends the bean under "data" to the Mx200 upgrade page.
     */
    public static void toMx200Upgrade(DeviceListItemBean data) {
        ARouter.getInstance().build("/SolarEnergyModule/Mx200UpgradeActivity").withParcelable("data", data)
                .navigation();
    }

    public static void toWpsSynchronousGuide(DeviceListItemBean itemData) {
        ARouter.getInstance().build("/SynchronousModule/WPSSynchronousGuideActivity").withParcelable("data", itemData)
                .navigation();
    }

    /**
     * Same extras as the five-argument form plus addDeviceToBean; the two Integer values are again
     * unboxed and must be non-null.
     */
    public static void toNetWith4GHome(DeviceListItemBean data, boolean showNetTip, boolean skipNetSet,
            Integer itemConfig, Integer defaultItemConfig, boolean addDeviceToBean) {
        ARouter.getInstance().build("/SynchronousModule/NetWith4GHomeActivity").withParcelable("data", data)
                .withBoolean("showTip", showNetTip).withBoolean("skipNetSet", skipNetSet)
                .withInt("itemConfig", itemConfig).withInt("defaultItemConfig", defaultItemConfig)
                .withBoolean("addDeviceToBean", addDeviceToBean).navigation();
    }

    /**
     * Uses the help-centre URL with no snCode and hash mode off, unlike toHelpAndFeedback, which
     * uses the explore URL with device data.
     */
    public static void toAppHelpAndFeedback() {
        ARouter.getInstance().build("/WebModule/DeviceInfoWebActivity")
                .withString("url", AppConfig2.getInstance().helpCenterUrl()).withInt("showType", 0)
                .withString("titleText",
                        StringUtils.getString(com.galrador.common.R.string.profile_help_and_feedback_app))
                .withBoolean("isSupportHashMode", false).navigation();
    }

    public static void toNet4GSetup(DeviceListItemBean data) {
        ARouter.getInstance().build("/CommonWidget/Net4GSetupActivity").withParcelable("deviceListItemBean", data)
                .navigation();
    }

    /**
     * The title goes under "titleText" even when null, and showTitle comes from the caller.
     */
    public static void toDeviceInfoWebWithTitle(String url, String webTitle, boolean showTitle) {
        ARouter.getInstance().build("/WebModule/DeviceInfoWebActivity").withString("url", url)
                .withString("titleText", webTitle).withBoolean("showTitle", showTitle)
                .withInt("openOtherPageWays", DefaultWebClient.OpenOtherPageWays.ASK.ordinal()).navigation();
    }

    public static void toNetHome(DeviceListItemBean data) {
        // Keeps the skip button.
        toNetHome(data, false);
    }

    /**
     * needSkip is sent under "needHideSkip", so true hides the skip button.
     */
    public static void toNetHome(DeviceListItemBean data, boolean needSkip) {
        ARouter.getInstance().build("/SynchronousModule/NetHomeActivity").withParcelable("data", data)
                .withBoolean("needHideSkip", needSkip).navigation();
    }

    /**
     * The route comes from getFd100Path, so the guide or detail decision is made before the
     * postcard is built.
     */
    public static void toFd100(DeviceListItemBean itemBean, Activity activity) {
        String path = getFd100Path(itemBean);
        customizeNavigationWithRequestCode(ARouter.getInstance().build(path).withParcelable("data", itemBean), activity,
                1);
    }

    /**
     * The bean is converted to a system bean for the installer page.
     */
    public static void toInstallerNetHome(DeviceListItemBean devicesListItemData) {
        ARouter.getInstance().build("/S1InstallerApp/NetHomeActivity")
                .withParcelable("KEY_SYSTEM_DEVICE_BEAN", devicesListItemData.toSystemDeviceBean()).navigation();
    }

    /**
     * Sends only the sn and the force flag.
     */
    public static void toWifiModuleUpgrade(String sn, boolean isForceUpgrade) {
        ARouter.getInstance().build("/UpgradeModule/WifiModuleUpgradeActivity").withString("sn", sn)
                .withBoolean("isForceUpgrade", isForceUpgrade).navigation();
    }

    /**
     * Same extras as toOdmBleWifiSetUp; the two-argument form lets the caller choose "from".
     */
    public static void startOdmBleWifiSetUp(DeviceListItemBean data) {
        ARouter.getInstance().build("/SynchronousModule/OdmBleWifiSetUpActivity").withInt("from", 1)
                .withParcelable("data", data).navigation();
    }

    /**
     * Opened with a plain navigation, even when toDeviceDetail had an activity.
     */
    public static void toFt308Main(DeviceListItemBean itemData) {
        ARouter.getInstance().build("/ft308/FTMainActivity").withParcelable("data", itemData).navigation();
    }

    /**
     * Sends "from" 1 beside the bean.
     */
    public static void toNewBleWifiSetUp(DeviceListItemBean devicesListItemData) {
        ARouter.getInstance().build("/SynchronousModule/NewBleWifiSetUpActivity")
                .withParcelable("data", devicesListItemData).withInt("from", 1).navigation();
    }

    /**
     * Opened with request code 1 when an activity is given.
     */
    public static void toWnDevice(DeviceListItemBean itemBean, Activity activity) {
        customizeNavigationWithRequestCode(ARouter.getInstance().build("/wn100module/WnDeviceActivity")
                .withParcelable("data", itemBean), activity, 1);
    }

    public static void startOdmBleWifiSetUp(DeviceListItemBean data, int from) {
        ARouter.getInstance().build("/SynchronousModule/OdmBleWifiSetUpActivity").withInt("from", from)
                .withParcelable("data", data).navigation();
    }

    /**
     * Passes a null activity, so the notice or detail page opens without a result request.
     */
    public static void toGe305(DeviceListItemBean devicesListItemBean) {
        toGe305(devicesListItemBean, null);
    }

    /**
     * The bean is converted to a system bean for the installer self-test page.
     */
    public static void toNewSystemSelfTest(DeviceListItemBean devicesListItemBean) {
        ARouter.getInstance().build("/S1InstallerApp/NewSystemSelfTestActivity")
                .withParcelable("KEY_SYSTEM_DEVICE_BEAN", devicesListItemBean.toSystemDeviceBean()).navigation();
    }

    public static void toWnBattery() {
        ARouter.getInstance().build("/wn100module/WnBatteryActivity").navigation();
    }

    /**
     * Source-retention annotation grouping the snCode keys: the two message keys are the ones
     * passed to buildSnCodeJson in this class, and "device" is the wrapper key that
     * toRnDeviceDetail uses.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SnCodeKey {
        String EXPLORE_MSG = "getExploreMsg";
        String DEVICE_MSG = "getDeviceMsg";
        String DEVICE = "device";
    }
}
