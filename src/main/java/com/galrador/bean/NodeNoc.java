/*
 * Carries three strings: a request id, a Matter node id and a noc value, each set through its
 * setter.
 */
package com.galrador.bean;

public class NodeNoc {
    private String requestId;
    private String matterNodeId;
    private String noc;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getMatterNodeId() {
        return matterNodeId;
    }

    public void setMatterNodeId(String matterNodeId) {
        this.matterNodeId = matterNodeId;
    }

    /**
     * noc can be set, but this class gives no way to read it back.
     */
    public void setNoc(String noc) {
        this.noc = noc;
    }
}
