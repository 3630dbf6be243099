/*
 * Holds a list of mesh ids, a BSSID and a system-ids string; only bssid has accessors, so the
 * other two are set only through the constructor, and the list is stored as given.
 */
package com.galrador.common.bean.device.wn;

import java.util.List;

public class GroupExtraBean {
    private List<Integer> meshIds;
    private String bssid;
    private String systemIds;

    public GroupExtraBean() {
    }

    public GroupExtraBean(List<Integer> meshIds, String bssid, String systemIds) {
        this.meshIds = meshIds;
        this.bssid = bssid;
        this.systemIds = systemIds;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }
}
