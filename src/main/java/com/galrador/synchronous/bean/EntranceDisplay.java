/*
 * Holds one flag, thirdPlatform, with a getter but no setter, so a new instance reports false.
 */
package com.galrador.synchronous.bean;

public class EntranceDisplay {
    private boolean thirdPlatform;

    public boolean getThirdPlatform() {

        return thirdPlatform;

    }
}
