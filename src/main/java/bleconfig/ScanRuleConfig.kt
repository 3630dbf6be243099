package bleconfig

import no.nordicsemi.android.support.v18.scanner.ScanSettings

/**
 * Scan rules: how many scan rounds run per request and how many matching devices end a scan
 * early (0 means no limit), the scanner's mode and its batch report delay (ms, 0: each result at
 * once).
 */
class ScanRuleConfig private constructor(
    val scanCount: Int,
    val deviceCount: Int,
    val scanTimeout: Long,
    val scanMode: Int,
    val reportDelay: Long
) {

    class Builder {
        private var scanCount = 1
        private var deviceCount = 0
        private var scanTimeout = 10_000L
        private var scanMode = ScanSettings.SCAN_MODE_LOW_LATENCY
        private var reportDelay = 0L

        fun setScanCount(count: Int) = apply { scanCount = count }

        fun setDeviceCount(count: Int) = apply { deviceCount = count }

        fun setScanTimeout(timeout: Long) = apply { scanTimeout = timeout }

        fun build() = ScanRuleConfig(scanCount, deviceCount, scanTimeout, scanMode, reportDelay)
    }

    companion object {
        @JvmStatic
        fun defaultConfig(): ScanRuleConfig = Builder().build()
    }
}
