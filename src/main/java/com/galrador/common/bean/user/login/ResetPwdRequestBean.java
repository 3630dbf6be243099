/*
 * Carries a password reset request. It holds the account, email or phone, verification code and
 * scene, and two password pairs: password with confirmPassword, and password2 with
 * confirmPassword2. confirmPassword and verificationScene have setters only, and the other seven
 * fields can be both read and written.
 */
package com.galrador.common.bean.user.login;

public class ResetPwdRequestBean {
    private String account;
    private String code;
    private String confirmPassword;
    private String confirmPassword2;
    private String email;
    /**
     * The plain and 2-suffixed password fields are independent; nothing here keeps them equal or
     * derives one from another.
     */
    private String password;
    private String password2;
    private String phone;
    private String verificationScene;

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

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public String getConfirmPassword2() {
        return confirmPassword2;
    }

    public void setConfirmPassword2(String confirmPassword2) {
        this.confirmPassword2 = confirmPassword2;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public void setVerificationScene(String verificationScene) {
        this.verificationScene = verificationScene;
    }
}
