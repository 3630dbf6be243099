package com.galrador.jni.bean;

import java.util.Objects;

/**
 * One log entry of a device module, decoded by the native engine (TreatyEngine.parse_ack_log_info_obj).
 * Two items are equal when every field is equal, so a log list drops repeats with contains.
 */
public class LogModItem {
    private int modId;
    private int logType;
    private long time;
    private String content;

    public LogModItem() {
    }

    public int getModId() { return modId; }
    public void setModId(int modId) { this.modId = modId; }
    public int getLogType() { return logType; }
    public void setLogType(int logType) { this.logType = logType; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LogModItem)) return false;
        LogModItem that = (LogModItem) o;
        return modId == that.modId && logType == that.logType && time == that.time && Objects.equals(content, that.content);
    }

    @Override
    public int hashCode() {
        return Objects.hash(modId, logType, time, content);
    }
}
