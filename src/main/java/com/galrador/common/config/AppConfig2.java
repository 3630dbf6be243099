/*
 * Builds the app's web page and API addresses. The inputs are fixed hosts, values kept in
 * MmkvStore, the build type, DeviceNameHelper's environment checks and the region. getH5BaseUrl
 * picks one base address, and page methods either prefix it (sometimes with a locale code) or
 * return only a relative path starting with the stored data-center code, with no host. loginUrl
 * and checkAccountUrl append API paths to a stored "service_host" whose default depends on the
 * region. The singleton holds no state of its own: every call reads the store and region again, so
 * changes to them apply to the next URL built.
 */
package com.galrador.common.config;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.galrador.common.utils.OfflineResourceUtils;

import app.util.LanguageUtils;
import app.util.MmkvStore;
import app.util.RegionUtils;

import app.device.DeviceNameHelper;

public class AppConfig2 {
    /**
     * Volatile so the double-checked lock in getInstance makes a fully constructed object visible
     * to other threads; being public and non-final, any code may still replace it.
     */
    public static volatile AppConfig2 instance;
    /**
     * These addresses are static but not final, so other code may reassign them; getH5BaseUrl
     * reads pagesUatUrl, pagesUatAwsUrl, sitUrl, appUrl and appCnUrl on every call, so a
     * reassignment takes effect on the next URL built.
     */
    public static String websiteUrl = "https://www.vendor.example";
    public static String sitUrl = "https://app-sit.vendor.example/";
    public static String pagesUatUrl = "https://app-pages-uat.vendor.example/";
    public static String pagesUatAwsUrl = "https://app-pages-uat-aws.vendor.example/";
    public static String appUrl = "https://app.vendor.example/";
    public static String appCnUrl = "https://app-cn.vendor.example/";
    public static String cancelAccountUrl = "https://account.vendor.example/agreement/cancelAccount/cancelAccount.html";
    public static final String youtubeUrl = "https://www.youtube.com/channel/example-channel";
    public static final String twitterUrl = "https://twitter.com/example_vendor";
    public static final String linkedinUrl = "https://www.linkedin.com/company/example-vendor";
    public static final String facebookUrl = "https://www.facebook.com/groups/example-group";

    public static final String youtubeJpUrl = "https://www.youtube.com/channel/example-channel-jp";
    public static final String twitterJpUrl = "https://twitter.com/example_vendor_jp";
    public static final String instagramJpUrl = "https://www.instagram.com/example_vendor_jp/";
    public static final String facebookJpUrl = "https://www.facebook.com/example.vendor.jp";
    public static final String japanUrl = "https://jp.vendor.example";
    public static final String japanSupportEmail = "support.jp@vendor.example";
    public static final String pushAliasUrl = "https://device.jpush.cn/v3/aliases/";

    public static final String usersApiPath = "/api/v1/users/";
    public static final String devicesApiPath = "/api/v1/devices/";
    public static final String iotTestHost = "10.10.10.166";
    public static final String iotTestUrl = "http://" + iotTestHost + ":8086";

    public static final String iotDomain = "iot-vendor.example";
    public static final String iotUrl = "https://" + iotDomain;

    public static final String iotFactoryDomain = "iot-factory.vendor.example";
    public static final String iotFactoryUrl = "http://" + iotFactoryDomain + ":8086";

    public static String termsOfUseUrl = "https://vendor.example/pages/terms-of-use";
    public static String userAgreementCnUrl = "https://cn.vendor.example/m_userAgreement";

    public static String termsOfUseJpUrl = "https://jp.vendor.example/pages/terms-of-use";
    public static String privacyPolicyJpUrl = "https://jp.vendor.example/pages/privacy-policy";

    public static String privacyPolicyUrl = "https://vendor.example/pages/privacy-policy";
    public static String privacyPolicyCnUrl = "https://cn.vendor.example/m_privacy-policy";

    /**
     * How DeviceInfoWebActivity shows its page (the "showType" extra): 0 help, 1 specs, 2 guide,
     * 3 and 4 pages without the back button and title.
     */
    public @interface ShowType {
    }

