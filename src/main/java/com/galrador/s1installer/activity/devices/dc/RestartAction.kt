/*
 * A no-argument callback whose invocation does nothing and returns Unit.
 */
package com.galrador.s1installer.activity.devices.dc

internal object RestartAction : () -> Unit {
    override fun invoke() = Unit
}
