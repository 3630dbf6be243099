/*
 * Generic outcome of an operation: a success flag and a message.
 */
package com.galrador.bean;

public class CommonResultBean {
    private boolean success;
    private String message;

    /**
     * Starts with success false and a null message, so an instance that is never filled reads as a
     * failure.
     */
    public CommonResultBean() {
    }

    public CommonResultBean(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
