/*
 * Binds percentDataSource to LinePercentView for any list of a DataRateBean subtype, forwarded
 * unchanged to setDataList.
 */
package com.galrador.view

import androidx.databinding.BindingAdapter
import com.galrador.bean.DataRateBean

@BindingAdapter("percentDataSource")
fun <T : DataRateBean> LinePercentView.setLinePercentDataList(list: MutableList<T>?) {
    this.setDataList(list)
}
