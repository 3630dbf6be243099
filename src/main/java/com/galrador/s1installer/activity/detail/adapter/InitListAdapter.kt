/*
 * Binds each InitListItemBean to a numbered step row. The step label, icon and title come straight
 * from the item, and the item's enable flag decides whether the row looks active or dimmed.
 * Enabled rows show everything at full opacity with blue step text and the status icon. Disabled
 * rows dim the icon and title to 30% opacity, use a translucent white step color and remove the
 * status icon.
 */
package com.galrador.s1installer.activity.detail.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.s1installer.R
import com.galrador.s1installer.bean.InitListItemBean

class InitListAdapter : BaseQuickAdapter<InitListItemBean, BaseViewHolder>(R.layout.item_init_list) {
    override fun convert(holder: BaseViewHolder, item: InitListItemBean) {
        val tvStep = holder.getView<TextView>(R.id.tvStep)
        val imageView = holder.getView<ImageView>(R.id.imageView)
        imageView.setImageResource(item.iconRes)
        val tvStepTitle = holder.getView<AppCompatTextView>(R.id.atvStepTitle)
        val statusImageView = holder.getView<ImageView>(R.id.ivStepStatus)
        tvStepTitle.text = item.title
        tvStep.text = item.leftStr
        // Each branch sets every property it changes, because a recycled holder keeps the look of
        // the item it showed before.
        if (item.enable) {
            tvStep.setBackgroundResource(R.drawable.tv_circle_bg_state)
            tvStep.setTextColor(ContextCompat.getColor(context, R.color.color_578CFF))
            tvStep.isEnabled = true
            imageView.alpha = 1f
            tvStepTitle.alpha = 1f
            statusImageView.visibility = View.VISIBLE
        } else {
            // Both branches use the same background, so the two states differ only in isEnabled,
            // text color, alpha and the status icon.
            tvStep.setBackgroundResource(R.drawable.tv_circle_bg_state)
            tvStep.isEnabled = false
            tvStep.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff_65))
            imageView.alpha = 0.3f
            tvStepTitle.alpha = 0.3f
            statusImageView.visibility = View.GONE
        }

    }
}
