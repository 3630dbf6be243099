/*
 * Response wrapper whose nested Data holds an SN; getData returns null until set, so
 * getData().getSn() needs a null check.
 */
package com.galrador.bean;

public class GetSnByCodeAck {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String sn;

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }
    }
}
