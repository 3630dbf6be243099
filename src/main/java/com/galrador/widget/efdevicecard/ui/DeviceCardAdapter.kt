/*
 * Shows card sub-items in a RecyclerView with one layout per DeviceCardType, and lets each row
 * view bind its own item.
 */
package com.galrador.widget.efdevicecard.ui

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import multicard.EFMultiCardSubItem
import multicard.TypeAnnotation

/**
 * 리사이클러뷰 어답터
 */
class DeviceCardAdapter : BaseMultiItemQuickAdapter<EFMultiCardSubItem, BaseViewHolder>(null) {
    init {
        // An item's type must equal a DeviceCardType ordinal to find its layout, so reordering the
        // enum changes which layout each type gets.
        DeviceCardType.values().forEach { addItemType(it.ordinal, it.layout) }
    }

    override fun convert(holder: BaseViewHolder, item: EFMultiCardSubItem) {
        (holder.itemView as? TypeAnnotation)?.let {
            it.bindData(item)
        }
    }
}
