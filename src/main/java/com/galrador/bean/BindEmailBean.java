/*
 * Mutable holder of the values for binding an email: the address, a second password entered twice,
 * and a code. No method compares password2 with confirmPassword2, so both are stored exactly as
 * given.
 */
package com.galrador.bean;

public class BindEmailBean {
    private String email;
    private String password2;
    private String confirmPassword2;
    private String code;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword2() {
        return password2;
    }

    public void setPassword2(String password2) {
        this.password2 = password2;
    }

    public String getConfirmPassword2() {
        return confirmPassword2;
    }

    public void setConfirmPassword2(String confirmPassword2) {
        this.confirmPassword2 = confirmPassword2;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
