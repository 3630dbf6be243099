/*
 * Provides typed entry points for the device_list_select_layout layout. Every inflate overload
 * ends in inflateInternal with R.layout.device_list_select_layout, and the shorter forms supply
 * DataBindingUtil's default component. The bind overloads pass an already inflated view and the
 * same id to the library's bind, so callers always receive this abstract type.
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
 * Data binding for device_list_select_layout.xml.
 */
public abstract class DeviceListSelectLayoutBinding extends ViewDataBinding {
  protected DeviceListSelectLayoutBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    // The subclass passes 0 here because nothing in the layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DeviceListSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceListSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument form, so the layout is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceListSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceListSelectLayoutBinding>inflateInternal(inflater, R.layout.device_list_select_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DeviceListSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceListSelectLayoutBinding>inflateInternal(inflater, R.layout.device_list_select_layout, null, false, component);
  }

  public static DeviceListSelectLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceListSelectLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind builds the binding for a view inflated from this layout, and the cast
    // narrows its general result to this type.
    return (DeviceListSelectLayoutBinding)bind(component, view, R.layout.device_list_select_layout);
  }
}
