package bleconfig

/**
 * Connection settings: pause between retries, connect timeout (both in ms), retry count and
 * whether a dropped device is reconnected automatically.
 */
class BluetoothFeature private constructor(
    val retryInterval: Long,
    val connectTimeout: Long,
    val retryCount: Int,
    val isAutoConnect: Boolean
) {

    class Builder {
        private var retryInterval = 1000L
        private var connectTimeout = 10_000L
        private var retryCount = 3
        private var autoConnect = false

        fun setRetryInterval(interval: Long) = apply { retryInterval = interval }

        fun setConnectTimeout(timeout: Long) = apply { connectTimeout = timeout }

        fun setRetryCount(count: Int) = apply { retryCount = count }

        fun setAutoConnect(auto: Boolean) = apply { autoConnect = auto }

        fun build() = BluetoothFeature(retryInterval, connectTimeout, retryCount, autoConnect)
    }
}
