package com.galrador.common.bean.device.common;

/**
 * Holds two flags, success and whether to show a toast, and both are false until set. The setter
 * for the success flag is named setSuccess, matching the isSuccess getter.
 */
public class DeviceLockStatus {
    private boolean isSuccess;
    private boolean showToast;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isShowToast() {
        return showToast;
    }

    public void setShowToast(boolean showToast) {
        this.showToast = showToast;
    }
}
