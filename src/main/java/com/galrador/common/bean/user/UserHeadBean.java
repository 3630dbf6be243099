/*
 * Holds a user's name and image strings, each with its own getter and setter.
 */
package com.galrador.common.bean.user;

public class UserHeadBean {
    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
