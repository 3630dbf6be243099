/*
 * Wraps a single process-wide BLE scan over the Nordic compat scanner. It forwards results to
 * whichever BleScanCallback the latest startScan supplied and caches one entry per device address.
 * startScanTime is the shared state: zero means no scan is running, a start from zero prunes the
 * cache, and stopScan defers the underlying stop until MIN_SCAN_TIME after that start, through a
 * main-looper handler message that a new startScan cancels. Counted failures pile up until any
 * single result arrives, and turning Bluetooth off clears the cache and stops the scan.
 */
package com.galrador.bluetooth.base.bluetooth

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import bluetooth.callback.BleScanCallback
import com.galrador.bluetooth.base.utils.BleErrorMessages
import com.galrador.bluetooth.base.utils.BleLogger
import com.galrador.bluetooth.protocol.ProtocolBleManager
import bleconfig.ScanFilterConfig
import bleconfig.ScanRuleConfig
import listener.BluetoothStateListener
import scan.ScanResultEntry
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanResult
import no.nordicsemi.android.support.v18.scanner.ScanSettings
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import app.util.ByteUtils
import java.util.concurrent.ConcurrentHashMap

object BleScanner {

    private const val TAG = "BleScanner"

    /**
     * What code of the deferred stop message; startScan removes it and stopScan queues at most
     * one.
     */
    private const val MESSAGE_REAL_STOP_SCAN = 1

    /**
     * The only receiver of forwarded results: each startScan replaces it and stopScan nulls it, so
     * during a deferred stop results are still cached but no longer forwarded.
     */
    private var bleScanCallback: BleScanCallback? = null

    // 最大缓存数量
    private const val MAX_CACHE_SIZE = 100

    // 需要重启蓝牙的连续错误次数
    private const val NEED_RESTART_BLUETOOTH_ERROR_COUNT = 3

    // 当前连续错误次数
    @Volatile
    private var consecutiveErrorsCount = 0

    // 扫描开始时间
    private var startScanTime = 0L

    // 扫描时间
    private const val MIN_SCAN_TIME: Int = 30000

    private val scanner: BluetoothLeScannerCompat = BluetoothLeScannerCompat.getScanner()

    // 存储扫描结果设备和rssi
    private val scanResultCacheHashMap = ConcurrentHashMap<String, ScanResultEntry>()

    /**
     * Runs on the main looper, so a deferred stop executes on the main thread; returning true
     * marks the message as handled.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper()) {
        if (it.what == MESSAGE_REAL_STOP_SCAN) {
            realStopScan()
        }
        return@Handler true
    }

    init {
        // Registered once, when the object is first accessed.
        ProtocolBleManager.addBluetoothStateListener(object : BluetoothStateListener {
            override fun onBluetoothOn() {
                BleLogger.info(TAG, "onBluetoothON: ")
            }

            override fun onBluetoothOff() {
                BleLogger.info(TAG, "onBluetoothOFF realStopScan")
                scanResultCacheHashMap.clear()
                realStopScan()
            }
        })
    }

    private val normalScanCallback = object : ScanCallback() {
        // Batched results are only forwarded here; they are not cached and do not reset the error
        // count.
        override fun onBatchScanResults(results: List<ScanResult>) {
            BleLogger.debug(TAG, "onBatchScanResults: results = $results")
            bleScanCallback?.apply {
                results.forEach {
                    onDeviceFound(it.device, it.rssi, it.scanRecord?.bytes)
                }
            }
        }

        override fun onScanFailed(errorCode: Int) {
            val errorMessage = BleErrorMessages.getErrorMessage(errorCode)
            BleLogger.info(TAG, "onScanFailed: errorCode = $errorCode - $errorMessage")

            if (BleErrorMessages.shouldCountError(errorCode)) {
                // 更新连续错误计数
                consecutiveErrorsCount++
            }

            // 回调错误信息给调用者
            bleScanCallback?.onScanFailed(errorCode, errorMessage)

            // Code 2 additionally forces a real stop, so the next startScan counts as a fresh
            // start and prunes the cache.
            if (errorCode == 2) {
                BleLogger.debug(TAG, "onScanFailed realStopScan")
                realStopScan()
            }
        }

        @SuppressLint("MissingPermission")
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            bleScanCallback?.onDeviceFound(result.device, result.rssi, result.scanRecord?.bytes)
            cacheScanResult(result)
            // 成功获取到扫描结果，重置错误计数
            consecutiveErrorsCount = 0
        }
    }


    /**
     * get ble scan result by mac address from cached scan result data
     */
    fun getScanResult(mac: String): ScanResultEntry? {
        // Keyed by the device address string; returns null for devices never cached or removed by
        // a restart, a clear or Bluetooth turning off.
        return scanResultCacheHashMap[mac]
    }

