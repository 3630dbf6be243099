/*
 * Gives typed access to a warning row and its text in the include_device_error_code layout, whose
 * root is a FrameLayout. inflate builds the tree and passes the root to bind. bind checks
 * llWarning before tvWarning and creates the binding only if both are found.
 */
package com.galrador.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.commonwidget.R;

/**
 * View binding for include_device_error_code.xml.
 */
public final class IncludeDeviceErrorCodeBinding implements ViewBinding {
  /**
   * The cast in bind fixes this as a FrameLayout, unlike the LinearLayout roots of the other
   * bindings here.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout llWarning;

  @NonNull
  public final TextView tvWarning;

  private IncludeDeviceErrorCodeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llWarning, @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.llWarning = llWarning;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDeviceErrorCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDeviceErrorCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately by addView, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.include_device_error_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDeviceErrorCodeBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // If llWarning is missing, id stays at R.id.llWarning and tvWarning is never searched. Only
    // the first absent view is ever reported.
    missingId: {
      id = R.id.llWarning;
      LinearLayout llWarning = ViewBindings.findChildViewById(rootView, id);
      if (llWarning == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a FrameLayout.
      return new IncludeDeviceErrorCodeBinding((FrameLayout) rootView, llWarning, tvWarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
