/*
 * Abstract binding type for the get-version-fail screen layout. It exposes no views and serves as
 * the entry point for inflating or binding that layout. Every inflate overload ends in
 * inflateInternal with include_upgrade_get_version_fail, and the non-deprecated ones fill in
 * DataBindingUtil's default component. The bind overloads pass the same layout id to the library's
 * bind and cast the result to this type.
 */
package com.galrador.upgrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.upgrade.R;

/**
 * Data binding for include_upgrade_get_version_fail.xml.
 */
public abstract class IncludeUpgradeGetVersionFailBinding extends ViewDataBinding {
  /**
   * Passes the component, root view and observed-field count straight to ViewDataBinding; this
   * type adds no fields of its own.
   */
  protected IncludeUpgradeGetVersionFailBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeUpgradeGetVersionFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so the parent and attach
    // choices reach inflateInternal unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeUpgradeGetVersionFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeUpgradeGetVersionFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeUpgradeGetVersionFailBinding>inflateInternal(inflater, R.layout.include_upgrade_get_version_fail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncludeUpgradeGetVersionFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy.
    return ViewDataBinding.<IncludeUpgradeGetVersionFailBinding>inflateInternal(inflater, R.layout.include_upgrade_get_version_fail, null, false, component);
  }

  public static IncludeUpgradeGetVersionFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeUpgradeGetVersionFailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the library returns a binding of another type for this
    // view.
    return (IncludeUpgradeGetVersionFailBinding)bind(component, view, R.layout.include_upgrade_get_version_fail);
  }
}
