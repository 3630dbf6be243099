/*
 * Binds each safety-test row: a title from a string resource and four result cells, each filled by
 * bindTestResult with its value and a colour taken from its pass flag.
 */
package com.galrador.s1installer.adapter

import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.s1installer.R
import com.galrador.s1installer.bean.SafetyTestItemBean

class SafetyTestAdapter :
    BaseQuickAdapter<SafetyTestItemBean, BaseViewHolder>(R.layout.item_safety_testing) {
    override fun convert(holder: BaseViewHolder, item: SafetyTestItemBean) {
        holder.setText(R.id.tvName, item.titleResId)
        // The four cells share one rule, so each call pairs a view id with the matching data and
        // isPass fields.
        bindTestResult(holder, R.id.tv1, item.data1, item.isPass1)
        bindTestResult(holder, R.id.tv2, item.data2, item.isPass2)
        bindTestResult(holder, R.id.tv3, item.data3, item.isPass3)
        bindTestResult(holder, R.id.tv4, item.data4, item.isPass4)
    }

    // Shows the value (or "-") and colours it by the pass state
    fun bindTestResult(holder: BaseViewHolder, id: Int, str: String?, isPass: Boolean?) {
        holder.setText(id, str ?: "-")
        // A null flag means no verdict, so the cell gets the neutral colour instead of the pass or
        // fail colour.
        val color = when (isPass) {
            true -> ColorUtils.getColor(R.color.color_59F029)
            false -> ColorUtils.getColor(R.color.color_ff3d00)
            else -> ColorUtils.getColor(R.color.color_ffffff_80)
        }
        holder.setTextColor(id, color)
    }
}
