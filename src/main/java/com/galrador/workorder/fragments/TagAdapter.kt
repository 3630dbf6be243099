/*
 * Renders each TagBean as a single text chip whose background and text colour follow its
 * isSelected flag. Selection changes are made by the caller, which must notify the adapter to
 * redraw.
 */
package com.galrador.workorder.fragments

import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.usermoudle.R
import com.galrador.workorder.bean.TagBean

class TagAdapter(
  resId: Int,
  data: MutableList<TagBean>
) : BaseQuickAdapter<TagBean, BaseViewHolder>(resId, data) {

  override fun convert(holder: BaseViewHolder, item: TagBean) {
    val tvTag = R.id.tvTag
    // 设置文字
    holder.setText(tvTag, item.string)

    // 根据选中状态设置背景和文字颜色
    val isSelected = item.isSelected
    // Background and colour are set on every bind, so a recycled holder never keeps a previous
    // tag's selected look.
    holder.setBackgroundResource(
      tvTag,
      if (isSelected) R.drawable.bg_corner_396fe5_18 else R.drawable.bg_corner_202021_18
    )
    holder.setTextColor(
      tvTag,
      ColorUtils.getColor(if (isSelected) R.color.color_FFFFFF_92 else R.color.color_ffffff_65)
    )
  }
}
