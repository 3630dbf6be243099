package com.galrador.adapter

import android.text.TextUtils
import app.util.DateUtils3
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.bean.DeviceNotifiMessageBean
import com.galrador.usermoudle.R

/**
 * Device messages of the notification centre: the device (its name, or its SN when it has none),
 * the time, the title and the message text.
 */
class DeviceNotificationAdapter :
    BaseQuickAdapter<DeviceNotifiMessageBean.Content, BaseViewHolder>(R.layout.item_notification_device) {

    override fun convert(holder: BaseViewHolder, item: DeviceNotifiMessageBean.Content) {
        holder.setText(R.id.tvNotifyDeviceName, if (TextUtils.isEmpty(item.deviceName)) item.sn else item.deviceName)
        holder.setText(R.id.tvNotifyTime, item.createTime?.let { DateUtils3.formatTimestampWithPattern(it, "yyyyMd HHmm") } ?: "")
        holder.setText(R.id.tvNotifyTitle, item.title)
        holder.setText(R.id.tvNotifyMessage, item.message)
    }
}
