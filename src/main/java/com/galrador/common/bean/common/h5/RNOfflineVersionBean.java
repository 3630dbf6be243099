/*
 * Holds two strings, androidUrl and rnVersion, which are read here and never set.
 */
package com.galrador.common.bean.common.h5;

public class RNOfflineVersionBean {
    private String androidUrl;
    private String rnVersion;

    public String getAndroidUrl() {
        return androidUrl;
    }

    public String getRnVersion() {
        return rnVersion;
    }
}
