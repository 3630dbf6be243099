/*
 * A solar self-power mode card built on EFDeviceCardBaseTOU. init fills the header and help tip,
 * then createSelfPowerView inflates a body holding a Lottie animation, starts it and passes it to
 * setTouContent.
 */
package com.galrador.widget.efdevicecard.ui.tou.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.galrador.efdevicecard.R
import com.galrador.efdevicecard.databinding.CommonDeviceCardSelfPowerBinding
import com.galrador.widget.efdevicecard.bean.EFDeviceCardTipsInfo

class EFDeviceCardSelfPower @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : EFDeviceCardBaseTOU(context, attrs, defStyleAttr) {

    init {
        setIvTouType(R.drawable.common_device_card_icon_tou_self_power)
        setTvTouTitle(context.getString(R.string.cbb_save_mode_tittle_solor))
        setTvTouDesc(context.getString(R.string.cbb_set_mode_solar_des_below))
        setTouHelp(
            EFDeviceCardTipsInfo(
                context.getString(R.string.cbb_save_mode_tittle_solor),
                context.getString(R.string.cbb_set_mode_solar_pop_describe)
            )
        )
        createSelfPowerView()
    }

    /**
     * 自发电卡片
     */
    fun createSelfPowerView(): EFDeviceCardBaseTOU {
        val binding = CommonDeviceCardSelfPowerBinding.inflate(LayoutInflater.from(context))
        // Images referenced by the animation JSON are loaded from this assets folder.
        binding.lottieSelfPower.imageAssetsFolder = "ef_widget_device_card_images/"
        binding.lottieSelfPower.setAnimation("self_control_mode_lottie.json")
        // Playback starts as soon as the view is built. Each call inflates and starts a new
        // animation view.
        binding.lottieSelfPower.playAnimation()
        // Returns whatever setTouContent returns.
        return setTouContent(binding.root)
    }
}
