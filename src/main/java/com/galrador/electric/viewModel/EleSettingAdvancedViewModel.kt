package com.galrador.electric.viewModel

import android.app.Application
import com.galrador.electric.bean.ConsumptionRange
import com.galrador.electric.bean.DateRange
import com.galrador.electric.bean.ElectricityChargeType
import com.galrador.electric.bean.ElectricityTimeType
import com.galrador.electric.utils.EleUtils

/**
 * The tiered (consumption stage) price editor: the stages of the range being edited are edited in
 * place in that range's own list; the save icon is available once every stage has its price and
 * every stage but the last (open-ended) one its end.
 */
class EleSettingAdvancedViewModel(app: Application) : EleBaseSettingViewModel(app) {

    /** The current range's stages as its own mutable list; a range without any gets one from 0. */
    fun getStagePriceList(): MutableList<ConsumptionRange> {
        val range = getCurrentEditData() ?: return mutableListOf()
        val stages = range.consumptionRangeList?.toMutableList() ?: mutableListOf()
        if (stages.isEmpty()) {
            stages.add(ConsumptionRange("0", "", ""))
        }
        range.consumptionRangeList = stages
        return stages
    }

    /** The adapter changed the stage list (added, removed or moved an end). */
    fun notifyStageChanged() {
        updateRightIconAvailable()
    }

    override fun updateRightIconAvailable() {
        val stages = getCurrentEditData()?.consumptionRangeList
        val complete = !stages.isNullOrEmpty() && stages.withIndex().all { (i, stage) ->
            !stage.price.isNullOrBlank() && (i == stages.lastIndex || !stage.endElectricityConsumption.isNullOrBlank())
        }
        mIsRightIconAvailable.postValue(complete && canSave())
    }

    /** Prices typed with a decimal comma are stored with a dot; the scroll flags are dropped. */
    fun prepareSaveData() {
        getCurrentEditData()?.consumptionRangeList?.forEach { stage ->
            stage.price = stage.price?.replace(",", ".")
            stage.needNotify = false
        }
    }

    override fun createDefaultRange(): DateRange {
        val currentDate = EleUtils.getCurrentDate()
        return DateRange(
            currentDate, currentDate, ElectricityChargeType.TIERED.value, null,
            mutableListOf(ConsumptionRange("0", "", "")), ElectricityTimeType.Permanent.value, null
        )
    }
}
