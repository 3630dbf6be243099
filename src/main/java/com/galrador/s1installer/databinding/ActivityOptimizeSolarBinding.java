/*
 * Binds the five child views of activity_optimize_solar, plus its LinearLayout root, to final
 * fields. inflate inflates the layout and passes its root to bind. bind finds each child by id in
 * a fixed order and builds the object only when all five exist; otherwise it throws, naming the
 * first missing id.
 */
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

public final class ActivityOptimizeSolarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final EcoButton btnContinue;

  /**
   * Bound from R.id.cbEnable. The layout must hold a SwitchButton or a subclass at that id, or the
   * typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchButton enableSwitch;

  @NonNull
  public final LinearLayout llSwitchTime;

  @NonNull
  public final EcoToolbar toolbar;

  @NonNull
  public final TextView timeText;

  public ActivityOptimizeSolarBinding(@NonNull LinearLayout rootLayout,
      @NonNull EcoButton btnContinue, @NonNull SwitchButton enableSwitch,
      @NonNull LinearLayout llSwitchTime, @NonNull EcoToolbar toolbar,
      @NonNull TextView timeText) {
    this.rootLayout = rootLayout;
    this.btnContinue = btnContinue;
    this.enableSwitch = enableSwitch;
    this.llSwitchTime = llSwitchTime;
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

  /**
   * parent must be non-null when attachToParent is true. Inflating without attaching and then
   * calling addView keeps the returned view the layout root, which bind casts to LinearLayout.
   */
  @NonNull
  public static ActivityOptimizeSolarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_optimize_solar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOptimizeSolarBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // Each lookup sets id first, so a break leaves id at the failing entry. For example, with
    // btnContinue present and cbEnable absent, the error names cbEnable, and llSwitchTime, toolbar
    // and tvTime are never looked up.
    missingId: {
      id = R.id.btnContinue;
      EcoButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cbEnable;
      SwitchButton enableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      id = R.id.llSwitchTime;
      LinearLayout llSwitchTime = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchTime == null) {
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

      // The cast to LinearLayout runs only after all five lookups pass. It throws
      // ClassCastException for any other root type.
      return new ActivityOptimizeSolarBinding((LinearLayout) rootView, btnContinue, enableSwitch,
          llSwitchTime, toolbar, timeText);
    }
    // getResourceName converts the failing int id into a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
