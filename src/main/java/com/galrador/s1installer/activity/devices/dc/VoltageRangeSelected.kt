/*
 * Stores a picked voltage range as the label's tag, where ShortValueWatcher reads it back. The
 * label shows it as from-to with units, then the state refreshes.
 */
package com.galrador.s1installer.activity.devices.dc

import popup.PopupItem

internal class VoltageRangeSelected(
    private val settings: DcSystemSettings
) : (PopupItem) -> Unit {
    override fun invoke(data: PopupItem) {
        settings.binding.tvVoltageRange.tag = data
        settings.binding.tvVoltageRange.text = "${data.from}${settings.voltageUnit()}-" +
                "${data.to}${settings.voltageUnit()}"

        settings.refreshState()
    }
}
