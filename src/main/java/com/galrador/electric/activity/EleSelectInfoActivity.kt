/*
 * Lets the user choose a state and then a utility supplier, and hands the result to the rate plan
 * screen. On start the view model loads the state list. Picking a state stores it, writes it into
 * the bean from getEleDataBean(), reloads the supplier list for that state and clears any chosen
 * utility. Picking a utility writes its name, id and electricity type into the same bean. Next is
 * enabled only while both choices are set, and an EleDataEvent on the main thread closes the
 * screen.
 */
package com.galrador.electric.activity

import android.view.View
import app.util.SafeClickListener
import app.util.XlogLogger
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.electric.bean.EleDataBean
import com.galrador.electric.bean.StateInfo
import com.galrador.electric.bean.SupplierInfo
import com.galrador.electric.databinding.EleActivitySelectInfoBinding
import com.galrador.electric.popup.SelectRegionDialog
import com.galrador.electric.popup.SelectUtilityDialog
import com.galrador.electric.viewModel.EleSelectInfoViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import event.EleDataEvent

class EleSelectInfoActivity : EleBaseActivity<EleActivitySelectInfoBinding, EleSelectInfoViewModel>() {

    private fun onBackClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Current choices, both null until the user picks from the dialogs; updateNextEnabled reads
     * them and showSelectUtilityDialog passes them on.
     */
    var selectStateInfo: StateInfo? = null
    var selectUtilityInfo: SupplierInfo? = null

    // "Next" is only available once both a state and a utility are chosen
    private fun updateNextEnabled() {
        binding.eleSelectNext.isEnabled = selectStateInfo != null && selectUtilityInfo != null
    }

    override fun inflateBinding(): EleActivitySelectInfoBinding {
        return EleActivitySelectInfoBinding.inflate(layoutInflater)
    }


    private fun showSelectRegionDialog() {
        // The dialog gets the bean with state replaced by the current selection, which is null
        // before any state is picked.
        val dialog = SelectRegionDialog(this, getEleDataBean()?.copy(state = selectStateInfo?.state), mViewModel).apply {
            setCanceledOnTouchOutside(false)
            setOnStateSelected {
                selectStateInfo = it
                binding.eleSelectState.run {
                    text = it.stateName
                }
                // This runs before the bean's state is updated below, so the new state is passed
                // in through a copy; reading getEleDataBean()?.state here would still give the old
                // state.
                mViewModel.loadSupplierList(getEleDataBean()?.copy(state = it.state))
                getEleDataBean()?.state = it.state
                getEleDataBean()?.stateName = it.stateName
                // a new state invalidates the previously chosen utility
                selectUtilityInfo = null
                binding.eleSelectUtility.run {
                    text = null
                }
                updateNextEnabled()
            }
        }
        dialog.show()
    }

    private fun showSelectUtilityDialog() {
        val dialog = SelectUtilityDialog(
            this,
            getEleDataBean()?.copy(
                stateCode = selectStateInfo?.state ?: "",
                utilityId = selectUtilityInfo?.utilityId
            ),
            mViewModel
        ).apply {
            setCanceledOnTouchOutside(false)
            setOnSupplierSelected {
                selectUtilityInfo = it
                XlogLogger.debugTagged(tag, "select region => ${it.utilityName}")
                binding.eleSelectUtility.run {
                    text = it.utilityName
                }
                // These fields are written into the shared bean so that later reads of
                // getEleDataBean(), including the Next navigation, carry the chosen utility.
                getEleDataBean()?.utilityName = it.utilityName
                getEleDataBean()?.utilityID = it.utilityId
                getEleDataBean()?.electricityType = it.electricityType
                updateNextEnabled()
            }
        }
        dialog.show()
    }

    override fun loadInitialData() {
        super.loadInitialData()
        // If getEleDataBean() returns null, all three arguments are null.
        mViewModel.loadStateList(getEleDataBean()?.sn, getEleDataBean()?.countryCode, getEleDataBean()?.planType)
    }

    override fun initViews() {
        binding.eleSelectTitleBar.run {
            showBackIcon()
            setOnLeftIconClickListener {
                onBackClick(it)
            }
        }
        binding.eleSelectCustomRule.run {
            setOnClickListener(object : SafeClickListener() {
                override fun onSafeClick(view: android.view.View?) {
                    EFEventTrackManager.getInstance().trackEvent("ele_electricity_rate", "ele_use_fast_select_supplier_customize")
                    // The custom rule path passes the bean as it is, without the state or utility
                    // chosen on this screen.
                    navigator.navigate(this@EleSelectInfoActivity, EleSelectCustomRuleActivity::class.java, getEleDataBean())
                }
            })
        }
        binding.eleSelectState.run {
            setOnClickListener(object : SafeClickListener() {
                override fun onSafeClick(view: android.view.View?) {
                    EFEventTrackManager.getInstance().trackEvent("ele_electricity_rate", "ele_use_fast_select_state")
                    showSelectRegionDialog()
                }
            })

        }
        binding.eleSelectUtility.run {
            setOnClickListener(object : SafeClickListener() {
                override fun onSafeClick(view: android.view.View?) {
                    EFEventTrackManager.getInstance().trackEvent("ele_electricity_rate", "ele_use_fast_select_supplier")
                    showSelectUtilityDialog()
                }
            })
        }
        binding.eleSelectNext.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(view: android.view.View?) {
                EFEventTrackManager.getInstance().trackEvent("ele_electricity_rate", "ele_use_fast_select_supplier_next")
                // The bean is copied with the chosen utility id. If no bean exists, a new
                // EleDataBean is built holding only that id.
                navigator.navigate(
                    this@EleSelectInfoActivity,
                    EleSelectRatePlanActivity::class.java,
                    getEleDataBean()?.let {
                        it.copy(
                            utilityId = selectUtilityInfo?.utilityId,
                        )
                    }
                        ?: EleDataBean(
                            utilityId = selectUtilityInfo?.utilityId,
                        )
                )
            }
        })
        // Both selections are null when the views are set up, so Next starts disabled.
        updateNextEnabled()
    }


    /**
     * Any EleDataEvent delivered on the main thread finishes this screen, whatever the event
     * carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eleDataChanged(data: EleDataEvent) {
        finish()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with trackPageStart in onResume, so each visible stretch of the page is reported
        // with the "ele_quick_area" result.
        EFEventTrackManager.getInstance().trackPageEnd(
            "ele_electricity_rate",
            mapOf("result" to "ele_quick_area")
        )
    }

    override fun onResume() {
        super.onResume()
        EFEventTrackManager.getInstance().trackPageStart("ele_electricity_rate", null)
    }

}
