/*
 * Declares the typed binding for the device_setting_with_switch layout. It holds the divider, the
 * switch and the bean, and offers static factories. The inflate overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which give the layout id to
 * inflateInternal. bind works the same way on a view that is already inflated. A subclass
 * implements setBean and the rebinding.
 */
package com.galrador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.common.R;
import com.galrador.common.bean.device.common.setting.SettingWithSwitchBean;

/**
 * Data binding for device_setting_with_switch.xml, with the variable bean.
 */
public abstract class DeviceSettingWithSwitchBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final Switch switchView;

  @Bindable
  protected SettingWithSwitchBean mBean;

  protected DeviceSettingWithSwitchBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      View divider,
      Switch switchView) {
    super(_bindingComponent, _root, _localFieldCount);
    // These are assigned once from the subclass's mapped slots and never change afterwards.
    this.divider = divider;
    this.switchView = switchView;
  }

  public abstract void setBean(@Nullable SettingWithSwitchBean bean);

  @Nullable
  public SettingWithSwitchBean getBean() {
    return mBean;
  }

  @NonNull
  public static DeviceSettingWithSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new view is added to root. With false, root only supplies layout
    // parameters and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceSettingWithSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view comes back detached and without layout parameters from
    // a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceSettingWithSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, and the result is typed to this class.
    return ViewDataBinding.<DeviceSettingWithSwitchBinding>inflateInternal(inflater, R.layout.device_setting_with_switch, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DeviceSettingWithSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceSettingWithSwitchBinding>inflateInternal(inflater, R.layout.device_setting_with_switch, null, false, component);
  }

  public static DeviceSettingWithSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceSettingWithSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id to the base bind and narrows the returned binding to this type.
    return (DeviceSettingWithSwitchBinding)bind(component, view, R.layout.device_setting_with_switch);
  }
}
