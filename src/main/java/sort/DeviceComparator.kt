package sort

import com.galrador.common.bean.device.DeviceListItemBean

/** Orders scanned devices by signal: the strongest (highest RSSI) first. */
class DeviceComparator : Comparator<DeviceListItemBean> {
    override fun compare(o1: DeviceListItemBean, o2: DeviceListItemBean): Int = o2.rssi.compareTo(o1.rssi)
}
