/*
 * One page of device notification messages: a hasNext flag and the page's list of Content entries.
 * Each Content holds a message's id, title and text, the device's SN, name, product type and
 * model, whether the device is still bound, and the message time.
 */
package com.galrador.bean;

import java.util.ArrayList;
import java.util.List;

public class DeviceNotifiMessageBean {
    /**
     * Boxed Boolean, so a missing value stays null rather than false, and callers that unbox it
     * must check for null first.
     */
    private Boolean hasNext;
    /**
     * Starts as an empty list, though setContent can replace it with null.
     */
    private List<Content> content = new ArrayList<>();

    public Boolean getHasNext() {
        return hasNext;
    }

    public void setHasNext(Boolean hasNext) {
        this.hasNext = hasNext;
    }

    public List<Content> getContent() {
        return content;
    }

    public void setContent(List<Content> content) {
        this.content = content;
    }

    /**
     * Static nested type, so instances exist without an outer DeviceNotifiMessageBean.
     */
    public static class Content {
        private String id;
        private String title;
        private String message;
        private String sn;
        private String deviceName;
        /**
         * Plain ints, so an absent productType or model reads as 0.
         */
        private int productType;
        private int model;
        /** 1 while the device is bound to the account, 0 once it is not. */
        private int inBind;
        /** Time of the message in milliseconds. */
        private Long createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
            public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public int getModel() {
            return model;
        }

        public void setModel(int model) {
            this.model = model;
        }

        public int getInBind() {
            return inBind;
        }

        public void setInBind(int inBind) {
            this.inBind = inBind;
        }

        /**
         * Returns null when no time was set; unboxing it to a long without a check throws
         * NullPointerException.
         */
        public Long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }
    }
}
