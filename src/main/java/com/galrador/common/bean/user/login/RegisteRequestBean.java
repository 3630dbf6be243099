/*
 * Carries a registration form as strings: the verification code, the password and its
 * confirmation, country code, email or phone, agreement flag, label, name, recaptcha response and
 * source. isAgree and recaptchaResponse have setters but no getters, so code here can set them but
 * not read them back.
 */
package com.galrador.common.bean.user.login;

public class RegisteRequestBean {
    private String code;
    /**
     * Stored separately from password2; this class does not check that the two match.
     */
    private String confirmPassword2;
    private String countryCode;
    private String email;
    /**
     * Held as a string, not a boolean, so the value sent is exactly the text the caller passes.
     */
    private String isAgree;
    private String label;
    private String name;
    private String password2;
    private String phone;
    private String recaptchaResponse;
    private String source;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getConfirmPassword2() {
        return confirmPassword2;
    }

    public void setConfirmPassword2(String confirmPassword2) {
        this.confirmPassword2 = confirmPassword2;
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

    public void setIsAgree(String isAgree) {
        this.isAgree = isAgree;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setRecaptchaResponse(String recaptchaResponse) {
        this.recaptchaResponse = recaptchaResponse;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
