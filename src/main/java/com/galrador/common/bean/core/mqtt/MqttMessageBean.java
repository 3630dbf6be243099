package com.galrador.common.bean.core.mqtt;

import java.util.Map;

/**
 * A device's full state as it comes over MQTT (the "get_reply" message): the message's id and
 * time, and in data the device's SN and its properties (quotaMap, property name to value), into
 * which EFMQTTDataHelper merges later property pushes.
 */
public class MqttMessageBean {
    private String id;
    private long timestamp;
    private Data data;

    public String getId() {
        return id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Data getData() {
        return data;
    }

    @Override
    public String toString() {
        return "MqttMessageBean{id='" + id + "', timestamp=" + timestamp + ", data=" + data + '}';
    }

    public static class Data {
        private String sn;
        private Map<String, Object> quotaMap;

        public String getSn() {
            return sn;
        }

        public Map<String, Object> getQuotaMap() {
            return quotaMap;
        }

        public void setQuotaMap(Map<String, Object> quotaMap) {
            this.quotaMap = quotaMap;
        }

        @Override
        public String toString() {
            return "Data{sn='" + sn + "', quotaMap=" + quotaMap + '}';
        }
    }
}
