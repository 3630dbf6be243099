/*
 * Invoking this object returns a new MutableLiveData, with no initial value, that holds a nullable
 * JtS1EcologyDev.EcologyDevBindAck.
 */
package com.galrador.commonwidget.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import unnamed.JtS1EcologyDev

internal object UnbindPowerGlowLiveDataInitializer :
    () -> MutableLiveData<JtS1EcologyDev.EcologyDevBindAck?> {
    override fun invoke(): MutableLiveData<JtS1EcologyDev.EcologyDevBindAck?> = MutableLiveData()
}
