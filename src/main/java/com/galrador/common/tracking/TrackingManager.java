package com.galrador.common.tracking;

import java.util.Collections;
import java.util.LinkedHashMap;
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

    /** An event with its outcome, sent as the "result" parameter. */
    public void trackEvent(String eventName, boolean result) {
        trackEventWithParams(eventName, Collections.singletonMap("result", result));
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
}
