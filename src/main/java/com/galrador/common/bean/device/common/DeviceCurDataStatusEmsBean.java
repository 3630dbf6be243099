/*
 * Gson mapping of a device's ems status section: charge and discharge times, bms model and online
 * flags, command and state codes, voltage limits and several soc thresholds. Six fields carry
 * @SerializedName and are read from the dotted keys given there. The rest map by their Java field
 * names under Gson's default naming. Fields whose key is missing keep the Java default of 0 or
 * false, and updatedAt stays null.
 */
package com.galrador.common.bean.device.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceCurDataStatusEmsBean implements Serializable {

    private int chg_remain_time;
    private int dsg_remain_time;
    /**
     * chg_amp is a long, unlike the int time fields, so the JSON value may go beyond the int
     * range.
     */
    private long chg_amp;
    private String updatedAt;
    private int bms_model;
    private int bms0_online;
    private int bms1_online;
    private int bms2_online;

    @SerializedName("ems.lcdShowSoc")
    private int lcd_show_soc;
    /**
     * Stored as a double, so fractional values from "ems.f32LcdShowSoc" are kept. getLcd_show_soc
     * returns the separate int field.
     */
    @SerializedName("ems.f32LcdShowSoc")
    private double f32_lcd_show_soc;

    public double getF32_lcd_show_soc() {
        return f32_lcd_show_soc;
    }

    public void setF32_lcd_show_soc(double f32_lcd_show_soc) {
        this.f32_lcd_show_soc = f32_lcd_show_soc;
    }

    public int getMax_available_num() {
        return max_available_num;
    }

    public void setMax_available_num(int max_available_num) {
        this.max_available_num = max_available_num;
    }

    private int max_available_num;

    public boolean isInLoader() {
        return inLoader;
    }

    public void setInLoader(boolean inLoader) {
        this.inLoader = inLoader;
    }

    private boolean inLoader;

    public int getDsg_cmd() {
        return dsg_cmd;
    }

    public void setDsg_cmd(int dsg_cmd) {
        this.dsg_cmd = dsg_cmd;
    }

    private int dsg_cmd;

    private int chg_state;

    public int getChg_state() {
        return chg_state;
    }

    public void setChg_state(int chg_state) {
        this.chg_state = chg_state;
    }

    public int getChg_cmd() {
        return chg_cmd;
    }

    public void setChg_cmd(int chg_cmd) {
        this.chg_cmd = chg_cmd;
    }

    private int chg_cmd;

    public int getBms_warning_state() {
        return bms_warning_state;
    }

    public void setBms_warning_state(int bms_warning_state) {
        this.bms_warning_state = bms_warning_state;
    }

    private int bms_warning_state;

    private int fan_level;

    public int getLcd_show_soc() {
        return lcd_show_soc;
    }

    public void setLcd_show_soc(int lcd_show_soc) {
        this.lcd_show_soc = lcd_show_soc;
    }

    public int getFan_level() {
        return fan_level;
    }

    public void setFan_level(int fan_level) {
        this.fan_level = fan_level;
    }

    public int getBms0_online() {
        return bms0_online;
    }

    public void setBms0_online(int bms0_online) {
        this.bms0_online = bms0_online;
    }

    public int getBms1_online() {
        return bms1_online;
    }

    public void setBms1_online(int bms1_online) {
        this.bms1_online = bms1_online;
    }

    public int getBms2_online() {
        return bms2_online;
    }

    public void setBms2_online(int bms2_online) {
        this.bms2_online = bms2_online;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getBms_model() {
        return bms_model;
    }

    public void setBms_model(int bms_model) {
        this.bms_model = bms_model;
    }

    public int getChg_remain_time() {
        return chg_remain_time;
    }

    public void setChg_remain_time(int chg_remain_time) {
        this.chg_remain_time = chg_remain_time;
    }

    public int getDsg_remain_time() {
        return dsg_remain_time;
    }

    public void setDsg_remain_time(int dsg_remain_time) {
        this.dsg_remain_time = dsg_remain_time;
    }

    public long getChg_amp() {
        return chg_amp;
    }

    public void setChg_amp(long chg_amp) {
        this.chg_amp = chg_amp;
    }

    public int getOpen_ups_flag() {
        return open_ups_flag;
    }

    public void setOpen_ups_flag(int open_ups_flag) {
        this.open_ups_flag = open_ups_flag;
    }

    private int open_ups_flag;

    public int getChg_vol() {
        return chg_vol;
    }

    public void setChg_vol(int chg_vol) {
        this.chg_vol = chg_vol;
    }

    private int chg_vol;

    public int getPara_vol_max() {
        return para_vol_max;
    }

    public void setPara_vol_max(int para_vol_max) {
        this.para_vol_max = para_vol_max;
    }

    private int para_vol_max;

    /**
     * The field and getter are long but the setter takes an int. Values beyond the int range can
     * therefore arrive only through deserialization, not through this setter.
     */
    public long getPara_vol_min() {
        return para_vol_min;
    }

    public void setPara_vol_min(int para_vol_min) {
        this.para_vol_min = para_vol_min;
    }

    private long para_vol_min;

    public int getEms_is_normal_flag() {
        return ems_is_normal_flag;
    }

    public void setEms_is_normal_flag(int ems_is_normal_flag) {
        this.ems_is_normal_flag = ems_is_normal_flag;
    }

    private int ems_is_normal_flag;

    /**
     * The four soc threshold fields from here on are filled only from their dotted keys, such as
     * "ems.minDsgSoc". Each defaults to 0 when its key is absent.
     */
    @SerializedName("ems.minDsgSoc")
    private int min_dsg_soc;

    public void setMin_dsg_soc(int min_dsg_soc) {
        this.min_dsg_soc = min_dsg_soc;
    }

    public int getMin_dsg_soc() {
        return min_dsg_soc;
    }

    @SerializedName("ems.maxChargeSoc")
    private int max_charge_soc;

    public void setMax_charge_soc(int max_charge_soc) {
        this.max_charge_soc = max_charge_soc;
    }

    public int getMax_charge_soc() {
        return max_charge_soc;
    }

    /**
     * Filled only from "ems.maxCloseOilEbSoc". It is read back with getMax_close_oil_eb_soc, next
     * to min_open_oil_eb_soc below.
     */
    @SerializedName("ems.maxCloseOilEbSoc")
    private int max_close_oil_eb_soc;

    public void setMax_close_oil_eb_soc(int max_close_oil_eb_soc) {
        this.max_close_oil_eb_soc = max_close_oil_eb_soc;
    }

    public int getMax_close_oil_eb_soc() {
        return max_close_oil_eb_soc;
    }

    @SerializedName("ems.minOpenOilEbSoc")
    private int min_open_oil_eb_soc;

    public void setMin_open_oil_eb_soc(int min_open_oil_eb_soc) {
        this.min_open_oil_eb_soc = min_open_oil_eb_soc;
    }

    public int getMin_open_oil_eb_soc() {
        return min_open_oil_eb_soc;
    }

    public int getOpen_bms_idx() {
        return open_bms_idx;
    }

    public void setOpen_bms_idx(int open_bms_idx) {
        this.open_bms_idx = open_bms_idx;
    }

    /**
     * Declared after its accessors, like several fields here. Gson maps by field, so where a field
     * is declared does not change the mapping.
     */
    private int open_bms_idx;
}
