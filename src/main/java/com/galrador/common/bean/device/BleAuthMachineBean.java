/*
 * Holds a random code, a signature digest, a timestamp, a version and a device SN. The no-arg
 * constructor leaves all of them unset. The four-arg constructor fills every field except the SN.
 */
package com.galrador.common.bean.device;

public class BleAuthMachineBean {
    private String randomCode;
    private String signatureDigest;
    /**
     * Has a getter but no setter, so only the four-arg constructor sets it; otherwise it is 0.
     */
    private long timeStamp;
    /**
     * Has no getter or setter, so it is only set through the four-arg constructor.
     */
    private String ver;
    /**
     * Never set by a constructor; only setSn fills it.
     */
    private String sn;

    public BleAuthMachineBean() {
    }

    public BleAuthMachineBean(String randomCode, String signatureDigest, long timeStamp, String ver) {
        this.randomCode = randomCode;
        this.signatureDigest = signatureDigest;
        this.timeStamp = timeStamp;
        this.ver = ver;
    }

    public String getRandomCode() {
        return randomCode;
    }

    public void setRandomCode(String randomCode) {
        this.randomCode = randomCode;
    }

    public String getSignatureDigest() {
        return signatureDigest;
    }

    public void setSignatureDigest(String signatureDigest) {
        this.signatureDigest = signatureDigest;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
