/*
 * Declares the typed handle for the user_module_user_coupon_layout layout: a toolbar, an offline
 * panel wrapped in its own view binding, a sticky header container and a coupon RecyclerView. It
 * declares no data variables, so callers use it only to reach these views. Factories without a
 * component argument delegate to the deprecated overloads with DataBindingUtil's default
 * component. Those overloads pass this layout's id to inflateInternal or bind and cast the result.
 * The concrete subclass supplies every view reference through the protected constructor.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galrador.usermoudle.R;

/**
 * Data binding for user_module_user_coupon_layout.xml.
 */
public abstract class UserModuleUserCouponLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.galrador.toolbar.EcoToolbar titleBar;

  /**
   * Not a raw view but a holder over the panel's root, its inner panel and its retry text. The
   * concrete subclass builds it from three mapped views.
   */
  @NonNull
  public final UserModuleNetworkErrorBinding layoutNetworkError;

  @NonNull
  public final com.galrador.adapter.header.StickyHeaderContainer shcHeader;

  @NonNull
  public final RecyclerView rvCoupon;

  protected UserModuleUserCouponLayoutBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      com.galrador.toolbar.EcoToolbar titleBar,
      UserModuleNetworkErrorBinding layoutNetworkError,
      com.galrador.adapter.header.StickyHeaderContainer shcHeader,
      RecyclerView rvCoupon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.layoutNetworkError = layoutNetworkError;
    this.shcHeader = shcHeader;
    this.rvCoupon = rvCoupon;
  }

  @NonNull
  public static UserModuleUserCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserModuleUserCouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the returned root
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserModuleUserCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserModuleUserCouponLayoutBinding>inflateInternal(inflater, R.layout.user_module_user_coupon_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UserModuleUserCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserModuleUserCouponLayoutBinding>inflateInternal(inflater, R.layout.user_module_user_coupon_layout, null, false, component);
  }

  public static UserModuleUserCouponLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserModuleUserCouponLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (UserModuleUserCouponLayoutBinding)bind(component, view, R.layout.user_module_user_coupon_layout);
  }
}
