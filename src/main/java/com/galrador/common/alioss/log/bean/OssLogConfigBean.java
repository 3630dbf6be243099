package com.galrador.common.alioss.log.bean;

/**
 * Temporary (STS) credentials for uploading logs to OSS, as the cloud hands them out.
 */
public class OssLogConfigBean {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String expiration;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
