/*
 * Gives typed access to the item_permission_check layout. The inflate overloads create a fresh
 * view tree and its binding, while bind attaches a binding to an existing view from that layout.
 * Overloads without a component take DataBindingUtil's default one, and inflate(inflater) also
 * supplies a null parent and attachToRoot false. They then delegate to the component overloads,
 * which pass R.layout.item_permission_check on to ViewDataBinding. No child views are exposed as
 * fields, so the root is the only handle callers get.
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
 * Data binding for item_permission_check.xml.
 */
public abstract class ItemPermissionCheckBinding extends ViewDataBinding {
  /**
   * Both subclasses shown pass 0 for _localFieldCount, since neither watches any observable
   * fields.
   */
  protected ItemPermissionCheckBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemPermissionCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPermissionCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPermissionCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root only lends its layout parameters, and the
    // inflated view stays detached.
    return ViewDataBinding.<ItemPermissionCheckBinding>inflateInternal(inflater, R.layout.item_permission_check, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPermissionCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPermissionCheckBinding>inflateInternal(inflater, R.layout.item_permission_check, null, false, component);
  }

  public static ItemPermissionCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPermissionCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_permission_check. The layout id given here selects the binding
    // that is created, and the cast relies on that match.
    return (ItemPermissionCheckBinding)bind(component, view, R.layout.item_permission_check);
  }
}
