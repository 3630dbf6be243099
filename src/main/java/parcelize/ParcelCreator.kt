/*
 * Reads a Parcelable class's static CREATOR field by reflection, typed as that class's Creator.
 */
package parcelize

import android.os.Parcelable

/**
 * 通过反射读取 T 的 CREATOR 字段
 */
inline fun <reified T: Parcelable> findCreator(): Parcelable.Creator<T> {
    val creatorField = T::class.java.getDeclaredField("CREATOR")

    // A value that is not a Creator fails require with IllegalArgumentException.
    val creator = creatorField.get(null) as? Parcelable.Creator<*>
    require(creator != null) { "Could not access CREATOR field in class ${T::class.simpleName}" }

    @Suppress("UNCHECKED_CAST")
    return creator as Parcelable.Creator<T>
}
