/*
 * Binds SettingWithButtonBean items into a data-bound row for a binder-based list adapter.
 * onCreateDataBinding inflates the row, and convert gives it the bean and applies it at once.
 * Differ lets DiffUtil match and compare rows by name.
 */
package com.galrador.common.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder;
import com.galrador.common.bean.device.common.setting.SettingWithButtonBean;
import com.galrador.common.databinding.DeviceSettingWithButtonBinding;

import org.jetbrains.annotations.NotNull;

public class SettingWithButtonBinder extends QuickDataBindingItemBinder<SettingWithButtonBean, DeviceSettingWithButtonBinding> {
    @Override
    public void convert(@NotNull BinderDataBindingHolder<DeviceSettingWithButtonBinding> binderDataBindingHolder, SettingWithButtonBean settingWithButtonBean) {
        DeviceSettingWithButtonBinding viewBinding = binderDataBindingHolder.getDataBinding();
        viewBinding.setBean(settingWithButtonBean);
        // Applying the bindings now, instead of on the next frame, stops a recycled row from
        // briefly showing the previous item's data.
        viewBinding.executePendingBindings();
    }

    public static class Differ extends DiffUtil.ItemCallback<SettingWithButtonBean> {
        @Override
        public boolean areItemsTheSame(@NonNull SettingWithButtonBean oldItem, @NonNull SettingWithButtonBean newItem) {
            return newItem.getName().equals(oldItem.getName());
        }

        @Override
        public boolean areContentsTheSame(@NonNull SettingWithButtonBean oldItem, @NonNull SettingWithButtonBean newItem) {
            // Contents are compared by name only. A bean whose other fields change while its name
            // stays the same counts as unchanged, so DiffUtil does not rebind its row.
            return newItem.getName().equals(oldItem.getName());
        }
    }
    @NotNull
    @Override
    public DeviceSettingWithButtonBinding onCreateDataBinding(@NotNull LayoutInflater layoutInflater, @NotNull ViewGroup viewGroup, int i) {
        // attachToParent is false because RecyclerView attaches row views itself.
        return DeviceSettingWithButtonBinding.inflate(layoutInflater, viewGroup, false);
    }
}
