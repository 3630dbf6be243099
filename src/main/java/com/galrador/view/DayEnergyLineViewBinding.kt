/*
 * Binds the dataList layout attribute to DayEnergyLineView by forwarding the list to setDataList.
 */
package com.galrador.view

import androidx.databinding.BindingAdapter

@BindingAdapter("dataList")
fun DayEnergyLineView.setDayEnergyDataList(list: MutableList<Float>?) {
    this.setDataList(list)
}
