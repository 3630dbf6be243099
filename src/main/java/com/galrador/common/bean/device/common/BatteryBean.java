/*
 * Holds the display state of one battery: charge level, temperature, two text/unit label pairs,
 * remaining time and an offline flag. The offline flag overrides other values on read: getSoc
 * reports 0 and isCharege reports false while offline, though the stored values are kept.
 * Temperature limits come from ProductImageHelper.convertTemp and switch between two sets
 * depending on isCharege(). setTemp converts its input in the same way, so getShowTemp compares
 * stored values and limits on one scale.
 */
package com.galrador.common.bean.device.common;

import app.device.ProductImageHelper;

import com.blankj.utilcode.util.StringUtils;

import app.util.XlogLogger;

public class BatteryBean {
    private float soc = 0;
    private int temp = 0;
    private String firstText = "";
    private String secondText = "";
    private String firstUnit = "";
    private String secondUnit = "";
    private float protectMaxSoc = 100;
    private float protectMiniSoc = 0;
    private int cell_id;
    public int getCell_id() {
        return cell_id;
    }

    public void setCell_id(int cell_id) {
        this.cell_id = cell_id;
    }
    public float getProtectMaxSoc() {
        return protectMaxSoc;
    }

    public void setProtectMaxSoc(float protectMaxSoc) {
        this.protectMaxSoc = protectMaxSoc;
    }

    public float getProtectMiniSoc() {
        return protectMiniSoc;
    }

    public void setProtectMiniSoc(float protectMiniSoc) {
        this.protectMiniSoc = protectMiniSoc;
    }

    /**
     * Charging uses convertTemp(62) and discharging convertTemp(79). isCharege() is false while
     * offline, so an offline battery always gets the discharge limit; the same holds for
     * getWarningTemp and getMinTemp.
     */
    public int getMaxTemp() {
        return isCharege() ? ProductImageHelper.convertTemp(62) : ProductImageHelper.convertTemp(79);
    }

    public int getWarningTemp() {
        return isCharege() ? ProductImageHelper.convertTemp(50) : ProductImageHelper.convertTemp(63);
    }

    public int getMinTemp() {
        return isCharege() ? ProductImageHelper.convertTemp(0) : ProductImageHelper.convertTemp(-17);
    }

    public String getDisConnectText() {
        return disConnectText;
    }

    public void setDisConnectText(String disConnectText) {
        this.disConnectText = disConnectText;
    }

    private String disConnectText;

    private boolean isCharege;
    private boolean isOffline;
    private int maxTemp;
    private int minTemp;
    private String time;
    private String timeUnit;

    public String getFirstText() {
        return firstText;
    }

    /**
     * The stored soc is kept while offline, so it shows again as soon as setOffline(false) is
     * called.
     */
    public float getSoc() {
        if (isOffline) {
            return 0f;
        } else {
            return soc;
        }

    }

    public void setSoc(float soc) {
        this.soc = soc;
    }

    public int getTemp() {
        return temp;
    }

    /**
     * The value is converted on write, so callers pass the unconverted reading. Reading getTemp
     * back and passing it here again would convert it twice.
     */
    public void setTemp(int temp) {
        this.temp = ProductImageHelper.convertTemp(temp);
    }

    public void setFirstText(String firstText) {
        this.firstText = firstText;
    }

    public String getSecondText() {
        return secondText;
    }

    public void setSecondText(String secondText) {
        this.secondText = secondText;
    }

    /**
     * The offline check is needed because the temperature limit getters rely on this method and
     * not on the raw field.
     */
    public boolean isCharege() {
        if (isOffline) {
            return false;
        } else {
            return isCharege;
        }
    }

    public void setCharege(boolean charege) {
        isCharege = charege;
    }

    public String getFirstUnit() {
        return firstUnit;
    }

    public void setFirstUnit(String firstUnit) {
        this.firstUnit = firstUnit;
    }

    public String getSecondUnit() {
        return secondUnit;
    }

    public void setSecondUnit(String secondUnit) {
        this.secondUnit = secondUnit;
    }

    /**
     * Clamps the stored temperature into [getMinTemp(), getMaxTemp()]. Example while charging: a
     * stored value below convertTemp(0) returns convertTemp(0), and one above convertTemp(62)
     * returns convertTemp(62).
     */
    public int getShowTemp() {
        if (temp < getMinTemp()) {
            return getMinTemp();
        }

        return Math.min(temp, getMaxTemp());
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean offline) {
        XlogLogger.debug("setOffline:" + offline);
        isOffline = offline;
    }

    public String getTime() {
        // Falls back to "00:00" whenever the stored value is null or empty.
        return StringUtils.isEmpty(time) ? "00:00" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * A null or empty unit falls back to "H", in the same way getTime falls back.
     */
    public String getTimeUnit() {
        return StringUtils.isEmpty(timeUnit) ? "H" : timeUnit;
    }

    public void setTimeUnit(String timeUnit) {
        this.timeUnit = timeUnit;
    }
}
