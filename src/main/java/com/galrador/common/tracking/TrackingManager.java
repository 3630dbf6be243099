package com.galrador.common.tracking;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's event tracking entry point: each event goes to EFEventTrackManager with its
 * parameters and the properties set so far.
 */
public class TrackingManager {
    private static volatile TrackingManager instance;
    private final Map<String, Object> properties = new ConcurrentHashMap<>();

    public static TrackingManager getInstance() {
        if (instance == null) {
            synchronized (TrackingManager.class) {
                if (instance == null) {
                    instance = new TrackingManager();
                }
            }
        }
        return instance;
    }

    public void trackEvent(String eventName) {
        trackEventWithParams(eventName, Collections.emptyMap());
    }

    /** A failed firmware upgrade of one device, with the reason it stopped. */
    public void trackUpgradeFailure(String sn, int productType, int model, String reason) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        params.put("product_type", productType);
        params.put("model", model);
        params.put("reason", reason);
        trackEventWithParams("upgrade_failure", params);
    }

    /**
     * A device command event of the upgrade screens: the command id (-1 when none), what happened
     * and its count.
     */
    public void trackEvent(int commandId, String message, int count) {
        Map<String, Object> params = new HashMap<>();
        params.put("command_id", commandId);
        params.put("message", message);
        params.put("count", count);
        trackEventWithParams("device_command", params);
    }

    /** An event with its outcome, sent as the "result" parameter. */
    public void trackEvent(String eventName, boolean result) {
        trackEventWithParams(eventName, Collections.singletonMap("result", result));
    }

    /** An event about one item (a banner, ...), sent as "content_id", as the me page's banner events are. */
    public void trackEvent(String eventName, String contentId) {
        trackEventWithParams(eventName, Collections.singletonMap("content_id", contentId));
    }

    public void trackEventWithParams(String eventName, Map<String, Object> params) {
        Map<String, Object> all = new LinkedHashMap<>(properties);
        all.putAll(params);
        EFEventTrackManager.getInstance().trackEvent(eventName, all);
    }

    /** A login attempt of one account type: its outcome with the response code and message. */
    public void trackLogin(String loginType, boolean success, String code, String msg) {
        trackEventWithParams("login", resultParams(loginType, success, code, msg));
    }

    /** The result of a login request of one account type, as the login screens get it. */
    public void trackLoginResult(String loginType, boolean success, String code, String msg) {
        trackEventWithParams("login_result", resultParams(loginType, success, code, msg));
    }

    /** A third-party or e-mail account login (sign-in, binding or new account) and its outcome. */
    public void trackAccountLogin(String accountType, boolean success, String code, String msg) {
        trackEventWithParams("account_login", resultParams(accountType, success, code, msg));
    }

    public void trackResetPassword(boolean success, String code, String msg) {
        trackEventWithParams("reset_password", resultParams(null, success, code, msg));
    }

    public void trackRegister(String accountType, boolean success, String code, String msg) {
        trackEventWithParams("register", resultParams(accountType, success, code, msg));
    }

    /** The outcome of cancelling the account. */
    public void report(boolean success, String code, String msg) {
        trackEventWithParams("account_cancellation", resultParams(null, success, code, msg));
    }

    /**
     * The outcome of adding a device (network setup then binding): isNewDevice, the setup type
     * (1 hotspot, 2 new hotspot protocol), the device's sn and product, and the error.
     */
    public void reportPairingResult(boolean isNewDevice, int pairingType, boolean success,
                                    com.galrador.common.bean.device.DeviceListItemBean device, int errorCode, String errorMessage) {
        Map<String, Object> params = resultParams(null, success, String.valueOf(errorCode), errorMessage);
        params.put("is_new_device", isNewDevice);
        params.put("pairing_type", pairingType);
        if (device != null) {
            params.put("sn", device.getSn());
            params.put("product_type", device.getProductType());
            params.put("model", device.getModel());
        }
        trackEventWithParams("device_pairing_result", params);
    }

    /**
     * The outcome of binding a device to a store order (redeeming the order's function on it): the
     * device's product, sku and sn, the order, and the error.
     */
    public void trackDeviceBind(boolean success, int productType, int model, String productName, String sn,
                                String skuId, String skuName, String orderId, int errorCode, String errorMessage) {
        Map<String, Object> params = resultParams(null, success, String.valueOf(errorCode), errorMessage);
        params.put("product_type", productType);
        params.put("model", model);
        params.put("product_name", productName);
        params.put("sn", sn);
        params.put("sku_id", skuId);
        params.put("sku_name", skuName);
        params.put("order_id", orderId);
        trackEventWithParams("store_device_bind", params);
    }

    /** A page is entered: it becomes the current page, sent with later events as "page_name". */
    public void trackPage(String pageName) {
        properties.put("page_name", pageName);
        trackEventWithParams("page_view", Collections.singletonMap("page_name", pageName));
    }

    /** The page stops being the current page. */
    public void cancelPageTracking(String pageName) {
        if (pageName.equals(properties.get("page_name"))) {
            properties.remove("page_name");
        }
    }

    /** A tap on a page's button, sent as "button_name". */
    public void trackClick(String eventName, String buttonName) {
        trackEventWithParams(eventName, Collections.singletonMap("button_name", buttonName));
    }

    /** Whether a web page was loaded from the offline package ("offline" true) or from the network. */
    public void recordChannel(String eventName, boolean offline) {
        trackEventWithParams(eventName, Collections.singletonMap("offline", offline));
    }

    /** How long a web page took (milliseconds, as text). */
    public void trackTimePeriod(String eventName, String url, String period) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("url", url);
        params.put("time_period", period);
        trackEventWithParams(eventName, params);
    }

    /** How long a web page took to load, and whether it finished. */
    public void trackTimePeriod(String eventName, String url, String period, boolean finished) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("url", url);
        params.put("time_period", period);
        params.put("is_finish", finished);
        trackEventWithParams(eventName, params);
    }

    /** The time spent on a page of a primary-line product. */
    public void trackPrimaryLineStay(String pageName, long duration) {
        trackLineStay("primary", pageName, duration);
    }

    public void trackSecondaryLineStay(String pageName, long duration) {
        trackLineStay("secondary", pageName, duration);
    }

    public void trackTertiaryLineStay(String pageName, long duration) {
        trackLineStay("tertiary", pageName, duration);
    }

    public void trackDefaultLineStay(String pageName, long duration) {
        trackLineStay("default", pageName, duration);
    }

    private void trackLineStay(String line, String pageName, long duration) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("product_line", line);
        params.put("duration", duration);
        trackEventWithParams(pageName, params);
    }

    /** The app language changed: later events carry the new one. */
    public void onLanguageChanged() {
        properties.put("language", Locale.getDefault().toLanguageTag());
    }

    private static Map<String, Object> resultParams(String type, boolean success, String code, String msg) {
        Map<String, Object> params = new LinkedHashMap<>();
        if (type != null) {
            params.put("login_type", type);
        }
        params.put("result", success);
        params.put("code", code);
        params.put("msg", msg);
        return params;
    }

    /** A property sent with every later event. */
    public void putBoolean(String key, boolean value) {
        properties.put(key, value);
    }

    /** The signed-in user's id and region, sent with every later event; re-read after the account changes. */
    public void updateUserProperties() {
        properties.put("user_id", com.galrador.common.utils.UserPrefs.INSTANCE.getUserId());
        properties.put("region", app.util.MmkvStore.getInstance().getStringOrDefault("region", ""));
    }
}
