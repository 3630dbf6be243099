/*
 * Records a picked output power: the raw value goes in the tag, the label shows it with the power
 * unit, then the state refreshes.
 */
package com.galrador.s1installer.activity.devices.dc

internal class PowerSelected(
    private val settings: DcSystemSettings
) : (String) -> Unit {
    override fun invoke(it: String) {
        settings.binding.tvOutputPower.tag = it
        settings.binding.tvOutputPower.text = "$it${settings.powerUnit()}"

        settings.refreshState()
    }
}
