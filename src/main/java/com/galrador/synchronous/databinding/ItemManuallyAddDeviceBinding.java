/*
 * Gives typed access to the item_manually_add_device layout. The inflate overloads create its
 * views through inflateInternal, and the bind overloads wrap an existing view through
 * ViewDataBinding.bind; both key on R.layout.item_manually_add_device. Because no child fields are
 * declared, the binding offers the root view and the inherited lifecycle, such as
 * executePendingBindings, and nothing else.
 */
package com.galrador.synchronous.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.synchronous.R;

/**
 * Data binding for item_manually_add_device.xml.
 */
public abstract class ItemManuallyAddDeviceBinding extends ViewDataBinding {
  /**
   * Reachable only from a subclass, which passes zero as the local field count since no data is
   * observed.
   */
  protected ItemManuallyAddDeviceBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Fills in the default component from DataBindingUtil and forwards; the component may be null if
   * none was set.
   */
  @NonNull
  public static ItemManuallyAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Neither parent nor attachment is used, so layout parameters that would come from a parent are
   * not applied.
   */
  @NonNull
  public static ItemManuallyAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The fixed R.layout.item_manually_add_device here decides which concrete binding
   * inflateInternal returns.
   */
  @Deprecated
  @NonNull
  public static ItemManuallyAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemManuallyAddDeviceBinding>inflateInternal(inflater, R.layout.item_manually_add_device, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemManuallyAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemManuallyAddDeviceBinding>inflateInternal(inflater, R.layout.item_manually_add_device, null, false, component);
  }

  /**
   * The view has to come from item_manually_add_device, since the deprecated overload casts the
   * result to this type.
   */
  public static ItemManuallyAddDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemManuallyAddDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemManuallyAddDeviceBinding)bind(component, view, R.layout.item_manually_add_device);
  }
}
