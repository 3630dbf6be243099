package commonwidget.expand

import app.util.XlogLogger
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.commonwidget.bean.JtBleAdvMergeBean
import kotlin.properties.Delegates

private const val TAG = "KotlinExpand"

/**
 * Parsed again from reserver2 on every read; the result is never cached.
 */
val DeviceListItemBean.jtBleAdvMergeBean: JtBleAdvMergeBean
    get() = JtBleAdvMergeBean.parseJtReserver2(reserver2)

// One delegate is shared by all DeviceListItemBean receivers.
var DeviceListItemBean.isMaster: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
    XlogLogger.debugTagged(TAG, "isMaster的属性值由 $oldValue 更新为 $newValue ")
}
