/*
 * Wraps an existing view as a view binding. The root itself serves as the empty-state container,
 * so bind does no lookups.
 */
package com.galrador.usermoudle.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrador.usermoudle.R;

/**
 * View binding for user_module_credit_empty.xml: the points pages' no-records overlay.
 */
public final class UserModuleCreditEmptyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View emptyContainer;

  private UserModuleCreditEmptyBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // The same object as rootView, exposed under a second name.
    this.emptyContainer = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserModuleCreditEmptyBinding bind(@NonNull View rootView) {
    return new UserModuleCreditEmptyBinding(rootView);
  }
}
