/*
 * Serializable value holding a bucket, endpoint and region; its endpoint getter trims a trailing
 * slash.
 */
package com.galrador.common.alioss.log.bean;

import java.io.Serializable;

public class OssPrepareBean implements Serializable {
    private String bucket;
    private String endpoint;
    private String region;

    public OssPrepareBean(String bucket, String endpoint, String region) {
        this.bucket = bucket;
        this.endpoint = endpoint;
        this.region = region;
    }

    public String getBucket() {
        return bucket;
    }

    public String getEndpoint() {
        // Removes only one slash and stores the result back: "host//" becomes "host/". A null
        // endpoint throws here.
        if (endpoint.endsWith("/")) {
            endpoint = endpoint.substring(0, endpoint.length() - 1);
        }
        return endpoint;
    }

    public String getRegion() {
        return region;
    }

    @Override
    public String toString() {
        // Prints the stored endpoint, which still ends in "/" until getEndpoint has run.
        return "OssPrepareBean{" +
                "bucket='" + bucket + '\'' +
                ", endpoint='" + endpoint + '\'' +
                ", region='" + region + '\'' +
                '}';
    }
}
