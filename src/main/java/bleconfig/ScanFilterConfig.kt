package bleconfig

import android.os.ParcelUuid
import java.util.UUID

/**
 * One scan filter. A device passes when every field that is set matches: the manufacturer id of
 * its manufacturer-specific data, its advertised name, its service UUID and its service data UUID.
 */
data class ScanFilterConfig private constructor(
    val manufacturerId: Int?,
    val deviceName: String?,
    val serviceUuid: UUID?,
    val serviceDataUuid: ParcelUuid?
) {

    class Builder {
        private var manufacturerId: Int? = null
        private var name: String? = null

        fun setManufacturerId(id: Int) = apply { manufacturerId = id }

        fun setName(name: String) = apply { this.name = name }

        fun build() = ScanFilterConfig(manufacturerId, name, null, null)
    }

    companion object {
        /** A filter with nothing set: it would let every device through, so scans skip it. */
        @JvmStatic
        fun emptyConfig(): ScanFilterConfig = Builder().build()
    }
}
