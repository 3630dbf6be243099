/*
 * Gson fills this reply from stored JSON by reflection, so no field has a setter. The connection
 * settings sit in the nested Config under data.
 */
package com.galrador.corebiz.mqtt.bean;

/**
 * The cloud's MQTT login certificate reply, stored as JSON under "&lt;userId&gt;mqtt_login_certificate"
 * and read back by MqttClientManager.
 */
public class MqttCertificate {
    private String code;
    private String message;
    /**
     * Stays null when the stored JSON has no data object, so a caller of getData has to check it.
     */
    private Config data;

    public Config getData() {
        return data;
    }

    /**
     * The port is held as a String, so a reader must parse it before using it as a number.
     */
    public static class Config {
        private String certificateAccount;
        private String certificatePassword;
        private String url;
        private String port;
        private String protocol;

        public String getCertificateAccount() {
            return certificateAccount;
        }

        public String getCertificatePassword() {
            return certificatePassword;
        }

        public String getUrl() {
            return url;
        }

        public String getPort() {
            return port;
        }

        public String getProtocol() {
            return protocol;
        }
    }
}
