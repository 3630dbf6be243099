/*
 * Invoking this object returns a new MutableLiveData for a nullable list of strings, with no
 * initial value.
 */
package com.galrador.commonwidget.ui.viewmodel

import androidx.lifecycle.MutableLiveData

internal object EvPowerGlowListLiveDataInitializer : () -> MutableLiveData<List<String>?> {
    override fun invoke(): MutableLiveData<List<String>?> = MutableLiveData()
}
