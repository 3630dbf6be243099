/*
 * Shows the non-null sites from the constructor's list in a RecyclerView and highlights the row
 * whose website string equals currentWebsite. Nothing appears until refreshList runs, and
 * setCurrentWebsite only affects rows bound afterwards, so callers set the site first and then
 * refresh. A row tap passes the adapter's item at that position to the listener, if any, and then
 * dismisses.
 */
package com.galrador.widget

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.bean.WebSiteBean
import com.galrador.usermoudle.R
import razerdp.basepopup.BasePopupWindow

/**
 * A bottom sheet listing the store sites (countries/regions) a coupon can be used at; the current
 * site is highlighted, and picking one tells the [OnItemSelectListener] and closes the sheet.
 */
class RegionListPopup(context: Context, private val list: List<WebSiteBean?>?) : BasePopupWindow(context) {

    interface OnItemSelectListener {
        fun onItemSelect(website: WebSiteBean)
    }

    private var onItemSelectListener: OnItemSelectListener? = null
    private var currentWebsite: String? = ""
    private val adapter = object : BaseQuickAdapter<WebSiteBean, BaseViewHolder>(R.layout.popup_region_list_item) {
        override fun convert(holder: BaseViewHolder, item: WebSiteBean) {
            // A null or empty current site highlights nothing. For example, a currentWebsite of
            // "DE" colours only rows whose website is "DE" in #1E6FFF, and every other row gets
            // #333333.
            val selected = !currentWebsite.isNullOrEmpty() && currentWebsite == item.website
            holder.getView<TextView>(R.id.tvRegionName).apply {
                text = item.website
                setTextColor(if (selected) Color.parseColor("#1E6FFF") else Color.parseColor("#333333"))
            }
        }
    }

    init {
        setContentView(R.layout.popup_region_list)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        contentView.findViewById<RecyclerView>(R.id.rvRegionList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@RegionListPopup.adapter
        }
        adapter.setOnItemClickListener { _, _, position ->
            onItemSelectListener?.onItemSelect(adapter.getItem(position))
            dismiss()
        }
    }

    fun setCurrentWebsite(website: String?) {
        currentWebsite = website
    }

    fun refreshList() {
        // Drops null entries and turns a null list into an empty one. Click positions therefore
        // index this filtered list, not the constructor's list.
        adapter.setList(list?.filterNotNull() ?: emptyList())
    }

    fun setOnItemSelectListener(listener: OnItemSelectListener) {
        onItemSelectListener = listener
    }
}
