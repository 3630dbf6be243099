/*
 * Declares the typed handles and the item variable for an available coupon row: name, value,
 * points, a redeem text, a rule text and an included binding for the description. The concrete
 * subclass stores the item in mItem through setItem and renders it, and getItem reads the same
 * field back. The static inflate and bind overloads supply the default binding component and route
 * to the library with this layout's id.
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
 * Data binding for user_module_coupon_item_available.xml.
 */
public abstract class UserModuleCouponItemAvailableBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCouponName;

  @NonNull
  public final android.widget.TextView tvCouponValue;

  @NonNull
  public final android.widget.TextView tvCouponPoint;

  /**
   * Field names keep the underscore style of their view ids in the layout.
   */
  @NonNull
  public final android.widget.TextView tv_coupon_redeem;

  @NonNull
  public final android.widget.TextView ll_coupon_rule;

  /**
   * A nested binding for the included layout, so its views are reached through it, as in
   * couponDescLayout.llCouponDesc.
   */
  @NonNull
  public final UserModuleCouponItemTextIncludeBinding couponDescLayout;

  /**
   * Parameter order differs from field order: the included binding comes first, then the five text
   * views.
   */
  protected UserModuleCouponItemAvailableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UserModuleCouponItemTextIncludeBinding couponDescLayout,
      android.widget.TextView tvCouponName,
      android.widget.TextView tvCouponValue,
      android.widget.TextView tvCouponPoint,
      android.widget.TextView tv_coupon_redeem,
      android.widget.TextView ll_coupon_rule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponDescLayout = couponDescLayout;
    this.tvCouponName = tvCouponName;
    this.tvCouponValue = tvCouponValue;
    this.tvCouponPoint = tvCouponPoint;
    this.tv_coupon_redeem = tv_coupon_redeem;
    this.ll_coupon_rule = ll_coupon_rule;
  }

  @NonNull
  public static UserModuleCouponItemAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls through to the four-argument form with the default binding component.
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

  /**
   * Written by the subclass's setItem; null is allowed, and the shown subclass then renders every
   * text as empty.
   */
  @Nullable
  protected com.galrador.bean.CouponItemBean mItem;

  /**
   * The shown implementation stores the item, marks the binding dirty and requests a rebind, so
   * the views change on the next pass, not during this call.
   */
  public abstract void setItem(@Nullable com.galrador.bean.CouponItemBean item);

  @Nullable
  public com.galrador.bean.CouponItemBean getItem() {
    return mItem;
  }

  @Deprecated
  public static UserModuleCouponItemAvailableBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from the available coupon layout.
    return (UserModuleCouponItemAvailableBinding)bind(component, view, R.layout.user_module_coupon_item_available);
  }
}
