package app.util;

import android.os.SystemClock;

/**
 * Drops repeated clicks: a click counts as "fast" when it comes within the interval of the last
 * accepted one.
 */
public class ClickThrottle {

    private static final long DEFAULT_INTERVAL = 500L;

    private final long interval;
    private long lastClickTime;

    public ClickThrottle() {
        this(DEFAULT_INTERVAL);
    }

    public ClickThrottle(long interval) {
        this.interval = interval;
    }

    /** True when this click follows the last accepted one within the interval (and is to be ignored). */
    public boolean isFastClick() {
        return isThrottled(interval);
    }

    /** As {@link #isFastClick()}, with the given interval in milliseconds. */
    public boolean isThrottled(long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < intervalMillis) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
