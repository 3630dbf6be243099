package com.galrador.common.tracking;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.util.XlogLogger;

/**
 * Event and page tracking: each event is written to the app log (tag "tracking") with its
 * parameters and handed to ReportDataDelegate, which sends it to analytics once the privacy policy
 * is accepted; a page end also carries "duration", the milliseconds since the same page's start.
 */
public class EFEventTrackManager {
    private static volatile EFEventTrackManager instance;
    private final Map<String, Long> pageStarts = new ConcurrentHashMap<>();

    public static EFEventTrackManager getInstance() {
        if (instance == null) {
            synchronized (EFEventTrackManager.class) {
                if (instance == null) {
                    instance = new EFEventTrackManager();
                }
            }
        }
        return instance;
    }

    public void trackEvent(String eventName, Map<String, ?> params) {
        Map<String, Object> all = new LinkedHashMap<>();
        if (params != null) {
            all.putAll(params);
        }
        XlogLogger.debugTagged("tracking", eventName + " " + all);
        com.galrador.ReportDataDelegate.Companion.getInstance().reportEvent(eventName, all);
    }

    /** A button click on a page: the button goes out as "button_name". */
    public void trackEvent(String eventName, String buttonName) {
        trackEvent(eventName, Collections.singletonMap("button_name", buttonName));
    }

    public void trackEvent(String eventName, String buttonName, Map<String, ?> params) {
        Map<String, Object> all = new LinkedHashMap<>();
        if (params != null) {
            all.putAll(params);
        }
        all.put("button_name", buttonName);
        trackEvent(eventName, all);
    }

    /** An event of one module (e.g. "pp"), sent with the module under "module". */
    public void track(String module, String eventName, Map<String, ?> params) {
        Map<String, Object> all = new LinkedHashMap<>();
        if (params != null) {
            all.putAll(params);
        }
        all.put("module", module);
        trackEvent(eventName, all);
    }

    public void trackEventWithParams(String eventName, Map<String, ?> params) {
        trackEvent(eventName, params);
    }

    public void trackPageStart(String pageName, Map<String, ?> params) {
        pageStarts.put(pageName, System.currentTimeMillis());
        trackEvent(pageName + "_start", params);
    }

    public void trackPageEnd(String pageName) {
        trackPageEnd(pageName, null);
    }

    public void trackPageEnd(String pageName, Map<String, ?> params) {
        Map<String, Object> all = new LinkedHashMap<>();
        if (params != null) {
            all.putAll(params);
        }
        Long start = pageStarts.remove(pageName);
        if (start != null) {
            all.put("duration", String.valueOf(System.currentTimeMillis() - start));
        }
        trackEvent(pageName, all);
    }
}
