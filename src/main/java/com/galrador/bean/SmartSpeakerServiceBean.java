/*
 * Describes one smart speaker service by its name, logo and authorization URL. It is Serializable,
 * so the whole object can be written out and read back.
 */
package com.galrador.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and adding or
 * changing fields changes it.
 */
public class SmartSpeakerServiceBean implements Serializable {
    private String name;
    private String logo;
    // the service's account-linking (authorization) page; it returns to SmartServiceConnectCallbackActivity
    private String authUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAuthUrl() {
        return authUrl;
    }

    public void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }
}
