/*
 * Gives typed access to the pop_modify_name layout, either by inflating it or by binding an
 * existing view inflated from it. The overloads without a component use DataBindingUtil's default
 * one and pass the call on. The overloads with a component hand this layout's id to
 * ViewDataBinding, which returns the concrete binding. No child views are exposed as fields.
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
 * Data binding for pop_modify_name.xml.
 */
public abstract class PopModifyNameBinding extends ViewDataBinding {
  /**
   * Only subclasses call this; the count of watched observable fields passes through unchanged.
   */
  protected PopModifyNameBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopModifyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and calls the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopModifyNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopModifyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only provides layout parameters for
    // the inflated view.
    return ViewDataBinding.<PopModifyNameBinding>inflateInternal(inflater, R.layout.pop_modify_name, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopModifyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the caller to add the returned root to a hierarchy.
    return ViewDataBinding.<PopModifyNameBinding>inflateInternal(inflater, R.layout.pop_modify_name, null, false, component);
  }

  public static PopModifyNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopModifyNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class's bind returns ViewDataBinding for any layout id, so the result is cast to
    // this type.
    return (PopModifyNameBinding)bind(component, view, R.layout.pop_modify_name);
  }
}
