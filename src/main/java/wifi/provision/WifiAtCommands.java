/*
 * Builds UTF-8 AT command bytes for a Wi-Fi module: one that stores an SSID and password for
 * connecting, and one that starts a network scan.
 */
package wifi.provision;

import java.nio.charset.StandardCharsets;

public class WifiAtCommands {

  private static WifiAtCommands instance;

  public static WifiAtCommands getInstance() {
    if (instance == null) {
      synchronized (WifiAtCommands.class) {
        if (instance == null) {
          instance = new WifiAtCommands();
        }
      }
    }
    return instance;
  }

  /**
   * For ssid "home" and password "pw12" the bytes spell AT+QSTAAPINFODEF=home,pw12 followed by a
   * NUL and CRLF; both values are inserted unescaped.
   */
  public byte[] buildConnectCommand(String ssid, String password) {
    String cmd =
        "AT+QSTAAPINFODEF="
            + ssid
            + ","
            + password
            + "\0"
            + "\r\n";
    return cmd.getBytes(StandardCharsets.UTF_8);
  }

  public byte[] buildScanCommand() {
    String cmd = "AT+QWSCAN";
    return cmd.getBytes(StandardCharsets.UTF_8);
  }
}
