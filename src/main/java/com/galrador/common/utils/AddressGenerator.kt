package com.galrador.common.utils

import app.util.MmkvStore
import com.galrador.common.bean.device.DeviceListItemBean
import java.security.MessageDigest
import java.util.Locale

/**
 * Maps a device serial number to the address the app uses to reach it: the BLE address recorded
 * for the device, or, when none is known, a stable MAC-form address derived from the serial number.
 * Also gives the local serial number that the scan side keeps per BLE address.
 */
object AddressGenerator {

    private const val KEY_BLE_ADDRESS = "ble_address_"
    private const val KEY_TIMEZONE = "timezone_"
    private const val KEY_BATTERY_SAFETY_SHOW = "battery_safety_show_"
    private const val KEY_FIRMWARE_VERSION = "firmware_version_"

    /**
     * A MAC-form address ("AA:BB:CC:DD:EE:FF") derived from [sn]: the first six bytes of the SN's
     * MD5, marked locally administered and unicast. The same SN always gives the same address; an
     * empty SN gives "".
     */
    @JvmStatic
    fun generate(sn: String?): String {
        if (sn.isNullOrEmpty()) {
            return ""
        }
        val digest = MessageDigest.getInstance("MD5").digest(sn.toByteArray(Charsets.UTF_8))
        digest[0] = ((digest[0].toInt() or 0x02) and 0xFE).toByte()
        return (0 until 6).joinToString(":") { String.format(Locale.US, "%02X", digest[it].toInt() and 0xFF) }
    }

    /**
     * Gives a scanned device that came without a BLE address the address its serial number maps
     * to ([getBleAddress]); a device that has one keeps it.
     */
    @JvmStatic
    fun generate(bean: DeviceListItemBean?) {
        if (bean != null && bean.bleAddress.isNullOrEmpty()) {
            bean.bleAddress = getBleAddress(bean.sn)
        }
    }

    /**
     * The BLE address recorded for [sn]; without a record, the address [generate] derives.
     */
    @JvmStatic
    fun getBleAddress(sn: String?): String {
        if (sn.isNullOrEmpty()) {
            return ""
        }
        val recorded = MmkvStore.getInstance().getString(KEY_BLE_ADDRESS + sn)
        return if (!recorded.isNullOrEmpty()) recorded else generate(sn)
    }

    /**
     * The serial number the local scan keeps for this device's BLE address; [sn] itself when the
     * address has none.
     */
    @JvmStatic
    fun toLocalSn(sn: String?): String? {
        if (sn.isNullOrEmpty()) {
            return sn
        }
        val localSn = MmkvStore.getInstance().getString(getBleAddress(sn))
        return if (!localSn.isNullOrEmpty()) localSn else sn
    }

    /** Keeps the device's time zone id; a null id keeps the one stored before. */
    @JvmStatic
    fun setTimezone(sn: String?, timezone: String?) {
        if (!sn.isNullOrEmpty() && timezone != null) {
            MmkvStore.getInstance().putValue(KEY_TIMEZONE + sn, timezone)
        }
    }

    /** The time zone id kept for the device; null when none was kept. */
    @JvmStatic
    fun getTimeZoneId(sn: String?): String? = MmkvStore.getInstance().getString(KEY_TIMEZONE + sn)

    /** Keeps whether the device's battery safety item is shown; null keeps the earlier value. */
    @JvmStatic
    fun saveBatterySafetyShow(sn: String?, show: Boolean?) {
        if (!sn.isNullOrEmpty() && show != null) {
            MmkvStore.getInstance().putValue(KEY_BATTERY_SAFETY_SHOW + sn, show)
        }
    }

    /** Whether the device's battery safety item was last shown; false when never kept. */
    @JvmStatic
    fun getBatterySafetyShow(sn: String?): Boolean =
        MmkvStore.getInstance().getBoolean(KEY_BATTERY_SAFETY_SHOW + sn, false)

    /** Keeps the device's firmware version as the cloud last reported it. */
    @JvmStatic
    fun setFirmwareVersion(sn: String?, version: String?) {
        if (!sn.isNullOrEmpty() && !version.isNullOrEmpty()) {
            MmkvStore.getInstance().putValue(KEY_FIRMWARE_VERSION + sn, version)
        }
    }
}
