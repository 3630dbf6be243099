/*
 * Binds DeviceListItemBean items into rows of a Bluetooth device selection list, with convert
 * splitting each row on isMatter. Non-Matter rows take their name from DeviceNameHelper and their
 * icon from DeviceIconMapper, and the icon also shows the connection state. Matter rows take both
 * name and icon from a CsaDeviceInfo found by vendor and product id, first in csaDeviceInfoCache
 * and otherwise parsed from JSON in MmkvStore. The productTypes list is kept only through its add
 * and clear methods, and convert does not read it.
 */
package com.galrador.synchronous.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrador.common.bean.core.matter.CsaDeviceInfo;
import com.galrador.common.bean.core.matter.MatterDeviceItem;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.utils.SpaceTypeUtils;
import com.galrador.synchronous.R;
import com.galrador.view.DottedImageView;

import app.util.AutoSizeText;
import app.util.MmkvStore;

import app.device.DeviceIconMapper;
import app.device.DeviceNameHelper;
import app.device.DeviceSnUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import api.ApiUrlConfig;

/**
 * 蓝牙配网设备选择列表：列表项是 {@link DeviceListItemBean}。
 * 自有设备显示展示名与设备图标；Matter 设备从缓存的 {@link CsaDeviceInfo} 取展示名与图标。
 */
public class BleDeviceAdapter extends BaseQuickAdapter<DeviceListItemBean, BaseViewHolder> {

    /**
     * Product types in the order they were added; duplicates are kept, and nothing here removes a
     * single entry.
     */
    public final ArrayList<Integer> productTypes = new ArrayList<>();

    /** 按 Matter 设备信息键缓存的 CsaDeviceInfo。 */
    public final HashMap<String, CsaDeviceInfo> csaDeviceInfoCache = new HashMap<>();

    public BleDeviceAdapter() {
        // Every row inflates item_select_device_bluetooth, so every view id used in convert must
        // exist in that layout.
        super(R.layout.item_select_device_bluetooth);
    }

    public void addProductType(int productType) {
        productTypes.add(productType);
    }

    /**
     * Adds each item's product type in list order. Returns without change when CollectionUtils.isEmpty(list) is
     * true.
     */
    public void addProductTypes(List<DeviceListItemBean> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        for (DeviceListItemBean item : list) {
            addProductType(item.getProductType());
        }
    }

    public void clearProductTypes() {
        productTypes.clear();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DeviceListItemBean bean) {
        String sn = bean.getSn();
        CsaDeviceInfo csaDeviceInfo = null;
        if (!bean.isMatter()) {
            String deviceName = DeviceNameHelper.getDeviceNameHtml(bean.getProductType(), bean.getModel()).toString();
            // The suffix is added only when the SN passes the format check; for example, a valid
            // SN ending in 1234 turns the name into Name-1234.
            if (DeviceSnUtils.isValidSnFormat(sn)) {
                deviceName += "-" + sn.substring(sn.length() - 4);
            }
            AutoSizeText.setAutoSizeText(helper.getView(R.id.tvDevice), 12, 14, deviceName);
        } else {
            MatterDeviceItem matterItem = bean.getMatterItem();
            if (matterItem != null) {
                // Key built from the Matter ids; for example, vendorId 4 and productId 17 give
                // key_third_matter_device_info_4_17, and the same key serves both the map and the
                // store.
                String key = String.format("key_third_matter_device_info_%d_%d", matterItem.getVendorId(), matterItem.getProductId());
                // A map hit is used as it is, even a null value, and skips parsing the stored
                // JSON.
                if (csaDeviceInfoCache.containsKey(key)) {
                    csaDeviceInfo = csaDeviceInfoCache.get(key);
                } else {
                    csaDeviceInfo = GsonUtils.fromJson(MmkvStore.getInstance().getString(key), CsaDeviceInfo.class);
                }
                if (csaDeviceInfo != null) {
                    String deviceName = csaDeviceInfo.getProductName();
                    // Unlike the non-Matter path, any SN of at least four characters gets the
                    // suffix; a null or shorter SN leaves the product name alone.
                    if (sn != null && sn.length() >= 4) {
                        deviceName += "-" + sn.substring(sn.length() - 4);
                    }
                    helper.setText(R.id.tvDevice, deviceName);
                } else {
                    // Clears the text when no info is found, so a reused row does not keep another
                    // item's name.
                    helper.setText(R.id.tvDevice, "");
                }
            }
        }
        helper.setVisible(R.id.ivDevice, !bean.isMatter());
        helper.setVisible(R.id.ivDeviceOther, bean.isMatter());
        // For a Matter item with no matterItem or no stored info, csaDeviceInfo stays null and the
        // unknown-device icon is shown.
        if (bean.isMatter()) {
            if (csaDeviceInfo != null) {
                int res = DeviceIconMapper.getDeviceTypeIcon(csaDeviceInfo.getDeviceTypeId(), true);
                helper.setImageResource(R.id.ivDeviceOther, res);
            } else {
                helper.setImageResource(R.id.ivDeviceOther, R.drawable.ic_device_select_unknow);
            }
            helper.setVisible(R.id.ivCornerMatter, true);
            helper.setGone(R.id.ivCornerMark, true);
        } else {
            // The corner mark's visibility follows SpaceTypeUtils support for the product type,
            // and on this path the Matter corner is always removed.
            helper.setVisible(R.id.ivCornerMark, SpaceTypeUtils.Companion.isSystemTypeSupported(bean.getProductType()));
            helper.setGone(R.id.ivCornerMatter, true);
            helper.setImageResource(R.id.ivCornerMark, R.drawable.icon_select_system_corner_mark);
            helper.setImageResource(R.id.ivDevice, DeviceIconMapper.getDeviceSelectIcon(bean.getProductType(), bean.getModel(), bean.getSn()));
            DottedImageView dottedImageView = helper.getView(R.id.ivDevice);
            // The icon view is a DottedImageView, which also shows the item's connection state.
            dottedImageView.setState(bean.getConnectState());
        }
    }

    /**
     * Returns true only when the configured HTTPS base URL equals none of the three built-in
     * hosts; the comparison is exact, so any other string, including one with a trailing slash,
     * counts as custom.
     */
    public final boolean isCustomServer() {
        String heads = ApiUrlConfig.getHttpsUrl();
        return !heads.equals("https://api-cn.service.example") && !heads.equals("https://api-e.service.example") && !heads.equals("https://api-a.service.example");
    }

}