    /**
     * start le device scan
     * @param callback scan callback
     * @param ruleConfig scan strategy rule config
     * @param filterConfigList scan filter rule config
     * @param connectedMacAddressList connected mac address list, only their cached scan data is kept
     */
    @Synchronized
    fun startScan(
        callback: BleScanCallback,
        ruleConfig: ScanRuleConfig = ScanRuleConfig.defaultConfig(),
        filterConfigList: List<ScanFilterConfig>? = null,
        connectedMacAddressList: List<String>? = null
    ) {
        // Cancels a pending deferred stop, so a scan stopped within the minimum window simply
        // continues when it is started again.
        if (handler?.hasMessages(MESSAGE_REAL_STOP_SCAN) == true) {
            BleLogger.info(TAG, "startScan remove stop scan message")
            handler?.removeMessages(MESSAGE_REAL_STOP_SCAN)
        }
        if (startScanTime == 0L) {
            // real restart scan
            BleLogger.info(TAG, "startScan: --- real restart scan ---")
            startScanTime = System.currentTimeMillis()

            // remove all data in scanResultCacheHashMap except remain connected data
            if (!connectedMacAddressList.isNullOrEmpty()) {
                val iterator = scanResultCacheHashMap.iterator()
                while (iterator.hasNext()) {
                    val (macAddress) = iterator.next()
                    if (!connectedMacAddressList.contains(macAddress)) {
                        iterator.remove()
                    } else {
                        BleLogger.info(TAG, "startScan macAddress $macAddress connected")
                    }
                }
            } else {
                scanResultCacheHashMap.clear()
                BleLogger.log("startScan: --- scanResultCacheHashMap clear ---")
            }
        }

        BleLogger.info(TAG, "startScan: ------- start scan ------ this.bleScanCallback = $callback")

        // 构建扫描设置
        val settings = ScanSettings.Builder()
            .setLegacy(false)
            .setScanMode(ruleConfig.scanMode)
            .setReportDelay(ruleConfig.reportDelay)
            .setUseHardwareBatchingIfSupported(false)
            .build()

        // create scan filter list
        val filters = mutableListOf<ScanFilter>().apply {
            filterConfigList?.forEach {
                // A config equal to the empty config is skipped rather than built into a filter.
                if (it == ScanFilterConfig.emptyConfig()) return@forEach
                val builder = ScanFilter.Builder()
                it.manufacturerId?.let { manufacturerId ->
                    builder.setManufacturerData(manufacturerId.toInt(), null)
                }
                builder.setDeviceName(it.deviceName)
                it.serviceUuid?.let { uuid ->
                    builder.setServiceUuid(ParcelUuid(uuid))
                }
                it.serviceDataUuid?.let { serviceDataUuid ->
                    builder.setServiceData(serviceDataUuid, null)
                }
                add(builder.build())
            }
        }

        BleLogger.debug(TAG, "startScan: filters.size = ${filters.size}")

        // Set before the platform call, so if the start throws below, this callback stays
        // registered and also receives onScanFailed directly.
        bleScanCallback = callback

        // 开始扫描
        try {
            // An empty filter list is passed as null instead of an empty list.
            scanner.startScan(filters.takeIf { it.isNotEmpty() }, settings, normalScanCallback)
        } catch (illegalArgumentException: IllegalArgumentException) {
            BleLogger.info(TAG, "startScan illegalArgumentException: $illegalArgumentException")
            // Start-time exceptions map to codes 1 and -100 and are reported only to this call's
            // callback; consecutiveErrorsCount is not changed.
            callback.onScanFailed(1, BleErrorMessages.getErrorMessage(1))
        } catch (illegalStateException: IllegalStateException) {
            BleLogger.info(TAG, "startScan illegalStateException: $illegalStateException")
            callback.onScanFailed(-100, BleErrorMessages.getErrorMessage(-100))
        }
    }

