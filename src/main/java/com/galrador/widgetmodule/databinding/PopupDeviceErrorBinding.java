/*
 * Gives typed access to the popup_device_error layout, either by inflating it or by binding an
 * existing view inflated from it. The overloads without a component use DataBindingUtil's default
 * component and pass the call to the ones that take one. Those pass this layout's id to
 * ViewDataBinding, which creates the concrete binding. No child views are exposed as fields, so
 * only the root is reachable.
 */
package com.galrador.widgetmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.widgetmodule.R;

/**
 * Data binding for popup_device_error.xml.
 */
public abstract class PopupDeviceErrorBinding extends ViewDataBinding {
  /**
   * Subclasses pass their count of observable fields straight through to the base class.
   */
  protected PopupDeviceErrorBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopupDeviceErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and goes through the four-argument overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupDeviceErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupDeviceErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<PopupDeviceErrorBinding>inflateInternal(inflater, R.layout.popup_device_error, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupDeviceErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout parameters declared on the root are not applied until the caller
    // places the view.
    return ViewDataBinding.<PopupDeviceErrorBinding>inflateInternal(inflater, R.layout.popup_device_error, null, false, component);
  }

  public static PopupDeviceErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupDeviceErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class's bind returns ViewDataBinding for the given layout id, so the result is cast
    // back to this type.
    return (PopupDeviceErrorBinding)bind(component, view, R.layout.popup_device_error);
  }
}
