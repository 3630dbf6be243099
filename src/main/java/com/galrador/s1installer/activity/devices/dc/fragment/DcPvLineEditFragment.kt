/*
 * Shows three single-choice lists (PV strings, inverter, straight to inverter), each drawn by a
 * PvLineAdapter over Option rows. Tapping a row checks it alone, and Confirm is enabled only while
 * every list has a checked row. renderSettings sets the checks from a settings bean and
 * showEmptyState clears them; both then rebind every list. confirm writes the three values into
 * the view model's bean and sends it. On success it passes the bean to the hosting
 * DcPVLineSetting; on error it re-enables Confirm and shows the not-connected state.
 */
package com.galrador.s1installer.activity.devices.dc.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseApplication
import ble.ResultCallback
import com.galrador.base.BaseLifeFragment
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.base.BaseConnectActivity
import com.galrador.s1installer.activity.devices.dc.DcPVLineSetting
import com.galrador.s1installer.activity.devices.dc.fragment.adapter.PvLineAdapter
import com.galrador.s1installer.activity.viewmodel.devices.DcPvLineSettingViewModel
import com.galrador.s1installer.bean.dc.DcEMSSettingBean
import com.galrador.s1installer.databinding.FragmentDcPvLineSettingEditBinding
import com.galrador.s1installer.proto.dc303.Dc303Sys.WiringTypedef
import com.galrador.s1installer.utils.DcCommandSender
import model.DeviceState

/**
 * The editor page of the DC PV wiring screen: how the PV strings and the inverter are wired to the
 * DC303's two inputs, and whether PV goes straight to the inverter. Confirm (once all three are
 * picked) writes them to the EMS (DcCommandSender.setDcEmsConfig, PV config) and hands them to the
 * screen (DcPVLineSetting.saveSetting).
 */
