package com.galrador.s1installer.activity.devices.dc.fragment

import com.galrador.s1installer.bean.dc.DcEMSSettingBean

/**
 * A page of the DC PV wiring screen that shows the EMS's wiring settings: [renderSettings] with
 * the settings read, [showEmptyState] (the retry view) when there are none.
 */
interface PreviewRenderer {
    fun renderSettings(bean: DcEMSSettingBean?)

    fun showEmptyState()

    /** Shows [bean], or the empty state when the settings could not be read (null). */
    fun setData(bean: DcEMSSettingBean?) {
        if (bean == null) showEmptyState() else renderSettings(bean)
    }

    /** Back to no settings shown (the wiring was cleared). */
    fun reset() {
        showEmptyState()
    }
}
