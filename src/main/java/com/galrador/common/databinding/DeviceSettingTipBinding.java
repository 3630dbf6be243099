/*
 * Entry points for the tip layout's binding, which has no public views or bindable variable. Every
 * inflate path ends in inflateInternal with R.layout.device_setting_tip and differs only in the
 * parent, the attach flag and the component. bind casts the binding found or made for an existing
 * view.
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
 * Data binding for device_setting_tip.xml.
 */
public abstract class DeviceSettingTipBinding extends ViewDataBinding {
  protected DeviceSettingTipBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DeviceSettingTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and forwards the rest unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceSettingTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the deprecated two-argument form, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceSettingTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceSettingTipBinding>inflateInternal(inflater, R.layout.device_setting_tip, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DeviceSettingTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is returned unattached.
    return ViewDataBinding.<DeviceSettingTipBinding>inflateInternal(inflater, R.layout.device_setting_tip, null, false, component);
  }

  public static DeviceSettingTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceSettingTipBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the layout id to select which binding the library returns for the view, then casts it
    // to this type.
    return (DeviceSettingTipBinding)bind(component, view, R.layout.device_setting_tip);
  }
}
