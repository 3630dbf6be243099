package com.galrador.widget.efdevicecard.callbacks

/**
 * Actions the device card screens hand back to the host app, which registers them: the "more
 * functions" link of the time-of-use explanation runs the one set here, and does nothing while
 * none is set.
 */
object DeviceCardCallbacks {
    private var moreFunctionAction: (() -> Unit)? = null

    fun setMoreFunctionAction(action: (() -> Unit)?) {
        moreFunctionAction = action
    }

    fun getMoreFunctionAction(): (() -> Unit)? = moreFunctionAction
}
