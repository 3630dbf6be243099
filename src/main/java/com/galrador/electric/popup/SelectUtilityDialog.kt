package com.galrador.electric.popup

import android.content.Context
import android.os.Bundle
import com.galrador.electric.R
import com.galrador.electric.bean.EleDataBean
import com.galrador.electric.bean.SupplierInfo
import com.galrador.electric.viewModel.EleSelectInfoViewModel

/**
 * Picks the utility (supplier) of the bean's state; the bean's current utility is marked. The
 * list is the view model's for that state, loaded here when it has none yet.
 */
class SelectUtilityDialog(
    context: Context,
    private val eleDataBean: EleDataBean?,
    private val viewModel: EleSelectInfoViewModel
) : SelectListDialog<SupplierInfo>(context) {

    private var listener: ((SupplierInfo) -> Unit)? = null

    fun setOnSupplierSelected(listener: (SupplierInfo) -> Unit) {
        this.listener = listener
    }

    override fun titleRes() = R.string.ele_select_utility

    override fun label(item: SupplierInfo) = item.utilityName

    override fun isSelected(item: SupplierInfo) = item.utilityId != null && item.utilityId == eleDataBean?.utilityId

    override fun onPicked(item: SupplierInfo) {
        listener?.invoke(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val resp = viewModel.getSupplierListRespByState(eleDataBean?.state) ?: return
        resp.observe(this) { setItems(it?.data) }
        if (resp.value == null) {
            viewModel.loadSupplierList(eleDataBean)
        }
    }
}
