/*
 * Binds toggle setting rows. It sets the divider from the bean's icon and shows the switch only
 * while the device is connected. The touch listener from handleTouch turns a finger lift into a
 * click and swallows drags, so the switch responds to taps. Differ matches rows by name and
 * compares them by value.
 */
package com.galrador.common.viewholder;

import app.device.DeviceContext;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder;
import com.galrador.common.R;
import com.galrador.common.bean.device.common.setting.SettingWithSwitchBean;
import com.galrador.common.databinding.DeviceSettingWithSwitchBinding;

import org.jetbrains.annotations.NotNull;

public class SettingWithSwitchBinder extends QuickDataBindingItemBinder<SettingWithSwitchBean, DeviceSettingWithSwitchBinding> {
    @Override
    public void convert(@NotNull BinderDataBindingHolder<DeviceSettingWithSwitchBinding> binderDataBindingHolder, SettingWithSwitchBean s) {
        DeviceSettingWithSwitchBinding viewBinding = binderDataBindingHolder.getDataBinding();
        viewBinding.setBean(s);
        viewBinding.executePendingBindings();
        int i = s.getResId();
        // Beep and notification rows hide the divider, and mute, ESP mode and fan rows force it
        // visible. Every other row keeps what the binding and layout gave it.
        if (i == R.drawable.ic_beep || i == R.drawable.ic_notification) {
            viewBinding.divider.setVisibility(View.GONE);
        }

        if (i == R.drawable.ic_mute || i == R.drawable.ic_esp_mode || i == R.drawable.ic_icons_display_setting_fan) {
            viewBinding.divider.setVisibility(View.VISIBLE);
        }
        if (DeviceContext.getInstance().isConnected()) {
            viewBinding.switchView.setVisibility(View.VISIBLE);
            // The listener is set again on each bind and replaces the previous one on the reused
            // switch.
            viewBinding.switchView.setOnTouchListener((v, event) -> handleTouch(v, event));
        } else {
            // When disconnected, the switch is removed from the layout, so it cannot be toggled.
            viewBinding.switchView.setVisibility(View.GONE);
        }
    }

    /**
     * Only MOVE returns true, so dragging the thumb never reaches the switch, while DOWN and UP
     * still pass on. CANCEL does not click, as when the list takes over the gesture to scroll.
     */
    public static boolean handleTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // 抬起时触发点击，拖动时消费事件
            v.performClick();
        }
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }

    public static class Differ extends DiffUtil.ItemCallback<SettingWithSwitchBean> {
        @Override
        public boolean areItemsTheSame(@NonNull SettingWithSwitchBean oldItem, @NonNull SettingWithSwitchBean newItem) {
            return newItem.getName().equals(oldItem.getName());
        }

        @Override
        public boolean areContentsTheSame(@NonNull SettingWithSwitchBean oldItem, @NonNull SettingWithSwitchBean newItem) {
            // Only the value is compared, so a row whose name text or icon changes while the value
            // stays the same is not rebound.
            return newItem.getValue() == oldItem.getValue();
        }
    }
    @NotNull
    @Override
    public DeviceSettingWithSwitchBinding onCreateDataBinding(@NotNull LayoutInflater layoutInflater, @NotNull ViewGroup viewGroup, int i) {
        // attachToParent is false because RecyclerView adds the row view itself.
        return DeviceSettingWithSwitchBinding.inflate(layoutInflater, viewGroup, false);
    }
}
