/*
 * Gives callers a typed handle on the popup_permission_check layout. The short inflate and bind
 * forms add DataBindingUtil.getDefaultComponent() and pass through to the forms taking a
 * component. Those forms give R.layout.popup_permission_check to ViewDataBinding, which returns
 * the concrete binding the library maps to that id; both PopupPermissionCheckBindingImpl and
 * PopupPermissionCheckBindingSw600dpImpl extend this type.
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
 * Data binding for popup_permission_check.xml.
 */
public abstract class PopupPermissionCheckBinding extends ViewDataBinding {
  /**
   * Both concrete subclasses pass 0 for _localFieldCount, since neither observes fields.
   */
  protected PopupPermissionCheckBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopupPermissionCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupPermissionCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupPermissionCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, root supplies layout parameters only and
    // the view stays detached.
    return ViewDataBinding.<PopupPermissionCheckBinding>inflateInternal(inflater, R.layout.popup_permission_check, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupPermissionCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the root view is detached and gets no parent layout parameters.
    return ViewDataBinding.<PopupPermissionCheckBinding>inflateInternal(inflater, R.layout.popup_permission_check, null, false, component);
  }

  public static PopupPermissionCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupPermissionCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an inflated view from this layout id; the cast narrows it to this
    // abstract type.
    return (PopupPermissionCheckBinding)bind(component, view, R.layout.popup_permission_check);
  }
}