    public @interface UrlKind {
        int KIND_0 = 0;
        int KIND_1 = 1;
        int KIND_2 = 2;
        int KIND_3 = 3;
        int KIND_4 = 4;
        int KIND_5 = 5;
        int KIND_6 = 6;
        int KIND_7 = 7;
        int KIND_8 = 8;
    }

    /**
     * The outer check skips locking once the instance exists. The inner check, under the class
     * lock, stops two threads that both saw null from creating two instances.
     */
    public static AppConfig2 getInstance() {
        if (instance == null) {
            synchronized (AppConfig2.class) {
                if (instance == null) {
                    instance = new AppConfig2();
                }
            }
        }
        return instance;
    }

    /**
     * Reads "data_center_code" from MmkvStore and falls back to "us"; with nothing stored, helpUrl
     * therefore returns "us/help".
     */
    public static String getDataCenterCode() {
        return MmkvStore.getInstance().getStringOrDefault("data_center_code", "us");
    }

    // Base URL of the H5 pages: a configured override, else chosen by environment and region.
    public final String getH5BaseUrl() {
        // A non-empty "h5_url_config" entry overrides every environment and region rule below.
        String url = MmkvStore.getInstance().getStringOrDefault("h5_url_config", "");
        if (!TextUtils.isEmpty(url)) {
            return url + "/";
        }
        // The UAT check comes first, so it wins over a debug build and over the region; inside
        // UAT, the Uat2 check picks pagesUatUrl and anything else gets the AWS variant.
        if (DeviceNameHelper.isUatEnvironment()) {
            if (DeviceNameHelper.isUat2Environment()) {
                return pagesUatUrl;
            } else {
                return pagesUatAwsUrl;
            }
        } else if (AppUtils.isAppDebug()) {
            return sitUrl;
        } else if (RegionUtils.INSTANCE.isChinaRegion()) {
            return appCnUrl;
        } else {
            return appUrl;
        }
    }

    /** An H5 page of the given path on the H5 base url. */
    public String getWebUrl(String path) {
        return getH5BaseUrl() + path;
    }

    public String storeUrl() {
        // The "us" segment is fixed here and does not follow getDataCenterCode.
        return getH5BaseUrl() + "us/store/";
    }

    public String storeOrderUrl() {
        return getH5BaseUrl() + "us/store/order/";
    }

    public String specUrl() {
        // Returns only a relative path such as "us/spec", with no host and no leading slash; every
        // method below built on getDataCenterCode alone works the same way.
        return getDataCenterCode() + "/spec";
    }

    public String helpUrl() {
        // Gives the same string as helpCenterUrl.
        return getDataCenterCode() + "/help";
    }

    public String personalInformationCollectionUrl() {
        return getDataCenterCode() + "/protocol/personal-information-collection-directory";
    }

    public String thirdPartySdkDirectoryUrl() {
        return getDataCenterCode() + "/protocol/third-party-sdk-directory";
    }

    public String systemPermissionDirectoryUrl() {
        return getDataCenterCode() + "/protocol/system-permission-directory";
    }


    public String productTermUrl() {
        return getDataCenterCode() + "/protocol/product-term";
    }

    public String regulatoryComplianceInfoUrl() {
        return getDataCenterCode() + "/protocol/regulatory-compliance-info";
    }


    public String termUrl() {
        return getDataCenterCode() + "/protocol/term";
    }

    public String privacyUrl() {
        return getDataCenterCode() + "/protocol/privacy";
    }

    public String accountCancelUrl() {
        return getDataCenterCode() + "/protocol/account-cancel";
    }

    public String helpCenterUrl() {
        return getDataCenterCode() + "/help";
    }

    public String infoPageUrl() {
        return getDataCenterCode() + "/info";
    }

    public String deviceAboutUrl() {
        return getDataCenterCode() + "/device/about";
    }

    public String creditsUrl() {
        return getDataCenterCode() + "/credits";
    }

    public String creditsRewardsUrl() {
        // A locale code segment sits between the base and the page path, unlike the
        // data-center-code methods.
        return getH5BaseUrl() + LanguageUtils.getLocaleCode() + "/credits-rewards/";
    }

