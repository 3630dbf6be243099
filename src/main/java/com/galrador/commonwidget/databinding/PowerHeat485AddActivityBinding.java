/*
 * Gives typed access to the title bar and scan button of the power_heat485_add_activity layout,
 * plus its LinearLayout root. Either inflate overload ends in bind. bind finds titleBar and then
 * btnScan, and creates the binding only if both exist. Otherwise it throws with the name of the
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
 * View binding for power_heat485_add_activity.xml.
 */
public final class PowerHeat485AddActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EcoToolbar titleBar;

  @NonNull
  public final Button btnScan;

  /**
   * Private, so bind is the only producer, and both titleBar and btnScan are always non-null here.
   */
  private PowerHeat485AddActivityBinding(@NonNull LinearLayout rootView, @NonNull EcoToolbar titleBar, @NonNull Button btnScan) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.btnScan = btnScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PowerHeat485AddActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PowerHeat485AddActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The separate addView needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.power_heat485_add_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PowerHeat485AddActivityBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // The order matters only for the error: with both views missing, the message names titleBar
    // because that lookup runs first.
    missingId: {
      id = R.id.titleBar;
      EcoToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.btnScan;
      Button btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException otherwise.
      return new PowerHeat485AddActivityBinding((LinearLayout) rootView, titleBar, btnScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
