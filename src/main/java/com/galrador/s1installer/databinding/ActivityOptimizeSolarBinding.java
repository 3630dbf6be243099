package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.button.EcoButton;
import com.galrador.button.SwitchButton;
import com.galrador.s1installer.R;
import com.galrador.toolbar.EcoToolbar;

/**
 * Binding for the solar optimisation layout. All six views, root included, are required, so every
 * field is non-null.
 */
public final class ActivityOptimizeSolarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final EcoButton continueButton;

  @NonNull
  public final SwitchButton enableSwitch;

  @NonNull
  public final LinearLayout switchTimeLayout;

  @NonNull
  public final EcoToolbar toolbar;

  @NonNull
  public final TextView timeText;

  public ActivityOptimizeSolarBinding(@NonNull LinearLayout rootLayout,
      @NonNull EcoButton continueButton, @NonNull SwitchButton enableSwitch,
      @NonNull LinearLayout switchTimeLayout, @NonNull EcoToolbar toolbar,
      @NonNull TextView timeText) {
    this.rootLayout = rootLayout;
    this.continueButton = continueButton;
    this.enableSwitch = enableSwitch;
    this.switchTimeLayout = switchTimeLayout;
    this.toolbar = toolbar;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityOptimizeSolarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOptimizeSolarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_optimize_solar, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOptimizeSolarBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnContinue;
      EcoButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.cbEnable;
      SwitchButton enableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      id = R.id.llSwitchTime;
      LinearLayout switchTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchTimeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EcoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; otherwise the cast throws ClassCastException.
      return new ActivityOptimizeSolarBinding((LinearLayout) rootView, continueButton, enableSwitch,
          switchTimeLayout, toolbar, timeText);
    }
    // id is the last one tried, so a missing tvTime is reported only after the four earlier views
    // were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
