package status

import androidx.annotation.IntDef

/**
 * The device-status filter of a system list: -1 no filter, else the index of the chosen filter
 * (0, 1, 2), or the status code sent for it (0 to 3).
 */
@IntDef(-1, 0, 1, 2, 3)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION)
annotation class DeviceStatus
