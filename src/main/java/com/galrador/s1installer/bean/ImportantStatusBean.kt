/*
 * Holds an icon value, a status title and a title colour, each defaulting to 0 or null.
 */
package com.galrador.s1installer.bean

data class ImportantStatusBean(
    var iconRes: Int = 0,
    var statusTitle: String? = null,
    var titleColor: Int = 0
)
