/*
 * Declares the data-binding type for activity_elec_main, which exposes no view fields of its own.
 * Its static inflate and bind overloads all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id, taking either DataBindingUtil's default component or
 * one the caller passes; tracking dirty state and running bindings is done in
 * ActivityElecMainBindingImpl.
 */
package com.galrador.electric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.electric.R;

/**
 * Data binding for activity_elec_main.xml.
 */
public abstract class ActivityElecMainBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observable fields the binding tracks; ActivityElecMainBindingImpl
   * passes 0.
   */
  protected ActivityElecMainBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityElecMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityElecMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityElecMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityElecMainBinding>inflateInternal(inflater, R.layout.activity_elec_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityElecMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the inflated root gets no layout params from a
    // container.
    return ViewDataBinding.<ActivityElecMainBinding>inflateInternal(inflater, R.layout.activity_elec_main, null, false, component);
  }

  public static ActivityElecMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityElecMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_elec_main.
    return (ActivityElecMainBinding)bind(component, view, R.layout.activity_elec_main);
  }
}
