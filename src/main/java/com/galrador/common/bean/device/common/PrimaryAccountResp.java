/*
 * Holds a single primary account string, which is null until it is set.
 */
package com.galrador.common.bean.device.common;

public class PrimaryAccountResp {
    private String primaryAccount;

    public String getPrimaryAccount() {
        return primaryAccount;
    }

    public void setPrimaryAccount(String primaryAccount) {
        this.primaryAccount = primaryAccount;
    }
}
