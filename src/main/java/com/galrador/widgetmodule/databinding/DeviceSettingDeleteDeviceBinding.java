/*
 * Gives typed access to the five views of the delete-device layout, four TextViews and one
 * ImageView, stored once in final fields by the constructor. inflate and bind obtain an instance
 * for R.layout.device_setting_delete_device. The overloads without a component substitute
 * DataBindingUtil.getDefaultComponent() and delegate to the component-taking forms, which end in
 * inflateInternal or ViewDataBinding.bind.
 */
package com.galrador.widgetmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.widgetmodule.R;

/**
 * Only stores view references. The subclass resolves the views and supplies them to the
 * constructor.
 */
public abstract class DeviceSettingDeleteDeviceBinding extends ViewDataBinding {
  /**
   * Declared as TextView. Changing the type here also requires changing the matching cast in the
   * Impl, or construction fails with a ClassCastException.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView contentText;

  /**
   * The only ImageView in this binding. The Impl fills it from slot 1, which sViewsWithIds assigns
   * to R.id.ivWarningTips.
   */
  @NonNull
  public final ImageView warningIcon;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order is cancel, confirm, content, warning icon, title. The Impl passes slots 4, 5,
   * 3, 1 and 2 in that order.
   */
  public DeviceSettingDeleteDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelButton, TextView confirmButton, TextView contentText,
      ImageView warningIcon, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.contentText = contentText;
    this.warningIcon = warningIcon;
    this.titleText = titleText;
  }

  @NonNull
  public static DeviceSettingDeleteDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the root is returned detached, with no parent to resolve its layout_
    // params against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceSettingDeleteDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If parent is non-null and attachToParent is false, the root gets layout params from parent
    // but is not added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceSettingDeleteDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id selects the XML, and the result is typed as this class.
    return ViewDataBinding.<DeviceSettingDeleteDeviceBinding>inflateInternal(inflater, R.layout.device_setting_delete_device, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DeviceSettingDeleteDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with parent null and attachToParent false.
    return ViewDataBinding.<DeviceSettingDeleteDeviceBinding>inflateInternal(inflater, R.layout.device_setting_delete_device, null, false, component);
  }

  public static DeviceSettingDeleteDeviceBinding bind(@NonNull View view) {
    // Wraps an existing tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceSettingDeleteDeviceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of device_setting_delete_device, since
    // ViewDataBinding.bind returns the base type.
    return (DeviceSettingDeleteDeviceBinding)bind(component, view, R.layout.device_setting_delete_device);
  }
}
