/*
 * Locates and manages downloaded H5 and RN offline resources under an offline_res folder in the
 * FileUtils root path, turns H5 page paths into file URLs when needed, and writes app state into a
 * WebView's localStorage. resolveUrl leaves absolute http(s) URLs alone and otherwise chooses
 * between the relative path and an offline file URL. The offline base is the downloaded www folder
 * when it has entries, or else the bundled asset folder, which is also recorded in tracking. Both
 * injection methods pass every value through buildSetItemScript, which escapes it into a
 * single-quoted JavaScript string.
 */
package com.galrador.common.utils;

import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galrador.common.tracking.TrackingManager;

import app.util.AesUtils;
import app.util.AndroidUtil;
import app.util.FileUtils;
import app.util.LanguageUtils;
import app.util.MmkvStore;
import app.util.XlogLogger;

import java.io.File;
import java.util.HashMap;

public class OfflineResourceUtils {
    public static final String TAG = "OfflineResourceUtils";
    // HTTP(S) 协议 URL 的正则匹配
    public static final String URL_REGEX = "^(http|https)://.*$";

    // 压缩包文件名常量
    public static final String H5_OFFLINE_ZIP_NAME = "acme_h5_offline.zip";
    public static final String RN_OFFLINE_ZIP_NAME = "acme_rn_offline.zip";

    // 目录名常量
    public static final String OFFLINE_RES_DIR = "offline_res";
    public static final String NEW_WWW_DIR = "new_offline_www";
    public static final String NEW_RN_DIR = "new_offline_rn";
    public static final String WWW_DIR = "offline_www";
    public static final String RN_DIR = "offline_rn";

    // 文件协议前缀
    public static final String FILE_SCHEME_PREFIX = "file://";
    // 离线H5入口页（hash路由）
    public static final String INDEX_HASH_PAGE = "index.html#/";
    // Assets 内离线资源根路径
    public static final String ASSET_WWW_PATH = "/android_asset/offline_www/";

    /**
     * Covers the current and new folders for H5 and RN and both zips; the two temp folders are not
     * touched. Each path goes through deleteRecursively, so the outcome is whatever
     * FileUtils.checkFile does with it.
     */
    public static void clearOfflineCache() {
        File www = new File(getWwwDir());

        if(www.exists()) {
            deleteRecursively(www);
        }

        File newWww = new File(getNewWwwDir());
        if(newWww.exists()) {
            deleteRecursively(newWww);
        }

        File rn = new File(getRnDir());

        if(rn.exists()) {
            deleteRecursively(rn);
        }

        File newRn= new File(getNewRnDir());
        if(newRn.exists()) {
            deleteRecursively(newRn);
        }

        File h5Zip = new File(getH5ZipPath());
        if(h5Zip.exists()) {
            deleteRecursively(h5Zip);
        }

        File rnZip = new File(getRnZipPath());
        if(rnZip.exists()) {
            deleteRecursively(rnZip);
        }
    }

    /**
     * A null argument returns quietly; otherwise only the result code and message that checkFile
     * reports are logged.
     */
    public static void deleteRecursively(File fileOrDirectory) {
        if(fileOrDirectory == null) return;

        FileUtils.checkFile(fileOrDirectory,(result, errorMsg) -> {
            logCheckResult(result, errorMsg);
        });
    }

    /**
     * Key and IV handed to AesUtils when both injection methods encrypt LOGIN_TOKEN for the econ
     * entry.
     */
    public static String cipherKey = "YOUR_AES_KEY";
    public static String cipherIv = "YOUR_AES_IV";


    public static String getCountryCode() {
        // Reads data_center_code with "cn" as the default; this is a different key from the
        // country_code written into localStorage below.
        return MmkvStore.getInstance().getStringOrDefault("data_center_code", "cn");
    }

    // ==================== 路径获取 ====================

    public static String getZipDownloadDir() {
        // Each directory getter appends a path ending in "/", so file names are concatenated
        // directly, as in getH5ZipPath giving the root followed by
        // offline_res/offline_web_zip/acme_h5_offline.zip.
        return FileUtils.getRootPath() + OFFLINE_RES_DIR + "/offline_web_zip/";
    }

    public static String getWwwDir() {
        return FileUtils.getRootPath() + OFFLINE_RES_DIR + "/" + WWW_DIR + "/";
    }

    public static String getNewWwwDir() {
        return FileUtils.getRootPath() + OFFLINE_RES_DIR + "/" + NEW_WWW_DIR + "/";
    }
    public static String getTempOfflineDir() {
        return FileUtils.getRootPath() + OFFLINE_RES_DIR + "/acme_temp_offline/";
    }

    public static String getH5ZipPath() {
        return getZipDownloadDir() + H5_OFFLINE_ZIP_NAME;
    }

    public static String getRnZipDir() {
        return FileUtils.getRootPath() + OFFLINE_RES_DIR + "/offline_rn_zip/";
    }

    public static String getRnDir() {
        return FileUtils.getRootPath() + OFFLINE_RES_DIR + "/" + RN_DIR + "/";
    }

