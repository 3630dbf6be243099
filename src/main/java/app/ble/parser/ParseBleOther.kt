/*
 * Turns a BLE advertisement into a device list entry, and recognizes only devices whose advertised
 * name is ECO_HOME. The serial for such a device is read from the MMKV store, keyed by its
 * Bluetooth address. If no serial is stored, a new one is generated and saved. Most of the other
 * parser hooks return fixed values.
 */
package app.ble.parser

import android.bluetooth.BluetoothDevice
import com.galrador.common.bean.device.DeviceListItemBean
import app.util.MmkvStore
import app.util.XlogLogger

class ParseBleOther : BleRecordParser {

    val tag = "ParseBleOther"

    /**
     * Returns null only when the scan data cannot be parsed. Any other name still yields an entry,
     * with cpuId, both serials and isConnected set.
     */
    override fun parseDevice(bleDevice: BluetoothDevice, scanData: ByteArray): DeviceListItemBean? {
        val scanRecord = ScanRecordParser.parse(scanData) ?: return null

        val deviceListItemBean = DeviceListItemBean()
        // getMacAddress always returns the literal text "null", so cpuId holds that text.
        deviceListItemBean.cpuId = getMacAddress(scanData)
        deviceListItemBean.bleSn = resolveSerial(scanData, bleDevice.address)
        deviceListItemBean.sn = deviceListItemBean.bleSn
        // Type, model, address, timestamp and request type are filled only when the name equals
        // ecoHomeName; otherwise they keep the bean's defaults.
        when (scanRecord.deviceName) {
            ecoHomeName -> {
                deviceListItemBean.productType = 1001
                deviceListItemBean.model = 1
                deviceListItemBean.bleAddress = bleDevice.address
                deviceListItemBean.updateTime = System.currentTimeMillis()
                deviceListItemBean.requestType = 3
            }
        }

        deviceListItemBean.isConnected = true
        XlogLogger.debugTagged(tag, "getDeviceListItemBean: deviceListItemBean = $deviceListItemBean")
        return deviceListItemBean
    }

    override fun getExtraData(scanRecord: ByteArray): ByteArray {
        return ByteArray(0)
    }

    override fun getStatus(status: Int, scanRecord: ByteArray): Int {
        return 0
    }

    override fun getMacAddress(scanRecord: ByteArray?): String {
        return "null"
    }

    override fun isLocked(bytes: ByteArray?): Boolean {
        return false
    }

    override fun isNewProtocol(scanData: ByteArray): Boolean {
        val scanRecord = ScanRecordParser.parse(scanData)
        return when (scanRecord?.deviceName) {
            ecoHomeName -> {
                true
            }

            else -> {
                false
            }
        }
    }


    override fun isCharging(scanRecord: ByteArray): Boolean {
        return false
    }

    override fun isFrameValid(bytes: ByteArray?): Boolean {
        return false
    }

    override fun parseSn(scanData: ByteArray): String {
        val scanRecord = ScanRecordParser.parse(scanData)
        return when (scanRecord?.deviceName) {
            ecoHomeName -> {
                // The store is queried with a null key here, not the device address that
                // resolveSerial uses.
                getOrCreateSn(null)
            }
            else -> {
                "null"
            }
        }
    }


    override fun getWorkMode(scanRecord: ByteArray): Int {
        // 返回一个工作状态
        return 1
    }

    override fun getBatteryLevel(scanRecord: ByteArray): Int {
        return 0
    }

    /**
     * Each character is drawn independently from 62 letters and digits, so a length of zero or
     * less gives an empty string.
     */
    fun randomString(length: Int): String {
        return (1..length)
            .map{ "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".random() }
            .joinToString("")
    }

    /**
     * Keying by the Bluetooth address lets the same device keep its serial across scans.
     */
    fun resolveSerial(bytes: ByteArray, deviceMac: String?): String {
        val scanRecord = ScanRecordParser.parse(bytes)
        when (scanRecord?.deviceName) {
            ecoHomeName -> {
                return getOrCreateSn(deviceMac)
            }
            else -> {
                return "null"
            }

        }
    }


    // 读取已保存的 SN，没有则生成一个新的并保存
    fun getOrCreateSn(sn: String?): String {
        val snValue = MmkvStore.getInstance().getString(sn)
        // A stored empty string counts as missing and is overwritten.
        if (!snValue.isNullOrEmpty()) {
            return snValue
        } else {
            // "HF2" plus 13 random characters gives a 16-character serial.
            val createSn = "HF2" + randomString(13)
            MmkvStore.getInstance().putValue(sn, createSn)
            return createSn
        }

    }

    companion object {
        const val ecoHomeName = "ECO_HOME"
    }


}
