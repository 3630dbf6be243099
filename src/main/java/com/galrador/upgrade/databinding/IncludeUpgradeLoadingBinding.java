/*
 * Abstract binding type for the loading screen layout. It exposes no views, only static ways to
 * inflate the layout or bind an existing view. All inflate overloads reach inflateInternal with
 * include_upgrade_loading, and the overloads without a component argument fill in
 * DataBindingUtil's default component. bind passes the same layout id to the library and casts the
 * result to this type.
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
 * Data binding for include_upgrade_loading.xml.
 */
public abstract class IncludeUpgradeLoadingBinding extends ViewDataBinding {
  /**
   * Hands the component, root and observed-field count to ViewDataBinding unchanged; no view
   * fields are kept.
   */
  protected IncludeUpgradeLoadingBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeUpgradeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the caller's parent and attach flag together with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeUpgradeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeUpgradeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeUpgradeLoadingBinding>inflateInternal(inflater, R.layout.include_upgrade_loading, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncludeUpgradeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root is not placed in any
    // hierarchy yet.
    return ViewDataBinding.<IncludeUpgradeLoadingBinding>inflateInternal(inflater, R.layout.include_upgrade_loading, null, false, component);
  }

  public static IncludeUpgradeLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeUpgradeLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // A binding of another type coming back for this view makes the cast throw ClassCastException.
    return (IncludeUpgradeLoadingBinding)bind(component, view, R.layout.include_upgrade_loading);
  }
}
