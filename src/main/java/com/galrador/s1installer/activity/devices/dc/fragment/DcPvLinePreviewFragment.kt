/*
 * Shows a read-only preview of the PV and inverter wiring held in a DcEMSSettingBean, switching
 * between the preview container and a network-error panel whose retry button asks the shared view
 * model to reload. The view model is scoped to the hosting activity, so fragments of that activity
 * share one instance. renderSettings and showEmptyState come from PreviewRenderer; if either is
 * called before the binding exists, it stores a replay of itself in pendingAction, which onResume
 * runs. Each deferred call overwrites the previous one, and each call that reaches the binding
 * clears it, so only the latest request is replayed.
 */
package com.galrador.s1installer.activity.devices.dc.fragment

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.base.BaseApplication
import app.util.SafeClickListener
import app.util.XlogLogger
import com.galrador.base.BaseLifeFragment
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.viewmodel.devices.DcPvLineSettingViewModel
import com.galrador.s1installer.bean.dc.DcEMSSettingBean
import com.galrador.s1installer.databinding.FragmentDcPvLineSettingPreviewBinding
import com.galrador.s1installer.databinding.LayoutPvInvDirectlyPreviewBinding
import com.galrador.s1installer.databinding.LayoutPvInvDirectlyPreviewNotBinding
import com.galrador.s1installer.proto.dc303.Dc303Sys

