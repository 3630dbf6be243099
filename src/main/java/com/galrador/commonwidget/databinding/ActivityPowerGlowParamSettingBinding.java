/*
 * Gives typed access to the eight child views of the activity_power_glow_param_setting layout,
 * plus its LinearLayout root. inflate builds the tree and forwards the root to bind. bind resolves
 * each id in a fixed order and builds the instance through the private constructor only when every
 * view is present. The resulting fields are final, so a binding always reflects the tree it was
 * built from.
 */
package com.galrador.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.toolbar.EcoToolbar;

import com.galrador.commonwidget.R;

/**
 * View binding for activity_power_glow_param_setting.xml.
 */
public final class ActivityPowerGlowParamSettingBinding implements ViewBinding {
  /**
   * The same view passed to bind; getRoot returns it, so an activity can hand it to
   * setContentView.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton rbWater300;

  @NonNull
  public final RadioButton rbWater400;

  @NonNull
  public final RadioButton rbWater500;

  @NonNull
  public final RadioButton rbWaterOther;

  @NonNull
  public final EditText etWaterTank;

  @NonNull
  public final RadioGroup rgWaterTank;

  @NonNull
  public final LinearLayout llWaterOther;

  @NonNull
  public final EcoToolbar titleBar;

  /**
   * Private, so bind is the only producer of instances. That guarantees all eight view fields are
   * non-null children of rootView.
   */
  private ActivityPowerGlowParamSettingBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbWater300, @NonNull RadioButton rbWater400, @NonNull RadioButton rbWater500, @NonNull RadioButton rbWaterOther, @NonNull EditText etWaterTank, @NonNull RadioGroup rgWaterTank, @NonNull LinearLayout llWaterOther, @NonNull EcoToolbar titleBar) {
    this.rootView = rootView;
    this.rbWater300 = rbWater300;
    this.rbWater400 = rbWater400;
    this.rbWater500 = rbWater500;
    this.rbWaterOther = rbWaterOther;
    this.etWaterTank = etWaterTank;
    this.rgWaterTank = rgWaterTank;
    this.llWaterOther = llWaterOther;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false, so the returned root is
   * detached.
   */
  @NonNull
  public static ActivityPowerGlowParamSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPowerGlowParamSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Attachment happens only through the explicit addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_power_glow_param_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPowerGlowParamSettingBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // A failed lookup breaks out of this block with id still set to the view just searched. For
    // example, if etWaterTank is missing after the four radio buttons were found, the exception
    // reports R.id.etWaterTank.
    missingId: {
      id = R.id.rbWater300;
      RadioButton rbWater300 = ViewBindings.findChildViewById(rootView, id);
      if (rbWater300 == null) {
        break missingId;
      }

      id = R.id.rbWater400;
      RadioButton rbWater400 = ViewBindings.findChildViewById(rootView, id);
      if (rbWater400 == null) {
        break missingId;
      }

      id = R.id.rbWater500;
      RadioButton rbWater500 = ViewBindings.findChildViewById(rootView, id);
      if (rbWater500 == null) {
        break missingId;
      }

      id = R.id.rbWaterOther;
      RadioButton rbWaterOther = ViewBindings.findChildViewById(rootView, id);
      if (rbWaterOther == null) {
        break missingId;
      }

      id = R.id.etWaterTank;
      EditText etWaterTank = ViewBindings.findChildViewById(rootView, id);
      if (etWaterTank == null) {
        break missingId;
      }

      id = R.id.rgWaterTank;
      RadioGroup rgWaterTank = ViewBindings.findChildViewById(rootView, id);
      if (rgWaterTank == null) {
        break missingId;
      }

      id = R.id.llWaterOther;
      LinearLayout llWaterOther = ViewBindings.findChildViewById(rootView, id);
      if (llWaterOther == null) {
        break missingId;
      }

      id = R.id.titleBar;
      EcoToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Runs only after every lookup has succeeded. A root that is not a LinearLayout makes this
      // cast throw ClassCastException instead of the missing-view exception.
      return new ActivityPowerGlowParamSettingBinding((LinearLayout) rootView,
          rbWater300,
          rbWater400,
          rbWater500,
          rbWaterOther,
          etWaterTank,
          rgWaterTank,
          llWaterOther,
          titleBar);
    }
    // Converts the id that failed into its resource name for the message; this line is reached
    // only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
