/*
 * Names the account a verification code goes to and the scene string it is asked for in. Both can
 * be given to the constructor or set later.
 */
package com.galrador.bean;

public class SendVerifyCodeRequestParams {
    private String account;
    /**
     * scene is a free string, and this class does not limit its values.
     */
    private String scene;

    public SendVerifyCodeRequestParams() {
    }

    public SendVerifyCodeRequestParams(String account, String scene) {
        this.account = account;
        this.scene = scene;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }
}
