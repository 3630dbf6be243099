package com.galrador.commonwidget.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrador.commonwidget.R
import com.galrador.commonwidget.adapter.SingleSelectedAdapter
import com.galrador.commonwidget.bean.SingleSelectBean
import razerdp.basepopup.BasePopupWindow

/**
 * A list of serial numbers to pick from (the user's devices), with a refresh action that reloads
 * it: the caller shows the spinner while it loads and hides it when the list came. A tap on a row
 * reports that row to the [OnItemSelectListener] and closes the list. An empty list shows
 * [emptyText] when one is given.
 */
class RefreshSelectListPopup(context: Context?, private val emptyText: String? = null) : BasePopupWindow(context) {

    interface OnItemSelectListener {
        fun onItemSelected(bean: SingleSelectBean?)
    }

    private val adapter = SingleSelectedAdapter()
    private var onItemSelectListener: OnItemSelectListener? = null
    private var onRefreshClick: (() -> Unit)? = null
    private lateinit var loadingView: View
    private lateinit var emptyView: TextView

    init {
        setContentView(R.layout.popup_refresh_select_list)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        loadingView = contentView.findViewById(R.id.pbLoading)
        emptyView = contentView.findViewById(R.id.tvEmpty)
        emptyView.text = emptyText
        val list = contentView.findViewById<RecyclerView>(R.id.rvSelectList)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            onItemSelectListener?.onItemSelected(adapter.data.getOrNull(position))
            dismiss()
        }
        contentView.findViewById<View>(R.id.tvRefresh).setOnClickListener { onRefreshClick?.invoke() }
    }

    fun setData(list: List<SingleSelectBean>) {
        adapter.setList(list)
        emptyView.visibility = if (list.isEmpty() && !emptyText.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    fun setOnItemSelectListener(listener: OnItemSelectListener) {
        onItemSelectListener = listener
    }

    fun setOnRefreshClick(block: () -> Unit) {
        onRefreshClick = block
    }

    fun showLoading() {
        loadingView.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loadingView.visibility = View.GONE
    }
}
