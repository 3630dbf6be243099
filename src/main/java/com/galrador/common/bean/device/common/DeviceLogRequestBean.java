package com.galrador.common.bean.device.common;

import java.util.ArrayList;
import java.util.List;

/**
 * A device control log sent to the cloud for one device (LogService.postPd303ControlLog): its
 * id, the device SN and the logged events. Queued as JSON while offline.
 */
public class DeviceLogRequestBean {
    private String id;
    private String sn;
    private List<Object> eventItem = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public List<Object> getEventItem() {
        return eventItem;
    }

    public void setEventItem(List<Object> eventItem) {
        this.eventItem = eventItem;
    }

    @Override
    public String toString() {
        return "DeviceLogRequestBean{id='" + id + "', sn='" + sn + "', eventItem=" + eventItem + '}';
    }
}
