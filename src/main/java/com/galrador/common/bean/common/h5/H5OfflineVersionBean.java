package com.galrador.common.bean.common.h5;

/**
 * The cloud's answer to "is there a newer offline H5 package": whether to update, the newest
 * version and where to download its zip.
 */
public class H5OfflineVersionBean {
    private boolean needUpdate;
    private String version;
    private String url;

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
