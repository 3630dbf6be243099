/*
 * Loads a device's saved settings (type 1) and pre-fills the symbol field. Saving trims the input
 * and writes only when the symbol is non-empty, a serial exists and the load has answered, so a
 * fresh bill cannot replace saved settings before they are read. On success it updates the symbol
 * in EleUtils and closes; on failure it shows the message, if there is one.
 */
package com.galrador.electric.activity

import ble.ResultCallback
import com.blankj.utilcode.util.ToastUtils
import com.galrador.base.BaseLifeViewModel
import com.galrador.electric.R
import com.galrador.electric.bean.ElectricBill
import com.galrador.electric.databinding.EleActivityPriceUnitSettingsBinding
import com.galrador.electric.repositories.EleSettingsRepository
import com.galrador.electric.utils.EleUtils

/**
 * The currency symbol a device's (or space's) prices are shown in (ExportRouterHelper
 * .openPriceUnitSettings: "sn", "spaceId"); saving writes it into the saved settings.
 */
class ElePriceUnitSettingsActivity : EleBaseActivity<EleActivityPriceUnitSettingsBinding, BaseLifeViewModel>() {

    private val repository = EleSettingsRepository()
    private var bill: ElectricBill? = null
    /**
     * Set even when the answer is null; save then builds a new bill instead of editing the loaded
     * one.
     */
    private var loaded = false

    override fun inflateBinding() = EleActivityPriceUnitSettingsBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.tvTitle.setText(R.string.ele_unit_settings_title)
        binding.ivBack.setOnClickListener { finish() }
        // Shows the unit before the load and again after it.
        binding.tvUnit.text = EleUtils.getUnit()
        binding.btnSave.setOnClickListener { save() }
    }

    override fun loadInitialData() {
        val sn = intent.getStringExtra("sn") ?: return
        repository.getSettingsData(mViewModel, sn, intent.getStringExtra("spaceId"), 1, object : ResultCallback<ElectricBill> {
            override fun onSuccess(result: ElectricBill?) {
                bill = result
                loaded = true
                binding.etSymbol.setText(result?.symbol)
                binding.tvUnit.text = EleUtils.getUnit()
            }
        })
    }

    private fun save() {
        val symbol = binding.etSymbol.text?.toString()?.trim()
        val sn = intent.getStringExtra("sn")
        // An empty symbol, a missing serial or a load that has not answered yet ends the save
        // without any message.
        if (symbol.isNullOrEmpty() || sn == null || !loaded) return
        // Without a loaded bill, the new one carries the serial, the space id, type 1, null and an
        // empty range list, with only the symbol filled in.
        val data = (bill ?: ElectricBill(sn, intent.getStringExtra("spaceId"), 1, null, mutableListOf())).apply {
            this.symbol = symbol
        }
        repository.saveData(mViewModel, data) { isSuccess, msg ->
            if (isSuccess) {
                // EleUtils is updated only after the server accepts the change, so a failed save
                // leaves the shown unit as it was.
                EleUtils.updateSymbol(symbol)
                finish()
            } else if (!msg.isNullOrEmpty()) {
                ToastUtils.showShort(msg)
            }
        }
    }
}
