package com.galrador.workorder.popup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.usermoudle.R
import com.galrador.workorder.bean.CountryInfo

/**
 * Bottom dialog of the work-order forms listing countries with their calling codes. The list is
 * given by setCountries (it may arrive after the dialog is shown); a tap reports the country to the
 * select listener and closes the dialog.
 */
class SelectRegionDialog(context: Context) : Dialog(context, R.style.EcoDialog) {
    private var selectListener: ((CountryInfo) -> Unit)? = null
    private val adapter = object : BaseQuickAdapter<CountryInfo, BaseViewHolder>(R.layout.item_work_order_region) {
        override fun convert(holder: BaseViewHolder, item: CountryInfo) {
            holder.setText(R.id.tvRegionName, item.name)
            holder.setText(R.id.tvRegionPhoneCode, item.phoneCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_work_order_select_region)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val list = findViewById<RecyclerView>(R.id.rvRegions)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItemOrNull(position)?.let { selectListener?.invoke(it) }
            dismiss()
        }
    }

    fun setCountries(countries: MutableList<CountryInfo>) {
        adapter.setList(countries)
    }

    fun setOnSelectListener(listener: (CountryInfo) -> Unit) {
        selectListener = listener
    }
}
