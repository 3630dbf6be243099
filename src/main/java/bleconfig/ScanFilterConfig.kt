package bleconfig

/**
 * One scan filter. A device passes when every field that is set matches: the manufacturer id of
 * its manufacturer-specific data, and its advertised name.
 */
class ScanFilterConfig private constructor(val manufacturerId: Int?, val name: String?) {

    fun matches(deviceName: String?, manufacturerIds: Collection<Int>): Boolean {
        if (manufacturerId != null && !manufacturerIds.contains(manufacturerId)) return false
        if (name != null && name != deviceName) return false
        return true
    }

    class Builder {
        private var manufacturerId: Int? = null
        private var name: String? = null

        fun setManufacturerId(id: Int) = apply { manufacturerId = id }

        fun setName(name: String) = apply { this.name = name }

        fun build() = ScanFilterConfig(manufacturerId, name)
    }
}
