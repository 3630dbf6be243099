/*
 * Carries an account, a verification code and a scene string for a code check. Each field has a
 * getter and setter and starts as null.
 */
package com.galrador.common.bean.user.login;

public class CheckValidCodeRequestBean {
    private String account;
    private String code;
    private String scene;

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

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }
}
