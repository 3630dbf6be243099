/*
 * Tracks one pending setting change: the id, the operation key, the value asked for and when it
 * was issued. The constructor records the current wall-clock time, and isTimeOut later compares
 * against that time using a fixed limit of 3000 ms. The string constants are the operation keys
 * meant for the operation argument.
 */
package com.galrador.common.bean.core.mqtt;

import android.util.Log;

import app.util.XlogLogger;

public class MqttSettingStatusBean {



    public static final String DC_STAND_BY = "dcStandBy";//直流接口待机（ PV直流待机）
    public static final String LCD_TIME = "lcdTime";//屏幕息屏时间
    public static final String AC_STAND_BY = "acStandBy";//交流接口待机
    public static final String SCREEN_LIGHT = "screenLight";//屏幕亮度
    public static final String SYSTEM_STAND_BY = "systemStandby";//系统待机
    public static final String SILENT_CHARGE = "silentCharge";//静音充电（充电降频）
    public static final String FREQ = "freq";//交流输出频率设置
    public static final String BEEP = "beep";//蜂鸣器
    public static final String USB = "usb";//USB
    public static final String LED = "led";//照明灯
    public static final String X_BOOST = "xBoost";//X-Boost
    public static final String AC = "ac";//交流输出
    public static final String DC = "dc";//12V直流开关
    public static final String CAR_CHARGE = "currMa";//车载充电充电电流
    public static final String DC_IN_AMP = "dcInAmp";//直流电充电限流
    public static final String OIL_SWITCH = "oilSwitch";//打开/关闭油泵MQTT
    public static final String FAN = "fan";//自定义风扇档位
    public static final String OPEN_OIL = "openOil";//开启下一步油泵
    public static final String CLOSE_OIL = "closeOil";//关闭下一步油泵

    /**
     * Has no retention policy and no list of allowed values, so nothing checks that an operation
     * string is one of the constants above.
     */
    public @interface Operation {

    }


    /**
     * settingTime starts at construction time, and setSettingTime can move it to start the timeout
     * window again.
     */
    public MqttSettingStatusBean(String id, @Operation String operation, int settingValue) {
        this.id = id;
        this.operationType = operation;
        this.settingValue = settingValue;
        this.settingTime = System.currentTimeMillis();
    }

    private final  String id;
    private String operationType;
    private int settingValue;
    private long settingTime;


    public String getId() {
        return id;
    }

    @Operation
    public String getOperationType() {
        return operationType;
    }

    public long getSettingTime() {
        return settingTime;
    }

    public int getSettingValue() {
        return settingValue;
    }

    /**
     * Returns true only when strictly more than 3000 ms have passed. If a change is issued at
     * 10000 and the check runs at 13000, the gap is 3000 and the result is false; at 13001 it is
     * true. Each call logs to both Log and XlogLogger. If the clock is set back, the gap can go
     * negative and the result stays false.
     */
    public boolean isTimeOut() {
        long currentTimeMillis = System.currentTimeMillis(); //当前时间
        Log.i("MqttSettingStatus", "" + currentTimeMillis);
        long folw = currentTimeMillis - getSettingTime();
        XlogLogger.debug("MqttSettingStatus " +
                "\noperationType：" + operationType +
                "\nsettingValue：" + settingValue +
                "\n时间差：" + folw);
        if (folw > 3000) {

            return true;
        }

        return false;
    }

    public void setOperationType(@Operation String operationType) {
        this.operationType = operationType;
    }

    public void setSettingTime(long settingTime) {
        this.settingTime = settingTime;
    }

    public void setSettingValue(int settingValue) {
        this.settingValue = settingValue;
    }

    @Override
    public String toString() {
        return "MqttSettingStatusBean{" +
                "operationType='" + operationType + '\'' +
                ", settingValue=" + settingValue +
                ", settingTime=" + settingTime +
                '}';
    }
}
