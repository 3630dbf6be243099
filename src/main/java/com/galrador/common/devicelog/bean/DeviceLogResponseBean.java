package com.galrador.common.devicelog.bean;

import java.util.List;

/**
 * One page of a device's event log from the cloud (newest first): the events of the page and
 * whether another page follows.
 */
public class DeviceLogResponseBean {
    private int page;
    private int size;
    private int total;
    private boolean hasNext;
    private List<Record> records;

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public boolean getHasNext() {
        return hasNext;
    }

    public List<Record> getRecords() {
        return records;
    }

    /** One logged event: when it happened (ms since the epoch) and what it says. */
    public static class Record {
        private String id;
        private long eventTime;
        private String content;

        public String getId() {
            return id;
        }

        public long getEventTime() {
            return eventTime;
        }

        public String getContent() {
            return content;
        }
    }
}
