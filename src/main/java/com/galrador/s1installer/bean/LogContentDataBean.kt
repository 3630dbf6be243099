/*
 * Wraps a LogBean as a row for a sectioned adapter list, flagged as header or not.
 */
package com.galrador.s1installer.bean

import com.chad.library.adapter.base.entity.SectionEntity

data class LogContentDataBean(val logBean: LogBean, override val isHeader: Boolean = false) :
    SectionEntity {
    /**
     * Header rows report -99 and all other rows -100.
     */
    override val itemType: Int
        get() = if(isHeader) -99 else -100

    override fun toString(): String {
        return "LogContentDataBean(logBean=$logBean, isHeader=$isHeader)"
    }
}
