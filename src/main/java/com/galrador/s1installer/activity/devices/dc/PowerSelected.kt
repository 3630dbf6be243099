package com.galrador.s1installer.activity.devices.dc

internal class PowerSelected(
    private val settings: DcSystemSettings
) : (String) -> Unit {
    override fun invoke(it: String) {
        // The tag keeps the bare value and the label adds the power unit.
        settings.binding.outputPowerValue.tag = it
        settings.binding.outputPowerValue.text = "$it${settings.powerUnit()}"

        settings.refreshState()
    }
}
