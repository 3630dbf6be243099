/*
 * Gives typed access to the user_module_coupon_item_user_expired layout: three text views, an
 * included layout's binding and one nullable CouponItemBean item. Instances come from inflate,
 * which builds the tree from the layout, or from bind, which attaches to a tree that already
 * exists. The short overloads add the default component and delegate to deprecated overloads that
 * pass this layout's id to the base class. Compared with the user row, it has one status text view
 * where that row has code and tip views. The subclass implements setItem and fills in the name,
 * value, status and description; this class keeps the item for getItem.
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
 * Data binding for user_module_coupon_item_user_expired.xml.
 */
public abstract class UserModuleCouponItemUserExpiredBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCouponName;

  @NonNull
  public final android.widget.TextView tvCouponValue;

  /**
   * Receives the item's status text during the subclass's binding pass.
   */
  @NonNull
  public final android.widget.TextView tvCouponStatusText;

  /**
   * Wraps the included layout, whose llCouponDesc view shows the description.
   */
  @NonNull
  public final UserModuleCouponItemTextIncludeBinding couponDescLayout;

  /**
   * The argument order differs from the slot order: the include is listed first but takes the last
   * slot in the subclass.
   */
  protected UserModuleCouponItemUserExpiredBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UserModuleCouponItemTextIncludeBinding couponDescLayout,
      android.widget.TextView tvCouponName,
      android.widget.TextView tvCouponValue,
      android.widget.TextView tvCouponStatusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponDescLayout = couponDescLayout;
    this.tvCouponName = tvCouponName;
    this.tvCouponValue = tvCouponValue;
    this.tvCouponStatusText = tvCouponStatusText;
  }

  @NonNull
  public static UserModuleCouponItemUserExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; root and attachToRoot go to the inflater unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserModuleCouponItemUserExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserModuleCouponItemUserExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserModuleCouponItemUserExpiredBinding>inflateInternal(inflater, R.layout.user_module_coupon_item_user_expired, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UserModuleCouponItemUserExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root.
    return ViewDataBinding.<UserModuleCouponItemUserExpiredBinding>inflateInternal(inflater, R.layout.user_module_coupon_item_user_expired, null, false, component);
  }

  public static UserModuleCouponItemUserExpiredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Null until setItem runs; getItem returns it unchanged.
   */
  @Nullable
  protected com.galrador.bean.CouponItemBean mItem;

  public abstract void setItem(@Nullable com.galrador.bean.CouponItemBean item);

  @Nullable
  public com.galrador.bean.CouponItemBean getItem() {
    return mItem;
  }

  @Deprecated
  public static UserModuleCouponItemUserExpiredBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from user_module_coupon_item_user_expired.
    return (UserModuleCouponItemUserExpiredBinding)bind(component, view, R.layout.user_module_coupon_item_user_expired);
  }
}
