/*
 * Provides typed entry points for the device_setting_ac_mac_input_power_navigation layout. Every
 * inflate overload ends in inflateInternal with
 * R.layout.device_setting_ac_mac_input_power_navigation, and the shorter ones supply
 * DataBindingUtil's default component when none is given. The bind overloads pass an already
 * inflated view, with the same id, to the library's bind. Callers get back this abstract type in
 * every case.
 */
package com.galrador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.common.R;

/**
 * Data binding for device_setting_ac_mac_input_power_navigation.xml.
 */
public abstract class DeviceSettingAcMacInputPowerNavigationBinding extends ViewDataBinding {
  protected DeviceSettingAcMacInputPowerNavigationBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * When attachToRoot is true the new view is added to root; when it is false, root only lends
   * layout parameters.
   */
  @NonNull
  public static DeviceSettingAcMacInputPowerNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceSettingAcMacInputPowerNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceSettingAcMacInputPowerNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the two-argument form, and both pass the same layout
    // id, so a change of layout touches only these two calls.
    return ViewDataBinding.<DeviceSettingAcMacInputPowerNavigationBinding>inflateInternal(inflater, R.layout.device_setting_ac_mac_input_power_navigation, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DeviceSettingAcMacInputPowerNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceSettingAcMacInputPowerNavigationBinding>inflateInternal(inflater, R.layout.device_setting_ac_mac_input_power_navigation, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static DeviceSettingAcMacInputPowerNavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceSettingAcMacInputPowerNavigationBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeviceSettingAcMacInputPowerNavigationBinding)bind(component, view, R.layout.device_setting_ac_mac_input_power_navigation);
  }
}
