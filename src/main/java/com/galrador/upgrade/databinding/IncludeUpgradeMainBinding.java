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
 * Data binding for include_upgrade_main.xml.
 */
public abstract class IncludeUpgradeMainBinding extends ViewDataBinding {
  protected IncludeUpgradeMainBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeUpgradeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeUpgradeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeUpgradeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeUpgradeMainBinding>inflateInternal(inflater, R.layout.include_upgrade_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncludeUpgradeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeUpgradeMainBinding>inflateInternal(inflater, R.layout.include_upgrade_main, null, false, component);
  }

  public static IncludeUpgradeMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeUpgradeMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeUpgradeMainBinding)bind(component, view, R.layout.include_upgrade_main);
  }
}
