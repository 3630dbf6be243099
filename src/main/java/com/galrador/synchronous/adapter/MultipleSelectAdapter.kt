/*
 * Binds one device row per item, with an icon, a display name and a checkbox that mirrors
 * selectState. Checkbox taps go out through the adapter's child-click listener, and this class
 * itself never changes selectState.
 */
package com.galrador.synchronous.adapter

import android.text.TextUtils
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.common.bean.core.synchronous.MultipleDeviceSelectItemBean
import com.galrador.synchronous.R
import app.device.DeviceIconMapper
import app.device.DeviceNameHelper

class MultipleSelectAdapter : BaseMultiItemQuickAdapter<MultipleDeviceSelectItemBean, BaseViewHolder>() {

    init {
        // Only item type 1 is registered, so every item is expected to report that type.
        addItemType(1, R.layout.multiple_device_item_layout)
        addChildClickViewIds(R.id.device_select)
    }

    override fun convert(holder: BaseViewHolder, item: MultipleDeviceSelectItemBean) {
        // The icon is chosen from productType, model and sn together.
        holder.setImageResource(R.id.iv_device, DeviceIconMapper.getDeviceSelectIcon(item.device.productType, item.device.model,item.device.sn))
        // A null or empty deviceName falls back to a name built from productType, model and sn,
        // and `!!` throws if that helper returns null.
        holder.setText(R.id.tv_device_name, if (TextUtils.isEmpty(item.device.deviceName)) DeviceNameHelper.getDeviceDisplayName(item.device.productType, item.device.model,item.device.sn)!! else item.device.deviceName!!)
        // The checkbox is set on every bind so a recycled row does not keep another item's check.
        holder.getView<CheckBox>(R.id.device_select).isChecked = item.selectState
    }
}
