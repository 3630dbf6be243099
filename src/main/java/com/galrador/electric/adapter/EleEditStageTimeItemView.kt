package com.galrador.electric.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.electric.R
import com.galrador.electric.bean.ConsumptionRange
import com.galrador.electric.databinding.EleItemTimePricePickerBinding
import com.galrador.electric.viewModel.EleSettingAdvancedViewModel

/**
 * One consumption stage row of the tiered editor: its start, its end (editable except on the last,
 * open-ended stage) and its price, typed straight into the stage. The first row's button adds a
 * stage, the others' remove their own. Read-only when the range is expired or previewed.
 */
class EleEditStageTimeItemView(val binding: EleItemTimePricePickerBinding) : BaseViewHolder(binding.root) {

    private var priceWatcher: TextWatcher? = null

    fun bind(
        stages: MutableList<ConsumptionRange>,
        index: Int,
        isExpired: Boolean,
        viewModel: EleSettingAdvancedViewModel?
    ) {
        val stage = stages[index]
        binding.tvStartValue.text = stage.startElectricityConsumption
        setEndValue(stage.endElectricityConsumption)
        binding.etEndValue.isEnabled = !isExpired && index < stages.lastIndex
        priceWatcher?.let { binding.etPrice.removeTextChangedListener(it) }
        binding.etPrice.setText(stage.price)
        binding.etPrice.isEnabled = !isExpired
        priceWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                stage.price = s?.toString()
                viewModel?.updateRightIconAvailable()
            }
        }
        binding.etPrice.addTextChangedListener(priceWatcher)
        binding.ivEdit.setImageResource(if (index == 0) R.drawable.ele_icon_add_blue else R.drawable.ele_icon_delete_red)
        binding.ivEdit.visibility = if (isExpired) View.GONE else View.VISIBLE
    }

    fun setEndValue(value: String?) {
        binding.etEndValue.setText(value)
    }
}