    public String findCartUrl() {
        return getDataCenterCode() + "/findcart";
    }


    public String blogUrl(String id) {
        // The id is appended as is, without URL encoding; a null id becomes the text "null"
        // through string concatenation.
        return getDataCenterCode() + "/blog?id=" + id;
    }

    public String subscriptionProtocolUrl() {
        return getDataCenterCode() + "/protocol/subscription";
    }

    public String flowServicePlanUrl() {
        return getDataCenterCode() + "/subscription/flow-service-plan";
    }


    public String myFlowServiceUrl() {
        return getDataCenterCode() + "/subscription/my-flow-service";
    }

    public String flowServiceDetailUrl() {
        return getDataCenterCode() + "/subscription/flow-service-detail";
    }

    public String automaticRenewalUrl() {
        return getDataCenterCode() + "/protocol/automatic-renewal";
    }

    public String subscriptionDetailUrl() {
        return getDataCenterCode() + "/subscription/detail";
    }

    public String subscriptionPlanUrl() {
        return getDataCenterCode() + "/subscription/plan";
    }
    public String subscriptionHelpUrl() {
        return getDataCenterCode() + "/help?type=subscription";
    }

    public String iotPrivacyUrl() {
        return getDataCenterCode() + "/protocol/iot-privacy";
    }

    public String energyReportUrl() {
        return getDataCenterCode() + "/energyreport/report-list";
    }

    public String dashboardDataDescriptionUrl() {
        String url = getDataCenterCode() + "/device/dashboard-data-description";
        // The relative path goes to OfflineResourceUtils.buildOfflineUrl with the flag true, and
        // that result is returned instead of the plain path.
        return OfflineResourceUtils.buildOfflineUrl(url, true);
    }

    public String manualsProductFunctionUrl() {
        // Uses its own absolute host rather than getH5BaseUrl, and takes
        // LanguageUtils.getLocaleString rather than getLocaleCode for the lang parameter.
        return "https://manuals.vendor.example/" + getDataCenterCode() + "/product/app-product-function?lang=" + LanguageUtils.getLocaleString() + "&source=app";
    }

    public String exploreUrl() {
        return getH5BaseUrl() + LanguageUtils.getLocaleCode() + "/explore/";
    }

    public String productListUrl() {
        return getH5BaseUrl() + LanguageUtils.getLocaleCode() + "/explore/productList/";
    }

    public String videoPlayerUrl() {
        return getH5BaseUrl() + LanguageUtils.getLocaleCode() + "/video-player/";
    }

    public String getPathUrl(String path, boolean isPreload) {
        String url = getDataCenterCode() + "/" + path;
        if (isPreload) {
            // "&" is added whether or not a "?" is present, so the path is expected to carry a
            // query already: "a?x=1" with preload gives "us/a?x=1&preload=true".
            url = url + "&preload=true";
        }
        return url;
    }

    public String getLocalizedPathUrl(String path, boolean isPreload) {
        // Same preload rule as getPathUrl, but on the H5 base with a locale code instead of the
        // data-center code.
        String url = getH5BaseUrl() + LanguageUtils.getLocaleCode() + "/" + path;
        if (isPreload) {
            url = url + "&preload=true";
        }
        return url;
    }

    public String buildUrl(String url) {
        return getH5BaseUrl() + getDataCenterCode() + url;
    }

    public String loginUrl() {
        if (!RegionUtils.INSTANCE.isChinaRegion()) {
            return MmkvStore.getInstance().getValue("service_host", "https://api.vendor.example") + "/api/v1/login";
        } else {
            return MmkvStore.getInstance().getValue("service_host", "https://api-cn.vendor.example") + "/api/v1/login";
        }
    }

    public String checkAccountUrl() {
        // Follows the same host rule as loginUrl, with the users checkAccount path in place of
        // login.
        if (!RegionUtils.INSTANCE.isChinaRegion()){
            return MmkvStore.getInstance().getValue("service_host", "https://api.vendor.example") + "/api/v1/users/checkAccount";
        } else {
            return MmkvStore.getInstance().getValue("service_host", "https://api-cn.vendor.example") + "/api/v1/users/checkAccount";
        }
    }
}
