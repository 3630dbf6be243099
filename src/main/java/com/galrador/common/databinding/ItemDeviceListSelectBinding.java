/*
 * Gives typed entry points for the item_device_list_select layout: inflate builds a new view tree
 * with its binding, and bind wraps a view already inflated from it. The shorter overloads fill in
 * DataBindingUtil's default component, and the one-argument inflate also fills in a null parent
 * with attachToRoot false. They then delegate to the overloads that take a component, which hand
 * R.layout.item_device_list_select to ViewDataBinding. No view fields are declared, so callers
 * reach the layout through getRoot.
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
 * Data binding for item_device_list_select.xml.
 */
public abstract class ItemDeviceListSelectBinding extends ViewDataBinding {
  /**
   * The only subclass shown passes 0 for _localFieldCount, since it tracks no observable fields.
   */
  protected ItemDeviceListSelectBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemDeviceListSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDeviceListSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDeviceListSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root only supplies layout parameters and the
    // new view is not added to it.
    return ViewDataBinding.<ItemDeviceListSelectBinding>inflateInternal(inflater, R.layout.item_device_list_select, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDeviceListSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceListSelectBinding>inflateInternal(inflater, R.layout.item_device_list_select, null, false, component);
  }

  public static ItemDeviceListSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceListSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from item_device_list_select. The layout id
    // passed here decides which binding is built for it.
    return (ItemDeviceListSelectBinding)bind(component, view, R.layout.item_device_list_select);
  }
}
