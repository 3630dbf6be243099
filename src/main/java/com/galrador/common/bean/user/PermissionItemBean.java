package com.galrador.common.bean.user;

/**
 * One row of the permission explainer (PermissionCheckPopup): the permission kind, its name, why
 * the app needs it, and whether it is required.
 */
public class PermissionItemBean {
    private int permissionType;
    private String permissionText;
    private String permissionDesc;
    private boolean required;

    public PermissionItemBean(int permissionType, String permissionText, String permissionDesc, boolean required) {
        this.permissionType = permissionType;
        this.permissionText = permissionText;
        this.permissionDesc = permissionDesc;
        this.required = required;
    }

    public String getPermissionText() {
        return permissionText;
    }

    public String getPermissionDesc() {
        return permissionDesc;
    }
}
