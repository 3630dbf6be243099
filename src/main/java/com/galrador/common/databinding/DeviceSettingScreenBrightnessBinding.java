/*
 * Base binding type for the screen brightness layout: it declares no view fields or variables and
 * offers only static factories. Each inflate overload fills in the default component or a null
 * parent and then reaches inflateInternal with the layout id. Each bind overload casts the binding
 * that the library builds for an existing view.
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
 * Data binding for device_setting_screen_brightness.xml.
 */
public abstract class DeviceSettingScreenBrightnessBinding extends ViewDataBinding {
  protected DeviceSettingScreenBrightnessBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DeviceSettingScreenBrightnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component, so any
    // component set as the default is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceSettingScreenBrightnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceSettingScreenBrightnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceSettingScreenBrightnessBinding>inflateInternal(inflater, R.layout.device_setting_screen_brightness, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DeviceSettingScreenBrightnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root is not attached to any
    // view group.
    return ViewDataBinding.<DeviceSettingScreenBrightnessBinding>inflateInternal(inflater, R.layout.device_setting_screen_brightness, null, false, component);
  }

  public static DeviceSettingScreenBrightnessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceSettingScreenBrightnessBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or builds the binding for this layout id and casts it to this type.
    return (DeviceSettingScreenBrightnessBinding)bind(component, view, R.layout.device_setting_screen_brightness);
  }
}
