/*
 * Binds setting rows that open a choice dialog, then adjusts each row using the bean's icon
 * resource id and the live device state from DeviceContext. After data binding, convert resizes
 * long names and hides the divider for a fixed set of icons. It also drops the background of the
 * max-charge row when its value equals the fast-power text. When the device is disconnected, it
 * hides the down arrow and shows "--". getMaxInputPower picks the wattage inserted into that text
 * from the product type and model.
 */
package com.galrador.common.viewholder;

import app.device.DeviceContext;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder;
import com.galrador.common.R;
import com.galrador.common.bean.device.common.setting.SettingWithDialogBean;
import com.galrador.common.databinding.DeviceSettingWithDialogBinding;

import app.device.DeviceSnUtils;

import org.jetbrains.annotations.NotNull;

import app.base.BaseApplication;

public class SettingWithDialogBinder extends QuickDataBindingItemBinder<SettingWithDialogBean, DeviceSettingWithDialogBinding> {
    @Override
    @SuppressLint({"StringFormatInvalid", "StringFormatMatches", "WrongConstant"})
    public void convert(@NotNull BinderDataBindingHolder<DeviceSettingWithDialogBinding> binderDataBindingHolder, SettingWithDialogBean settingWithDialogBean) {
        DeviceSettingWithDialogBinding viewBinding = binderDataBindingHolder.getDataBinding();
        viewBinding.setBean(settingWithDialogBean);
        // Bindings are applied before the manual view changes below, so those changes are not
        // overwritten by the binding. They stay in place until the row is next bound.
        viewBinding.executePendingBindings();
        // Names longer than 20 characters get 12sp text, and 20 or fewer get 14sp. Both branches
        // set a size, so a recycled row never keeps the previous item's size.
        if (settingWithDialogBean.getName().length() > 20) {
            viewBinding.nameText.setTextSize(12);
        } else {
            viewBinding.nameText.setTextSize(14);
        }

        int i = settingWithDialogBean.getResId();
        // Rows with these icons hide their divider and every other row shows it. Both branches set
        // the visibility because row views are reused.
        if (i == R.drawable.ic_hz
                || i == R.drawable.ic_system
                || i == R.drawable.ic_screen
                || i == R.drawable.ic_light
                || i == R.drawable.ic_location
                || i == R.drawable.ic_smart_protect
                || i == R.drawable.ic_voltage
                || i == R.drawable.ic_dc
                || i == R.drawable.ic_current
                || i == R.drawable.icons_display_setting_max_charge
                || i == R.drawable.icons_display_setting_min_discharge) {
            viewBinding.divider.setVisibility(View.GONE);
        } else {
            viewBinding.divider.setVisibility(View.VISIBLE);
        }

        if (i == R.drawable.ic_max_charge) {
            // getMaxInputPower's watts are put into the format string, using the default locale.
            // For a model that returns 900, the text carries 900.
            String disableMaxChargePowerString = String.format(BaseApplication.getAppContext().getResources().getString(R.string.device_setting_general_ac_max_input_power_fast), getMaxInputPower());
            // Only the max-charge row whose value exactly equals that text loses its item_bg
            // background. TextUtils.isEmpty first rules out a null or empty value.
            if (!TextUtils.isEmpty(settingWithDialogBean.getValue()) && settingWithDialogBean.getValue().equals(disableMaxChargePowerString)) {
                viewBinding.itemLayout.setBackground(null);
            } else {
                viewBinding.itemLayout.setBackgroundResource(R.drawable.item_bg);
            }
        } else {
            viewBinding.itemLayout.setBackgroundResource(R.drawable.item_bg);
        }

        // While connected, rows follow the bean's getDownVisible. The exception is products 20 and
        // 25: there, the gas-mode row shows its arrow only after the device has started. Before
        // that, the arrow is hidden and the value reads "--".
        if (DeviceContext.getInstance().isConnected()) {
            if (DeviceSnUtils.isProduct20(DeviceContext.getInstance().getProductType())
                    || DeviceSnUtils.isProduct25(DeviceContext.getInstance().getProductType())) {
                if (i == R.drawable.ic_gas_mode) {
                    if (DeviceContext.getInstance().isDeviceStarted()) {
                        viewBinding.downArrow.setVisibility(settingWithDialogBean.getDownVisible());
                    } else {
                        viewBinding.downArrow.setVisibility(View.GONE);
                        // Overwrites the value the binding just wrote. It stays until the next
                        // bind.
                        viewBinding.valueText.setText("--");
                    }
                } else {
                    viewBinding.downArrow.setVisibility(settingWithDialogBean.getDownVisible());
                }
            }else {
                viewBinding.downArrow.setVisibility(settingWithDialogBean.getDownVisible());
            }
        } else {
            // When disconnected, every row hides its arrow and shows "--" as its value.
            viewBinding.downArrow.setVisibility(View.GONE);
            viewBinding.valueText.setText("--");
        }
    }

    /**
     * Checks run in order and the first match wins: product 13 with mode gives 1800, 15 gives 900,
     * 14 gives 1800, and anything else gives 3000.
     */
    public final int getMaxInputPower() {
        int productType = DeviceContext.getInstance().getProductType();
        int model = DeviceContext.getInstance().getModel();
        if (DeviceSnUtils.isProduct13WithMode(productType, model)) {
            return 1800;
        } else if (DeviceSnUtils.isProduct15WithMode(productType, model)) {
            return 900;
        } else if (DeviceSnUtils.isProduct14WithModel(productType, model)) {
            return 1800;
        } else {
            return 3000;
        }
    }

    public static class Differ extends DiffUtil.ItemCallback<SettingWithDialogBean> {
        @Override
        public boolean areItemsTheSame(@NonNull SettingWithDialogBean oldItem, @NonNull SettingWithDialogBean newItem) {
            return newItem.getName().equals(oldItem.getName());
        }

        @Override
        public boolean areContentsTheSame(@NonNull SettingWithDialogBean oldItem, @NonNull SettingWithDialogBean newItem) {
            // Rows are matched by name, but their contents are compared by value alone. A change
            // in icon or arrow visibility that leaves the value the same is not redrawn.
            return newItem.getValue().equals(oldItem.getValue());
        }
    }

    @NotNull
    @Override
    public DeviceSettingWithDialogBinding onCreateDataBinding(@NotNull LayoutInflater layoutInflater, @NotNull ViewGroup viewGroup, int i) {
        return DeviceSettingWithDialogBinding.inflate(layoutInflater, viewGroup, false);
    }
}
