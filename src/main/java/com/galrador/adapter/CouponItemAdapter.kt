/*
 * Binds a multi-type coupon list: each CouponItemBean's layoutType, 1 title, 2 user coupon, 3
 * available, 4 expired or 5 empty, picks a layout registered in init and the data-binding class
 * that convert casts the holder to. The title and empty rows both read curSiteId and
 * hasSelectedSite, which the caller sets; while the site id is "1" and no site is selected, they
 * show country-selection prompts. The three coupon rows size their description view to its text
 * after binding. Clicks on the four child ids registered in init go to the adapter's child-click
 * listener.
 */
package com.galrador.adapter

import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.galrador.bean.CouponItemBean
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.UserModuleCouponItemAvailableBinding
import com.galrador.usermoudle.databinding.UserModuleCouponItemEmptyBinding
import com.galrador.usermoudle.databinding.UserModuleCouponItemTitleBinding
import com.galrador.usermoudle.databinding.UserModuleCouponItemUserBinding
import com.galrador.usermoudle.databinding.UserModuleCouponItemUserExpiredBinding

class CouponItemAdapter(list: List<CouponItemBean>) : BaseMultiItemQuickAdapter<CouponItemBean, BaseDataBindingHolder<*>>(list as MutableList<CouponItemBean>) {
    init {
        addItemType(1, R.layout.user_module_coupon_item_title)
        addItemType(2, R.layout.user_module_coupon_item_user)
        addItemType(3, R.layout.user_module_coupon_item_available)
        addItemType(4, R.layout.user_module_coupon_item_user_expired)
        addItemType(5, R.layout.user_module_coupon_item_empty)
        addChildClickViewIds(R.id.tv_coupon_redeem, R.id.tv_coupon_code_text, R.id.tv_website_list, R.id.ll_coupon_rule)
    }
    /**
     * Rows read these two fields only when bound, so a change shows only on rows bound afterward.
     */
    var hasSelectedSite: Boolean = false
    var curSiteId: String = "1"
    override fun convert(holder: BaseDataBindingHolder<*>, item: CouponItemBean) {
        // An item whose layoutType is outside 1 to 5 is bound with nothing.
        when (item.layoutType) {
            1 -> {
                val binding = holder.dataBinding as UserModuleCouponItemTitleBinding
                // Writes the prompt into the bean itself, so the change lives in the list data,
                // not just in this view.
                if (curSiteId == "1" && !hasSelectedSite) {
                    item.couponCountryText = StringUtils.getString(R.string.select_country)
                }
                binding.setItem(item)
                // executePendingBindings applies the binding now rather than on the next frame, so
                // the row holds its data before it is measured.
                binding.executePendingBindings()
            }
            2 -> {
                val binding = holder.dataBinding as UserModuleCouponItemUserBinding
                binding.setItem(item)
                fitWidthToText(binding.couponDescLayout.llCouponDesc, item.couponDesc)
                binding.executePendingBindings()
            }
            3 -> {
                val binding = holder.dataBinding as UserModuleCouponItemAvailableBinding
                binding.setItem(item)
                fitWidthToText(binding.couponDescLayout.llCouponDesc, item.couponDesc)
                binding.executePendingBindings()
            }
            4 -> {
                val binding = holder.dataBinding as UserModuleCouponItemUserExpiredBinding
                binding.setItem(item)
                fitWidthToText(binding.couponDescLayout.llCouponDesc, item.couponDesc)
                binding.executePendingBindings()
            }
            5 -> {
                val binding = holder.dataBinding as UserModuleCouponItemEmptyBinding
                // The empty row sets its text directly instead of through a bound item.
                binding.tvCouponCodeText.text = if (curSiteId == "1" && !hasSelectedSite)
                    context.resources.getString(R.string.select_country_note)
                else
                    context.resources.getString(R.string.no_redeem_coupon)
            }
        }
    }

    /**
     * Measures with the view's own Paint, so the text size and typeface from the layout are
     * counted.
     */
    private fun fitWidthToText(
        descTextView: TextView, couponDescText: String?
    ) {
        // The width becomes the measured text width rounded up, e.g. 120.6 px becomes 121, plus
        // the view's horizontal padding.
        val textWidth = descTextView.paint.measureText(couponDescText)
        descTextView.width = kotlin.math.ceil(textWidth).toInt() + descTextView.paddingLeft + descTextView.paddingRight
    }
}
