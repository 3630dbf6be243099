/*
 * Binds each ImportantStatusBean to a status row by setting its icon, title text and title color.
 * It then sizes the row's root view from how many items the adapter holds. One item fills the
 * width and two items split the screen. Three or more shrink to their content, with the title and
 * right-hand icon hidden.
 */
package com.galrador.s1installer.activity.detail.adapter

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.util.DensityUtils as DensityUtil
import com.galrador.s1installer.R
import com.galrador.s1installer.bean.ImportantStatusBean

class ImportantStatusAdapter:
    BaseQuickAdapter<ImportantStatusBean, BaseViewHolder>(R.layout.item_important_status_list) {

    override fun convert(holder: BaseViewHolder, item: ImportantStatusBean) {
        holder.setImageResource(R.id.ivStatus, item.iconRes)
        holder.setText(R.id.tvTitle, item.statusTitle)
        holder.setTextColorRes(R.id.tvTitle, item.titleColor)
        val rootView = holder.getView<LinearLayout>(R.id.llRoot)
        var layoutParams = rootView.layoutParams
        // The cast needs the root's params to be RecyclerView.LayoutParams; any other type throws
        // ClassCastException.
        val marginLayoutParams = layoutParams as RecyclerView.LayoutParams

        // The mode comes from the list size, not from this item, so every row in one list gets the
        // same width. For example, with a 1080px screen and dp(50) giving 150px, two items are
        // each (1080 - 150) / 2 = 465px wide.
        if (data.size == 1) {
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
            marginLayoutParams.width = -1
            holder.setGone(R.id.tvTitle, false)
            holder.setGone(R.id.ivRight, false)
        } else if (data.size == 2) {
            // Two items share ScreenUtils.getScreenWidth() minus 50dp equally.
            marginLayoutParams.width = (ScreenUtils.getScreenWidth() - DensityUtil.dp(50)) / 2
            holder.setGone(R.id.tvTitle, false)
            holder.setGone(R.id.ivRight, false)
        } else {
            marginLayoutParams.width = -2
            holder.setGone(R.id.tvTitle, true)
            holder.setGone(R.id.ivRight, true)
        }

        // Assigning the params back applies the new width to the row.
        rootView.layoutParams = marginLayoutParams
    }
}
