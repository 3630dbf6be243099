/*
 * Invoking this object returns a new MutableLiveData for an Int, with no initial value.
 */
package com.galrador.commonwidget.ui.viewmodel

import androidx.lifecycle.MutableLiveData

internal object PowerGlowParamLiveDataInitializer : () -> MutableLiveData<Int> {
    override fun invoke(): MutableLiveData<Int> = MutableLiveData()
}
