/*
 * Shows a popup that slides in from the top and leaves toward the top, offering two ways to set up
 * an electricity rate: a quick setup and a custom rule. Each option logs a tracking event, opens
 * its own activity with the same eleDataBean given at construction, then dismisses the popup. The
 * quick-setup row and its divider are hidden when no country list is available or the bean's type
 * is 2, leaving only the custom option.
 */
package com.galrador.electric.popup

import android.content.Context
import android.view.View
import android.view.animation.Animation
import androidx.core.view.isGone
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.electric.R
import com.galrador.electric.activity.EleBaseActivity
import com.galrador.electric.activity.EleSelectInfoActivity
import com.galrador.electric.activity.EleSelectCustomRuleActivity
import com.galrador.electric.bean.EleDataBean
import com.galrador.electric.databinding.ElePopupMenuBinding
import com.galrador.electric.utils.EleUtils
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import app.util.SafeClickListener

/**
 * Func:电费类型选择弹窗
 */
class EleTypePopupMenu(context: Context, private val eleDataBean: EleDataBean?) : BasePopupWindow(context) {
    init {
        setContentView(R.layout.ele_popup_menu)
    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toDismiss()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // The binding is attached to the content view handed to onViewCreated, after super.onViewCreated has run.
        val binding = ElePopupMenuBinding.bind(contentView)
        binding.addRatePlan.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(view: View?) {
                //select electricity country埋点
                EFEventTrackManager.getInstance().trackEvent("ele_electricity_rate", "ele_use_fast_set_click")
                // eleDataBean may be null here; it is forwarded unchanged to the launched
                // activity.
                EleBaseActivity.launch(context, EleSelectInfoActivity::class.java, eleDataBean)
                // Dismissing right after the launch closes the menu so it does not stay over the
                // new screen.
                dismiss()
            }
        })

        binding.customize.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(view: View?) {
                //customize埋点
                EFEventTrackManager.getInstance().trackEvent("ele_electricity_rate", "ele_use_customize_click")
                EleBaseActivity.launch(context, EleSelectCustomRuleActivity::class.java, eleDataBean)
                dismiss()
            }
        })

        // Hide the quick-setup entry when there is no country list or the bean is of type 2
        if (EleUtils.getCountryList().isEmpty() || eleDataBean?.type == 2) {
            // A null eleDataBean gives a null type, so in that case only an empty country list
            // hides the quick-setup row.
            binding.addRatePlan.isGone = true
            binding.line.isGone = true
        }

    }
}
