/*
 * Provides inflate and bind factories for the child row of the device log list. The layout names
 * no views by id, so the binding has no view fields and callers reach its content through
 * getRoot(). Every factory hands this layout's resource id to the data binding library, and the
 * overloads without a component pass DataBindingUtil's default one.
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
 * Data binding for common_device_log_adapter_item_child.xml.
 */
public abstract class CommonDeviceLogAdapterItemChildBinding extends ViewDataBinding {
  /**
   * Reached only from the implementation subclass, which passes 0 observable fields.
   */
  protected CommonDeviceLogAdapterItemChildBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CommonDeviceLogAdapterItemChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new view is added to root; when false, root only supplies
    // layout parameters, and a null root applies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonDeviceLogAdapterItemChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonDeviceLogAdapterItemChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonDeviceLogAdapterItemChildBinding>inflateInternal(inflater, R.layout.common_device_log_adapter_item_child, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommonDeviceLogAdapterItemChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonDeviceLogAdapterItemChildBinding>inflateInternal(inflater, R.layout.common_device_log_adapter_item_child, null, false, component);
  }

  public static CommonDeviceLogAdapterItemChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonDeviceLogAdapterItemChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library picks the implementation by this layout id; the view must
    // be the root of an inflated copy of this layout.
    return (CommonDeviceLogAdapterItemChildBinding)bind(component, view, R.layout.common_device_log_adapter_item_child);
  }
}
