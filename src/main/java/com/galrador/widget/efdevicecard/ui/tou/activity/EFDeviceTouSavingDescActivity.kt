package com.galrador.widget.efdevicecard.ui.tou.activity

import android.content.Context
import android.content.Intent
import com.galrador.base.BaseLifeActivity
import com.galrador.base.BaseLifeViewModel
import com.galrador.efdevicecard.databinding.CommonDeviceCardTouSavingDescActivityBinding

/**
 * How the time-of-use savings are worked out: opened from the saving card's action when the
 * device has an electricity plan.
 */
class EFDeviceTouSavingDescActivity :
    BaseLifeActivity<CommonDeviceCardTouSavingDescActivityBinding, BaseLifeViewModel>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, EFDeviceTouSavingDescActivity::class.java))
        }
    }

    override fun initView() {
        binding.ivBack.setOnClickListener { finish() }
    }

    override fun createBinding(): CommonDeviceCardTouSavingDescActivityBinding {
        return CommonDeviceCardTouSavingDescActivityBinding.inflate(layoutInflater)
    }
}
