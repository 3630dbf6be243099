/*
 * Holds three nullable Integer codes for a user's subscription: status, charging strategy and
 * verify flag. Boxed types let a missing value stay null instead of reading as zero.
 */
package com.galrador.common.bean.user;

public class UserSubscribeStatus {
    private Integer status;
    private Integer chargingStrategy;
    private Integer verifyFlag;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getChargingStrategy() {
        return chargingStrategy;
    }

    public void setChargingStrategy(Integer chargingStrategy) {
        this.chargingStrategy = chargingStrategy;
    }

    public Integer getVerifyFlag() {
        return verifyFlag;
    }

    public void setVerifyFlag(Integer verifyFlag) {
        this.verifyFlag = verifyFlag;
    }
}
