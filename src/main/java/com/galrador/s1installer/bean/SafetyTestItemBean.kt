package com.galrador.s1installer.bean

import androidx.annotation.StringRes

/**
 * One row of the safety test table: its title and four result cells, each with an optional
 * pass (true) or fail (false) state; null cells show "-".
 */
data class SafetyTestItemBean(
    @StringRes val titleResId: Int,
    val data1: String?,
    val data2: String?,
    val data3: String?,
    val data4: String?,
    val isPass1: Boolean? = null,
    val isPass2: Boolean? = null,
    val isPass3: Boolean? = null,
    val isPass4: Boolean? = null,
)
