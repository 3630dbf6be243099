/*
 * Carries the cloud's user profile fields plus a nested BindsThird holding one flag per
 * third-party sign-in. Only userId, name and binds have setters, so the other fields can be filled
 * only when the object is built, not changed later through this class. verifyStatus, roleId and
 * providerId are kept as they arrive and are not interpreted here.
 */
package com.galrador.common.bean.user;

/**
 * The signed-in user's profile from the cloud (user info API), also cached as JSON under
 * "login_info" and read back by UserPrefs.
 */
public class UserInfoResponse {
    private long userId;
    private String name;
    private String icon;
    private String email;
    private String phone;
    private int verifyStatus;
    private boolean hasPassword;
    private String roleId;
    private String providerId;
    /**
     * Stays null until setBinds or deserialization assigns it, so callers must check it before
     * reading the flags; each flag inside defaults to false.
     */
    private BindsThird binds;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public boolean isHasPassword() {
        return hasPassword;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getProviderId() {
        return providerId;
    }

    public BindsThird getBinds() {
        return binds;
    }

    public void setBinds(BindsThird binds) {
        this.binds = binds;
    }

    @Override
    public String toString() {
        // Leaves out icon, email, phone, hasPassword, roleId, providerId and binds, so the printed
        // form shows only id, name and verify status.
        return "UserInfoResponse{userId=" + userId + ", name='" + name + "', verifyStatus=" + verifyStatus + '}';
    }

    /**
     * Which third-party sign-ins are bound to the account.
     */
    public static class BindsThird {
        private boolean facebook;
        private boolean google;
        private boolean wechat;

        public boolean isFacebook() {
            return facebook;
        }

        public boolean isGoogle() {
            return google;
        }

        public boolean isWechat() {
            return wechat;
        }
    }
}
