package com.galrador.corebiz.bluetooth

/**
 * The command ids of the ODM devices' frames (link id 126), one byte each; a reply carries the
 * id of its request. Callers: ble.auth.AuthCommand (install key, auth status, auth string) and
 * app.command.BleCommandSender (Wi-Fi list and Wi-Fi credentials).
 */
object OdmCommandIds {
    private const val WIFI_LIST: Byte = 0x01
    private const val WIFI_CONFIG: Byte = 0x02
    private const val SECRET_KEY: Byte = 0x10
    private const val AUTH_STATUS: Byte = 0x11
    private const val SECRET_KEY_ALT: Byte = 0x12
    private const val AUTH_STRING: Byte = 0x13

    /** Asks the device for the Wi-Fi networks it sees. */
    val wifiListCmd: Byte = WIFI_LIST

    /** Sends the router's SSID, password and the server URL. */
    val wifiConfigCmd: Byte = WIFI_CONFIG

    /** Install flag plus the app's secret key. */
    fun secretKeyCmd(): Byte = SECRET_KEY

    /** Install flag only: is this app authorised on the device. */
    fun authStatusCmd(): Byte = AUTH_STATUS

    /** Install flag plus the key, second form. */
    fun secretKeyAltCmd(): Byte = SECRET_KEY_ALT

    /** Install flag plus the serial number as auth string. */
    fun authStringCmd(): Byte = AUTH_STRING
}
