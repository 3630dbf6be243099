package bleconfig

/**
 * Scan rules: how many scan rounds run per request and how many matching devices end a scan
 * early (0 means no limit).
 */
class ScanRuleConfig private constructor(val scanCount: Int, val deviceCount: Int, val scanTimeout: Long) {

    class Builder {
        private var scanCount = 1
        private var deviceCount = 0
        private var scanTimeout = 10_000L

        fun setScanCount(count: Int) = apply { scanCount = count }

        fun setDeviceCount(count: Int) = apply { deviceCount = count }

        fun setScanTimeout(timeout: Long) = apply { scanTimeout = timeout }

        fun build() = ScanRuleConfig(scanCount, deviceCount, scanTimeout)
    }
}
