/*
 * Renders the credit home list, which has three row kinds chosen by each item's itemType: 1 for a
 * title, 2 for a task and 3 for a navigation entry. The init block pairs each type with its
 * layout. Then convert casts the holder's binding to the class generated for that layout, so the
 * pairs in init and the casts in convert must change together. Taps on the registered child views
 * go to the adapter's child click listener, not the row click listener.
 */
package com.galrador.adapter

import widget.base.AutoSizeTextHelper
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.galrador.bean.CreditHomeItemBean
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.UserModuleIntegralItemNaviContentBinding
import com.galrador.usermoudle.databinding.UserModuleIntegralItemTaskContentBinding
import com.galrador.usermoudle.databinding.UserModuleIntegralItemTitleBinding

class IntegralItemAdapter(list: MutableList<CreditHomeItemBean>) : BaseMultiItemQuickAdapter<CreditHomeItemBean, BaseDataBindingHolder<*>>(list) {
    init {
        addItemType(1, R.layout.user_module_integral_item_title)
        addItemType(2, R.layout.user_module_integral_item_task_content)
        addItemType(3, R.layout.user_module_integral_item_navi_content)
        // Only these three views report child clicks; the handler has to check the view id to tell
        // them apart.
        addChildClickViewIds(R.id.ll_coupon_layout, R.id.tv_task_go,R.id.tv_website_list)
    }

    override fun convert(holder: BaseDataBindingHolder<*>, item: CreditHomeItemBean) {
        // An itemType other than 1, 2 or 3 matches no branch, and that row is left unbound.
        when (item.itemType) {
            1 -> {
                // The cast throws if the holder was built from a different layout than the one
                // paired with type 1.
                val itemBonding = holder.dataBinding as UserModuleIntegralItemTitleBinding
                itemBonding.setItem(item.integralItemBean)
                // Applies the new item at once, so a recycled row does not show the previous
                // item's values for a frame.
                itemBonding.executePendingBindings()
            }
            2 -> {
                val itemBonding = holder.dataBinding as UserModuleIntegralItemTaskContentBinding
                itemBonding.setItem(item.integralItemBean)
                // Task titles get their text auto-sized between sizes 14 and 16.
                AutoSizeTextHelper.applyTextAutoSize(itemBonding.tvItemTitle, 14, 16, item.integralItemBean?.itemTitle)
                itemBonding.executePendingBindings()
            }
            3 -> {
                val itemBonding = holder.dataBinding as UserModuleIntegralItemNaviContentBinding
                itemBonding.setItem(item.integralItemBean)
                AutoSizeTextHelper.applyTextAutoSize(itemBonding.tvItemDesc, 14, 16, item.integralItemBean?.itemDesc)
                itemBonding.executePendingBindings()
            }
        }
    }
}
