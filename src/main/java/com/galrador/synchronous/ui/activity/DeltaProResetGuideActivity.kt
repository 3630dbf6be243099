/*
 * Guide screen with two selectable option cards; Next either opens device selection or continues
 * to Wi-Fi connection with the AddDeviceBean passed in through start. The choice is not kept in a
 * field. Each option handler recolors both cards and enables Next, and onNextClicked reads the
 * first option's text color to tell which card is chosen. The bean is read from the intent in
 * initListeners, so it is available by the time Next can be pressed.
 */
package com.galrador.synchronous.ui.activity

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.galrador.base.BaseLifeActivity
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.bean.device.common.add.AddDeviceBean
import com.galrador.synchronous.R
import com.galrador.synchronous.databinding.ActDeltaproResetGuideBinding

class DeltaProResetGuideActivity :
    BaseLifeActivity<ActDeltaproResetGuideBinding, DeltaProResetGuideViewModel>() {

    companion object {
        /**
         * Extra key shared by start, which writes it, and initListeners, which reads it.
         */
        const val EXTRA_ADD_DEVICE_BEAN = "addDeviceBean"

        @JvmStatic
        fun start(context: Context, addDeviceBean: AddDeviceBean) {
            context.startActivity(
                Intent(context, DeltaProResetGuideActivity::class.java)
                    .putExtra(EXTRA_ADD_DEVICE_BEAN, addDeviceBean)
            )
        }
    }

    private var addDeviceBean: AddDeviceBean? = null

    override fun createBinding(): ActDeltaproResetGuideBinding {
        return ActDeltaproResetGuideBinding.inflate(layoutInflater)
    }

    override fun initListeners() {
        super.initListeners()
        // The cast throws if the extra is missing or is not an AddDeviceBean.
        addDeviceBean = intent.getSerializableExtra(EXTRA_ADD_DEVICE_BEAN) as AddDeviceBean
    }

    override fun initView() {
        binding.layoutFirstOption.setOnClickListener { selectFirstOption() }
        binding.layoutSecondOption.setOnClickListener { selectSecondOption() }
        binding.btnNext.setOnClickListener { onNextClicked() }
        binding.ivClose.setOnClickListener { onCloseClicked() }
    }

    private fun onCloseClicked() {
        finish()
    }

    private fun onNextClicked() {
        // The first option counts as chosen only while its text has color_578CFF. Otherwise the
        // flow continues to WifiConnectActivity.
        if (binding.tvFirstOption.currentTextColor == ContextCompat.getColor(this, R.color.color_578CFF)) {
            ARouterJumpHelper.toSelectDevice(0, "", false, 82, 0)
        } else {
            // If there is no bean, pressing Next does nothing.
            val item = addDeviceBean ?: return
            WifiConnectActivity.start(this, item)
        }
    }

    /**
     * Mirror of selectSecondOption. Both must set the same colors, because onNextClicked decides
     * by the first option's text color.
     */
    private fun selectFirstOption() {
        binding.layoutFirstOption.setBackgroundResource(R.drawable.shape_rect_radius_16_578cff)
        binding.tvFirstOption.setTextColor(ContextCompat.getColor(this, R.color.color_578CFF))
        binding.ivFirstCheck.setImageResource(R.drawable.ic_icon_checkbox_select)
        binding.layoutSecondOption.setBackgroundResource(R.drawable.shape_rect_radius_16_fff30)
        binding.tvSecondOption.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff_65))
        binding.ivSecondCheck.setImageResource(R.drawable.ic_icon_checkbox_unselect)
        binding.btnNext.isEnabled = true
    }

    private fun selectSecondOption() {
        binding.layoutSecondOption.setBackgroundResource(R.drawable.shape_rect_radius_16_578cff)
        binding.tvSecondOption.setTextColor(ContextCompat.getColor(this, R.color.color_578CFF))
        binding.ivSecondCheck.setImageResource(R.drawable.ic_icon_checkbox_select)
        binding.layoutFirstOption.setBackgroundResource(R.drawable.shape_rect_radius_16_fff30)
        binding.tvFirstOption.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff_65))
        binding.ivFirstCheck.setImageResource(R.drawable.ic_icon_checkbox_unselect)
        binding.btnNext.isEnabled = true
    }
}
