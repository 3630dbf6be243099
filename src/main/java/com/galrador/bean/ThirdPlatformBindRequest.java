/*
 * Names a platform by id and name for a bind request.
 */
package com.galrador.bean;

public class ThirdPlatformBindRequest {
    private long id;
    /**
     * platformName can only be given through the two-argument constructor, because no accessor
     * exists for it.
     */
    private String platformName;

    public ThirdPlatformBindRequest() {
    }

    public ThirdPlatformBindRequest(long id, String platformName) {
        this.id = id;
        this.platformName = platformName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
