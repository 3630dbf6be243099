/*
 * Declares the single typed view handle of the empty coupon row, a code text, along with the
 * static factories that create or attach the binding. Each inflate and bind overload fills in the
 * default binding component and passes this layout's id to the library, which returns the
 * registered concrete subclass.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.usermoudle.R;

/**
 * Data binding for user_module_coupon_item_empty.xml.
 */
public abstract class UserModuleCouponItemEmptyBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCouponCodeText;

  /**
   * Stores the text view once; the local field count is passed to ViewDataBinding.
   */
  protected UserModuleCouponItemEmptyBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView tvCouponCodeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCouponCodeText = tvCouponCodeText;
  }

  @NonNull
  public static UserModuleCouponItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserModuleCouponItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with neither a parent nor attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserModuleCouponItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserModuleCouponItemEmptyBinding>inflateInternal(inflater, R.layout.user_module_coupon_item_empty, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UserModuleCouponItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserModuleCouponItemEmptyBinding>inflateInternal(inflater, R.layout.user_module_coupon_item_empty, null, false, component);
  }

  public static UserModuleCouponItemEmptyBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserModuleCouponItemEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from the empty coupon layout.
    return (UserModuleCouponItemEmptyBinding)bind(component, view, R.layout.user_module_coupon_item_empty);
  }
}
