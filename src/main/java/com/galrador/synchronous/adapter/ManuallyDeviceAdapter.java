/*
 * Binds AddDeviceBean items for manual device adding. The constructor maps item type 0 to a device
 * card layout and type 1 to a section title layout, and convert fills whichever views that type
 * has. Each view is fetched with findView and skipped when absent, so a layout without one of the
 * ids still binds the rest.
 */
package com.galrador.synchronous.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrador.common.bean.device.common.add.AddDeviceBean;
import com.galrador.common.utils.SpaceTypeUtils;
import com.galrador.synchronous.R;
import com.galrador.utils.TextFontHelper;

import java.util.List;

import image.loader.GlideImageEngine;

/**
 * 手动添加设备列表：类型 0 为设备卡片（{@code item_manually_add_device}），类型 1 为分组标题（{@code item_manually_add_devcie_title}）。
 */
public class ManuallyDeviceAdapter extends BaseMultiItemQuickAdapter<AddDeviceBean, BaseViewHolder> {

    public ManuallyDeviceAdapter(List<AddDeviceBean> data) {
        super(data);
        // convert handles only these two type values; an item reporting any other type has nothing
        // bound.
        addItemType(0, R.layout.item_manually_add_device);
        addItemType(1, R.layout.item_manually_add_devcie_title);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AddDeviceBean item) {
        if (item.getItemType() == 0) {
            ImageView imageView = helper.findView(R.id.ivDevice);
            if (imageView != null) {
                // The card image shows the item's pressed-state drawable resource, loaded through
                // the Glide engine.
                GlideImageEngine.getDefaultInstance().loadResource(getContext(),item.getPressDrawableId(),imageView);
            }
            View cornerView = helper.findView(R.id.cornerMarkIv);
            if (cornerView != null) {
                // Uses GONE rather than INVISIBLE, so an unsupported product type leaves no empty
                // space where the corner mark would be.
                cornerView.setVisibility(SpaceTypeUtils.Companion.isSystemTypeSupported(item.getProductType()) ? View.VISIBLE : View.GONE);
            }
            TextView tvDeviceName = helper.findView(R.id.tvDeviceName);
            if (tvDeviceName != null) {
                TextFontHelper.setTypefaceByWeight(tvDeviceName, 3);
                tvDeviceName.setText(item.getName());
            }
        } else if (item.getItemType() == 1) {
            TextView textView = helper.findView(R.id.tvTitle);
            if (textView != null) {
                TextFontHelper.setTypefaceByWeight(textView, 1);
                textView.setText(item.getTitle());
            }
        }
    }
}
