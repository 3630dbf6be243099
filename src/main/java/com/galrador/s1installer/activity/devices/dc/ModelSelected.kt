/*
 * Stores a picked model in the label's tag and text, then refreshes the settings state.
 */
package com.galrador.s1installer.activity.devices.dc

internal class ModelSelected(
    private val settings: DcSystemSettings
) : (String) -> Unit {
    override fun invoke(it: String) {
        settings.binding.tvModel.tag = it
        settings.binding.tvModel.text = it

        settings.refreshState()
    }
}
