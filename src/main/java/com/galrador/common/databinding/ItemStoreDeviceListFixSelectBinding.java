/*
 * Gives typed entry points for the item_store_device_list_fix_select layout: inflate overloads
 * create a new view hierarchy along with its binding, and bind overloads wrap a view that was
 * already inflated from that layout. Each overload lacking a component supplies DataBindingUtil's
 * default one, and inflate(inflater) also supplies a null parent with attachToRoot false. They
 * then delegate to the component overloads, which pass R.layout.item_store_device_list_fix_select
 * to ViewDataBinding. The class declares no view fields, so only the root view is reachable
 * through it.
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
 * Data binding for item_store_device_list_fix_select.xml.
 */
public abstract class ItemStoreDeviceListFixSelectBinding extends ViewDataBinding {
  /**
   * The subclass shown passes 0 for _localFieldCount, as it registers no observable fields.
   */
  protected ItemStoreDeviceListFixSelectBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemStoreDeviceListFixSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStoreDeviceListFixSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStoreDeviceListFixSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root contributes only layout parameters and does not
    // receive the new view as a child.
    return ViewDataBinding.<ItemStoreDeviceListFixSelectBinding>inflateInternal(inflater, R.layout.item_store_device_list_fix_select, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemStoreDeviceListFixSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemStoreDeviceListFixSelectBinding>inflateInternal(inflater, R.layout.item_store_device_list_fix_select, null, false, component);
  }

  public static ItemStoreDeviceListFixSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStoreDeviceListFixSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from item_store_device_list_fix_select. The
    // layout id given here determines which binding is created for that view.
    return (ItemStoreDeviceListFixSelectBinding)bind(component, view, R.layout.item_store_device_list_fix_select);
  }
}
