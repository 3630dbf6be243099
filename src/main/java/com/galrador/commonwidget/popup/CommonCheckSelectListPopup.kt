/*
 * Lists SingleSelectBean rows in a popup, each showing its content and a check icon only when its
 * selected flag is set. The caller fills the rows with setItems and registers a listener. A row
 * tap passes that row's bean to the listener, then dismisses. The popup never changes a selected
 * flag, so the caller decides which row is checked.
 */
package com.galrador.commonwidget.popup

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.commonwidget.R
import com.galrador.commonwidget.bean.SingleSelectBean
import razerdp.basepopup.BasePopupWindow

/**
 * A drop-down list whose chosen row carries a check mark (item_check_select): a tap reports that
 * row to the [OnItemSelectListener] and closes the list.
 */
class CommonCheckSelectListPopup(context: Context?) : BasePopupWindow(context) {

    interface OnItemSelectListener {
        fun onItemSelected(bean: SingleSelectBean?)
    }

    private val adapter = object : BaseQuickAdapter<SingleSelectBean, BaseViewHolder>(R.layout.item_check_select) {
        override fun convert(holder: BaseViewHolder, item: SingleSelectBean) {
            holder.setText(R.id.tvTitle, item.content)
            holder.setVisible(R.id.ivCheck, item.selected)
        }
    }
    private var onItemSelectListener: OnItemSelectListener? = null

    init {
        setContentView(R.layout.popup_normal_select_list)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        val list = contentView.findViewById<RecyclerView>(R.id.rvSelectList)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        // getOrNull gives the listener null instead of throwing if the position falls outside the
        // data. With no listener set, a tap only dismisses.
        adapter.setOnItemClickListener { _, _, position ->
            onItemSelectListener?.onItemSelected(adapter.data.getOrNull(position))
            dismiss()
        }
    }

    fun setItems(items: List<SingleSelectBean>) {
        adapter.setList(items)
    }

    fun setOnItemSelectListener(listener: OnItemSelectListener) {
        onItemSelectListener = listener
    }
}
