/*
 * Gives typed access to the normal_popup_window layout, either by inflating it or by binding a
 * view that already holds it. The short inflate and bind overloads supply DataBindingUtil's
 * default component and call the overloads that take a component. Those ask ViewDataBinding for a
 * binding of this layout's id and receive the concrete subclass. No child views are exposed as
 * fields.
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
 * Data binding for normal_popup_window.xml.
 */
public abstract class NormalPopupWindowBinding extends ViewDataBinding {
  /**
   * Subclasses pass their count of watched observable fields through to the base class.
   */
  protected NormalPopupWindowBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static NormalPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and goes through the deprecated four-argument overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NormalPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NormalPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root and becomes part of that
    // hierarchy.
    return ViewDataBinding.<NormalPopupWindowBinding>inflateInternal(inflater, R.layout.normal_popup_window, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NormalPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout parameters stay unapplied until the caller places
    // the returned view.
    return ViewDataBinding.<NormalPopupWindowBinding>inflateInternal(inflater, R.layout.normal_popup_window, null, false, component);
  }

  public static NormalPopupWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NormalPopupWindowBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class's bind works with any layout id and returns ViewDataBinding, so the result is
    // cast to this type.
    return (NormalPopupWindowBinding)bind(component, view, R.layout.normal_popup_window);
  }
}
