/*
 * Wraps a code and a message string with a nested Data that holds three domain strings: H5, OA and
 * TCP.
 */
package com.galrador.common.bean.core.synchronous;

public class DomainBean {
    private String code;
    private String message;
    private Data data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Has getters only, so its three domains can be filled only by reflection, such as a JSON
     * mapper, and otherwise stay null.
     */
    public static class Data {
        private String h5Domain;
        private String oaDomain;
        private String tcpDomain;

        public String getH5Domain() {
            return h5Domain;
        }

        public String getOaDomain() {
            return oaDomain;
        }

        public String getTcpDomain() {
            return tcpDomain;
        }
    }
}
