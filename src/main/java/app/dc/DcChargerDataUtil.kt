package app.dc

import com.galrador.common.helper.JT303DataHelper

/**
 * DC charger data utility class
 * 
 * Provides utility methods for DC charger-related functionality
 */
object DcChargerDataUtil {

    /**
     * Check if device list contains DC charger
     * @return true if contains DC charger, false otherwise
     */
    fun hasDcCharger(): Boolean {
        val devBindListReport = DeviceStatusStore.getDevBindListReport()
        return if (devBindListReport.devListList != null) {
            val hasCharger =
                devBindListReport.devListList.toMutableList().filter { it.productDetail == 11 }
                    .isNotEmpty()
            hasCharger
        } else {
            false
        }
    }

    /**
     * Determine if the specified charger is online
     * @param chargerSn Charger serial number
     * @return true if the charger's online bits are greater than zero
     */
    fun isChargerOnline(chargerSn: String?): Boolean {
        // A null or unknown serial number gives false. If a serial number appears twice, the first
        // entry is used.
        return JT303DataHelper.getEvChargingParamReports().firstOrNull { it.evSn == chargerSn }?.let {
            it.onlineBits > 0
        } ?: false
    }

    fun getChargerOnlineBits(chargerSn: String?): Int {
        // An unknown charger gives 0, so isChargerOnline is the same as this value being above
        // zero.
        return JT303DataHelper.getEvChargingParamReports().firstOrNull { it.evSn == chargerSn }?.let {
            it.onlineBits
        } ?: 0
    }

    /**
     * Get the serial number of the first bound DC charger, or an empty string
     */
    fun getChargerSn(): String {
        val devBindListReport = DeviceStatusStore.getDevBindListReport()
        return if (devBindListReport.devListList != null) {
            val devList =
                devBindListReport.devListList.toMutableList().filter { it.productDetail == 11 }
            // The first charger in bind-list order is the one returned.
            if (devList.isNotEmpty()) {
                val sn = devList[0].devSn
                sn
            } else {
                ""
            }
        } else {
            ""
        }
    }

    fun getChargerSnList(): List<String> {
        val snList = arrayListOf<String>()
        val devBindListReport = DeviceStatusStore.getDevBindListReport()
        if (devBindListReport.devListList != null) {
            val devList =
                devBindListReport.devListList.toMutableList().filter { it.productDetail == 11 }
            if (devList.isNotEmpty()) {
                snList.addAll(devList.map { it.devSn })
            }
        }
        return snList
    }

    fun isAnyChargerOnline(): Boolean {
        val bindList = DeviceStatusStore.getDevBindListReport().devListList
        // A charger must be in the bind list and also have charging params to count. A null list
        // gives false.
        return bindList?.toList()?.firstOrNull {
            it.productDetail == 11 && isChargerOnline(it.devSn)
        } != null
    }

    fun isFirmwareSupported(): Boolean {
        val isSupport326 = VersionChecker.isVersionSupported(3, 2, 6)
        val isSupport317 = VersionChecker.isVersionSupported(3, 1, 7)
        // True when either version check passes.
        return isSupport326 || isSupport317
    }
}
