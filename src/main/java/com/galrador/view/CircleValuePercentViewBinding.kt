/*
 * Binds the layout attribute dataSource to a CircleValuePercentView, passing the bound list, null
 * included, straight to setData.
 */
package com.galrador.view

import androidx.databinding.BindingAdapter
import com.galrador.bean.DataRateBean
import com.galrador.widget.efdashboard.circleview.ui.CircleValuePercentView

@BindingAdapter("dataSource")
fun CircleValuePercentView.setCircleValueDataSource(list: MutableList<DataRateBean>?){
    this.setData(list)
}
