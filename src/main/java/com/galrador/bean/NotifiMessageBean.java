/*
 * Summarises one type of notification message: its type code, whether it has been read, and the
 * time and text of the latest message.
 */
package com.galrador.bean;

public class NotifiMessageBean {
    private int messageType;
    /**
     * This is a Boolean rather than a boolean, so it can be null when no read state was given.
     * Unboxing a null getHasRead() into a boolean throws NullPointerException.
     */
    private Boolean hasRead;
    /**
     * This is 0 when never set.
     */
    private long lastMessageDateTime;
    private String lastMessageContent;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public Boolean getHasRead() {
        return hasRead;
    }

    public void setHasRead(Boolean hasRead) {
        this.hasRead = hasRead;
    }

    public long getLastMessageDateTime() {
        return lastMessageDateTime;
    }

    public void setLastMessageDateTime(long lastMessageDateTime) {
        this.lastMessageDateTime = lastMessageDateTime;
    }

    public String getLastMessageContent() {
        return lastMessageContent;
    }

    public void setLastMessageContent(String lastMessageContent) {
        this.lastMessageContent = lastMessageContent;
    }
}
