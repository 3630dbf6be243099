package com.galrador.usermoudle.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The offline panel of user_module_user_coupon_layout.xml (layoutNetworkError): the panel shown
 * while no coupons could be loaded (llNetworkError) and its retry text (tvRetry).
 */
public final class UserModuleNetworkErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View llNetworkError;

  @NonNull
  public final TextView tvRetry;

  public UserModuleNetworkErrorBinding(@NonNull LinearLayout rootView, @NonNull View llNetworkError, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.llNetworkError = llNetworkError;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
