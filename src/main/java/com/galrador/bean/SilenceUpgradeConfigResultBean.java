/*
 * Reports the outcome of a silent-upgrade configuration call: whether it succeeded, the config
 * type, the config itself and whether to show a toast.
 */
package com.galrador.bean;

public class SilenceUpgradeConfigResultBean {
    /**
     * This is a Boolean, so it is null after the empty constructor, and unboxing it then throws
     * NullPointerException.
     */
    private Boolean success;
    /**
     * configType has no setter. It stays as the constructor set it, or 0 after the empty
     * constructor.
     */
    private int configType;
    /**
     * This is held but has no getter here, and only the constructors set it.
     */
    private SilenceUpgradeConfigBean silenceUpgradeConfigBean;
    private boolean showToast;

    public SilenceUpgradeConfigResultBean() {
    }

    /**
     * This constructor leaves showToast false.
     */
    public SilenceUpgradeConfigResultBean(Boolean success, int configType, SilenceUpgradeConfigBean silenceUpgradeConfigBean) {
        this.success = success;
        this.configType = configType;
        this.silenceUpgradeConfigBean = silenceUpgradeConfigBean;
    }

    public SilenceUpgradeConfigResultBean(Boolean success, int configType, SilenceUpgradeConfigBean silenceUpgradeConfigBean, boolean showToast) {
        this.success = success;
        this.configType = configType;
        this.silenceUpgradeConfigBean = silenceUpgradeConfigBean;
        this.showToast = showToast;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public int getConfigType() {
        return configType;
    }

    public boolean isShowToast() {
        return showToast;
    }

    public void setShowToast(boolean showToast) {
        this.showToast = showToast;
    }
}
