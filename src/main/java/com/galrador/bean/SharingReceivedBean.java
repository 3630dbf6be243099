/*
 * Describes one device share the user received: the share id, the device's serial number, name,
 * product type and model, the sharer's email and phone, a state code and a user id. Here
 * productType and model are strings, unlike the int codes in ProductNameBean.
 */
package com.galrador.bean;

public class SharingReceivedBean {
    /** The share's id, which accepting it names. */
    private long id;
    private String sn;
    private String deviceName;
    private String email;
    /**
     * email and phone can both be set, and the class does not require either of them.
     */
    private String phone;
    private String productType;
    private String model;
    /**
     * state is an int code whose values this class does not define. It defaults to 0.
     */
    private int state;
    /**
     * This is a long, like id, and both default to 0 when never set.
     */
    private long userId;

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
