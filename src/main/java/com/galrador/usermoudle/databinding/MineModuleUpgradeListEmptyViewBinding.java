/*
 * Declares the data-binding entry points for an upgrade-list empty view that exposes no views or
 * variables. Every inflate overload ends in inflateInternal with this layout id, and both bind
 * overloads cast what the base class returns for the layout. Overloads taking no component use
 * DataBindingUtil's default one.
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
 * Data binding for mine_module_upgrade_list_empty_view.xml.
 */
public abstract class MineModuleUpgradeListEmptyViewBinding extends ViewDataBinding {
  /**
   * Subclasses pass the count of observable fields to track;
   * MineModuleUpgradeListEmptyViewBindingImpl passes 0.
   */
  protected MineModuleUpgradeListEmptyViewBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MineModuleUpgradeListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MineModuleUpgradeListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineModuleUpgradeListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and has DataBindingUtil build the binding registered for
    // this layout id, typed by the explicit generic argument.
    return ViewDataBinding.<MineModuleUpgradeListEmptyViewBinding>inflateInternal(inflater, R.layout.mine_module_upgrade_list_empty_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MineModuleUpgradeListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent means the root is never attached and gets no parent layout params.
    return ViewDataBinding.<MineModuleUpgradeListEmptyViewBinding>inflateInternal(inflater, R.layout.mine_module_upgrade_list_empty_view, null, false, component);
  }

  public static MineModuleUpgradeListEmptyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineModuleUpgradeListEmptyViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base-class lookup returned a binding of this layout.
    return (MineModuleUpgradeListEmptyViewBinding)bind(component, view, R.layout.mine_module_upgrade_list_empty_view);
  }
}
