/*
 * Gives typed access to the user_module_coupon_item_user layout: four text views, the binding of
 * an included layout and one nullable CouponItemBean item. inflate builds the tree from the
 * layout, and bind attaches to a tree that already exists. The short overloads pass the default
 * component on to the deprecated ones, which hand this layout's id to the base class. The subclass
 * implements setItem and writes the item's name, value, code text, tip text and description into
 * the views, the last one through couponDescLayout.llCouponDesc. This class only declares those
 * views and keeps the item.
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
 * Data binding for user_module_coupon_item_user.xml.
 */
public abstract class UserModuleCouponItemUserBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCouponName;

  @NonNull
  public final android.widget.TextView tvCouponValue;

  @NonNull
  public final android.widget.TextView tv_coupon_code_text;

  /**
   * Declared as a TextView; the subclass writes the item's tip text into it.
   */
  @NonNull
  public final android.widget.TextView ll_coupon_rule;

  /**
   * This is the binding of the included layout, not a plain view; the included layout's own views
   * are reached through it.
   */
  @NonNull
  public final UserModuleCouponItemTextIncludeBinding couponDescLayout;

  /**
   * The included binding comes first in this argument list, even though its slot in the subclass's
   * bindings array is the last one.
   */
  protected UserModuleCouponItemUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UserModuleCouponItemTextIncludeBinding couponDescLayout,
      android.widget.TextView tvCouponName,
      android.widget.TextView tvCouponValue,
      android.widget.TextView tv_coupon_code_text,
      android.widget.TextView ll_coupon_rule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponDescLayout = couponDescLayout;
    this.tvCouponName = tvCouponName;
    this.tvCouponValue = tvCouponValue;
    this.tv_coupon_code_text = tv_coupon_code_text;
    this.ll_coupon_rule = ll_coupon_rule;
  }

  @NonNull
  public static UserModuleCouponItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserModuleCouponItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserModuleCouponItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the new tree.
    return ViewDataBinding.<UserModuleCouponItemUserBinding>inflateInternal(inflater, R.layout.user_module_coupon_item_user, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UserModuleCouponItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserModuleCouponItemUserBinding>inflateInternal(inflater, R.layout.user_module_coupon_item_user, null, false, component);
  }

  public static UserModuleCouponItemUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Null until setItem runs. A null item shows as empty text in every bound view.
   */
  @Nullable
  protected com.galrador.bean.CouponItemBean mItem;

  public abstract void setItem(@Nullable com.galrador.bean.CouponItemBean item);

  @Nullable
  public com.galrador.bean.CouponItemBean getItem() {
    return mItem;
  }

  @Deprecated
  public static UserModuleCouponItemUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found or created for the view, so the view must come from
    // user_module_coupon_item_user.
    return (UserModuleCouponItemUserBinding)bind(component, view, R.layout.user_module_coupon_item_user);
  }
}
