/*
 * Carries only the id of the platform to unbind. The id is 0 after the empty constructor.
 */
package com.galrador.bean;

public class ThirdPlatformUnBindRequest {
    private long id;

    public ThirdPlatformUnBindRequest() {
    }

    public ThirdPlatformUnBindRequest(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
