/*
 * Gives the exit pop-up layout a data binding type with no view fields and no variables, so
 * callers get only the root through the base class. Inflate overloads end in
 * ViewDataBinding.inflateInternal and bind overloads in ViewDataBinding.bind, each with
 * mine_exit_pop_layout and the default component unless one is given.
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
 * Data binding for mine_exit_pop_layout.xml.
 */
public abstract class MineExitPopLayoutBinding extends ViewDataBinding {
  /**
   * Forwards everything to ViewDataBinding; there are no views to store.
   */
  protected MineExitPopLayoutBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MineExitPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component, null unless the app has set one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MineExitPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineExitPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineExitPopLayoutBinding>inflateInternal(inflater, R.layout.mine_exit_pop_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MineExitPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is left unattached and gets no parent layout params.
    return ViewDataBinding.<MineExitPopLayoutBinding>inflateInternal(inflater, R.layout.mine_exit_pop_layout, null, false, component);
  }

  public static MineExitPopLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineExitPopLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from mine_exit_pop_layout.
    return (MineExitPopLayoutBinding)bind(component, view, R.layout.mine_exit_pop_layout);
  }
}
