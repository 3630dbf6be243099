package com.galrador.common.bean.device.oil;

import java.io.Serializable;

public class OilBean implements Serializable {
    private int motor_state;
    private int num;

    public int getMotor_state() {
        return motor_state;
    }

    public void setMotor_state(int motor_state) {
        this.motor_state = motor_state;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
