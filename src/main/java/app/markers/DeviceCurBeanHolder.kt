/*
 * Wraps a single DeviceCurBean reference that callers can read or replace at any time.
 */
package app.markers

import com.galrador.common.bean.device.common.DeviceCurBean

class DeviceCurBeanHolder(var deviceCurBean: DeviceCurBean)
