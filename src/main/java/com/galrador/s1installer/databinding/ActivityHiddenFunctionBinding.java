/*
 * Holds typed references to the hidden function screen's unbind button and toolbar under a
 * LinearLayout root. Both inflate overloads end in bind, which finds the button first, then the
 * toolbar, and builds the holder only if both exist. Otherwise it throws a NullPointerException
 * naming the first missing id, so a layout lacking both reports btnUnbind.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.button.EcoButton;
import com.galrador.s1installer.R;
import com.galrador.toolbar.EcoToolbar;

public final class ActivityHiddenFunctionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final EcoButton btnUnbind;

  @NonNull
  public final EcoToolbar toolbar;

  public ActivityHiddenFunctionBinding(@NonNull LinearLayout root, @NonNull EcoButton btnUnbind,
      @NonNull EcoToolbar toolbar) {
    this.root = root;
    this.btnUnbind = btnUnbind;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityHiddenFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHiddenFunctionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added manually, so bind always receives the layout
    // root and not the parent.
    View root = inflater.inflate(R.layout.activity_hidden_function, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHiddenFunctionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.btnUnbind;
      EcoButton btnUnbind = ViewBindings.findChildViewById(rootView, id);
      if (btnUnbind == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EcoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs after both lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException, not the missing-id error.
      return new ActivityHiddenFunctionBinding((LinearLayout) rootView, btnUnbind, toolbar);
    }
    // This is reached only through a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
