/*
 * Holder of a code, an account and a scene for a validity check request.
 */
package com.galrador.bean;

public class CheckValidityRequestParams {
    private String code;
    private String account;
    private String scene;

    /**
     * Leaves all three fields null until the setters run.
     */
    public CheckValidityRequestParams() {
    }

    /**
     * Takes the values in the order code, account, scene; all are strings, so swapped arguments
     * compile without any error.
     */
    public CheckValidityRequestParams(String code, String account, String scene) {
        this.code = code;
        this.account = account;
        this.scene = scene;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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
