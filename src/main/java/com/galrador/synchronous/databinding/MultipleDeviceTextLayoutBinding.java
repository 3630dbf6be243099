/*
 * Holds a single TextView reference for multiple_device_text_layout, together with static inflate
 * and bind entry points. Overloads that omit the component use DataBindingUtil's default and
 * forward, so each path gives ViewDataBinding the same layout id.
 */
package com.galrador.synchronous.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.synchronous.R;

public abstract class MultipleDeviceTextLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentTv;

  /**
   * Stores the one view the layout maps, and the count goes unchanged to ViewDataBinding.
   */
  public MultipleDeviceTextLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView contentTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
  }

  @NonNull
  public static MultipleDeviceTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component, with the root left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MultipleDeviceTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no container, so the root has no parent layout params.
    return ViewDataBinding.<MultipleDeviceTextLayoutBinding>inflateInternal(inflater, R.layout.multiple_device_text_layout, null, false, component);
  }

  @NonNull
  public static MultipleDeviceTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument overload, with the default component filled in.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MultipleDeviceTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The parent supplies layout params, and the root is added to it only when attachToParent is
    // true.
    return ViewDataBinding.<MultipleDeviceTextLayoutBinding>inflateInternal(inflater, R.layout.multiple_device_text_layout, parent, attachToParent, component);
  }

  public static MultipleDeviceTextLayoutBinding bind(@NonNull View view) {
    // Wraps an existing tree instead of inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MultipleDeviceTextLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from multiple_device_text_layout.
    return (MultipleDeviceTextLayoutBinding)bind(component, view, R.layout.multiple_device_text_layout);
  }
}
