/*
 * Lists a device's saved price ranges from its settings for the intent's serial, space and type.
 * Each row is titled by charge type. Its subtitle joins the date-range text and showType with two
 * spaces and drops empty parts. Tapping a row maps its charge type to an EleTypes tag and opens
 * the editor with the row position and the range converted to a date bean.
 */
package com.galrador.electric.activity

import androidx.recyclerview.widget.LinearLayoutManager
import ble.ResultCallback
import com.blankj.utilcode.util.StringUtils
import com.galrador.base.BaseLifeViewModel
import com.galrador.electric.R
import com.galrador.electric.adapter.EleTextRowAdapter
import com.galrador.electric.bean.DateRange
import com.galrador.electric.bean.ElectricBill
import com.galrador.electric.bean.ElectricityChargeType
import com.galrador.electric.bean.EleTypes
import com.galrador.electric.databinding.EleActivityRuleDetailBinding
import com.galrador.electric.repositories.EleSettingsRepository
import com.galrador.electric.utils.EleUtils
import com.galrador.electric.utils.ExportRouterHelper

/**
 * A device's saved price ranges (ExportRouterHelper.openRuleDetail: "sn", "spaceId", "type"), in
 * force first, each with its validity and future/invalid label; a row opens its editor.
 */
class ElectricRuleDetailActivity : EleBaseActivity<EleActivityRuleDetailBinding, BaseLifeViewModel>() {

    /**
     * Same order as the rows, so a click position is an index here.
     */
    private var ranges: List<DateRange> = emptyList()
    private val adapter = EleTextRowAdapter { onRowClick(it) }
    private val sn by lazy { intent.getStringExtra("sn") }
    private val spaceId by lazy { intent.getStringExtra("spaceId") }
    /**
     * A missing type extra reads as 1.
     */
    private val type by lazy { intent.getIntExtra("type", 1) }

    override fun inflateBinding() = EleActivityRuleDetailBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.tvTitle.setText(R.string.ele_rule_detail_title)
        binding.ivBack.setOnClickListener { finish() }
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter
    }

    override fun loadInitialData() {
        // Without a serial nothing is loaded and the list stays empty.
        val sn = sn ?: return
        EleSettingsRepository().getSettingsData(mViewModel, sn, spaceId, type, object : ResultCallback<ElectricBill> {
            override fun onSuccess(result: ElectricBill?) {
                ranges = result?.dateRangeList.orEmpty()
                // When showType is null or empty, the subtitle is only the date-range text, with
                // no trailing spaces.
                adapter.setRows(ranges.map { range ->
                    StringUtils.getString(nameOf(range.electricityChargeType)) to
                        listOf(EleUtils.getDateRangeText(range), range.showType.orEmpty())
                            .filter { it.isNotEmpty() }.joinToString("  ")
                })
            }
        })
    }

    /**
     * Any charge type other than time of use or tiered is shown as constant.
     */
    private fun nameOf(chargeType: Int) = when (chargeType) {
        ElectricityChargeType.TIME_OF_USE.value -> R.string.ele_type_time_of_use
        ElectricityChargeType.TIERED.value -> R.string.electricity_type_add_stage
        else -> R.string.electricity_type_add_constant
    }

    private fun onRowClick(position: Int) {
        val range = ranges.getOrNull(position) ?: return
        // This mapping mirrors nameOf; changing one without the other gives a row title that does
        // not match its editor.
        val tag = when (range.electricityChargeType) {
            ElectricityChargeType.TIME_OF_USE.value -> EleTypes.ADD_PERIOD
            ElectricityChargeType.TIERED.value -> EleTypes.ADD_STAGE
            else -> EleTypes.ADD_CONSTANT
        }.jumpFragmentStr
        // The row position tells the editor which existing range it is editing, unlike the -1 that
        // EleEntranceSetActivity passes for a new range.
        ExportRouterHelper.openSettingEdit(sn, spaceId, type, position, tag, true, range.convertToDateBean())
    }
}
