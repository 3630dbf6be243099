/*
 * Shows a list of DateRange rules with one row type per charge type and routes row taps into the
 * editing flow. updateRules supplies both the rows and the EleRuleDetailViewModel, then refreshes
 * everything. getItemViewType maps each rule's electricityChargeType to 1, 2 or 3, and
 * onCreateViewHolder builds the matching holder. onBindViewHolder binds the holder and attaches
 * its tap action. Fixed and tiered taps open an editor through ExportRouterHelper, while
 * time-of-use taps set the view model's current index and post EDIT_STEP_2. Rules whose charge
 * type is not mapped get a blank placeholder view.
 */
package com.galrador.electric.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galrador.electric.R
import com.galrador.electric.bean.DateRange
import com.galrador.electric.bean.ElectricityChargeType
import com.galrador.electric.databinding.EleItemRuleTieredBinding
import com.galrador.electric.databinding.EleItemRuleTimeOfUseBinding
import com.galrador.electric.fragment.EleFixedSettingFragment
import com.galrador.electric.fragment.EleTieredSettingFragment
import com.galrador.electric.utils.ExportRouterHelper
import com.galrador.electric.viewModel.DataStatus
import com.galrador.electric.viewModel.EleRuleDetailViewModel

class EleRuleListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both stay null until updateRules runs; until then the list is empty and taps do nothing.
     */
    private var mData: List<DateRange>? = null
    private var mViewModel: EleRuleDetailViewModel? = null

    fun updateRules(data: List<DateRange>, viewModel: EleRuleDetailViewModel) {
        this.mData = data
        this.mViewModel = viewModel
        // Full refresh, since the new list is not compared with the old one.
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mData?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        val size = mData?.size ?: 0
        if (position > size) {
            return super.getItemViewType(position)
        }
        val data = mData?.get(position)
        // These numbers must match the cases in onCreateViewHolder. Any other charge type, or a
        // null rule, falls to RecyclerView's default type 0, which gets the empty placeholder.
        return when (data?.electricityChargeType) {
            ElectricityChargeType.Fixed.value -> 1
            ElectricityChargeType.TIME_OF_USE.value -> 2
            ElectricityChargeType.TIERED.value -> 3
            else -> super.getItemViewType(position)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Nothing is bound before updateRules has supplied data.
        val data = mData ?: return
        if (data.size < position) return
        val rule = data[position]
        when (holder) {
            is FixedViewHolder -> {
                holder.bind(rule, position)
                // position is captured at bind time and passed as the rule index, together with
                // the fragment's class name and isDetail = true.
                holder.itemView.setOnClickListener {
                    mViewModel?.let {
                        val name = EleFixedSettingFragment::class.java.name
                        ExportRouterHelper.openSettingEdit(it.sn, it.spaceId, it.type, position, name, isDetail = true)
                    }
                }
            }
            is TimeOfUseViewHolder -> {
                holder.bind(rule, position, mViewModel)
                holder.itemView.setOnClickListener {
                    // Selects this rule in the view model, then posts EDIT_STEP_2 so observers of
                    // dataStatus move on to the next step.
                    mViewModel?.let { model ->
                        model.setCurrentIndex(position)
                        model.dataStatus?.postValue(DataStatus.EDIT_STEP_2)
                    }
                }
                // Forwards a finished touch on touchArea to the row's click handler. Returning
                // false leaves the event unconsumed, so touchArea's own touch handling still runs.
                holder.binding.touchArea.setOnTouchListener { view_, motionEvent ->
                    if (motionEvent.action == MotionEvent.ACTION_UP) {
                        holder.itemView.performClick()
                    }
                    false
                }
            }
            is TieredViewHolder -> {
                holder.bind(rule, position)
                holder.itemView.setOnClickListener {
                    mViewModel?.let {
                        val name = EleTieredSettingFragment::class.java.name
                        ExportRouterHelper.openSettingEdit(it.sn, it.spaceId, it.type, position, name, isDetail = true)
                    }
                }
                // Same forwarding as the time-of-use row, here reaching the tiered row's router
                // click.
                holder.binding.touchArea.setOnTouchListener { view_, motionEvent ->
                    if (motionEvent.action == MotionEvent.ACTION_UP) {
                        holder.itemView.performClick()
                    }
                    false

                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the fixed row inflates its layout directly. The other two keep their binding in the
        // holder so onBindViewHolder can reach touchArea.
        val holder = when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.ele_item_rule_fixed, parent, false)
                FixedViewHolder(view)
            }
            2 -> {
                val binding = EleItemRuleTimeOfUseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TimeOfUseViewHolder(binding)
            }
            3 -> {
                val binding = EleItemRuleTieredBinding.inflate(LayoutInflater.from(parent.context), parent, false);
                TieredViewHolder(binding)
            }
            else -> {
                // A bare View with no content stands in for rules whose type is not mapped, so
                // they get a holder but show nothing.
                val emptyView = View(parent.context)
                EmptyViewHolder(emptyView)
            }
        }
        return holder
    }
}
