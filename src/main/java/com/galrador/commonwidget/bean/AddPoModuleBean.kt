package com.galrador.commonwidget.bean

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A sub-module of a system (heat pump, EV charger, PowerGlow, ...): its product address, icon,
 * name and note, its power and online state when it is bound, and whether one is already added.
 */
data class AddPoModuleBean(
    val productAddr: Int,
    @DrawableRes val productIcon: Int,
    @StringRes val productName: Int,
    @StringRes val productDescription: Int,
    val pwrValue: String = "0",
    val productOnline: Boolean = true,
    val isExist: Boolean = false
) {
    /** The adapters read the icon, name and note under these names. */
    val imageResource: Int get() = productIcon
    val title: Int get() = productName
    val content: Int get() = productDescription
    val pwr: String get() = pwrValue
    val online: Boolean get() = productOnline

    /** A module that is already added can't be chosen again. */
    val disabled: Boolean get() = isExist
}
