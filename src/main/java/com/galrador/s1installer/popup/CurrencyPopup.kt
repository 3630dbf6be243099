package com.galrador.s1installer.popup

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.s1installer.bean.CurrencyUnit
import razerdp.basepopup.BasePopupWindow

/**
 * Picks the currency of the electricity prices: a bottom list of the currencies (code and
 * symbol) with the current one checked; a tap hands the chosen unit to the listener and closes.
 */
class CurrencyPopup(context: Context) : BasePopupWindow(context) {

    private var listener: ((CurrencyUnit) -> Unit)? = null
    private var selectedCode: String? = null

    private val adapter = object : BaseQuickAdapter<CurrencyUnit, BaseViewHolder>(
        android.R.layout.simple_list_item_single_choice
    ) {
        override fun convert(holder: BaseViewHolder, item: CurrencyUnit) {
            val text = holder.getView<CheckedTextView>(android.R.id.text1)
            text.text = "${item.code ?: ""} ${item.symbol ?: ""}".trim()
            text.isChecked = item.code == selectedCode
        }
    }

    init {
        val list = RecyclerView(context)
        list.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        list.setBackgroundColor(android.graphics.Color.WHITE)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            listener?.invoke(adapter.getItem(position))
            dismiss()
        }
        setContentView(list)
        popupGravity = Gravity.BOTTOM
    }

    fun setOnCurrencySelectListener(listener: (CurrencyUnit) -> Unit) {
        this.listener = listener
    }

    /** Shows the currencies, the one whose code is [selected] checked. */
    fun setData(selected: String, list: List<CurrencyUnit>?) {
        selectedCode = selected
        adapter.setList(list)
    }

    fun show() {
        showPopupWindow()
    }
}