class DcPvLinePreviewFragment :
    BaseLifeFragment<FragmentDcPvLineSettingPreviewBinding, DcPvLineSettingViewModel>(),
    PreviewRenderer {

    // Deferred render, replayed in onResume when the binding was not ready yet
    private var pendingAction: Runnable? = null
    /**
     * Retry only asks the view model to reload; the screen changes only when renderSettings or
     * showEmptyState is called again.
     */
    override fun initView() {
        viewBinding.networkError.btnRetry.setOnClickListener(
                object : SafeClickListener() {
                    override fun onSafeClick(v: View?) {
                        viewModel.reloadSettings()
                    }
                }
        )
    }

    override fun createBinding(): FragmentDcPvLineSettingPreviewBinding {
        return FragmentDcPvLineSettingPreviewBinding.inflate(layoutInflater)
    }

    /**
     * Created lazily on the first call and then cached; using requireActivity() as the owner means
     * this call needs the fragment to be attached.
     */
    override fun getViewModel(): DcPvLineSettingViewModel? {
        if (viewModel == null) {
            viewModel =
                    ViewModelProvider(
                                    requireActivity(),
                                    ViewModelProvider.AndroidViewModelFactory.getInstance(
                                            BaseApplication.getInstance()
                                    )
                            )
                            .get(DcPvLineSettingViewModel::class.java)
        }
        return viewModel
    }

    /**
     * A null bean is ignored, so whichever panel was visible stays as it was.
     */
    override fun renderSettings(bean: DcEMSSettingBean?) {
        if (bean == null) return
        if (viewBinding == null) {
            // The closure captures this bean, so the replay renders the same data that arrived
            // while the view was missing.
            pendingAction = Runnable {
                renderSettings(bean)
                pendingAction = null
            }
            return
        }
        // Clearing here stops an older deferred call, such as a pending showEmptyState, from
        // overwriting this render on the next onResume.
        pendingAction = null
        viewBinding.llContainer.visibility = View.VISIBLE
        viewBinding.networkError.root.visibility = View.GONE
        val isPvToInvDirectly = bean.isPvToInvDirectly
        val pvWiringType = bean.pvWiringType
        val invWiringType = bean.invWiringType
        // Maps the PV wiring type to a title and diagram; for example, WIRING_TYPE_PARALLEL_VALUE
        // selects the pv1_pv2_y text and image_dc_pre_pv_y. An unknown value is only logged, so
        // the title and image from the last render stay on screen.
        when (pvWiringType) {
            Dc303Sys.WiringTypedef.WIRING_TYPE_ONLY_1_VALUE -> {
                viewBinding.llPvDetail.tvTitle.setText(R.string.dc_settings_wiring_pv1)
                viewBinding.llPvDetail.ivDesc.setImageResource(R.drawable.image_dc_pre_pv_1)
            }
            Dc303Sys.WiringTypedef.WIRING_TYPE_ONLY_2_VALUE -> {
                viewBinding.llPvDetail.tvTitle.setText(R.string.dc_settings_wiring_pv2)
                viewBinding.llPvDetail.ivDesc.setImageResource(R.drawable.image_dc_pre_pv_2)
            }
            Dc303Sys.WiringTypedef.WIRING_TYPE_PARALLEL_VALUE -> {
                viewBinding.llPvDetail.tvTitle.setText(R.string.dc_settings_wiring_pv1_pv2_y)
                viewBinding.llPvDetail.ivDesc.setImageResource(R.drawable.image_dc_pre_pv_y)
            }
            Dc303Sys.WiringTypedef.WIRING_TYPE_BOTH_VALUE -> {
                viewBinding.llPvDetail.tvTitle.setText(R.string.dc_settings_wiring_pv1_pv2)
                viewBinding.llPvDetail.ivDesc.setImageResource(R.drawable.image_dc_pre_pv_all)
            }
            else -> {
                XlogLogger.errorTagged(TAG, "renderSourceView: not support pvType $pvWiringType")
            }
        }

        // Uses the same four wiring values as the PV side, but selects the inverter texts and
        // images. An unknown value again leaves the previous inverter title and image in place.
        when (invWiringType) {
            Dc303Sys.WiringTypedef.WIRING_TYPE_ONLY_1_VALUE -> {
                viewBinding.llInvDetail.tvTitle.setText(R.string.dc_settings_wiring_inv1)
                viewBinding.llInvDetail.ivDesc.setImageResource(R.drawable.image_dc_pre_inv_1)
            }
            Dc303Sys.WiringTypedef.WIRING_TYPE_ONLY_2_VALUE -> {
                viewBinding.llInvDetail.tvTitle.setText(R.string.dc_settings_wiring_inv2)
                viewBinding.llInvDetail.ivDesc.setImageResource(R.drawable.image_dc_pre_inv_2)
            }
            Dc303Sys.WiringTypedef.WIRING_TYPE_PARALLEL_VALUE -> {
                viewBinding.llInvDetail.tvTitle.setText(R.string.dc_settings_wiring_inv1_inv2_y)
                viewBinding.llInvDetail.ivDesc.setImageResource(R.drawable.image_dc_pre_inv_y)
            }
            Dc303Sys.WiringTypedef.WIRING_TYPE_BOTH_VALUE -> {
                viewBinding.llInvDetail.tvTitle.setText(R.string.dc_settings_wiring_inv1_inv2)
                viewBinding.llInvDetail.ivDesc.setImageResource(R.drawable.image_dc_pre_inv_all)
            }
            else -> {
                XlogLogger.errorTagged(
                        TAG,
                        " not support invWiringTypeValue: $invWiringType"
                )
            }
        }
        // Cleared before each render so that repeated calls do not stack several diagrams in the
        // container.
        viewBinding.llImageDesc.removeAllViews()
        XlogLogger.debugTagged(
                TAG,
                "renderSourceView: isPvToInvDirectly = $isPvToInvDirectly"
        )
        // If the value is neither true nor false, the empty branch leaves llImageDesc empty and
        // tvWnDesc unchanged.
        when (isPvToInvDirectly) {
            true -> {
                viewBinding.tvWnDesc.setText(R.string.dc_settings_wiring_inverter_not_pass)
                viewBinding.llImageDesc.removeAllViews()
                // Inflated without a parent and then added by hand, so its root becomes a child of
                // llImageDesc.
                val linePreviewBinding = LayoutPvInvDirectlyPreviewBinding.inflate(layoutInflater)
                viewBinding.llImageDesc.addView(linePreviewBinding.root)
            }
            false -> {
                viewBinding.tvWnDesc.setText(R.string.dc_settings_wiring_inverter_all_pass)
                val linePreviewNotBinding =
                        LayoutPvInvDirectlyPreviewNotBinding.inflate(layoutInflater)
                viewBinding.llImageDesc.addView(linePreviewNotBinding.root)
            }
            else -> {}
        }
    }

    /**
     * Replays at most one deferred render or empty-state call, once the fragment is visible again.
     */
    override fun onResume() {
        super.onResume()
        pendingAction?.run()
    }

    override fun showEmptyState() {
        if (viewBinding == null) {
            pendingAction = Runnable {
                showEmptyState()
                pendingAction = null
            }
            return
        }
        // Drops any pending render, so a stale bean cannot replace the error panel when onResume
        // runs later.
        pendingAction = null
        viewBinding.llContainer.visibility = View.GONE
        viewBinding.networkError.root.visibility = View.VISIBLE
    }
}
