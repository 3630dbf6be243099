package com.galrador.common.bean.user.login;

/** The cloud's answer to a verification-code check: whether the code is valid. */
public class VerificationBean {
    private boolean validity;

    public boolean isValidity() {
        return validity;
    }
}
