/*
 * Shows either a saving explanation or a prompt to set an electricity price plan, chosen by
 * hasElectricPlan. Setting touTotal or hasElectricPlan reruns updateDesc with the other property's
 * current value, so the texts, icon and description visibility follow both. The action button's
 * listener is attached only in the hasElectricPlan setter, so the button has no listener from this
 * class until that property is assigned.
 */
package com.galrador.widget.efdevicecard.ui.tou.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galrador.efdevicecard.R
import com.galrador.efdevicecard.databinding.CommonDeviceCardSavingDescBinding
import com.galrador.widget.efdevicecard.ui.tou.activity.EFDeviceTouSavingDescActivity

open class EFDeviceCardSavingDesc @JvmOverloads constructor(
    private val context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: CommonDeviceCardSavingDescBinding =
        CommonDeviceCardSavingDescBinding.inflate(LayoutInflater.from(context), this, true)

    var touTotal = 0.0
        set(value) {
            // Every assignment re-renders, even when the value is unchanged.
            field = value
            updateDesc(value, hasElectricPlan)
        }

    //有无电价套餐
    var hasElectricPlan = true
        set(value) {
            field = value

            updateDesc(touTotal, value)

            // The listener captures value at assignment time, and each assignment replaces the
            // earlier listener.
            binding.tvSavingAction.setOnClickListener {
                if (value) {
                    EFDeviceTouSavingDescActivity.start(context)
                } else {
                    // If no callback was set, the tap does nothing.
                    goElectricPlanCallback?.invoke()
                }
            }
        }

    //前往电价信息的回调
    var goElectricPlanCallback: Function0<Unit>? = null

    /**
     * Uses its arguments, not the properties, so a direct call can show values that differ from
     * touTotal and hasElectricPlan.
     */
    fun updateDesc(touTotal: Double, hasElectricDetail: Boolean) {
        if (hasElectricDetail) {
            binding.tvKnowledgeDesc.visibility = View.VISIBLE
            binding.tvSavingAction.text =
                context.getString(R.string.cbb_dashboard_mode_save_about_button)
            binding.tvSavingTitle.text =
                context.getString(R.string.cbb_dashboard_mode_save_about_tittle)
            // 0.0 and Double.MAX_VALUE both choose the zero-saving text, while 12.5 chooses the
            // description text. The number itself is never written into a string.
            if (touTotal == 0.0 || touTotal == Double.MAX_VALUE) {
                binding.tvKnowledgeDesc.text =
                    context.getString(R.string.cbb_dashboard_mode_save_about_0)
            } else {
                binding.tvKnowledgeDesc.text =
                    context.getString(R.string.cbb_dashboard_mode_save_about_des)
            }
        } else {
            binding.tvSavingAction.text = context.getString(R.string.cbb_dashboard_save_about_no_set)
            binding.tvSavingTitle.text =
                context.getString(R.string.cbb_dashboard_save_about_no_tittle)
            // The with-plan branch sets VISIBLE again, so switching back brings the description
            // back.
            binding.tvKnowledgeDesc.visibility = View.GONE
        }

        binding.ivSavingKnowledge.setImageResource(
            if (hasElectricDetail) {
                R.drawable.common_device_card_icon_saving_knowledge
            } else {
                R.drawable.common_device_card_icon_saving_knowledge_no_plan
            }
        )
    }
}
