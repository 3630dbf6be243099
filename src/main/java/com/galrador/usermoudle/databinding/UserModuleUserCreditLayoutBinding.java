/*
 * Binds user_module_user_credit_layout. The abstract binding exposes no views or variables. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind, passing this layout's
 * resource id. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(), so the deprecated component-taking variants do the actual
 * work. The library resolves the concrete binding class from the layout id.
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
 * Data binding for user_module_user_credit_layout.xml.
 */
public abstract class UserModuleUserCreditLayoutBinding extends ViewDataBinding {
  /**
   * _localFieldCount tells the base class how many observable fields to track; the concrete
   * subclass passes 0.
   */
  protected UserModuleUserCreditLayoutBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static UserModuleUserCreditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserModuleUserCreditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserModuleUserCreditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; a non-null root still
    // supplies layout params when it is not attached.
    return ViewDataBinding.<UserModuleUserCreditLayoutBinding>inflateInternal(inflater, R.layout.user_module_user_credit_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UserModuleUserCreditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params from a container until it is
    // added somewhere.
    return ViewDataBinding.<UserModuleUserCreditLayoutBinding>inflateInternal(inflater, R.layout.user_module_user_credit_layout, null, false, component);
  }

  public static UserModuleUserCreditLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserModuleUserCreditLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout, since its tag decides which
    // binding is built.
    return (UserModuleUserCreditLayoutBinding)bind(component, view, R.layout.user_module_user_credit_layout);
  }
}
