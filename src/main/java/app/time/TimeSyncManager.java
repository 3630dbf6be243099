package app.time;

import java.util.Date;

/**
 * The time sent to devices by the time-sync command: captured when a refresh is due (at first
 * use, and whenever the flag is set again), then resent unchanged until the next refresh.
 */
public final class TimeSyncManager {

    private static final TimeSyncManager INSTANCE = new TimeSyncManager();

    private volatile boolean needsTimeRefresh = true;

    private volatile Date syncTime = new Date();

    private TimeSyncManager() {
    }

    public static TimeSyncManager getInstance() {
        return INSTANCE;
    }

    public boolean needsTimeRefresh() {
        return needsTimeRefresh;
    }

    public void setNeedsTimeRefresh(boolean needsTimeRefresh) {
        this.needsTimeRefresh = needsTimeRefresh;
    }

    public Date getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(Date syncTime) {
        this.syncTime = syncTime;
    }
}
