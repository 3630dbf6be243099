/*
 * Lists the custom electricity rate rule types that the current device supports and opens the
 * matching edit screen when one is tapped. The supported types come from a stored value keyed by
 * eleDataBean's sn, which getEleTypeList turns into list items. Each tap logs a tracking event
 * before routing to the edit screen. The screen finishes itself when an EleDataChangedEvent is
 * delivered on the main thread, and page start and end tracking follow onResume and onPause.
 */
package com.galrador.electric.activity

import androidx.recyclerview.widget.LinearLayoutManager
import app.util.MmkvStore
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.electric.adapter.EleTypeListAdapter
import com.galrador.electric.bean.EleTypes
import com.galrador.electric.bean.getEleTypeList
import com.galrador.electric.databinding.EleActivityRatePlanListBinding
import com.galrador.electric.utils.ExportRouterHelper
import com.galrador.electric.viewModel.EleSelectInfoViewModel
import event.EleDataChangedEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EleSelectCustomRuleActivity : EleBaseActivity<EleActivityRatePlanListBinding, EleSelectInfoViewModel>() {
    override fun inflateBinding() = EleActivityRatePlanListBinding.inflate(layoutInflater)

    override fun initView() {
        binding.toolbar.apply {
            showBackIcon()
            setOnLeftIconClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
        }
        setupRecycler()
    }

    private fun setupRecycler() {
        // Falls back to 1023 when nothing is stored for this sn. If eleDataBean is null, the
        // string template builds the key with the text null.
        val supportCustomType =
            MmkvStore.getInstance().getIntOrDefault(
                "key_support_custom_type__${eleDataBean?.sn}",
                1023
            )
        val list = getEleTypeList(supportCustomType)
        val adapter = EleTypeListAdapter(list).apply {
            setOnItemClickListener { adapter, view, position ->
                if (position in adapter.data.indices) {
                    val item = adapter.data[position] as EleTypes
                    // Only the constant and stage ids get their own keys; every other type is
                    // logged under the time period key.
                    val trackKey = when (item.id) {
                        EleTypes.ADD_CONSTANT.id -> {
                            "ele_use_customize_fixed"
                        }

                        EleTypes.ADD_STAGE.id -> {
                            "ele_use_customize_ladder"
                        }

                        else -> {
                            "ele_use_customize_time_period"
                        }
                    }
                    EFEventTrackManager.getInstance().trackEvent("ele_electricity_rate", trackKey)
                    // Opens the edit screen named by the item's jumpFragmentStr. The type defaults
                    // to 1 when eleDataBean or its type is null, and -1 and false are passed
                    // unchanged for every item.
                    ExportRouterHelper.openSettingEdit(
                        eleDataBean?.sn,
                        eleDataBean?.spaceId,
                        eleDataBean?.type ?: 1,
                        -1,
                        item.jumpFragmentStr,
                        false
                    )
                }
            }
        }
        binding.recyclerView.apply {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun onBackPressed() {
        // The back event is tracked only after the default back handling has run.
        super.onBackPressed()
        EFEventTrackManager.getInstance().trackEvent("ele_electricity_rate", "ele_use_customize_back")
    }

    /**
     * Any delivered data change event finishes the activity, whatever the event holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eleDataChanged(data: EleDataChangedEvent) {
        finish()
    }

    override fun onPause() {
        // Each pause ends the page tracking with the manual category result, and onResume starts
        // it again.
        super.onPause()
        EFEventTrackManager.getInstance()
            .trackPageEnd("ele_electricity_rate", mapOf("result" to "ele_manual_category_choose"))
    }

    override fun onResume() {
        super.onResume()
        EFEventTrackManager.getInstance().trackPageStart("ele_electricity_rate", null)
    }
}
