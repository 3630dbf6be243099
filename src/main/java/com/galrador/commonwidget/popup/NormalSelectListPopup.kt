/*
 * Shows SingleSelectBean rows in a vertical popup list drawn by SingleSelectedAdapter. setDataList
 * replaces the rows. A tap hands the tapped bean to the listener, then dismisses. Nothing here
 * changes a bean's selected flag.
 */
package com.galrador.commonwidget.popup

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrador.commonwidget.R
import com.galrador.commonwidget.adapter.SingleSelectedAdapter
import com.galrador.commonwidget.bean.SingleSelectBean
import razerdp.basepopup.BasePopupWindow

/**
 * A drop-down list of choices shown under a field (the caller anchors it): a tap on a row reports
 * that row to the [OnItemSelectListener] and closes the list.
 */
class NormalSelectListPopup(context: Context?) : BasePopupWindow(context) {

    interface OnItemSelectListener {
        fun onItemSelected(bean: SingleSelectBean?)
    }

    private val adapter = SingleSelectedAdapter()
    private var onItemSelectListener: OnItemSelectListener? = null

    init {
        setContentView(R.layout.popup_normal_select_list)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        val list = contentView.findViewById<RecyclerView>(R.id.rvSelectList)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        // A position past the data gives the listener null rather than an exception. The callback
        // runs before dismiss, and without a listener the tap only closes.
        adapter.setOnItemClickListener { _, _, position ->
            onItemSelectListener?.onItemSelected(adapter.data.getOrNull(position))
            dismiss()
        }
    }

    /**
     * Replaces the whole row list. The adapter is created with the popup, so this can run before
     * onViewCreated.
     */
    fun setDataList(list: List<SingleSelectBean>) {
        adapter.setList(list)
    }

    fun setOnItemSelectListener(listener: OnItemSelectListener) {
        onItemSelectListener = listener
    }
}
