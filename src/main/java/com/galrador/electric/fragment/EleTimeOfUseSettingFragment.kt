/*
 * Shows and edits the seasons of the price range the view model is editing. setupToolbar titles
 * the page, inserts a date-range picker into the root and hooks a season list to the recycler.
 * Each electricBill change then rebinds the picker to the view model and hides the toolbar's right
 * icon in preview. It also refills the list from the range's seasons and refreshes the right
 * icon's state. Each season row receives its season, its position, the view model, whether it is
 * last, and the recycler.
 */
package com.galrador.electric.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.electric.R
import com.galrador.electric.adapter.timeOfUse.EleSeasonInfoItemView
import com.galrador.electric.bean.MonthTimeRange
import com.galrador.electric.databinding.EleFragmentAdvancedSettingBinding
import com.galrador.electric.databinding.EleItemSeasonInfoBinding
import com.galrador.electric.view.EffectiveDatePickerView
import com.galrador.electric.viewModel.EleSettingSeasonViewModel
import com.galrador.toolbar.EcoToolbar

/**
 * The time-of-use price editor (edit tag of EleTypes.ADD_PERIOD): the validity of the range being
 * edited on top, then its seasons (EleSeasonInfoItemView), each with its week rules and the price
 * of each time slot (EleWeekListAdapter). Saving is offered once every slot has a price.
 */
class EleTimeOfUseSettingFragment :
    BaseSettingFragment<EleFragmentAdvancedSettingBinding, EleSettingSeasonViewModel>() {

    private val seasonAdapter = SeasonAdapter()
    /**
     * Set only in setupToolbar, and the electricBill observer reads it, so setupToolbar must run
     * before the first emission arrives.
     */
    private lateinit var dateRangeView: EffectiveDatePickerView

    override fun getLayoutId(): Int = R.layout.ele_fragment_advanced_setting

    /**
     * No title resource; setupToolbar sets the title from a string instead.
     */
    override fun getTitleId(): Int = 0

    override fun getToolbar(): EcoToolbar = mViewDataBinding.titleBar

    override fun createViewBinding(): EleFragmentAdvancedSettingBinding =
        EleFragmentAdvancedSettingBinding.inflate(layoutInflater)

    override fun setupToolbar() {
        super.setupToolbar()
        getToolbar().setTitle(getString(R.string.ele_type_time_of_use))
        dateRangeView = EffectiveDatePickerView(requireContext())
        // Index 1 puts the picker right after the root's first child, ahead of the children that
        // follow.
        mViewDataBinding.root.addView(dateRangeView, 1)
        mViewDataBinding.recyclerView.apply {
            adapter = seasonAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun initObservers() {
        super.initObservers()
        // Tied to viewLifecycleOwner, so updates stop when the fragment's view is destroyed.
        mViewModel.electricBill.observe(viewLifecycleOwner) {
            // With no range under edit, the whole update is skipped and the page keeps what it
            // last showed.
            val range = mViewModel.getCurrentEditData() ?: return@observe
            dateRangeView.bindViewModel(mViewModel)
            // This only hides the icon; nothing here shows it again.
            if (mViewModel.isPreview) getToolbar().setRightIconVisible(false)
            // A null season list gives zero rows instead of a crash.
            seasonAdapter.setSeasons(range.monthTimeRanges.orEmpty())
            mViewModel.updateRightIconAvailable()
        }
    }

    override fun handleBackPressed(): Boolean {
        EFEventTrackManager.getInstance().trackEvent("ele_electricity_rate", "ele_use_time_period_back")
        return super.handleBackPressed()
    }

    private inner class SeasonAdapter : RecyclerView.Adapter<EleSeasonInfoItemView>() {
        private var seasons: List<MonthTimeRange> = emptyList()
        /**
         * Null until the adapter is attached; each row gets its value as it stands at bind time.
         */
        private var list: RecyclerView? = null

        fun setSeasons(list: List<MonthTimeRange>) {
            seasons = list
            // Rebinds every row, since the new list may differ at any position.
            notifyDataSetChanged()
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            list = recyclerView
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            EleSeasonInfoItemView(EleItemSeasonInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = seasons.size

        override fun onBindViewHolder(holder: EleSeasonInfoItemView, position: Int) {
            // For example, with three seasons lastIndex is 2, so only the row at position 2 is
            // told it is last.
            holder.bind(seasons[position], position, mViewModel, position == seasons.lastIndex, list)
        }
    }
}
