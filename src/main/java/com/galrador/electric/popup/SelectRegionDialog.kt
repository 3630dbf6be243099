package com.galrador.electric.popup

import android.content.Context
import android.os.Bundle
import com.galrador.electric.R
import com.galrador.electric.bean.EleDataBean
import com.galrador.electric.bean.StateInfo
import com.galrador.electric.viewModel.EleSelectInfoViewModel

/**
 * Picks the state (region) of the bean's country; the bean's current state is marked. The states
 * come from the view model, loaded here when nobody has loaded them yet.
 */
class SelectRegionDialog(
    context: Context,
    private val eleDataBean: EleDataBean?,
    private val viewModel: EleSelectInfoViewModel
) : SelectListDialog<StateInfo>(context) {

    private var listener: ((StateInfo) -> Unit)? = null

    fun setOnStateSelected(listener: (StateInfo) -> Unit) {
        this.listener = listener
    }

    override fun titleRes() = R.string.ele_select_state

    override fun label(item: StateInfo) = item.stateName

    override fun isSelected(item: StateInfo) = item.state != null && item.state == eleDataBean?.state

    override fun onPicked(item: StateInfo) {
        listener?.invoke(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.stateListResp.observe(this) { setItems(it?.data) }
        if (viewModel.stateListResp.value == null) {
            viewModel.loadStateList(eleDataBean?.sn, eleDataBean?.countryCode, eleDataBean?.planType)
        }
    }
}
