/*
 * Binds a settings list with three row kinds, chosen by each bean's itemType: 1 is a navigation
 * row, 2 a single button, and 3 a section title. Any other type binds nothing.
 */
package com.galrador.s1installer.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.s1installer.R
import com.galrador.s1installer.bean.dc.DcSettingItemBean

class DcSettingItemAdapter(
    list: MutableList<DcSettingItemBean>
) : BaseMultiItemQuickAdapter<DcSettingItemBean , BaseViewHolder>(list) {
    init {
        addItemType(1, R.layout.item_setting_navi)
        addItemType(2, R.layout.item_setting_button)
        addItemType(3, R.layout.item_setting_title)
    }

    override fun convert(holder: BaseViewHolder, item: DcSettingItemBean) {
        when(item.itemType) {
            1 -> {
                holder.setText(R.id.tvSettingItem, item.title)
                holder.setText(R.id.tvItemNext, item.rightTitle)
                // The red dot is hidden unless showRedPoint is true.
                holder.setGone(R.id.ivRedPoint, item.showRedPoint.not())
                // redText switches the title to the warning colour instead of the default text
                // colour; both branches set a colour so recycled rows never keep a stale one.
                holder.setTextColorRes(R.id.tvSettingItem, if(item.redText) R.color.color_ff3d00 else R.color.color_ffffff_92)
            }
            2 -> holder.setText(R.id.tvSettingSingleBtn, item.title)
            3 -> holder.setText(R.id.tvTitle, item.title)
        }
    }
}
