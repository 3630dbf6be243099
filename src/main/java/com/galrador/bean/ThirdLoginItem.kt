/*
 * Holds a login type and two Android resource ids, and exposes them again through Java-style
 * getters.
 */
package com.galrador.bean

data class ThirdLoginItem(
    var type: Int = 0,
    var iconRes: Int = 0,
    var accessibilityHintRes: Int = 0
) {
    /**
     * These return the same values as the properties, under other names.
     */
    fun getLoginType() = type
    fun getDrawableId() = iconRes
    fun getContentDescId() = accessibilityHintRes
}
