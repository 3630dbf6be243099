/*
 * Base binding for the setting row with a button, holding one bindable variable of type
 * SettingWithButtonBean in mBean. Subclasses supply setBean, and getBean returns whatever was last
 * stored. Static inflate and bind overloads produce instances for the device_setting_with_button
 * layout, using DataBindingUtil's default component when the caller gives none.
 */
package com.galrador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.common.R;
import com.galrador.common.bean.device.common.setting.SettingWithButtonBean;

/**
 * Data binding for device_setting_with_button.xml, with the variable bean.
 */
public abstract class DeviceSettingWithButtonBinding extends ViewDataBinding {
  @Bindable
  protected SettingWithButtonBean mBean;

  protected DeviceSettingWithButtonBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the concrete binding; setVariable routes the bean variable id here.
   */
  public abstract void setBean(@Nullable SettingWithButtonBean bean);

  @Nullable
  public SettingWithButtonBean getBean() {
    // May be null when no bean has been set.
    return mBean;
  }

  @NonNull
  public static DeviceSettingWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceSettingWithButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceSettingWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates device_setting_with_button with the given parent, attach flag and component.
    return ViewDataBinding.<DeviceSettingWithButtonBinding>inflateInternal(inflater, R.layout.device_setting_with_button, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DeviceSettingWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceSettingWithButtonBinding>inflateInternal(inflater, R.layout.device_setting_with_button, null, false, component);
  }

  public static DeviceSettingWithButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceSettingWithButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for this view and layout id to this type.
    return (DeviceSettingWithButtonBinding)bind(component, view, R.layout.device_setting_with_button);
  }
}
