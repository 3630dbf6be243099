/*
 * Delegated Activity property that reads a named intent extra through bundleExtra, falls back to
 * the default when that yields null, and caches the result.
 */
package app.util

import android.app.Activity
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 取extra的信息
 */
class ActivityExtraProperty<T>(
        private val extraName : String,
        private val defaultValue : T
) : ReadWriteProperty<Activity, T> {

    private var cachedValue : T? = null

    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        // A null cache counts as empty, so a null result, or a null set through setValue, makes
        // every read query the intent again.
        cachedValue?.run {
            return this
        }
        return (thisRef.intent?.extras?.bundleExtra<T>(extraName) ?: defaultValue)
                .apply {
                    cachedValue = this
                }
    }

    override fun setValue(thisRef: Activity, property: KProperty<*>, value: T) {
        cachedValue = value
    }
}
