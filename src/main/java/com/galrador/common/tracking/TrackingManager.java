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

    /** A property sent with every later event. */
    public void putBoolean(String key, boolean value) {
        properties.put(key, value);
    }
}
