package com.galrador.synchronous.bean;

public class EntranceDisplay {
    private boolean thirdPlatform;

    public boolean isThirdPlatform() {
        return thirdPlatform;
    }

    public void setThirdPlatform(boolean thirdPlatform) {
        this.thirdPlatform = thirdPlatform;
    }

    public boolean getThirdPlatform() {

        return thirdPlatform;

    }
}
