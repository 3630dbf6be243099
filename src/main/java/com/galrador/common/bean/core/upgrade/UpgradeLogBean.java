/*
 * Collects the log of one upgrade: its entries, the device SN, product type, firmware id, result
 * and the old and latest versions. The start time and each entry's time become text through the
 * shared format helper as the objects are built. The end time stays a Date and is set later
 * through its setter. A LogBean starts with an empty step, which setStep fills in afterwards.
 */
package com.galrador.common.bean.core.upgrade;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Upgrade log of one device and firmware, kept locally and uploaded. Times are stored as
 * "yyyy-MM-dd HH:mm:ss" text (DateUtils2.getYearStart, which WifiUpgradeLogBean uses, does not exist yet).
 */
public class UpgradeLogBean {
    /**
     * The list passed to the constructor is stored as is, not copied, so entries the caller adds
     * later also show through getLogs.
     */
    private List<LogBean> logs;
    private String startTime;
    /**
     * Unlike startTime, this Date is stored as given and is not formatted by this class.
     */
    private Date endTime;
    private String sn;
    private int productType;
    private long firmwareId;
    /**
     * Stays 0 until setResult is called.
     */
    private int result;
    private String oldVersion;
    private String latestVersion;

    public UpgradeLogBean(List<LogBean> logs, Date startTime, String sn, int productType, long firmwareId) {
        this.logs = logs;
        // The Date is turned into text once, here, so a null start date fails at construction.
        this.startTime = format(startTime);
        this.sn = sn;
        this.productType = productType;
        this.firmwareId = firmwareId;
    }

    /**
     * Builds a new formatter on each call, so callers share no formatter state. Locale.US keeps
     * the digits ASCII whatever the device locale is, and the device's default time zone applies.
     * For example, three seconds past five past nine in the morning gives 09:05:03 as the time
     * part. The method is package-private and static, so the nested LogBean can use it too.
     */
    static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    public List<LogBean> getLogs() {
        return logs;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public long getFirmwareId() {
        return firmwareId;
    }

    public void setFirmwareId(long firmwareId) {
        this.firmwareId = firmwareId;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getOldVersion() {
        return oldVersion;
    }

    public void setOldVersion(String oldVersion) {
        this.oldVersion = oldVersion;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public static class LogBean {
        private String log;
        private String module;
        private String step;
        private String time;

        /**
         * The entry's time is formatted the same way as the log's start time, and its step starts
         * empty until setStep replaces it.
         */
        public LogBean(String log, String module, Date timestamp) {
            this.log = log;
            this.module = module;
            this.time = format(timestamp);
            this.step = "";
        }

        public String getStep() {
            return step;
        }

        public void setStep(String step) {
            this.step = step;
        }
    }
}
