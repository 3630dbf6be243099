/*
 * Shows an explanatory screen for a time-of-use mode. launch packs the strategy mode into the
 * Intent, initPrepare reads it back, and initView chooses the description texts, starts a bundled
 * animation and sets up an underlined link. initPrepare has to run before initView, because
 * initView branches on the stored strategyMode.
 */
package com.galrador.widget.efdevicecard.ui.tou.activity

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.style.UnderlineSpan
import com.galrador.widget.efdevicecard.callbacks.DeviceCardCallbacks
import com.galrador.base.BaseLifeActivity
import com.galrador.base.EmptyViewModel
import com.galrador.efdevicecard.R
import com.galrador.efdevicecard.databinding.CommonDeviceCardTouModeDescActivityBinding

/**
 * tou模式数据描述
 */
class EFDeviceTouModeDescActivity : BaseLifeActivity<CommonDeviceCardTouModeDescActivityBinding, EmptyViewModel>() {

    /**
     * Starts at 0 and stays 0 when the extra is absent, so only an explicit 1 switches to the
     * charge-specific texts.
     */
    private var strategyMode = 0

    companion object{
        const val STRATEGY_MODE = "strategyMode"

        @JvmStatic
        fun launch(context: Context, strategyMode: Int = 0) {
            Intent(context, EFDeviceTouModeDescActivity::class.java).apply {
                putExtra(STRATEGY_MODE, strategyMode)
                context.startActivity(this)
            }
        }
    }

    override fun initPrepare() {
        super.initPrepare()
        strategyMode = intent.getIntExtra(STRATEGY_MODE, 0)
    }

    override fun initView() {
        binding.ivBack.setOnClickListener { finish() }
        // 模式1使用对应的充电说明文案
        if (strategyMode == 1){
            binding.apply {
                tvModeDesc.text = getString(R.string.cbb_mode_tou_pop_mode_des_charge)
                tvChargeDesc.text = getString(R.string.cbb_mode_tou_pop_charge_des_charge)
                tvDischargeDesc.text = getString(R.string.cbb_mode_tou_pop_discharge_des_charge)
                tvSolarDesc.text = getString(R.string.cbb_mode_tou_pop_solar_des_charge)
            }
        }
        binding.lottieModeDesc.apply {
            // The Lottie animation is loaded from the app assets by file name.
            setAnimation("time_of_use_mode_desc.json")
            playAnimation()
        }
        // 设置下划线
        val string = getString(R.string.cbb_mode_more_function_description)
        binding.tvMoreFunction.apply {
            text = SpannableString(string).apply {
                // The span runs from index 0 to string.length, so the whole text is underlined.
                setSpan(UnderlineSpan(), 0, string.length, 0)
            }
            setOnClickListener {
                // The action is looked up at click time rather than cached, so the callback
                // registered at that moment is used. If none is registered, the click does
                // nothing.
                val customerServiceClick = DeviceCardCallbacks.getMoreFunctionAction()
                customerServiceClick?.invoke()
            }
        }
    }

    override fun createBinding(): CommonDeviceCardTouModeDescActivityBinding {
        return CommonDeviceCardTouModeDescActivityBinding.inflate(layoutInflater)
    }
}
