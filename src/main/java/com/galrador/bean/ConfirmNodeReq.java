/*
 * Request holder of a device SN, a nodeId and a matterNodeId, all strings.
 */
package com.galrador.bean;

public class ConfirmNodeReq {
    private String sn;
    private String nodeId;
    private String matterNodeId;

    /**
     * Leaves all three fields null until the setters run.
     */
    public ConfirmNodeReq() {
    }

    /**
     * Takes the values in the order sn, nodeId, matterNodeId; all are strings, so swapped
     * arguments compile without error.
     */
    public ConfirmNodeReq(String sn, String nodeId, String matterNodeId) {
        this.sn = sn;
        this.nodeId = nodeId;
        this.matterNodeId = matterNodeId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getMatterNodeId() {
        return matterNodeId;
    }

    public void setMatterNodeId(String matterNodeId) {
        this.matterNodeId = matterNodeId;
    }
}
