/*
 * Supplies static factories for a binding of the close-order-type popup layout, which exposes no
 * views beyond the root. Overloads without a component add DataBindingUtil.getDefaultComponent()
 * and call the deprecated ones. Those end in inflateInternal or ViewDataBinding.bind with
 * R.layout.popup_close_order_type and cast the result to this type.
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
 * Data binding for popup_close_order_type.xml.
 */
public abstract class PopupCloseOrderTypeBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; the subclass passes 0 for the local field count.
   */
  protected PopupCloseOrderTypeBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopupCloseOrderTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupCloseOrderTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupCloseOrderTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root serves as the parent and receives the new views only when attachToRoot is true.
    return ViewDataBinding.<PopupCloseOrderTypeBinding>inflateInternal(inflater, R.layout.popup_close_order_type, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupCloseOrderTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupCloseOrderTypeBinding>inflateInternal(inflater, R.layout.popup_close_order_type, null, false, component);
  }

  public static PopupCloseOrderTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupCloseOrderTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding is created for the view before the cast narrows it.
    return (PopupCloseOrderTypeBinding)bind(component, view, R.layout.popup_close_order_type);
  }
}
