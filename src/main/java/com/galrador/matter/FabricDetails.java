package com.galrador.matter;

/**
 * The Matter fabric of a group as the cloud gives it: the fabric id, its root certificate, the
 * admin/operate CASE Authenticated Tags, the user's Matter id, CAT and operational certificate
 * (NOC), and the IPK.
 */
public class FabricDetails {
    private String fabricId;
    private String rootCa;
    private String groupCatIdAdmin;
    private String groupCatIdOperate;
    private String matterUserId;
    private String userCatId;
    private String ipk;
    private String userNoc;

    public FabricDetails(String fabricId) {
        this.fabricId = fabricId;
    }

    public String getFabricId() {
        return fabricId;
    }

    public String getRootCa() {
        return rootCa;
    }

    public void setRootCa(String rootCa) {
        this.rootCa = rootCa;
    }

    public void setGroupCatIdAdmin(String groupCatIdAdmin) {
        this.groupCatIdAdmin = groupCatIdAdmin;
    }

    public void setGroupCatIdOperate(String groupCatIdOperate) {
        this.groupCatIdOperate = groupCatIdOperate;
    }

    public void setMatterUserId(String matterUserId) {
        this.matterUserId = matterUserId;
    }

    public void setUserCatId(String userCatId) {
        this.userCatId = userCatId;
    }

    public String getIpk() {
        return ipk;
    }

    public void setIpk(String ipk) {
        this.ipk = ipk;
    }

    public String getUserNoc() {
        return userNoc;
    }

    public void setUserNoc(String userNoc) {
        this.userNoc = userNoc;
    }
}