class DcPvLineEditFragment :
    BaseLifeFragment<FragmentDcPvLineSettingEditBinding, DcPvLineSettingViewModel>(),
    PreviewRenderer {

    /** One choice of a list: the wiring type (or 1/0 for straight to the inverter) it sets. */
    private class Option(
        val value: Int,
        private val res: Int,
        private val descRes: Int,
        private val custom: Boolean = false,
        var checked: Boolean = false,
    ) : DeviceState {
        /**
         * When custom is true the row draws its own layout, and res is a layout resource rather
         * than a drawable.
         */
        override fun isCustomLayout() = custom
        override fun layoutRes() = res
        /**
         * The text is resolved from the application on each call, so it doesn't need the fragment
         * to be attached.
         */
        override fun desc(): CharSequence = BaseApplication.getInstance().getString(descRes)
        override fun isChecked() = checked
    }

    /**
     * Both wiring lists use the same four WiringTypedef values and differ only in image and text.
     */
    private val pvOptions = mutableListOf<DeviceState>(
        Option(WiringTypedef.WIRING_TYPE_ONLY_1_VALUE, R.drawable.image_dc_pre_pv_1, R.string.dc_settings_wiring_pv1),
        Option(WiringTypedef.WIRING_TYPE_ONLY_2_VALUE, R.drawable.image_dc_pre_pv_2, R.string.dc_settings_wiring_pv2),
        Option(WiringTypedef.WIRING_TYPE_PARALLEL_VALUE, R.drawable.image_dc_pre_pv_y, R.string.dc_settings_wiring_pv1_pv2_y),
        Option(WiringTypedef.WIRING_TYPE_BOTH_VALUE, R.drawable.image_dc_pre_pv_all, R.string.dc_settings_wiring_pv1_pv2),
    )

    private val invOptions = mutableListOf<DeviceState>(
        Option(WiringTypedef.WIRING_TYPE_ONLY_1_VALUE, R.drawable.image_dc_pre_inv_1, R.string.dc_settings_wiring_inv1),
        Option(WiringTypedef.WIRING_TYPE_ONLY_2_VALUE, R.drawable.image_dc_pre_inv_2, R.string.dc_settings_wiring_inv2),
        Option(WiringTypedef.WIRING_TYPE_PARALLEL_VALUE, R.drawable.image_dc_pre_inv_y, R.string.dc_settings_wiring_inv1_inv2_y),
        Option(WiringTypedef.WIRING_TYPE_BOTH_VALUE, R.drawable.image_dc_pre_inv_all, R.string.dc_settings_wiring_inv1_inv2),
    )

    /**
     * confirm turns value 1 into isPvToInvDirectly = true and value 0 into false.
     */
    private val directOptions = mutableListOf<DeviceState>(
        Option(1, R.layout.layout_pv_inv_directly, R.string.dc_settings_wiring_inverter_not_pass, custom = true),
        Option(0, R.layout.layout_pv_inv_directly_not, R.string.dc_settings_wiring_inverter_all_pass, custom = true),
    )

    /**
     * Cleared before being refilled, so running initView again doesn't keep the old adapters
     * beside the new ones.
     */
    private val adapters = mutableListOf<PvLineAdapter>()

    override fun createBinding(): FragmentDcPvLineSettingEditBinding =
        FragmentDcPvLineSettingEditBinding.inflate(layoutInflater)

    /** Shared with the screen and the preview page (activity scope). */
    override fun getViewModel(): DcPvLineSettingViewModel? {
        // Built lazily; requireActivity throws if the fragment is not attached at this point.
        if (viewModel == null) {
            viewModel = ViewModelProvider(
                requireActivity(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApplication.getInstance())
            ).get(DcPvLineSettingViewModel::class.java)
        }
        return viewModel
    }

    override fun initView() {
        adapters.clear()
        setupList(binding.listPv, pvOptions)
        setupList(binding.listInv, invOptions)
        setupList(binding.listWN, directOptions)
        binding.btnConfirm.setOnClickListener { confirm() }
        // The option lists outlive the view, so Confirm starts enabled if renderSettings already
        // checked all three.
        refreshConfirm()
    }

    private fun setupList(list: RecyclerView, options: MutableList<DeviceState>) {
        val adapter = PvLineAdapter(options)
        adapter.setOnItemClickListener { _, _, position ->
            options.forEachIndexed { index, option -> (option as Option).checked = index == position }
            // The whole list is rebound because the row that was checked before can be anywhere.
            adapter.notifyDataSetChanged()
            refreshConfirm()
        }
        list.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())
        list.adapter = adapter
        adapters.add(adapter)
    }

    /**
     * Returns the value of the first checked option, or null if none is checked; select and the
     * click handler keep at most one checked.
     */
    private fun chosen(options: List<DeviceState>): Int? = options.map { it as Option }.firstOrNull { it.checked }?.value

    private fun refreshConfirm() {
        // binding can be null while no view exists, and then nothing is updated.
        binding?.btnConfirm?.isEnabled =
            chosen(pvOptions) != null && chosen(invOptions) != null && chosen(directOptions) != null
    }

    private fun select(options: List<DeviceState>, value: Int?) {
        // A null value, or one that matches no option, leaves the whole list unchecked.
        options.forEach { (it as Option).checked = it.value == value }
    }

    override fun renderSettings(bean: DcEMSSettingBean?) {
        bean ?: return
        select(pvOptions, bean.pvWiringType)
        select(invOptions, bean.invWiringType)
        // A null isPvToInvDirectly maps to null, so the direct list stays unchecked and Confirm
        // stays disabled.
        select(directOptions, bean.isPvToInvDirectly?.let { if (it) 1 else 0 })
        refreshLists()
    }

    override fun showEmptyState() {
        select(pvOptions, null)
        select(invOptions, null)
        select(directOptions, null)
        refreshLists()
    }

    private fun refreshLists() {
        adapters.forEach { it.notifyDataSetChanged() }
        if (binding != null) refreshConfirm()
    }

    private fun confirm() {
        // These checks repeat the enable rule, so a click that comes through while a list is
        // unchecked sends nothing.
        val pv = chosen(pvOptions) ?: return
        val inv = chosen(invOptions) ?: return
        val direct = chosen(directOptions) ?: return
        // The view model's bean is changed in place, so its other fields go out unchanged with the
        // PV config. A new bean is used only when no settings were read.
        val bean = viewModel.settingData.value ?: DcEMSSettingBean()
        bean.pvWiringType = pv
        bean.invWiringType = inv
        bean.isPvToInvDirectly = direct == 1
        // It stays disabled after success; only onError turns it back on, through refreshConfirm.
        binding.btnConfirm.isEnabled = false
        DcCommandSender.setDcEmsConfig(bean, DcCommandSender.EMS_CONFIG_PV_CONFIG, object : ResultCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {
                // If the fragment was detached before the reply, or the host is another activity,
                // nothing is saved.
                activity?.runOnUiThread { (activity as? DcPVLineSetting)?.saveSetting(bean) }
            }

            override fun onError(code: Int, msg: String?) {
                activity?.runOnUiThread {
                    // Recomputed from the options that are still checked, so Confirm comes back
                    // enabled and the same choice can be sent again.
                    refreshConfirm()
                    (activity as? BaseConnectActivity<*, *>)?.showDeviceNotConnected()
                }
            }
        })
    }
}
