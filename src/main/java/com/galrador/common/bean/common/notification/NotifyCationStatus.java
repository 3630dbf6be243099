/*
 * Holds a single enabled flag, which stays false until setEnabled(true) is called.
 */
package com.galrador.common.bean.common.notification;

public class NotifyCationStatus {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
