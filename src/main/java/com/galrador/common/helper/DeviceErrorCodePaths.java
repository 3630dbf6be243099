/*
 * Builds the storage paths for device error-code data by appending fixed folder names to the app
 * root path from FileUtils. Each directory string ends with a slash, so the offline zip path is
 * simply the offline directory followed by the fixed file name.
 */
package com.galrador.common.helper;

import app.util.FileUtils;

public class DeviceErrorCodePaths {

    /** 错误码目录 */
    public static String getErrorCodeDir() {
        return FileUtils.getRootPath() + "device_error_code/";
    }

    /** 新错误码目录 */
    public static String getNewErrorCodeDir() {
        return FileUtils.getRootPath() + "new_device_error_code/";
    }

    /** 临时离线错误码目录 */
    public static String getTempErrorCodeDir() {
        return FileUtils.getRootPath() + "temp_device_error_code_offline/";
    }

    /** 离线包存放目录 */
    public static String getOfflineErrorCodeDir() {
        return FileUtils.getRootPath() + "offline_device_error_code/";
    }

    /** 离线包文件名（固定常量） */
    public static final String OFFLINE_ZIP_NAME = "device_error_code_offline.zip";

    /** 离线包完整路径 */
    public static String getOfflineZipPath() {
        return getOfflineErrorCodeDir() + OFFLINE_ZIP_NAME;
    }
}
