/*
 * Serializable, read-only holder of a motor state and a number; both default to 0.
 */
package com.galrador.common.bean.device.oil;

import java.io.Serializable;

public class OilBean implements Serializable {
    private int motor_state;
    private int num;

    public int getMotor_state() {
        return motor_state;
    }

    public int getNum() {
        return num;
    }
}
