/*
 * Binds a list of ModuleItemValue rows into three layouts, choosing what to fill from each item's
 * layoutType. The three rows are a description card with an SN, a collapsible row that shows a
 * two-column grid of child items when expanded, and a status row with an optional description,
 * connection icon and arrow. Row views are recycled, so every branch sets both the shown and the
 * hidden state of each optional view. The collapsible row's arrow animates only once per request,
 * because convert reads isChildRefreshAnim and then clears it. The description card's original
 * background is cached on its root view so it can be restored later.
 */
package com.galrador.s1installer.activity.devices.dc.component

import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.s1installer.R
import com.galrador.s1installer.bean.dc.ModuleItemValue

// 部件信息列表适配器
// 支持三种布局类型：
//   0 - 部件描述项（标题、SN、描述，首项/单项使用圆角背景）
//   1 - 子项可折叠项（标题、描述、箭头，展开时显示子项网格）
//   2 - 状态项（标题、描述、状态图标、箭头）
class ModuleItemAdapter(list: MutableList<ModuleItemValue>) :
    BaseMultiItemQuickAdapter<ModuleItemValue, BaseViewHolder>(list) {

    /**
     * Each key is paired with the layout inflated for that view type, while convert separately
     * branches on layoutType.
     */
    init {
        // 注册三種 ViewType 對應的 Layout
        addItemType(0, R.layout.jt_module_item_desc_layout)
        addItemType(1, R.layout.jt_module_item_child_items_layout)
        addItemType(2, R.layout.jt_module_item_state_layout)
    }

    /**
     * A layoutType other than 0, 1 or 2 binds nothing, which leaves the recycled view as it was.
     */
    override fun convert(holder: BaseViewHolder, item: ModuleItemValue) {
        when (item.layoutType) {
            0 -> {
                // ── 部件描述项 ──────────────────────────────────────
                holder.setText(R.id.tvItemTitle, item.itemTitle)
                holder.setText(R.id.tvItemSn, item.itemSn)
                holder.setText(R.id.tvItemDesc, item.itemDesc)
                // This has to run before any setBackgroundResource below. On a holder's first bind
                // the root still carries the layout's own background, and that is the one that
                // gets cached.
                val defaultBg = defaultBackground(holder.getView(R.id.llItemRoot))

                // 圆角背景：首尾同一项时使用全圆角背景；首项使用顶部圆角背景
                if (item.itemFirstFlag && item.itemLastFlag) {
                    holder.setBackgroundResource(
                        R.id.llItemRoot,
                        R.drawable.bg_corner_1d1d1f_12
                    )
                } else if (item.itemFirstFlag) {
                    // Only the first item gets a rounded background. Items that are neither first
                    // nor first-and-last get the layout's own background back.
                    holder.setBackgroundResource(
                        R.id.llItemRoot,
                        R.drawable.bg_corner_1d1d1f_12_top
                    )
                } else {
                    // Restoring the cached background removes a rounded background left by an
                    // earlier item when this recycled view now shows a row that is not first.
                    holder.getView<View>(R.id.llItemRoot).background = defaultBg
                }
            }

            1 -> {
                // ── 子项可折叠项 ────────────────────────────────────
                holder.setText(R.id.tvItemTitle, item.itemTitle)
                holder.setText(R.id.tvItemDesc, item.itemDesc)

                // 箭头旋转动画：true 时播放，false 时直接设置角度
                animateArrow(holder, item, item.isChildRefreshAnim)
                // 重置动画标志
                item.isChildRefreshAnim = false

                val childRv = holder.getView<RecyclerView>(R.id.rvChildList)
                if (item.isChildExpanded) {
                    childRv.visibility = View.VISIBLE
                    // A new two-column grid manager is attached on every expanded bind, and so is
                    // a new child adapter. When childItems is null the adapter is not replaced.
                    childRv.layoutManager = GridLayoutManager(context, 2)
                    item.childItems?.let {
                        childRv.adapter = ModuleItemChildAdapter(it)
                    }
                } else {
                    childRv.visibility = View.GONE
                }
            }

            2 -> {
                // ── 状态项 ──────────────────────────────────────────
                holder.setText(R.id.tvItemTitle, item.itemTitle)

                // 描述行：仅当 showItemDesc=true 时显示
                if (item.showItemDesc) {
                    holder.setVisible(R.id.tvItemDesc, true)
                    holder.setText(R.id.tvItemDesc, item.itemDesc)
                } else {
                    holder.setGone(R.id.tvItemDesc, true)
                }

                // 状态图标：仅当 showItemState=true 时显示
                if (item.showItemState) {
                    holder.setVisible(R.id.ivItemState, true)
                    if (item.itemState) {
                        // 已连接
                        holder.setImageResource(
                            R.id.ivItemState,
                            R.drawable.jt_icon_component_connect_24
                        )
                    } else {
                        // 未连接
                        holder.setImageResource(
                            R.id.ivItemState,
                            R.drawable.jt_icon_component_disconnect_24
                        )
                    }
                } else {
                    holder.setGone(R.id.ivItemState, true)
                }

                // 箭头：仅当 showItemArrow=true 时显示
                if (item.showItemArrow) {
                    holder.setVisible(R.id.ivItemFlag, true)
                } else {
                    holder.setGone(R.id.ivItemFlag, true)
                }
            }
        }
    }

    /**
     * Returns the root's background as it was on the first call for this view, kept in a tag keyed
     * by R.id.llItemRoot. Wrapping it in a one-element array lets a null background be cached as
     * well: a stored array holding null returns null instead of re-reading the background that has
     * since been changed.
     */
    private fun defaultBackground(root: View): Drawable? {
        val saved = root.getTag(R.id.llItemRoot) as? Array<*>
        if (saved != null) return saved[0] as Drawable?
        val bg = root.background
        root.setTag(R.id.llItemRoot, arrayOf(bg))
        return bg
    }

    /**
     * 箭头旋转动画
     * 展开时旋转到 0°；折叠时旋转到 -180°
     */
    private fun animateArrow(
        helper: BaseViewHolder,
        item: ModuleItemValue,
        isAnim: Boolean
    ) {
        // ViewCompat.animate rotates from the view's current angle to the target over 200 ms. From
        // 0°, collapsing turns the arrow to -180°, and expanding turns it back to 0°. The
        // non-animated path sets the angle at once, which also corrects a recycled view left at
        // the other angle.
        val ivFlag = helper.getView<ImageView>(R.id.ivItemFlag)
        if (item.isChildExpanded) {
            // 展开态
            if (isAnim) {
                ViewCompat.animate(ivFlag)
                    .setDuration(200L)
                    .setInterpolator(DecelerateInterpolator())
                    .rotation(0f)
                    .start()
            } else {
                ivFlag.rotation = 0f
            }
        } else {
            // 折叠态
            if (isAnim) {
                ViewCompat.animate(ivFlag)
                    .setDuration(200L)
                    .setInterpolator(DecelerateInterpolator())
                    .rotation(-180f)
                    .start()
            } else {
                ivFlag.rotation = -180f
            }
        }
    }
}
