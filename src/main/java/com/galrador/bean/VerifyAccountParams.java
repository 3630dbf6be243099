/*
 * Pairs an account with a verification code. Both can be given to the constructor or set one by
 * one.
 */
package com.galrador.bean;

public class VerifyAccountParams {
    private String account;
    /**
     * code is kept as a string, so leading zeros survive.
     */
    private String code;

    public VerifyAccountParams() {
    }

    public VerifyAccountParams(String account, String code) {
        this.account = account;
        this.code = code;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
