package com.galrador.common.alioss.log.bean;

/**
 * The cloud's answer to the log-service STS request: where the logs go and the temporary
 * credentials to send them with.
 */
public class OssLogInitConfigBean {
    private String endpoint;
    private String project;
    private String logstore;
    private OssLogConfigBean credentials;

    public String getEndpoint() {
        return endpoint;
    }
}
