/*
 * Lists the custom price plan kinds a device supports and opens the editor for the kind that is
 * tapped. The types list is computed once and drives both the row labels and the click handling,
 * so row i is types[i]. A click passes the device serial, no space id, the supportType extra (1
 * when absent), -1 in the position slot and the kind's fragment tag.
 */
package com.galrador.electric.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.StringUtils
import com.galrador.base.BaseLifeViewModel
import com.galrador.electric.R
import com.galrador.electric.adapter.EleTextRowAdapter
import com.galrador.electric.bean.EleTypes
import com.galrador.electric.bean.getEleTypeList
import com.galrador.electric.databinding.EleActivityEntranceSetBinding
import com.galrador.electric.utils.ExportRouterHelper

/**
 * Where a device's prices are set (ExportRouterHelper.openEleEntrance: "sn", "supportId",
 * "supportType"): one row per custom plan kind the device supports (supportId flags, all when
 * unset); a row opens that kind's editor for a new range.
 */
class EleEntranceSetActivity : EleBaseActivity<EleActivityEntranceSetBinding, BaseLifeViewModel>() {

    /**
     * A missing extra reads as -1, and any negative value falls back to 1023.
     */
    private val types by lazy {
        val supportId = intent.getIntExtra("supportId", -1)
        getEleTypeList(if (supportId < 0) 1023 else supportId)
    }

    override fun inflateBinding() = EleActivityEntranceSetBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.tvTitle.setText(R.string.ele_entrance_title)
        binding.ivBack.setOnClickListener { finish() }
        // Clicks outside the types list are ignored.
        val adapter = EleTextRowAdapter { position ->
            val type = types.getOrNull(position) ?: return@EleTextRowAdapter
            // ElectricRuleDetailActivity passes an existing range's index in this slot; here it is
            // -1.
            ExportRouterHelper.openSettingEdit(
                intent.getStringExtra("sn"),
                null,
                intent.getIntExtra("supportType", 1),
                -1,
                type.jumpFragmentStr
            )
        }
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter
        // Rows carry a title only; the second value is null.
        adapter.setRows(types.map { StringUtils.getString(nameOf(it)) to null })
    }

    /**
     * This when has no else branch, so adding an EleTypes value stops compilation here until that
     * value is given a name.
     */
    private fun nameOf(type: EleTypes) = when (type) {
        EleTypes.ADD_PERIOD -> R.string.ele_type_time_of_use
        EleTypes.ADD_CONSTANT -> R.string.electricity_type_add_constant
        EleTypes.ADD_STAGE -> R.string.electricity_type_add_stage
    }
}
