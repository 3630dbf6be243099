/*
 * Exposes four data-binding attributes on PowerLinePathView. Each one passes its nullable list
 * straight to a setter: power values, right-side items, right-side rates and x-axis time labels.
 */
package com.galrador.view

import androidx.databinding.BindingAdapter
import com.galrador.bean.LineViewDataBean

@BindingAdapter("powerDataList")
fun PowerLinePathView.bindPowerDataList(list: List<Float>?) {
    setDataList(list)
}

@BindingAdapter("rightItemsList")
fun PowerLinePathView.bindRightItemsList(list: List<LineViewDataBean>?) {
    setRightItemsList(list)
}

@BindingAdapter("rightRateList")
fun PowerLinePathView.bindRightRateList(list: List<Float>?) {
    setRightDataList(list)
}

@BindingAdapter("powerTimeList")
fun PowerLinePathView.bindPowerTimeList(list: List<String>?) {
    setXDataList(list)
}
