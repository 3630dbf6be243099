/*
 * Pairs a parameter id with its error text; both fields have getters only.
 */
package com.galrador.s1installer.bean;

public class SafetyParamsCheckResBean {
    private String paramId;
    private String errorDesc;

    public String getParamId() {
        return paramId;
    }

    public String getErrorDesc() {
        return errorDesc;
    }
}
