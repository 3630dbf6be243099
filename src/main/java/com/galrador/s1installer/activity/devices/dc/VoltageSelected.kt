/*
 * Records a picked voltage: the raw string goes in the tag and the unit-suffixed text in the
 * label, then the state refreshes.
 */
package com.galrador.s1installer.activity.devices.dc

internal class VoltageSelected(
    private val settings: DcSystemSettings
) : (String) -> Unit {
    override fun invoke(it: String) {
        settings.binding.tvVoltage.tag = it
        settings.binding.tvVoltage.text = "$it${settings.voltageUnit()}"

        settings.refreshState()
    }
}
