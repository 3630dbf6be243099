/*
 * Gives typed access to the scan button and title bar of the power_heat_bind_activity layout.
 * inflate builds the tree and passes its root to bind. bind resolves btnScan and then titleBar,
 * and creates the binding only if both are found. Otherwise it throws an exception naming the
 * first id not found.
 */
package com.galrador.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.toolbar.EcoToolbar;

import com.galrador.commonwidget.R;

/**
 * View binding for power_heat_bind_activity.xml.
 */
public final class PowerHeatBindActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final EcoToolbar titleBar;

  /**
   * Private, so bind is the only caller, and both fields are always non-null views under rootView.
   */
  private PowerHeatBindActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnScan, @NonNull EcoToolbar titleBar) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PowerHeatBindActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PowerHeatBindActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach. The explicit addView requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.power_heat_bind_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PowerHeatBindActivityBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // btnScan is searched first. If it is missing, id stays at R.id.btnScan and titleBar is never
    // looked up.
    missingId: {
      id = R.id.btnScan;
      Button btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.titleBar;
      EcoToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view passed to bind is not a LinearLayout.
      return new PowerHeatBindActivityBinding((LinearLayout) rootView, btnScan, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
