/*
 * Wraps a needUpload flag and a nested DataBean that carries an sn and a version string. getData
 * returns the same DataBean instance that setData stored, and it is null until then.
 */
package com.galrador.common.bean.common.network;

public class WifiInfoBean {
    private boolean needUpload;
    private DataBean data;

    public boolean isNeedUpload() {
        return needUpload;
    }

    public void setNeedUpload(boolean needUpload) {
        this.needUpload = needUpload;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be created without an outer WifiInfoBean.
     */
    public static class DataBean {
        private String sn;
        private String version;

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
