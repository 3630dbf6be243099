/*
 * Holds an icon value, left text, a title and an enabled flag, which is false by default.
 */
package com.galrador.s1installer.bean

data class InitListItemBean(
    var iconRes: Int = 0,
    var leftStr: String? = null,
    var title: String? = null,
    var enable: Boolean = false
)
