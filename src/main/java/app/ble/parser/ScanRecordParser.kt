package app.ble.parser

/**
 * Reads a BLE advertisement (the raw scan record: length, AD type, data, repeated) into the
 * fields the scanners use: the local name (AD types 0x08 shortened, 0x09 complete).
 */
object ScanRecordParser {

    private const val TYPE_SHORT_LOCAL_NAME = 0x08
    private const val TYPE_COMPLETE_LOCAL_NAME = 0x09

    /** One parsed advertisement. */
    class ScanRecord(val deviceName: String?)

    /** The record of [scanRecord]; null when it is null or its structures run past its end. */
    @JvmStatic
    fun parse(scanRecord: ByteArray?): ScanRecord? {
        if (scanRecord == null) return null
        var deviceName: String? = null
        var pos = 0
        while (pos < scanRecord.size) {
            val length = scanRecord[pos].toInt() and 0xFF
            if (length == 0) break
            if (pos + length >= scanRecord.size) return null
            val type = scanRecord[pos + 1].toInt() and 0xFF
            if (type == TYPE_COMPLETE_LOCAL_NAME || (type == TYPE_SHORT_LOCAL_NAME && deviceName == null)) {
                deviceName = String(scanRecord, pos + 2, length - 1, Charsets.UTF_8)
            }
            pos += length + 1
        }
        return ScanRecord(deviceName)
    }
}
