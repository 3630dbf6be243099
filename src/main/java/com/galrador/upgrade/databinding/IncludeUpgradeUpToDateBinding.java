/*
 * Gives typed entry points for the include_upgrade_up_to_date layout: every inflate overload ends
 * in ViewDataBinding.inflateInternal and every bind overload in ViewDataBinding.bind, both with
 * that layout id, and the overloads without a component fill it in from
 * DataBindingUtil.getDefaultComponent().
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
 * Data binding for include_upgrade_up_to_date.xml.
 */
public abstract class IncludeUpgradeUpToDateBinding extends ViewDataBinding {
  /**
   * Only subclasses build it; _localFieldCount sizes the base class's table of observed fields.
   */
  protected IncludeUpgradeUpToDateBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeUpgradeUpToDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeUpgradeUpToDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeUpgradeUpToDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attached only when attachToRoot is true, and returns its
    // binding; with a null root LayoutInflater ignores attachToRoot.
    return ViewDataBinding.<IncludeUpgradeUpToDateBinding>inflateInternal(inflater, R.layout.include_upgrade_up_to_date, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncludeUpgradeUpToDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeUpgradeUpToDateBinding>inflateInternal(inflater, R.layout.include_upgrade_up_to_date, null, false, component);
  }

  public static IncludeUpgradeUpToDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeUpgradeUpToDateBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so the cast narrows it; view must be the root
    // of this layout.
    return (IncludeUpgradeUpToDateBinding)bind(component, view, R.layout.include_upgrade_up_to_date);
  }
}
