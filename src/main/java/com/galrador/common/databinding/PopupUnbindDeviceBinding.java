/*
 * Typed entry point to the popup_unbind_device layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and each bind overload hands an existing
 * view to the base bind. The shorter overloads fill in DataBindingUtil's default component and
 * delegate, so the two forms of each call behave alike.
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
 * Data binding for popup_unbind_device.xml.
 */
public abstract class PopupUnbindDeviceBinding extends ViewDataBinding {
  /**
   * Used by subclasses. The last argument is how many observable fields the base class should
   * track.
   */
  protected PopupUnbindDeviceBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopupUnbindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupUnbindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupUnbindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root; otherwise root only lends layout
    // parameters.
    return ViewDataBinding.<PopupUnbindDeviceBinding>inflateInternal(inflater, R.layout.popup_unbind_device, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupUnbindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false returns a detached root without parent layout
    // parameters.
    return ViewDataBinding.<PopupUnbindDeviceBinding>inflateInternal(inflater, R.layout.popup_unbind_device, null, false, component);
  }

  public static PopupUnbindDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupUnbindDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast works because the base bind creates the binding that belongs to the given layout
    // id.
    return (PopupUnbindDeviceBinding)bind(component, view, R.layout.popup_unbind_device);
  }
}
