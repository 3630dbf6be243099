/*
 * Extends DeviceListItemBean in two ways: reserver2 is parsed again on every read, and a master
 * flag is kept in a weak-keyed side map, which reads as false until it is set.
 */
package commonwidget.expand

import app.util.XlogLogger
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.commonwidget.bean.JtBleAdvMergeBean
import com.google.common.collect.MapMaker

private const val TAG = "KotlinExpand"

val DeviceListItemBean.jtBleAdvMergeBean: JtBleAdvMergeBean
    get() = JtBleAdvMergeBean.parseJtReserver2(reserver2)

// Each DeviceListItemBean keeps its own flag (matched by identity, held while the bean lives).
private val masterFlags = MapMaker().weakKeys().makeMap<DeviceListItemBean, Boolean>()

var DeviceListItemBean.isMaster: Boolean
    get() = masterFlags[this] ?: false
    set(newValue) {
        // Read before the write so that the log line shows the previous value.
        val oldValue = isMaster
        masterFlags[this] = newValue
        XlogLogger.debugTagged(TAG, "isMaster的属性值由 $oldValue 更新为 $newValue ")
    }
