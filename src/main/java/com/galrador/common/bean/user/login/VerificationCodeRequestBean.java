/*
 * Carries the fields of one request as plain strings (account, app and OS versions, country code,
 * email, phone, two password fields, scene and user type) plus an AuthItem nested in
 * LoginRequestBean. Callers fill it with setters and read it back with getters. Each setter stores
 * its argument as given, with no check, trimming or default. Null and empty values therefore pass
 * through unchanged, and a later set overwrites the earlier value.
 */
package com.galrador.common.bean.user.login;

public class VerificationCodeRequestBean {
    private String account;
    private String appVersion;
    private String countryCode;
    private String email;
    private String os;
    private String osVersion;
    private String password;
    private String password2;
    private String phone;
    private String scene;
    private String userType;
    /**
     * setOauth shares the AuthItem object it is passed rather than a copy, so changes made to that
     * object afterwards are seen here.
     */
    private LoginRequestBean.AuthItem oauth;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword2() {
        return password2;
    }

    public void setPassword2(String password2) {
        this.password2 = password2;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public LoginRequestBean.AuthItem getOauth() {
        return oauth;
    }

    public void setOauth(LoginRequestBean.AuthItem oauth) {
        this.oauth = oauth;
    }
}
