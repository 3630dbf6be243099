package com.galrador.widget

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.common.bean.common.notification.DeviceSelectBean
import com.galrador.upgrade.R
import razerdp.basepopup.BasePopupWindow

/**
 * A drop-down list of the user's devices (name, or serial number when it has none), shown under
 * the device filter: a tap reports the device to the [Listener] and closes the list.
 */
class DeviceSelectPopupWindow(context: Context) : BasePopupWindow(context) {

    interface Listener {
        fun onItemSelected(item: DeviceSelectBean)

        /** The list closed, by a pick or otherwise. */
        fun onDismiss() {}
    }

    private var listener: Listener? = null
    private val adapter = object : BaseQuickAdapter<DeviceSelectBean, BaseViewHolder>(R.layout.item_check_select) {
        override fun convert(holder: BaseViewHolder, item: DeviceSelectBean) {
            holder.setText(R.id.tvTitle, if (item.deviceName.isNullOrEmpty()) item.sn else item.deviceName)
            holder.setGone(R.id.ivCheck, true)
        }
    }

    init {
        setContentView(R.layout.popup_normal_select_list)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        val list = contentView.findViewById<RecyclerView>(R.id.rvSelectList)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.getOrNull(position)?.let { listener?.onItemSelected(it) }
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        listener?.onDismiss()
    }

    fun setDeviceList(list: List<DeviceSelectBean>?) {
        adapter.setList(list)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }
}
