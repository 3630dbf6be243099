/*
 * Holds a single source string, read and written through its getter and setter.
 */
package com.galrador.common.bean.user;

public class UnBindThird {
    private String source;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
