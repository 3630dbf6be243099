/*
 * Shows an editable list of tiered consumption stages, each with an end value and a price, and
 * keeps neighbouring stages continuous as rows are added, removed or edited. bindStageList hands
 * in the list that all later edits change in place, and convert wires each row's add/remove button
 * and end-value focus listener. When an end value loses focus it is checked against its stage's
 * start and the next stage's end, then copied to the next stage's start. Hiding the soft keyboard
 * forces that focus loss on every attached row. Each change ends in syncData, which resets the
 * adapter from the list, notifies the view model and scrolls to a newly added stage.
 */
package com.galrador.electric.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.BaseApplication
import app.util.XlogLogger
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.util.DensityUtils as DensityUtil
import com.galrador.electric.R
import com.galrador.electric.bean.ConsumptionRange
import com.galrador.electric.databinding.EleItemTimePricePickerBinding
import com.galrador.electric.utils.EleUtils
import com.galrador.electric.viewModel.EleSettingAdvancedViewModel
import toast.ToastHelper

class EleEditStagePriceListAdapter :
    BaseQuickAdapter<ConsumptionRange, BaseViewHolder>(R.layout.ele_item_time_price_picker) {

    /**
     * This is the same list object given to bindStageList. addStage, removeStage and the focus
     * handler modify it directly, and syncData pushes it back into the adapter.
     */
    private var mStageList: MutableList<ConsumptionRange> = ArrayList()
    private var mViewModel: EleSettingAdvancedViewModel? = null
    private var mIsExpired: Boolean = false
    /**
     * Holds the rows currently on screen, so one soft-keyboard listener per activity can serve all
     * of them.
     */
    private val mAttachedHolders = HashSet<EleEditStageTimeItemView>()


    companion object {
        const val TAG = "EleSeasonAdapter"

        // addStage refuses to add a stage once the list holds this many.
        const val MAX_PART_SIZE = 6
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = DataBindingUtil.inflate<EleItemTimePricePickerBinding>(
            LayoutInflater.from(parent.context),
            R.layout.ele_item_time_price_picker,
            parent,
            false
        )
        return EleEditStageTimeItemView(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun bindStageList(
        timeList: MutableList<ConsumptionRange>,
        viewModel: EleSettingAdvancedViewModel?,
        isExpired: Boolean
    ) {
        mStageList = timeList
        mViewModel = viewModel
        mIsExpired = isExpired
        setList(timeList)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // add returns false for a holder that is already tracked, so the listener is registered
        // only when the count goes from zero to one attached row.
        if (holder is EleEditStageTimeItemView && mAttachedHolders.add(holder) && mAttachedHolders.size == 1) {
            com.blankj.utilcode.util.ActivityUtils.getActivityByContext(holder.itemView.context)?.let {
                // A height of 0 means the keyboard closed. Each attached row then loses focus,
                // which runs the onFocusChanged validation.
                KeyboardUtils.registerSoftInputChangedListener(it) { height ->
                    mAttachedHolders.toList().forEach { h -> clearFocusIfFirst(h, height) }
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // The listener is unregistered only when the last attached row leaves the window.
        if (holder is EleEditStageTimeItemView && mAttachedHolders.remove(holder) && mAttachedHolders.isEmpty()) {
            com.blankj.utilcode.util.ActivityUtils.getActivityByContext(holder.itemView.context)?.let {
                KeyboardUtils.unregisterSoftInputChangedListener(it.window)
            }
        }
    }

    // Drops the inputs' focus once the soft keyboard is hidden
    private fun clearFocusIfFirst(holder: BaseViewHolder, i: Int) {
        if (0 == i) {
            (holder as EleEditStageTimeItemView).binding.let {
                it.etEndValue.clearFocus()
                it.etPrice.clearFocus()
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: ConsumptionRange) {
        // Takes the first position whose element equals item. The click and focus listeners below
        // capture this index at bind time. A row not found in data is logged and left unbound.
        val i = data.indexOfFirst { it == item }
        if (i < 0) {
            XlogLogger.errorTagged(TAG, "error $i")
            return
        }
        if (holder is EleEditStageTimeItemView) {
            holder.bind(mStageList, i, mIsExpired, mViewModel)
            // Enlarges the button's touch area by 8 dp.
            DensityUtil.expandTouchArea(holder.binding.ivEdit, DensityUtil.dp2px(8))
            holder.binding.ivEdit.setOnClickListener {
                handleDeleteClick(i, this, it)
            }

            holder.binding.etEndValue.setOnFocusChangeListener { view, b ->
                onFocusChanged(holder, this, i, view, b)
            }
        }
    }

    // The first row's button adds a stage, the other rows' buttons remove their own stage
    private fun handleDeleteClick(
        i: Int,
        adapter: EleEditStagePriceListAdapter,
        view: View?
    ) {
        if ((i == 0)) {
            adapter.addStage()
        } else {
            adapter.removeStage(i)
        }
        // Both branches modify mStageList in place, so syncData must refresh the rows and the view
        // model.
        adapter.syncData()
    }

    /**
     * Example: if the last stage starts at 200, its end becomes 300 and a new stage from 300 to
     * empty is appended carrying the old price. The old stage's price is cleared, and needNotify
     * lets syncData scroll to the new row. An empty or full list gets a toast instead.
     */
    private fun addStage() {
        if (mStageList.size < MAX_PART_SIZE && mStageList.isNotEmpty()) {
            val lastIndex = mStageList.lastIndex
            val lastOne = mStageList[lastIndex]

            val newStart = EleUtils.parseConsumption(lastOne.startElectricityConsumption)
            val interval = 100L
            val newEnd = (newStart + interval).toString()
            lastOne.endElectricityConsumption = newEnd

            val endTime = ""
            val newPrice = lastOne.price
            val newTime = ConsumptionRange(newEnd, endTime, newPrice)
            mStageList.add(newTime)

            lastOne.price = ""
            lastOne.needNotify = true

            return
        }
        ToastHelper.show(BaseApplication.appContext, R.string.electricity_type_add_stage_limit)
        XlogLogger.debugTagged(TAG, "out of size " + mStageList.size)
    }

    private fun removeStage(index: Int) {
        // The removed stage's end moves to the stage before it, so removing 200–300 from 100–200,
        // 200–300, 300– leaves 100–300, 300–. Index 0 never reaches here, because the first row's
        // button adds a stage.
        val removedItem = mStageList.removeAt(index)
        if (index - 1 >= 0) {
            val previousItem = mStageList[index - 1]
            previousItem.endElectricityConsumption = removedItem.endElectricityConsumption
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun syncData() {

        XlogLogger.debugTagged(TAG, "syncData data => $mStageList, pos:")

        // Posting delays the reset until the click or focus callback that triggered it has
        // returned.
        ThreadUtils.getMainHandler().post {
            setList(mStageList)
            mViewModel?.notifyStageChanged()
            // Only the stage marked by addStage is found, and the scroll target i + 1 is the stage
            // appended after it. Clearing the flags stops later syncs from scrolling again.
            val i = mStageList.indexOfLast { it.needNotify }
            mStageList.forEach { it.needNotify = false }
            if (i >= 0) {
                recyclerView.post { recyclerView.smoothScrollToPosition(i + 1) }
            }
        }
    }

    private fun onFocusChanged(
        viewHolder: BaseViewHolder,
        adapter: EleEditStagePriceListAdapter,
        position: Int,
        view: View,
        hasFocus: Boolean
    ) {
        val timeView = viewHolder as EleEditStageTimeItemView
        val inputContent = timeView.binding.etEndValue.text.toString()

        if (!hasFocus) {


            // 校验数据
            if (!adapter.isValidInput(position, inputContent)) {
                ToastUtils.showShort(R.string.electricity_type_add_stage_inputbox_conflict_toast)
                // Invalid text is replaced by the stored end value, so the stage keeps its last
                // accepted boundary.
                if (position < mStageList.size) {
                    val range = mStageList[position]
                    val rangeEnd = range.endElectricityConsumption
                    timeView.setEndValue(rangeEnd)
                }
                return
            }

            // A valid value becomes both this stage's end and the next stage's start, keeping the
            // ranges contiguous.
            val nextIndex = position + 1
            if (nextIndex < adapter.mStageList.size) {
                val nextRangeValue = inputContent
                adapter.mStageList[nextIndex].startElectricityConsumption = nextRangeValue
                adapter.mStageList[position].endElectricityConsumption = nextRangeValue
                adapter.syncData()
            }


        } else {
            if (TextUtils.isEmpty(inputContent)) {
                return
            }
            // Posted so the cursor moves to the end of the text after the focus change has
            // finished.
            timeView.binding.etEndValue.post {
                timeView.binding.etEndValue.setSelection(inputContent.length)
            }
        }
    }


    private fun isValidInput(i: Int, inputValue: String): Boolean {
        // The last stage is always rejected, because its end has no following stage to share.
        val isValid = i + 1 < mStageList.size
        if (!isValid) {
            XlogLogger.errorTagged(TAG, "data is valid $i")
            return false
        }

        val startValue = mStageList[i].startElectricityConsumption

        // Example: a stage starting at 100 whose next stage ends at 300 accepts 200 but rejects
        // 100 and 300.
        if (EleUtils.consumptionValueOf(inputValue) <= EleUtils.consumptionValueOf(startValue)) {
            XlogLogger.debugTagged(TAG, " input value must great than start value ")
            return false
        }


        val nextItem = mStageList[i + 1]
        val nextRangeValue = nextItem.endElectricityConsumption
        // A next stage with an empty end, such as one just appended by addStage, sets no upper
        // bound.
        if ((nextRangeValue == null || nextRangeValue.isNotEmpty()) && (EleUtils.consumptionValueOf(inputValue) >= EleUtils.consumptionValueOf(
                nextRangeValue
            ))
        ) {
            XlogLogger.debugTagged(TAG, " next value check invalid")
            return false
        }

        return true
    }

}
