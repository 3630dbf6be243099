/*
 * Supplies inflate and bind factories for the parent row of the device log list. With no
 * id-bearing views in the layout, the binding declares no fields, and content is reached through
 * getRoot(). Each path ends in ViewDataBinding with this layout's resource id. The two
 * non-deprecated inflate overloads and the one-argument bind fill in DataBindingUtil's default
 * component.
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
 * Data binding for common_device_log_adapter_item_parent.xml.
 */
public abstract class CommonDeviceLogAdapterItemParentBinding extends ViewDataBinding {
  /**
   * Called by the implementation subclass with a count of 0 observable fields.
   */
  protected CommonDeviceLogAdapterItemParentBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CommonDeviceLogAdapterItemParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonDeviceLogAdapterItemParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null root and attachToRoot false: the view is returned detached and
    // its root layout_ attributes are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonDeviceLogAdapterItemParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonDeviceLogAdapterItemParentBinding>inflateInternal(inflater, R.layout.common_device_log_adapter_item_parent, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommonDeviceLogAdapterItemParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonDeviceLogAdapterItemParentBinding>inflateInternal(inflater, R.layout.common_device_log_adapter_item_parent, null, false, component);
  }

  public static CommonDeviceLogAdapterItemParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonDeviceLogAdapterItemParentBinding bind(@NonNull View view, @Nullable Object component) {
    // The library chooses the implementation from the layout id, which is what makes this cast
    // hold for a view inflated from this layout.
    return (CommonDeviceLogAdapterItemParentBinding)bind(component, view, R.layout.common_device_log_adapter_item_parent);
  }
}