    public static String getNewRnDir() {
        return FileUtils.getRootPath() + OFFLINE_RES_DIR + "/" + NEW_RN_DIR + "/";
    }

    public static String getTempRnDir() {
        return FileUtils.getRootPath() + OFFLINE_RES_DIR + "/acme_temp_offline_rn/";
    }

    public static String getRnZipPath() {
        return getRnZipDir() + RN_OFFLINE_ZIP_NAME;
    }

    @NonNull
    public static String buildOfflineUrl(String path,boolean isSupportHashMode) {
        if(isSupportHashMode) {
            return FILE_SCHEME_PREFIX + getOfflineBasePath() + INDEX_HASH_PAGE + path;
        }else {
            return FILE_SCHEME_PREFIX + getOfflineBasePath() + path;
        }
    }

    /**
     * 获取离线 H5 资源基础路径
     * 优先使用本地 www 目录，不存在时回退到 Assets 目录
     */
    public static String getOfflineBasePath() {
        // Each call that finds no www entries records app_h5_download_result as false, so building
        // offline URLs repeatedly writes the flag repeatedly.
        if (hasWwwResources()) {
            return getWwwDir();
        } else {
            TrackingManager.getInstance().putBoolean("app_h5_download_result",false);
            return ASSET_WWW_PATH;
        }
    }

    /**
     * 解析 H5 页面 URL
     *
     * @param h5ChangeUrl 需要解析的 URL
     * @param isSupportHashMode 是否支持 hash 路由
     * @return 解析后的最终 URL
     */
    public static String resolveUrl(String h5ChangeUrl,boolean isSupportHashMode) {
        // 如果已经是 HTTP(S) 开头，说明是网络完整路径，不需要解析
        if(h5ChangeUrl.matches(URL_REGEX)) {
            return h5ChangeUrl;
        }

        // A relative URL is returned unchanged only when NetworkUtils.isConnected() is true and hash mode is
        // off. Every other relative URL becomes an offline file URL. A null h5ChangeUrl throws at
        // matches().
        if(NetworkUtils.isConnected() && !isSupportHashMode) {
            return h5ChangeUrl;
        }

        return buildOfflineUrl(h5ChangeUrl, isSupportHashMode);
    }

    /**
     * 打开 H5 页面
     * 使用 ARouter 导航到 WebModule 的 DeviceInfoWebActivity
     *
     * @param finalUrl 解析后的 URL
     * @param currentTitle 页面标题
     */
    public static void openDeviceInfoWeb(String finalUrl, String currentTitle) {
        // isSupportHashMode is sent as true whatever mode was used to build finalUrl.
        ARouter.getInstance()
                .build("/WebModule/DeviceInfoWebActivity")
                .withString("url", finalUrl)
                .withBoolean("showTitle", true)
                .withString("titleText", currentTitle)
                .withBoolean("isSupportHashMode", true)
                .navigation();
    }

    /**
     * 向 WebView 注入本地存储项
     * 包括语言、版本、登录令牌、国家码、网络状态和账号邮箱
     *
     * @param webView 目标 WebView
     */
    public static void injectLocalStorage(WebView webView) {
        // A null WebView is only logged and nothing is injected.
        if (webView == null) {
            XlogLogger.debugTagged(TAG, "initLocalStorage view null");
            return;
        }
        XlogLogger.debugTagged(TAG, "initLocalStorage");
        // 注入语言
        webView.evaluateJavascript(buildSetItemScript("lang", LanguageUtils.getLocaleCode()), null);
        // 注入APP版本号
        webView.evaluateJavascript(buildSetItemScript("version", AndroidUtil.getVersionName()), null);

        //注入AES加密token
        String token = MmkvStore.getInstance().getString("LOGIN_TOKEN");
        // If getString returns null, token.getBytes() throws inside this try, so a missing token,
        // like any encryption or encoding error, is only logged and econ is not written.
        try {
            byte[] encrypt =
                    AesUtils.INSTANCE.encrypt(token.getBytes(), cipherKey, cipherIv);
            String jsToken =
                    Base64.encodeToString(encrypt, Base64.NO_WRAP); // NO_WRAP没有换行
            // An empty Base64 result skips the econ entry; the remaining items are still written.
            if (!TextUtils.isEmpty(jsToken)) {
                webView.evaluateJavascript(buildSetItemScript("econ", jsToken), null);
            }
        } catch (Exception e) {
            XlogLogger.errorTagged(TAG, "initLocalStorage: jsToken" + e.getMessage());
        }

        // 注入国家code
        webView.evaluateJavascript(buildSetItemScript("code", MmkvStore.getInstance().getStringOrDefault("country_code", "us")), null);
        // 注入是否有网
        boolean TFNet = NetworkUtils2.hasInternetCapability();
        // Stored as the strings "1" or "0".
        webView.evaluateJavascript(buildSetItemScript("onLine", TFNet ? "1" : "0"), null);
        // 注入登录邮箱
        webView.evaluateJavascript(buildSetItemScript("account", UserPrefs.INSTANCE.getEmail()), null);
    }

