/*
 * Binds each DropdownOption to a row of recycler_view_layout, showing its text and showing the
 * ivSelected check image only when the option is selected.
 */
package com.galrador.widget.efdropdown.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.efdropdown.R
import com.galrador.widget.efdropdown.model.DropdownOption

class EFDropdownAdapter : BaseQuickAdapter<DropdownOption, BaseViewHolder>(R.layout.recycler_view_layout) {
    override fun convert(holder: BaseViewHolder, item: DropdownOption) {
        holder.getView<TextView>(R.id.tvText).text = item.text

        // GONE rather than INVISIBLE, so an unselected row keeps no space for the image.
        holder.getView<ImageView>(R.id.ivSelected).visibility =
            if (item.selected.not()) View.GONE else View.VISIBLE
    }
}
