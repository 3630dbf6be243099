package com.galrador.s1installer.activity.devices.dc

internal class VoltageSelected(
    private val settings: DcSystemSettings
) : (String) -> Unit {
    override fun invoke(it: String) {
        // The tag keeps the bare value and the label adds the unit.
        settings.binding.voltageValue.tag = it
        settings.binding.voltageValue.text = "$it${settings.voltageUnit()}"

        settings.refreshState()
    }
}
