/*
 * Binds one device error per row. Each row shows the error's title, a product location formatted
 * from productAddr by DeviceAddressFormatter using the adapter's context, a detail text, and a
 * coloured level tag. The tag's text and background are both picked from errorLevel.
 */
package com.galrador.s1installer.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.bean.DeviceErrorBean
import com.galrador.s1installer.R
import belveria.DeviceAddressFormatter

class ErrorCodeListAdapter :
    BaseQuickAdapter<DeviceErrorBean, BaseViewHolder>(R.layout.item_error_code_list) {

    override fun convert(holder: BaseViewHolder, item: DeviceErrorBean) {
        holder.setText(R.id.tvTitle, item.errorTitle)
        holder.setText(
            R.id.tvProductDetail, DeviceAddressFormatter.format(
                item.productAddr,
                context
            )
        )
        // A null or empty description is replaced by the generic unknown-solution string, so the
        // detail view is written on every bind and never keeps text from a recycled row.
        if (!item.errorDesc.isNullOrEmpty()) {
            holder.setText(R.id.tvDetail, item.errorDesc)
        } else {
            holder.setText(R.id.tvDetail, context.getString(R.string.common_err_unknown_solution))
        }

        when (item.errorLevel) {
            1 -> {
                holder.setText(R.id.tvLevelTag, R.string.jt303_error_level_one_info)
                holder.setBackgroundResource(R.id.tvLevelTag, R.drawable.bg_corner_2f5a83_16)
            }

            2 -> {
                holder.setText(R.id.tvLevelTag, R.string.jt303_error_level_two_warning)
                holder.setBackgroundResource(R.id.tvLevelTag, R.drawable.bg_corner_ae6e00_16)
            }

            3 -> {
                holder.setText(R.id.tvLevelTag, R.string.jt303_error_level_three_error)
                holder.setBackgroundResource(R.id.tvLevelTag, R.drawable.bg_corner_ac2600_16)
            }

            else -> {
                holder.setText(R.id.tvLevelTag, R.string.jt303_error_level_one_info)
                holder.setBackgroundResource(R.id.tvLevelTag, R.drawable.bg_corner_2f5a83_16)
            }
        }
    }
}
