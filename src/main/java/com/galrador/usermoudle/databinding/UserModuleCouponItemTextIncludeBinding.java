/*
 * Declares the handle for the included coupon description text and the static factories for its
 * layout. The available coupon row reaches it through its couponDescLayout field, built by this
 * class's bind on the include's root view. That row then writes the description into llCouponDesc.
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
 * Data binding for user_module_coupon_item_text_include.xml.
 */
public abstract class UserModuleCouponItemTextIncludeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView llCouponDesc;

  /**
   * Stores the description text view once; the local field count is passed to ViewDataBinding.
   */
  protected UserModuleCouponItemTextIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView llCouponDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCouponDesc = llCouponDesc;
  }

  @NonNull
  public static UserModuleCouponItemTextIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserModuleCouponItemTextIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with neither a parent nor attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserModuleCouponItemTextIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserModuleCouponItemTextIncludeBinding>inflateInternal(inflater, R.layout.user_module_coupon_item_text_include, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UserModuleCouponItemTextIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserModuleCouponItemTextIncludeBinding>inflateInternal(inflater, R.layout.user_module_coupon_item_text_include, null, false, component);
  }

  public static UserModuleCouponItemTextIncludeBinding bind(@NonNull View view) {
    // The available coupon row's constructor calls this on its slot 6 view; the view must come
    // from this layout for the cast in the next overload to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserModuleCouponItemTextIncludeBinding bind(@NonNull View view, @Nullable Object component) {
    // The library finds the binding class by the layout id before the cast.
    return (UserModuleCouponItemTextIncludeBinding)bind(component, view, R.layout.user_module_coupon_item_text_include);
  }
}
