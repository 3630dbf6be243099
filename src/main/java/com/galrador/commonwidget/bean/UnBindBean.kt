/*
 * A main and a sub serial number; either may be null.
 */
package com.galrador.commonwidget.bean

data class UnBindBean(
    var mainSn: String? = null,
    var subSn: String? = null
)
