/*
 * Binds setting rows that lead to another screen, then sets the arrow and version views from the
 * connection state. A row's kind is recognised by comparing the displayed name text with a set of
 * string resources. The arrow is changed only for rows that match.
 */
package com.galrador.common.viewholder;

import app.device.DeviceContext;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder;
import com.galrador.common.R;
import com.galrador.common.bean.device.common.setting.SettingWithJumpBean;
import com.galrador.common.databinding.DeviceSettingWithJumpBinding;

import org.jetbrains.annotations.NotNull;

import app.base.BaseApplication;

public class SettingWithJumpBinder extends QuickDataBindingItemBinder<SettingWithJumpBean, DeviceSettingWithJumpBinding> {
    @Override
    public void convert(@NotNull BinderDataBindingHolder<DeviceSettingWithJumpBinding> binderDataBindingHolder, SettingWithJumpBean settingWithJumpBean) {
        DeviceSettingWithJumpBinding viewBinding = binderDataBindingHolder.getDataBinding();
        viewBinding.setBean(settingWithJumpBean);
        viewBinding.executePendingBindings();
        if (DeviceContext.getInstance().isConnected()) {
            // This reads nameText after executePendingBindings, so it sees the name the binding
            // just wrote from the bean. Running it before the bindings are applied would compare
            // stale text.
            if (BaseApplication.getAppContext().getString(R.string.device_setting_general_modify_devicename_title).equals(viewBinding.nameText.getText().toString())
                    || BaseApplication.getInstance().getString(R.string.device_share).equals(viewBinding.nameText.getText().toString())
                    || BaseApplication.getAppContext().getString(R.string.device_setting_header_firmware).equals(viewBinding.nameText.getText().toString())
                    || BaseApplication.getAppContext().getString(R.string.device_sg_setting_maintenance).equals(viewBinding.nameText.getText().toString())
                    || BaseApplication.getAppContext().getString(R.string.me_menu_temperature_unit).equals(viewBinding.nameText.getText().toString())
                    || BaseApplication.getAppContext().getString(R.string.me_menu_volume_unit).equals(viewBinding.nameText.getText().toString())
                    || BaseApplication.getAppContext().getString(R.string.me_menu_weight_unit).equals(viewBinding.nameText.getText().toString())

            ) {
                // Connected rows whose name matches one of the listed strings get a visible arrow.
                // Rows that don't match keep the arrow state the binding left.
                viewBinding.arrowIcon.setVisibility(View.VISIBLE);
            }
            // The version view follows isVersionShow only while the device is connected.
            if (settingWithJumpBean.isVersionShow()) {
                viewBinding.versionView.setVisibility(View.VISIBLE);
            } else {
                viewBinding.versionView.setVisibility(View.GONE);
            }

        } else {
            // This is the same list as the connected case, minus the share row, so the share row's
            // arrow is left alone here.
            if (BaseApplication.getAppContext().getString(R.string.device_setting_general_modify_devicename_title).equals(viewBinding.nameText.getText().toString())
                    || BaseApplication.getAppContext().getString(R.string.device_setting_header_firmware).equals(viewBinding.nameText.getText().toString())
                    || (viewBinding.nameText.getText().toString()).equals(BaseApplication.getAppContext().getString(R.string.device_sg_setting_maintenance))
                    || BaseApplication.getAppContext().getString(R.string.me_menu_temperature_unit).equals(viewBinding.nameText.getText().toString())
                    || BaseApplication.getAppContext().getString(R.string.me_menu_volume_unit).equals(viewBinding.nameText.getText().toString())
                    || BaseApplication.getAppContext().getString(R.string.me_menu_weight_unit).equals(viewBinding.nameText.getText().toString())
            ) {
                // INVISIBLE rather than GONE keeps the arrow's space, so the row's layout does not
                // shift.
                viewBinding.arrowIcon.setVisibility(View.INVISIBLE);
            }
            // While disconnected, the version view is always hidden, whatever the bean says.
            viewBinding.versionView.setVisibility(View.GONE);
        }
    }

    public static class Differ extends DiffUtil.ItemCallback<SettingWithJumpBean> {
        @Override
        public boolean areItemsTheSame(@NonNull SettingWithJumpBean oldItem, @NonNull SettingWithJumpBean newItem) {
            return newItem.getName().equals(oldItem.getName());
        }

        @Override
        public boolean areContentsTheSame(@NonNull SettingWithJumpBean oldItem, @NonNull SettingWithJumpBean newItem) {
            // Contents are equal only when the name, the version flag and the value all match.
            return newItem.getName().equals(oldItem.getName())
                    && newItem.isVersionShow() == oldItem.isVersionShow()
                    && newItem.getValue().equals(oldItem.getValue());
        }
    }

    @NotNull
    @Override
    public DeviceSettingWithJumpBinding onCreateDataBinding(@NotNull LayoutInflater layoutInflater, @NotNull ViewGroup viewGroup, int i) {
        return DeviceSettingWithJumpBinding.inflate(layoutInflater, viewGroup, false);
    }
}