    /**
     * 向 WebView 注入本地存储项（支持附加参数）
     * 包括语言、版本、登录令牌、国家码、网络状态、账号邮箱以及可选的额外参数
     *
     * @param webView 目标 WebView
     * @param appMoreInfo 额外参数
     */
    public static void injectLocalStorageWithExtra(WebView webView, HashMap<String, String> appMoreInfo) {
        // Repeats injectLocalStorage step for step and only adds appMoreInfo at the end, so a
        // change to the common keys must be made in both methods.
        if (webView == null) {
            XlogLogger.debugTagged(TAG, "initLocalStorage view null");
            return;
        }
        XlogLogger.debugTagged(TAG, "initLocalStorage");
        // 注入语言
        webView.evaluateJavascript(buildSetItemScript("lang", LanguageUtils.getLocaleCode()), null);
        // 注入APP版本号
        webView.evaluateJavascript(buildSetItemScript("version", AndroidUtil.getVersionName()), null);

        //注入AES加密token
        String token = MmkvStore.getInstance().getString("LOGIN_TOKEN");
        try {
            byte[] encrypt =
                    AesUtils.INSTANCE.encrypt(token.getBytes(), cipherKey, cipherIv);
            String jsToken =
                    Base64.encodeToString(encrypt, Base64.NO_WRAP); // NO_WRAP没有换行
            if (!TextUtils.isEmpty(jsToken)) {
                webView.evaluateJavascript(buildSetItemScript("econ", jsToken), null);
            }
        } catch (Exception e) {
            XlogLogger.errorTagged(TAG, "initLocalStorage: jsToken" + e.getMessage());
        }

        // 注入国家code
        webView.evaluateJavascript(buildSetItemScript("code", MmkvStore.getInstance().getStringOrDefault("country_code", "us")), null);
        // 注入是否有网
        boolean TFNet = NetworkUtils2.hasInternetCapability();
        webView.evaluateJavascript(buildSetItemScript("onLine", TFNet ? "1" : "0"), null);
        // 注入登录邮箱
        webView.evaluateJavascript(buildSetItemScript("account", UserPrefs.INSTANCE.getEmail()), null);

        // appMoreInfo is sent as one JSON string under "appMoreInfo", only when
        // ObjectUtils.isNotEmpty(appMoreInfo) returns true.
        if(ObjectUtils.isNotEmpty(appMoreInfo)) {
            XlogLogger.debugTagged(TAG, "当前额外参数：" + appMoreInfo);
            // The map becomes a JSON string first and is then escaped; double quotes need no
            // escaping inside the single-quoted literal, so the page reads back the JSON text
            // unchanged.
            webView.evaluateJavascript(buildSetItemScript("appMoreInfo", GsonUtils.toJson(appMoreInfo)), null);
        }
    }

    /**
     * 构建 JS 的 localStorage.setItem 脚本
     *
     * @param key    存储键名
     * @param value  存储值
     * @return JS 脚本字符串
     */
    public static String buildSetItemScript(String key, String value) {
        // 转义值中的特殊字符，避免破坏单引号字符串
        String safeValue = String.valueOf(value)
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
        // Only the value is escaped; the key goes in as given, so keys must not contain quotes or
        // backslashes. Backslashes are doubled first so the ones added for quotes and line breaks
        // are not doubled again. Example: key a and value it's give localStorage.setItem('a',
        // 'it\'s');. A null value becomes the text null through String.valueOf.
        return "localStorage.setItem('" + key + "', '" + safeValue + "');";
    }

    /**
     * 检查 H5 离线资源是否存在（www 目录）
     *
     * @return true 表示资源存在，false 表示资源不存在
     */
    public static boolean hasWwwResources() {
        // An existing but empty folder counts as missing, which sends getOfflineBasePath to the
        // assets.
        File wwwDir = new File(getWwwDir());
        if (wwwDir.exists() && wwwDir.isDirectory()) {
            String[] files = wwwDir.list();
            return files != null && files.length > 0;
        }
        return false;
    }

    /**
     * 检查 H5 压缩包是否已下载完成
     *
     * @return true 表示压缩包已存在，false 表示还未下载或文件为空
     */
    public static boolean isH5ZipReady() {
        String zipPath = getH5ZipPath();
        // False whenever www has entries, even if a non-empty zip is still on disk; true needs no
        // www entries and a zip longer than zero bytes.
        return !hasWwwResources() && new File(zipPath).exists() && new File(zipPath).length() > 0;
    }

    /**
     * 记录离线资源检查结果日志
     *
     * @param result   检查结果
     * @param errorMsg 错误信息
     */
    public static void logCheckResult(int result, String errorMsg) {
        // Called by deleteRecursively with each checkFile result.
        XlogLogger.debugTagged(TAG,"checkOfflineResourceExist result: " + result + ", errorMsg: " + errorMsg);
    }
}
