/*
 * Turns task result codes into readable names.
 */
package task

import com.galrador.bluetooth.base.utils.BleErrorMessages

object TaskErrorMessages {
    // 任务执行 错误码定义
    fun getMessage(failedCode: Int): String {
        // Only 0 and 1001–1003 are task codes. Any other code, such as 1004, goes to
        // BleErrorMessages.
        return when (failedCode) {
            0 -> "TASK_SUCCESS"
            1001 -> "TASK_TIME_OUT"
            1002 -> "TASK_QUEUE_IS_STOP"
            1003 -> "TASK_BLE_MANAGER_NULL"
            else -> BleErrorMessages.getErrorMessage(failedCode)
        }
    }
}
