package product

import app.device.DeviceSnUtils

/**
 * Product checks of the old BLE Wi-Fi setup (OldBleWifiSetupActivity): DELTA Pro (product 14), whose
 * Wi-Fi module sits behind the PD board (the "PD host" is set over BLE, the module's Wi-Fi version
 * is read through the PD board) and may need a module upgrade before it takes long Wi-Fi settings.
 */
object ProductTypeUtils {

    /** The Wi-Fi module is reached through the PD board (host and version queries go there). */
    @JvmStatic
    fun isLanChannel(productType: Int): Boolean = DeviceSnUtils.isProduct14(productType)

    /** The setup may run as part of a Wi-Fi module upgrade (SyncConfigBean.upgrade). */
    @JvmStatic
    fun isUpgrade(productType: Int): Boolean = DeviceSnUtils.isProduct14(productType)

    /** The DELTA Pro model itself, whose old Wi-Fi list reply with state 1 carries no list. */
    @JvmStatic
    fun isLanProduct(productType: Int, model: Int): Boolean = DeviceSnUtils.isProduct14WithModel(productType, model)

    /**
     * The product lines the help and specs pages' stay time is counted under: the portable power
     * stations (group F1), the home systems (group M) and group H. Which product belongs to which
     * line is named by no file (a guess).
     */
    @JvmStatic
    fun isPrimaryLine(productType: Int): Boolean = DeviceSnUtils.isProductGroupF1(productType)

    @JvmStatic
    fun isSecondaryLine(productType: Int): Boolean = DeviceSnUtils.isProductGroupM(productType)

    @JvmStatic
    fun isTertiaryLine(productType: Int): Boolean = DeviceSnUtils.isProductGroupH(productType)
}
