/*
 * Gives typed access to the layout_popup_4g_service_unavailable layout, either by inflating it or
 * by attaching to a view already inflated from it. The overloads without a component fill in
 * DataBindingUtil's default component and pass the call on to the overloads that take one. Those
 * call ViewDataBinding's inflateInternal or bind with this layout's id, which build the concrete
 * binding. The class declares no child view fields, so callers reach only the root, through the
 * base class.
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
 * Data binding for layout_popup_4g_service_unavailable.xml.
 */
public abstract class LayoutPopup4gServiceUnavailableBinding extends ViewDataBinding {
  /**
   * Called only by a subclass; the local field count, the number of observable fields the binding
   * watches, goes straight to the base class.
   */
  protected LayoutPopup4gServiceUnavailableBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutPopup4gServiceUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPopup4gServiceUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPopup4gServiceUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters, and the caller
    // must add the returned root view itself.
    return ViewDataBinding.<LayoutPopup4gServiceUnavailableBinding>inflateInternal(inflater, R.layout.layout_popup_4g_service_unavailable, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutPopup4gServiceUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout parameters declared on the layout's root are not
    // applied until the caller adds the view somewhere.
    return ViewDataBinding.<LayoutPopup4gServiceUnavailableBinding>inflateInternal(inflater, R.layout.layout_popup_4g_service_unavailable, null, false, component);
  }

  public static LayoutPopup4gServiceUnavailableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPopup4gServiceUnavailableBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class's bind returns a plain ViewDataBinding for the given layout id, hence the
    // cast back to this type.
    return (LayoutPopup4gServiceUnavailableBinding)bind(component, view, R.layout.layout_popup_4g_service_unavailable);
  }
}
