/*
 * Wraps an existing view as a view binding: it exposes the root as the error container, plus one
 * text view found by id beneath it.
 */
package com.galrador.usermoudle.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrador.usermoudle.R;

/**
 * View binding for user_module_credit_network_error.xml: the points pages' no-network overlay and its retry button.
 */
public final class UserModuleCreditNetworkErrorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View errorContainer;

  @NonNull
  public final TextView retryText;

  private UserModuleCreditNetworkErrorBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.errorContainer = rootView;
    // findViewById searches the root and its descendants and returns null when no view has
    // R.id.retryText, so the layout must contain that id.
    this.retryText = rootView.findViewById(R.id.retryText);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserModuleCreditNetworkErrorBinding bind(@NonNull View rootView) {
    return new UserModuleCreditNetworkErrorBinding(rootView);
  }
}
