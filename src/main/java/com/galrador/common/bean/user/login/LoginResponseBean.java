/*
 * Holds a login answer: the session token, a top-level icon, name and userId, and a nested User
 * with fuller account details. Both levels carry name, userId and icon as separate fields. Nothing
 * here keeps them in sync, so code must choose which level to read.
 */
package com.galrador.common.bean.user.login;

public class LoginResponseBean {
    private String token;
    private String icon;
    private String name;
    /**
     * A String here, whereas UserInfoResponse stores userId as a long, so moving the value between
     * them needs parsing.
     */
    private String userId;
    private User user;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Only name and userId have setters; the other six fields are read-only in this class.
     */
    public static class User {
        private String name;
        private String userId;
        /**
         * Kept as a raw string with only a getter; its values are not interpreted in this file.
         */
        private String destroyed;
        private String icon;
        private String email;
        private String phone;
        private String providerId;
        private String roleId;

        public String getDestroyed() {
            return destroyed;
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

        public String getProviderId() {
            return providerId;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
