/*
 * Builds a report for one Wi-Fi upgrade session: product type, result, old and latest version,
 * serial number, source, start and end times, and a list of LogBean entries. The constructor sets
 * the start time and sets source to "Android". endTime stays null until setEnd_time is called, and
 * productType and result stay 0 until they are set. The accessors use snake_case names while the
 * fields use camelCase.
 */
package com.galrador.common.bean.common.network;

import app.util.DateUtils2;

import java.util.Date;
import java.util.List;

public class WifiUpgradeLogBean {

    private List<LogBean> logs;
    private int productType;
    private int result;
    private String oldVersion;
    private String latestVersion;
    private String endTime;
    private String startTime;
    private String sn;
    private String source;

    public WifiUpgradeLogBean(List<LogBean> logs, Date start_time) {
        // Every timestamp here, LogBean times included, passes through
        // DateUtils2.formatDateTime, so all stored times share one string form.
        startTime = DateUtils2.formatDateTime(start_time);
        this.logs = logs;
        source = "Android";
    }

    public String getEnd_time() {
        return endTime;
    }

    public String getLatest_version() {
        return latestVersion;
    }

    public List<LogBean> getLogs() {
        return logs;
    }

    public String getOld_version() {
        return oldVersion;
    }

    public int getProduct_type() {
        return productType;
    }

    public int getResult() {
        return result;
    }

    public String getSn() {
        return sn;
    }

    public String getSource() {
        return source;
    }

    public String getStart_time() {
        return startTime;
    }

    public void setEnd_time(Date end_time) {
        this.endTime = DateUtils2.formatDateTime(end_time);
    }

    public void setLatest_version(String latest_version) {
        this.latestVersion = latest_version;
    }

    public void setLogs(List<LogBean> logs) {
        this.logs = logs;
    }

    public void setOld_version(String old_version) {
        this.oldVersion = old_version;
    }

    public void setProduct_type(int product_type) {
        this.productType = product_type;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Takes a Date instead of a String, so no caller can store a time here that skipped
     * formatting.
     */
    public void setStart_time(Date start_time) {
        this.startTime = DateUtils2.formatDateTime(start_time);
    }

    /**
     * One log line. step is always set to "", and log is the only field with accessors, named
     * getMsg and setMsg.
     */
    public static class LogBean {
        private String log;
        private String module;
        private String step;
        private String time;

        public LogBean(String log, String module, Date timestamp) {
            this.log = log;
            time = DateUtils2.formatDateTime(timestamp);
            this.module = module;
            step = "";
        }

        public String getMsg() {
            return log;
        }

        public void setMsg(String msg) {
            log = msg;
        }


        /**
         * A shorter form of the constructor above that sets module to "WIFI" instead of taking it
         * from the caller.
         */
        public LogBean(String msg, Date timestamp) {
            log = msg;
            time = DateUtils2.formatDateTime(timestamp);
            step = "";
            module = "WIFI";
        }
    }
}
