package com.galrador.workorder.popup

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.common.bean.pro.SystemDeviceBean
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.WorkOrderDialogDevicesBinding

/**
 * Full-screen dialog of the fault form listing the user's devices (name and SN). The list is given
 * by setDevices, which may arrive after the dialog is shown, with the text of the form's device
 * field so the matching device is marked; an empty list shows the no-device view. A tap reports the
 * device to the select listener and closes the dialog; the toolbar's back icon closes it too.
 */
class WorkOrderDevicesDialog(context: Context) : Dialog(context, R.style.EcoDialog) {
    private var selectListener: ((SystemDeviceBean) -> Unit)? = null
    private var selectedText: String? = null
    private var binding: WorkOrderDialogDevicesBinding? = null
    private val adapter = object : BaseQuickAdapter<SystemDeviceBean, BaseViewHolder>(R.layout.item_work_order_device) {
        override fun convert(holder: BaseViewHolder, item: SystemDeviceBean) {
            val name = if (item.systemName.isNullOrEmpty()) item.sn else item.systemName
            holder.setText(R.id.tvDeviceName, name)
            holder.setText(R.id.tvDeviceSn, item.sn)
            val selected = selectedText != null && (selectedText == name || selectedText == item.sn)
            holder.itemView.setBackgroundColor(if (selected) Color.parseColor("#1AFFFFFF") else Color.TRANSPARENT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = WorkOrderDialogDevicesBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.toolbar.setTitle(R.string.work_order_select_device).showBackIcon()
            .setOnBackClickListener { dismiss() }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItemOrNull(position)?.let { selectListener?.invoke(it) }
            dismiss()
        }
        updateEmptyView()
    }

    fun setDevices(devices: MutableList<SystemDeviceBean>, selectedText: String?) {
        this.selectedText = selectedText
        adapter.setList(devices)
        updateEmptyView()
    }

    fun setOnSelectListener(listener: (SystemDeviceBean) -> Unit) {
        selectListener = listener
    }

    private fun updateEmptyView() {
        binding?.flNoDevice?.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
    }
}
