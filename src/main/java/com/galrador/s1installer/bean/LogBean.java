package com.galrador.s1installer.bean;

/**
 * One entry of a device's behaviour log (DeviceApiService.getBehaviorLogs): when it happened
 * (milliseconds), its event code, and the dictionary entry that gives the code's text, when the
 * server attaches one.
 */
public class LogBean {
    private long timestamp;
    private String code;
    private DictMap dictMap;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DictMap getDictMap() {
        return dictMap;
    }

    /** The dictionary entry of a log code: the text shown for it. */
    public static class DictMap {
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    @Override
    public String toString() {
        return "LogBean{timestamp=" + timestamp + ", code='" + code + "'}";
    }
}
