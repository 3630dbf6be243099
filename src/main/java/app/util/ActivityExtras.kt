/*
 * Factory functions build ActivityExtraProperty delegates with either null or a caller-supplied
 * default, and bundleExtra reads a Bundle value as T, logging and returning null if the lookup
 * throws.
 */
package app.util

import android.os.Bundle

fun <T> extra(extraName: String) = ActivityExtraProperty<T?>(
        extraName,
        null
)

// extraName 取bundle bundle取不到到defaultValue
fun <T> extraWithDefault(extraName: String, defaultValue: T) = ActivityExtraProperty(
        extraName,
        defaultValue
)

/**
 * 获取extra的
 */
fun <T> Bundle.bundleExtra(key: String): T? {
    return try {
        get(key) as? T
    } catch (e: Exception) {
        XlogLogger.errorTagged("ActivityExtras", "take: e: $e")
        return null
    }
}
