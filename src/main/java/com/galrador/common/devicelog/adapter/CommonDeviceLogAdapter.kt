package com.galrador.common.devicelog.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.common.R

/** One row of the device log: a day's date, or an event's time and text. */
class DeviceLogItem(override val itemType: Int, val time: String, val content: String?) : MultiItemEntity {
    companion object {
        const val TYPE_DATE = 0
        const val TYPE_EVENT = 1
    }
}

/** The device log list: date rows and event rows. */
class CommonDeviceLogAdapter(data: MutableList<DeviceLogItem>) : BaseMultiItemQuickAdapter<DeviceLogItem, BaseViewHolder>(data) {

    init {
        addItemType(DeviceLogItem.TYPE_DATE, R.layout.common_device_log_adapter_item_parent)
        addItemType(DeviceLogItem.TYPE_EVENT, R.layout.common_device_log_adapter_item_child)
    }

    override fun convert(holder: BaseViewHolder, item: DeviceLogItem) {
        if (item.itemType == DeviceLogItem.TYPE_DATE) {
            holder.setText(R.id.tvLogDate, item.time)
        } else {
            holder.setText(R.id.tvLogTime, item.time)
            holder.setText(R.id.tvLogContent, item.content ?: "")
        }
    }
}