    /**
     * cache scan_result data
     */
    private fun cacheScanResult(result: ScanResult) {

        // 检查是否超过阈值
        if (scanResultCacheHashMap.size > MAX_CACHE_SIZE) {
            val mac = result.device
            val rssi = result.rssi
            val scanRecord = result.scanRecord?.bytes
            val scanRawData = ByteUtils.toHexString(scanRecord)
            // 超过阈值，不再缓存新的数据
            BleLogger.info(TAG, "cacheScanResult over threshold: mac = $mac rssi = $rssi scanRecord = $scanRawData")
            return
        }

        // 更新缓存和存储到缓存列表
        if (!scanResultCacheHashMap.containsKey(result.device.address)) {
            val mac = result.device
            val rssi = result.rssi
            val scanRecord = result.scanRecord?.bytes
            val scanRawData = ByteUtils.toHexString(scanRecord)
            BleLogger.debug(TAG, "cacheScanResult: mac = $mac rssi = $rssi scanRecord = $scanRawData")
            BleLogger.verbose(TAG, "cacheScanResult: weakHashMap.size = ${scanResultCacheHashMap.size}")
        }
        scanResultCacheHashMap[result.device.address] =
            ScanResultEntry(
                result.device,
                result.rssi,
                result.scanRecord?.bytes,
                System.currentTimeMillis()
            )
    }

    /**
     * clear scan result cached data
     */
    fun clearScanResultCache() {
        scanResultCacheHashMap.clear()
    }

    /**
     * get cached scan results
     */
    fun getCachedScanResults(): MutableList<ScanResultEntry> {
        // Returns a new list copied from the map's values, so callers can change it without
        // touching the cache.
        return scanResultCacheHashMap.values.toList().toMutableList()
    }

    /**
     * get need restart bluetooth flag
     */
    fun isNeedRestartBluetooth(): Boolean {
        // For example, three counted failures with no onScanResult between them make this true; a
        // single result resets it.
        if (consecutiveErrorsCount >= NEED_RESTART_BLUETOOTH_ERROR_COUNT) {
            BleLogger.debug(TAG, "isNeedRestartBluetooth: consecutiveErrorsCount = $consecutiveErrorsCount")
            return true
        } else {
            return false
        }
    }

    /**
     * scan stopped or not
     */
    @Synchronized
    fun isScanStopped(): Boolean {
        return startScanTime == 0L
    }

    /**
     * real stop scan
     */
    @Synchronized
    fun realStopScan() {
        BleLogger.info(TAG, "realStopScan: ------ real stop scan ------")
        // Zeroed before the scanner call, so the object reads as stopped even if stopScan throws,
        // which is only logged.
        startScanTime = 0L
        try {
            scanner.stopScan(normalScanCallback)
        } catch (e: IllegalStateException) {
            BleLogger.info(TAG, "realStopScan exception: $e")
        }
    }

    /**
     * stop scan, if running scans less than min scan time, real stop scan will task after min scan time
     */
    @Synchronized
    fun stopScan() {
        bleScanCallback = null
        // If no scan was started, startScanTime is zero, so elapsed is the whole current epoch
        // time and the real stop happens at once.
        val elapsedTime = System.currentTimeMillis() - startScanTime
        // E.g. started at T and stopped at T+12000: 12000 < 30000, so a stop is queued 18000 ms
        // later; stopped at T+31000, it stops at once.
        if (elapsedTime >= MIN_SCAN_TIME) {
            BleLogger.debug(TAG, "stopScan -------realStopScan ------ this.bleScanCallback: $bleScanCallback")
            realStopScan()
        } else if (handler?.hasMessages(MESSAGE_REAL_STOP_SCAN) == false) {
            val sendEmptyMessageDelayed = MIN_SCAN_TIME - elapsedTime
            BleLogger.debug(TAG, "stopScan  bleScanCallback: $bleScanCallback, sendEmptyMessageDelayed:$sendEmptyMessageDelayed")
            handler?.sendEmptyMessageDelayed(MESSAGE_REAL_STOP_SCAN, MIN_SCAN_TIME - elapsedTime)
        }

    }
}
