package com.galrador.bean;

import com.galrador.matter.FabricDetails;

import java.util.HashMap;
import java.util.List;

/**
 * A device group of the user (stored as JSON in MMKV): its name and id, its fabric, whether it is
 * a Matter group, whether its devices are mutually exclusive, its node ids and the node id to
 * Matter node id map.
 */
public class Group {
    private String groupName;
    private String groupId;
    private String fabricId;
    private boolean matter;
    private boolean mutuallyExclusive;
    private List<String> nodeList;
    private HashMap<String, String> nodeDetails;
    private FabricDetails fabricDetails;

    public Group(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getFabricId() {
        return fabricId;
    }

    public void setFabricId(String fabricId) {
        this.fabricId = fabricId;
    }

    public boolean isMatter() {
        return matter;
    }

    public void setMatter(boolean matter) {
        this.matter = matter;
    }

    public void setMutuallyExclusive(boolean mutuallyExclusive) {
        this.mutuallyExclusive = mutuallyExclusive;
    }

    public void setNodeList(List<String> nodeList) {
        this.nodeList = nodeList;
    }

    public void setNodeDetails(HashMap<String, String> nodeDetails) {
        this.nodeDetails = nodeDetails;
    }

    public FabricDetails getFabricDetails() {
        return fabricDetails;
    }

    public void setFabricDetails(FabricDetails fabricDetails) {
        this.fabricDetails = fabricDetails;
    }
}
