package com.galrador.common.tracking;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.util.XlogLogger;

/**
 * The app's event tracking entry point. The first commit ships no analytics SDK, so each event is
 * written to the app log (tag "tracking") with its parameters and the properties set so far.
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

    public void trackEventWithParams(String eventName, Map<String, Object> params) {
        Map<String, Object> all = new LinkedHashMap<>(properties);
        all.putAll(params);
        XlogLogger.debugTagged("tracking", eventName + " " + all);
    }

    /** A property sent with every later event. */
    public void putBoolean(String key, boolean value) {
        properties.put(key, value);
    }
}
