/*
 * Provides typed entry points for the device_setting_modify_name layout. Every inflate overload
 * ends in inflateInternal with R.layout.device_setting_modify_name, and the shorter forms fill in
 * DataBindingUtil's default component. Both bind overloads pass an already inflated view and the
 * same id to the library's bind, and callers always receive this abstract type.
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
 * Data binding for device_setting_modify_name.xml.
 */
public abstract class DeviceSettingModifyNameBinding extends ViewDataBinding {
  protected DeviceSettingModifyNameBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DeviceSettingModifyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; the parent may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceSettingModifyNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceSettingModifyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceSettingModifyNameBinding>inflateInternal(inflater, R.layout.device_setting_modify_name, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DeviceSettingModifyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceSettingModifyNameBinding>inflateInternal(inflater, R.layout.device_setting_modify_name, null, false, component);
  }

  public static DeviceSettingModifyNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceSettingModifyNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The library creates the binding for this view from the layout id, and the cast narrows its
    // result to this type.
    return (DeviceSettingModifyNameBinding)bind(component, view, R.layout.device_setting_modify_name);
  }
}
