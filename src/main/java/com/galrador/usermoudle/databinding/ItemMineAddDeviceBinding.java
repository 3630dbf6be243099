/*
 * Abstract binding base for item_mine_add_device, holding no view references. Each inflate or bind
 * overload ends in a framework call keyed by R.layout.item_mine_add_device. The non-deprecated
 * forms only add the default component from DataBindingUtil and delegate.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.usermoudle.R;

/**
 * Data binding for item_mine_add_device.xml.
 */
public abstract class ItemMineAddDeviceBinding extends ViewDataBinding {
  protected ItemMineAddDeviceBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    // Passes the observable field count to ViewDataBinding. The subclass supplies 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemMineAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. The root and attachToRoot arguments behave as they
    // do in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMineAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMineAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMineAddDeviceBinding>inflateInternal(inflater, R.layout.item_mine_add_device, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMineAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller is responsible for placing the
    // root in a view tree.
    return ViewDataBinding.<ItemMineAddDeviceBinding>inflateInternal(inflater, R.layout.item_mine_add_device, null, false, component);
  }

  public static ItemMineAddDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMineAddDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout for the framework to build a binding. The result is cast
    // from the general ViewDataBinding type.
    return (ItemMineAddDeviceBinding)bind(component, view, R.layout.item_mine_add_device);
  }
}
