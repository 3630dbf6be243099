/*
 * Fills a help-center device picker that mixes section titles and device tiles in one list. The
 * constructor maps item type 0 to the device tile layout and type 1 to the title layout. convert
 * branches on the same type to fill either the icon and name or the title.
 */
package com.galrador.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrador.common.bean.device.common.add.AddDeviceBean;
import com.galrador.usermoudle.R;
import com.galrador.utils.TextFontHelper;

import image.loader.GlideImageEngine;

import java.util.List;

public class MeHelpCenterDeviceAdapter extends BaseMultiItemQuickAdapter<AddDeviceBean, BaseViewHolder> {
    public MeHelpCenterDeviceAdapter(List<AddDeviceBean> addDeviceBeans) {
        super(addDeviceBeans);
        addItemType(0, R.layout.item_mine_add_device);
        addItemType(1, R.layout.item_mine_add_devcie_title);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AddDeviceBean item) {
        // findView returns null when the layout lacks the id, hence the checks. Items of any other
        // type get no binding. Names use weight 3 and titles weight 1 in TextFontHelper.
        if (item.getItemType() == 0) {
            ImageView ivDevice = helper.findView(R.id.ivDevice);
            if (ivDevice != null) {
                GlideImageEngine.getDefaultInstance().loadResource(getContext(), item.getPressDrawableId(), ivDevice);
            }

            TextView tvName = helper.findView(R.id.tvDeviceName);
            if (tvName != null) {
                TextFontHelper.setTypefaceByWeight(tvName, 3);
                tvName.setText(item.getName());
            }
        } else if (item.getItemType() == 1) {
            TextView tvTitle = helper.findView(R.id.tvTitle);
            if (tvTitle != null) {
                TextFontHelper.setTypefaceByWeight(tvTitle, 1);
                tvTitle.setText(item.getTitle());
            }
        }
    }
}
