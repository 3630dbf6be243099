/*
 * Carries an action name, a message and a success flag, with a nested Data that holds a status
 * number and a list of error codes. Every field has a setter. Data stays null until setData is
 * called, so a reader must check it before calling getStatus.
 */
package com.galrador.common.bean.core.synchronous;

import java.util.List;

public class ConnectStatus {
    private String action;
    private String msg;
    private boolean success;
    private Data data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private int status;
        /**
         * Null until setErrCodeList is called; an empty list and a null list are both possible.
         */
        private List<Integer> errCodeList;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<Integer> getErrCodeList() {
            return errCodeList;
        }

        public void setErrCodeList(List<Integer> errCodeList) {
            this.errCodeList = errCodeList;
        }
    }
}
