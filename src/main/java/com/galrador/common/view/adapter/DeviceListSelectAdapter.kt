package com.galrador.common.view.adapter

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.common.R
import com.galrador.common.bean.device.smartpanel.DeviceSelectedBean

/**
 * The devices to pick from in [com.galrador.common.view.popup.DeviceListSelectPopup]: each row
 * shows the device's name (its serial when unnamed) and a check mark on the selected one.
 */
class DeviceListSelectAdapter : BaseQuickAdapter<DeviceSelectedBean, BaseViewHolder>(R.layout.item_device_list_select) {

    override fun convert(holder: BaseViewHolder, item: DeviceSelectedBean) {
        holder.setText(R.id.tv_device_name, if (TextUtils.isEmpty(item.deviceName)) item.sn else item.deviceName)
        holder.getView<View>(R.id.iv_selected).visibility = if (item.isSelected) View.VISIBLE else View.GONE
    }
}
