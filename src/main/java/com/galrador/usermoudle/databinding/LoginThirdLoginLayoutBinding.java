/*
 * Wraps the inflated third-party sign-in row so callers reach its LinearLayout container through a
 * field instead of a lookup. inflate builds the view tree and hands it to bind, which checks that
 * the container exists and throws NullPointerException with the id's resource name when it does
 * not.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.usermoudle.R;

/** View binding of login_third_login_layout.xml: the row the third-party sign-in icons go in. */
public final class LoginThirdLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llThirdLogin;

  private LoginThirdLoginLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llThirdLogin) {
    this.rootView = rootView;
    this.llThirdLogin = llThirdLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginThirdLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching
    // happens below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.login_third_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginThirdLoginLayoutBinding bind(@NonNull View rootView) {
    LinearLayout llThirdLogin = ViewBindings.findChildViewById(rootView, R.id.llThirdLogin);
    if (llThirdLogin == null) {
      String missingId = rootView.getResources().getResourceName(R.id.llThirdLogin);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root itself must be a LinearLayout, or this cast throws ClassCastException.
    return new LoginThirdLoginLayoutBinding((LinearLayout) rootView, llThirdLogin);
  }
}
