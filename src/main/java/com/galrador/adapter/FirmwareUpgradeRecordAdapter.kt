/*
 * Fills one list row with a firmware upgrade record: the device name, the date it finished, the
 * version it moved to, an optional note and a device icon. The row layout is fixed in the
 * constructor, and convert writes every view from the record each time a row is bound, so nothing
 * carries over from a recycled row.
 */
package com.galrador.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import app.device.DeviceIconMapper
import app.device.DeviceNameHelper
import app.util.DateUtils3
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.galrador.bean.UserSilenceUpgradeRecordBean
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.ItemFirmwareUpgradeRecordBinding
import image.loader.ImageUtils

class FirmwareUpgradeRecordAdapter : BaseQuickAdapter<UserSilenceUpgradeRecordBean, BaseDataBindingHolder<ItemFirmwareUpgradeRecordBinding>>(R.layout.item_firmware_upgrade_record) {
    @SuppressLint("SetTextI18n")
    override fun convert(viewHolder: BaseDataBindingHolder<ItemFirmwareUpgradeRecordBinding>, itemBean: UserSilenceUpgradeRecordBean) {
        // If the holder has no data binding, the row is left as it is.
        viewHolder.dataBinding?.apply {
            // Without a custom device name, fall back to the name of the product type and model
            upgradeRecordName.text = if (TextUtils.isEmpty(itemBean.deviceName)) {
                // A missing product type or model becomes 0 before the lookup, and the HTML-styled
                // name is reduced to plain text by toString.
                DeviceNameHelper.getDeviceNameHtml(itemBean.productType ?: 0, itemBean.model ?: 0).toString()
            } else {
                itemBean.deviceName
            }
            // The end time is shown in month-day-year order, for example 03-15-2024.
            upgradeRecordTime.text = DateUtils3.formatDateString(itemBean.endTime, "MM-dd-yyyy", 2)
            upgradeRecordVersion.text = context.getString(R.string.firmware_management_log_updated_version) + " ：" + itemBean.latestVersion
            upgradeRecordNote.text = itemBean.note
            // GONE rather than INVISIBLE, so an empty or null note takes no space in the row.
            upgradeRecordNote.visibility = if (TextUtils.isEmpty(itemBean.note)) View.GONE else View.VISIBLE
            val resId = DeviceIconMapper.getDeviceSelectIcon(
                itemBean.productType ?: 0, itemBean.model
                    ?: 0, itemBean.sn
            )
            // The unknown-device drawable is passed in case the mapped icon cannot be used.
            ImageUtils.loadResourceIntoView(context, resId, upgradeRecordIcon, R.drawable.ic_device_select_unknow)
        }
    }
}
