package com.galrador.common.tracking;

import android.text.TextUtils;

import com.galrador.ReportDataDelegate;

import java.util.HashMap;
import java.util.Map;

import app.util.MmkvStore;
import app.util.XlogLogger;

/**
 * The app's event tracking: events and page stays, each sent with the common fields of
 * {@link EventTracker2} through {@link ReportDataDelegate}. A page's start time is kept in MMKV under
 * the page name, and its end event carries the stay ("duration", in milliseconds).
 */
public final class EFEventTrackManager {

    private static final String TAG = "EFEventTrackManager";

    public static final EFEventTrackManager instance = new EFEventTrackManager();
    public static final Accessor Companion = new Accessor();
    public static final Accessor INSTANCE = Companion;

    public static final class Accessor {
        public EFEventTrackManager getInstance() {
            return instance;
        }
    }

    private EFEventTrackManager() {
    }

    public static EFEventTrackManager getInstance() {
        return instance;
    }

    public static EFEventTrackManager getInstances() {
        return instance;
    }

    public static EFEventTrackManager important() {
        return instance;
    }

    // ---- events ----

    public void trackEvent(String eventId, Map<String, ?> params) {
        Map<String, Object> data = new HashMap<>(EventTracker2.Companion.buildBaseParams());
        if (params != null) {
            data.putAll(params);
        }
        report(eventId, data);
    }

    public void trackEvent(String eventId, String buttonName) {
        Map<String, Object> params = new HashMap<>();
        params.put("button_name", buttonName);
        trackEvent(eventId, params);
    }

    public void trackEvent(String eventId, String eventType, Map<String, ?> params) {
        Map<String, Object> data = new HashMap<>();
        if (params != null) {
            data.putAll(params);
        }
        data.put("event_type", eventType);
        trackEvent(eventId, data);
    }

    // ---- pages ----

    public void trackPageStart(String pageName, Map<String, ?> params) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        MmkvStore.getInstance().putValue(pageName, System.currentTimeMillis());
    }

    public void trackPageEnd(String pageName) {
        trackPageEnd(pageName, null);
    }

    public void trackPageEnd(String pageName, Map<String, ?> params) {
        if (TextUtils.isEmpty(pageName) || !MmkvStore.getInstance().hasKey(pageName)) {
            XlogLogger.debugTagged(TAG, "page end without start: " + pageName);
            return;
        }
        Map<String, Object> data = new HashMap<>(EventTracker2.Companion.buildEventParams(pageName));
        MmkvStore.getInstance().removeKey(pageName);
        if (params != null) {
            data.putAll(params);
        }
        report(pageName, data);
    }

    private void report(String eventId, Map<String, Object> data) {
        data.values().removeIf(v -> v == null);
        ReportDataDelegate.Companion.getInstance().reportEvent(eventId, data);
    }

    // ---- the other names the screens call them by ----

    public void onEvent(String eventId, Map<String, ?> params) { trackEvent(eventId, params); }
    public void reportEvent(String eventId, Map<String, ?> params) { trackEvent(eventId, params); }
    public void log(String eventId, Map<String, ?> params) { trackEvent(eventId, params); }
    public void trackClick(String eventId, Map<String, ?> params) { trackEvent(eventId, params); }
    public void trackButtonClick(String eventId, Map<String, ?> params) { trackEvent(eventId, params); }
    public void trackEntityEvent(String eventId, Map<String, ?> params) { trackEvent(eventId, params); }
    public void trackEventWithParams(String eventId, Map<String, ?> params) { trackEvent(eventId, params); }
    public void trackEventName(String eventId, Map<String, ?> params) { trackEvent(eventId, params); }
    public void trackEventValue(String eventId, String buttonName) { trackEvent(eventId, buttonName); }

    public void onEvent(String eventId, String eventType, Map<String, ?> params) { trackEvent(eventId, eventType, params); }
    public void track(String eventId, String eventType, Map<String, ?> params) { trackEvent(eventId, eventType, params); }
    public void trackContentEvent(String eventId, String eventType, Map<String, ?> params) { trackEvent(eventId, eventType, params); }
    public void trackEventWithCategory(String eventId, String eventType, Map<String, ?> params) { trackEvent(eventId, eventType, params); }
    public void trackEventWithType(String eventId, String eventType, Map<String, ?> params) { trackEvent(eventId, eventType, params); }
    public void trackModuleEvent(String eventId, String eventType, Map<String, ?> params) { trackEvent(eventId, eventType, params); }
    public void trackNamedEvent(String eventId, String eventType, Map<String, ?> params) { trackEvent(eventId, eventType, params); }

    public void onPageStart(String pageName, Map<String, ?> params) { trackPageStart(pageName, params); }
    public void pageStart(String pageName, Map<String, ?> params) { trackPageStart(pageName, params); }
    public void startPage(String pageName, Map<String, ?> params) { trackPageStart(pageName, params); }
    public void resumePage(String pageName, Map<String, ?> params) { trackPageStart(pageName, params); }
    public void startEvent(String pageName, Map<String, ?> params) { trackPageStart(pageName, params); }
    public void startTimedEvent(String pageName, Map<String, ?> params) { trackPageStart(pageName, params); }
    public void trackStart(String pageName, Map<String, ?> params) { trackPageStart(pageName, params); }
    public void trackStepStart(String pageName, Map<String, ?> params) { trackPageStart(pageName, params); }
    public void logStart(String pageName, Map<String, ?> params) { trackPageStart(pageName, params); }
    public void onPageEnter(String pageName, Map<String, ?> params) { trackPageStart(pageName, params); }
    public void onPageShow(String pageName, Map<String, ?> params) { trackPageStart(pageName, params); }

    public void onPageEnd(String pageName) { trackPageEnd(pageName); }
    public void pageEnd(String pageName) { trackPageEnd(pageName); }
    public void endPage(String pageName) { trackPageEnd(pageName); }
    public void pausePage(String pageName) { trackPageEnd(pageName); }
    public void endEvent(String pageName) { trackPageEnd(pageName); }

    public void onPageEnd(String pageName, Map<String, ?> params) { trackPageEnd(pageName, params); }
    public void pageEnd(String pageName, Map<String, ?> params) { trackPageEnd(pageName, params); }
    public void trackPageEndWithParams(String pageName, Map<String, ?> params) { trackPageEnd(pageName, params); }
    public void endTimedEvent(String pageName, Map<String, ?> params) { trackPageEnd(pageName, params); }
    public void trackEnd(String pageName, Map<String, ?> params) { trackPageEnd(pageName, params); }
    public void trackStepEnd(String pageName, Map<String, ?> params) { trackPageEnd(pageName, params); }
    public void logEnd(String pageName, Map<String, ?> params) { trackPageEnd(pageName, params); }
    public void onPageExit(String pageName, Map<String, ?> params) { trackPageEnd(pageName, params); }
    public void onPageHide(String pageName, Map<String, ?> params) { trackPageEnd(pageName, params); }
}
