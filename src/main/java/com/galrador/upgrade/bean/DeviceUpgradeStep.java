package com.galrador.upgrade.bean;

/**
 * Steps of a direct device upgrade, in the order UpgradeActivity goes through them; the value is
 * the step number reported when an attempt ends.
 */
public enum DeviceUpgradeStep {
    UPGRADE_STEP_DEFAULT(0),
    UPGRADE_STEP_MODE(1),
    UPGRADE_STEP_CFG(2),
    UPGRADE_STEP_SEND_DATA(3);

    private final int value;

    DeviceUpgradeStep(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
