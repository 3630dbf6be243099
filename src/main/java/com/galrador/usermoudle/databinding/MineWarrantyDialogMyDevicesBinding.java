/*
 * Provides factories for a binding of the warranty dialog layout, which exposes no views beyond
 * the root. The inflate overloads without a component pass DataBindingUtil.getDefaultComponent()
 * to the deprecated ones, which call inflateInternal with
 * R.layout.mine_warranty_dialog_my_devices. bind works the same way through ViewDataBinding.bind.
 * The protected constructor only forwards its arguments to ViewDataBinding.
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
 * Data binding for mine_warranty_dialog_my_devices.xml.
 */
public abstract class MineWarrantyDialogMyDevicesBinding extends ViewDataBinding {
  protected MineWarrantyDialogMyDevicesBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MineWarrantyDialogMyDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attach choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MineWarrantyDialogMyDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineWarrantyDialogMyDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineWarrantyDialogMyDevicesBinding>inflateInternal(inflater, R.layout.mine_warranty_dialog_my_devices, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MineWarrantyDialogMyDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no container's layout parameters are applied to the root.
    return ViewDataBinding.<MineWarrantyDialogMyDevicesBinding>inflateInternal(inflater, R.layout.mine_warranty_dialog_my_devices, null, false, component);
  }

  public static MineWarrantyDialogMyDevicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineWarrantyDialogMyDevicesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that the lookup returns for this layout id.
    return (MineWarrantyDialogMyDevicesBinding)bind(component, view, R.layout.mine_warranty_dialog_my_devices);
  }
}
