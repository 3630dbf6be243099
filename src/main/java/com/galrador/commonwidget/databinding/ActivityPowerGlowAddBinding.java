/*
 * Gives typed access to the views of the activity_power_glow_add layout so callers can skip
 * repeated id lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind finds fourteen child views by id and hands them, with the root, to the private constructor,
 * which is the only way to create an instance. All fields are final and fixed at construction, and
 * instances share no state. If any required id is absent, bind throws an exception that names the
 * first one missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.toolbar.EcoToolbar;

import com.galrador.commonwidget.R;

/**
 * View binding for activity_power_glow_add.xml.
 */
public final class ActivityPowerGlowAddBinding implements ViewBinding {
  /**
   * The root of the tree handed to bind, cast there to LinearLayout; getRoot returns this same
   * object rather than a copy.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tv485ConnectedSn;

  @NonNull
  public final LinearLayout llUserSnList;

  @NonNull
  public final TextView tvMqttSn;

  @NonNull
  public final RadioGroup rgWaterTank;

  @NonNull
  public final LinearLayout llWaterOther;

  @NonNull
  public final EditText etWaterTankOther;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final EcoToolbar titleBar;

  @NonNull
  public final RadioButton rbWater300;

  @NonNull
  public final RadioButton rbWater400;

  @NonNull
  public final RadioButton rbWater500;

  @NonNull
  public final RadioButton rbWaterOther;

  /**
   * Only bind calls this constructor, so every field holds a view that was found non-null under
   * the same root.
   */
  private ActivityPowerGlowAddBinding(@NonNull LinearLayout rootView, @NonNull TextView tv485ConnectedSn, @NonNull LinearLayout llUserSnList, @NonNull TextView tvMqttSn, @NonNull RadioGroup rgWaterTank, @NonNull LinearLayout llWaterOther, @NonNull EditText etWaterTankOther, @NonNull LinearLayout llLoading, @NonNull LinearLayout llContent, @NonNull LinearLayout llActions, @NonNull EcoToolbar titleBar, @NonNull RadioButton rbWater300, @NonNull RadioButton rbWater400, @NonNull RadioButton rbWater500, @NonNull RadioButton rbWaterOther) {
    this.rootView = rootView;
    this.tv485ConnectedSn = tv485ConnectedSn;
    this.llUserSnList = llUserSnList;
    this.tvMqttSn = tvMqttSn;
    this.rgWaterTank = rgWaterTank;
    this.llWaterOther = llWaterOther;
    this.etWaterTankOther = etWaterTankOther;
    this.llLoading = llLoading;
    this.llContent = llContent;
    this.llActions = llActions;
    this.titleBar = titleBar;
    this.rbWater300 = rbWater300;
    this.rbWater400 = rbWater400;
    this.rbWater500 = rbWater500;
    this.rbWaterOther = rbWaterOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place getRoot() into a container
   * or pass it to setContentView.
   */
  @NonNull
  public static ActivityPowerGlowAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPowerGlowAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always false here and is done below instead. When attachToParent is true, parent must be
    // non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_power_glow_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPowerGlowAddBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the first missing view
    // in this order. For example, if llLoading is absent, the six lookups before it succeed, id
    // holds R.id.llLoading, and the message names that id.
    missingId: {
      id = R.id.tv485ConnectedSn;
      TextView tv485ConnectedSn = ViewBindings.findChildViewById(rootView, id);
      if (tv485ConnectedSn == null) {
        break missingId;
      }

      id = R.id.llUserSnList;
      LinearLayout llUserSnList = ViewBindings.findChildViewById(rootView, id);
      if (llUserSnList == null) {
        break missingId;
      }

      id = R.id.tvMqttSn;
      TextView tvMqttSn = ViewBindings.findChildViewById(rootView, id);
      if (tvMqttSn == null) {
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

      id = R.id.etWaterTankOther;
      EditText etWaterTankOther = ViewBindings.findChildViewById(rootView, id);
      if (etWaterTankOther == null) {
        break missingId;
      }

      id = R.id.llLoading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llActions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.titleBar;
      EcoToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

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

      // Reached only when all fourteen lookups succeed. The cast assumes the layout's root is a
      // LinearLayout and throws ClassCastException for any other root type.
      return new ActivityPowerGlowAddBinding((LinearLayout) rootView,
          tv485ConnectedSn,
          llUserSnList,
          tvMqttSn,
          rgWaterTank,
          llWaterOther,
          etWaterTankOther,
          llLoading,
          llContent,
          llActions,
          titleBar,
          rbWater300,
          rbWater400,
          rbWater500,
          rbWaterOther);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
