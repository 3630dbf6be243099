/*
 * Gives typed access to the heat_pump_mode_selected_popup layout, which pairs an image with a
 * container for each of an auto and a manual option. The inflate overloads create the view tree
 * and pass its root to bind. bind finds the four views by id in field order, then wraps them with
 * the root cast to LinearLayout. If any of the four is missing, it throws with that view's
 * resource name instead of returning an incomplete binding.
 */
package com.galrador.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.commonwidget.R;

/**
 * Bindable wrapper class for R.layout.heat_pump_mode_selected_popup
 *
 */
public final class HeatPumpModeSelectedPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAutoMode;

  @NonNull
  public final ImageView ivManualMode;

  @NonNull
  public final LinearLayout llAutoMode;

  @NonNull
  public final LinearLayout llManualMode;

  /**
   * Stores the references as given; the four views are non-null only because bind throws before
   * reaching this constructor if one is missing.
   */
  public HeatPumpModeSelectedPopupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAutoMode, @NonNull ImageView ivManualMode,
      @NonNull LinearLayout llAutoMode, @NonNull LinearLayout llManualMode) {
    this.rootView = rootView;
    this.ivAutoMode = ivAutoMode;
    this.ivManualMode = ivManualMode;
    this.llAutoMode = llAutoMode;
    this.llManualMode = llManualMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeatPumpModeSelectedPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeatPumpModeSelectedPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in this call whatever the caller asked for; the layout params still
    // come from the parent, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.heat_pump_mode_selected_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeatPumpModeSelectedPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Both images are looked up before both containers, and id always holds the id of the lookup
    // in progress, so a layout missing llAutoMode and llManualMode reports R.id.llAutoMode.
    missingId: {
      id = R.id.ivAutoMode;
      ImageView ivAutoMode = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoMode == null) {
        break missingId;
      }

      id = R.id.ivManualMode;
      ImageView ivManualMode = ViewBindings.findChildViewById(rootView, id);
      if (ivManualMode == null) {
        break missingId;
      }

      id = R.id.llAutoMode;
      LinearLayout llAutoMode = ViewBindings.findChildViewById(rootView, id);
      if (llAutoMode == null) {
        break missingId;
      }

      id = R.id.llManualMode;
      LinearLayout llManualMode = ViewBindings.findChildViewById(rootView, id);
      if (llManualMode == null) {
        break missingId;
      }

      // Needs a LinearLayout root for the cast; the four children were found among its
      // descendants.
      return new HeatPumpModeSelectedPopupBinding((LinearLayout) rootView, ivAutoMode, ivManualMode,
          llAutoMode, llManualMode);
    }
    // Resolves the numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
