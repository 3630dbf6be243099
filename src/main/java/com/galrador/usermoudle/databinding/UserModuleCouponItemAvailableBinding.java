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
 * Data binding for user_module_coupon_item_available.xml.
 */
public abstract class UserModuleCouponItemAvailableBinding extends ViewDataBinding {
  protected UserModuleCouponItemAvailableBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static UserModuleCouponItemAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserModuleCouponItemAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserModuleCouponItemAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserModuleCouponItemAvailableBinding>inflateInternal(inflater, R.layout.user_module_coupon_item_available, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UserModuleCouponItemAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserModuleCouponItemAvailableBinding>inflateInternal(inflater, R.layout.user_module_coupon_item_available, null, false, component);
  }

  public static UserModuleCouponItemAvailableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserModuleCouponItemAvailableBinding bind(@NonNull View view, @Nullable Object component) {
    return (UserModuleCouponItemAvailableBinding)bind(component, view, R.layout.user_module_coupon_item_available);
  }
}
