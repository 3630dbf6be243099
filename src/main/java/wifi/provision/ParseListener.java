package wifi.provision;

import java.util.HashMap;

/**
 * Receives what WifiConfigParser made of the module's AT replies: a status code with its text
 * (1000 provisioned, 1002 parse error, 1003 wrong ssid, 1004 wrong password, 1005 no network),
 * key 0 with the scanned access points, or an empty map when none were found.
 */
public interface ParseListener {
    void onResult(HashMap<Integer, Object> result);
}
