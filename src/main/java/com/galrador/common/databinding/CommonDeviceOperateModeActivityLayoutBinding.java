/*
 * Gives inflate and bind factories for the operate mode screen layout. No view in the layout
 * carries an id, so there are no typed fields and the tree is reached from getRoot(). All paths
 * pass this layout's resource id to ViewDataBinding, and the overloads without a component use
 * DataBindingUtil's default one.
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
 * Data binding for common_device_operate_mode_activity_layout.xml.
 */
public abstract class CommonDeviceOperateModeActivityLayoutBinding extends ViewDataBinding {
  /**
   * Invoked only by the implementation subclass, which reports 0 observable fields.
   */
  protected CommonDeviceOperateModeActivityLayoutBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CommonDeviceOperateModeActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false only borrows root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonDeviceOperateModeActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonDeviceOperateModeActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonDeviceOperateModeActivityLayoutBinding>inflateInternal(inflater, R.layout.common_device_operate_mode_activity_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommonDeviceOperateModeActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonDeviceOperateModeActivityLayoutBinding>inflateInternal(inflater, R.layout.common_device_operate_mode_activity_layout, null, false, component);
  }

  public static CommonDeviceOperateModeActivityLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonDeviceOperateModeActivityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds the implementation registered for this layout id, so the cast succeeds
    // for a view inflated from this layout.
    return (CommonDeviceOperateModeActivityLayoutBinding)bind(component, view, R.layout.common_device_operate_mode_activity_layout);
  }
}
