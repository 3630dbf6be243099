/*
 * Declares setting key names and four state codes, with STATE_NONE as minus one.
 */
package app.config;

public interface ServerConfig {
    String SERVICE_HOST_KEY = "service_host";
    String OA_URL_KEY = "oa_url_config";
    String H5_URL_KEY = "h5_url_config";
    String LOGIN_TOKEN_KEY = "LOGIN_TOKEN";

    int STATE_ONE = 1;
    int STATE_TWO = 2;
    int STATE_THREE = 3;
    int STATE_NONE = -1;
}
