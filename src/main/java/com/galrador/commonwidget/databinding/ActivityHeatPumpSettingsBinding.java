/*
 * Turns the activity_heat_pump_settings layout into an object holding its root and thirty-four
 * named child views. Among them are check boxes, a radio group, a toolbar and several plain View
 * entries. inflate builds the tree and delegates to bind, which searches for each child by id in
 * one long, ungrouped order and stops at the first that is absent. Only when all thirty-four are
 * found does bind call the private constructor, so every field of a binding is non-null and fixed.
 * A missing id produces a NullPointerException naming it; a root that is not a LinearLayout
 * produces a ClassCastException.
 */
package com.galrador.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.toolbar.EcoToolbar;

import com.galrador.commonwidget.R;

/**
 * View binding for activity_heat_pump_settings.xml.
 */
public final class ActivityHeatPumpSettingsBinding implements ViewBinding {
  /**
   * The view bind received, after a cast to LinearLayout that runs only once all children are
   * found.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvUnlink;

  @NonNull
  public final TextView tvUnlinkLine;

  /**
   * Declared as TextView, so whatever widget carries this id is reachable only through TextView
   * methods; mEtAccessLocation is declared the same way.
   */
  @NonNull
  public final TextView mEtRatedPower;

  /**
   * The three check boxes are looked up and stored independently. This class links none of them to
   * each other or to the radio group.
   */
  @NonNull
  public final CheckBox mCbMode3;

  @NonNull
  public final CheckBox mCbMode4;

  @NonNull
  public final CheckBox mCbMode1;

  /**
   * Stored as RadioGroup. The rbMode fields are plain Views found from the root, not from this
   * group.
   */
  @NonNull
  public final RadioGroup rgManualSelectedMode;

  /**
   * Unlike the titleBar of the other layouts, this toolbar has its own id and is eighth in lookup
   * order, not first.
   */
  @NonNull
  public final EcoToolbar mCustomizeTitlebar;

  @NonNull
  public final LinearLayout llAutoMode3;

  @NonNull
  public final LinearLayout llAutoMode4;

  @NonNull
  public final LinearLayout llAutoMode1;

  @NonNull
  public final LinearLayout llSwitchTime;

  @NonNull
  public final TextView tvRatedPowerMode;

  @NonNull
  public final TextView mTvMode3Power;

  @NonNull
  public final TextView mTvMode4Power;

  @NonNull
  public final TextView mTvMode4Battery;

  @NonNull
  public final TextView mTvMode1Power;

  @NonNull
  public final TextView mTvMode1Battery;

  @NonNull
  public final TextView mTvSwitchTime;

  @NonNull
  public final TextView mEtAccessLocation;

  @NonNull
  public final ImageView mIvAccessLocation;

  @NonNull
  public final ImageView ivRatedPowerMode;

  /**
   * Typed as View, so reading its checked state needs a cast to a concrete class. rbModeOff,
   * rbModeForcedOn and rbModeNormal are typed the same way.
   */
  @NonNull
  public final View rbModeRecommendedOn;

  @NonNull
  public final LinearLayout llAccessLocation;

  @NonNull
  public final View rbModeOff;

  @NonNull
  public final LinearLayout llMode1Set1;

  @NonNull
  public final LinearLayout llRatedPower;

  @NonNull
  public final LinearLayout llMode3Set1;

  @NonNull
  public final LinearLayout llMode4Set1;

  @NonNull
  public final View rbModeForcedOn;

  @NonNull
  public final TextView tvRatedPowerTip;

  @NonNull
  public final View rbModeNormal;

  @NonNull
  public final LinearLayout llMode4Set2;

  @NonNull
  public final LinearLayout llMode1Set2;

  /**
   * Private, with thirty-five positional parameters: the root, then the children in the same order
   * as the fields and as bind's call. Swapping two same-typed arguments would compile but put
   * views in the wrong fields.
   */
  private ActivityHeatPumpSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvUnlink, @NonNull TextView tvUnlinkLine, @NonNull TextView mEtRatedPower, @NonNull CheckBox mCbMode3, @NonNull CheckBox mCbMode4, @NonNull CheckBox mCbMode1, @NonNull RadioGroup rgManualSelectedMode, @NonNull EcoToolbar mCustomizeTitlebar, @NonNull LinearLayout llAutoMode3, @NonNull LinearLayout llAutoMode4, @NonNull LinearLayout llAutoMode1, @NonNull LinearLayout llSwitchTime, @NonNull TextView tvRatedPowerMode, @NonNull TextView mTvMode3Power, @NonNull TextView mTvMode4Power, @NonNull TextView mTvMode4Battery, @NonNull TextView mTvMode1Power, @NonNull TextView mTvMode1Battery, @NonNull TextView mTvSwitchTime, @NonNull TextView mEtAccessLocation, @NonNull ImageView mIvAccessLocation, @NonNull ImageView ivRatedPowerMode, @NonNull View rbModeRecommendedOn, @NonNull LinearLayout llAccessLocation, @NonNull View rbModeOff, @NonNull LinearLayout llMode1Set1, @NonNull LinearLayout llRatedPower, @NonNull LinearLayout llMode3Set1, @NonNull LinearLayout llMode4Set1, @NonNull View rbModeForcedOn, @NonNull TextView tvRatedPowerTip, @NonNull View rbModeNormal, @NonNull LinearLayout llMode4Set2, @NonNull LinearLayout llMode1Set2) {
    this.rootView = rootView;
    this.tvUnlink = tvUnlink;
    this.tvUnlinkLine = tvUnlinkLine;
    this.mEtRatedPower = mEtRatedPower;
    this.mCbMode3 = mCbMode3;
    this.mCbMode4 = mCbMode4;
    this.mCbMode1 = mCbMode1;
    this.rgManualSelectedMode = rgManualSelectedMode;
    this.mCustomizeTitlebar = mCustomizeTitlebar;
    this.llAutoMode3 = llAutoMode3;
    this.llAutoMode4 = llAutoMode4;
    this.llAutoMode1 = llAutoMode1;
    this.llSwitchTime = llSwitchTime;
    this.tvRatedPowerMode = tvRatedPowerMode;
    this.mTvMode3Power = mTvMode3Power;
    this.mTvMode4Power = mTvMode4Power;
    this.mTvMode4Battery = mTvMode4Battery;
    this.mTvMode1Power = mTvMode1Power;
    this.mTvMode1Battery = mTvMode1Battery;
    this.mTvSwitchTime = mTvSwitchTime;
    this.mEtAccessLocation = mEtAccessLocation;
    this.mIvAccessLocation = mIvAccessLocation;
    this.ivRatedPowerMode = ivRatedPowerMode;
    this.rbModeRecommendedOn = rbModeRecommendedOn;
    this.llAccessLocation = llAccessLocation;
    this.rbModeOff = rbModeOff;
    this.llMode1Set1 = llMode1Set1;
    this.llRatedPower = llRatedPower;
    this.llMode3Set1 = llMode3Set1;
    this.llMode4Set1 = llMode4Set1;
    this.rbModeForcedOn = rbModeForcedOn;
    this.tvRatedPowerTip = tvRatedPowerTip;
    this.rbModeNormal = rbModeNormal;
    this.llMode4Set2 = llMode4Set2;
    this.llMode1Set2 = llMode1Set2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root stored at construction; each call yields the same object.
    return rootView;
  }

  @NonNull
  public static ActivityHeatPumpSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root's XML layout parameters are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeatPumpSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this call returns the layout root that bind expects. parent, if
    // present, only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_heat_pump_settings, parent, false);
    // When attachToParent is true, parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be the root of this layout. Each lookup records its id first. A null
   * result breaks out of the labelled block, and the code after it turns that id into the
   * exception message.
   */
  @NonNull
  public static ActivityHeatPumpSettingsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    missingId: {
      // Lookup order decides the report when several views are gone. With both tvUnlink and
      // llMode1Set2 absent, tvUnlink is named, since it is first and the search stops there.
      id = R.id.tvUnlink;
      TextView tvUnlink = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlink == null) {
        break missingId;
      }

      id = R.id.tvUnlinkLine;
      TextView tvUnlinkLine = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlinkLine == null) {
        break missingId;
      }

      id = R.id.mEtRatedPower;
      TextView mEtRatedPower = ViewBindings.findChildViewById(rootView, id);
      if (mEtRatedPower == null) {
        break missingId;
      }

      // Each CheckBox lookup infers its type from the variable. A widget of an unrelated class
      // under this id therefore fails with ClassCastException at the assignment rather than
      // returning null.
      id = R.id.mCbMode3;
      CheckBox mCbMode3 = ViewBindings.findChildViewById(rootView, id);
      if (mCbMode3 == null) {
        break missingId;
      }

      id = R.id.mCbMode4;
      CheckBox mCbMode4 = ViewBindings.findChildViewById(rootView, id);
      if (mCbMode4 == null) {
        break missingId;
      }

      id = R.id.mCbMode1;
      CheckBox mCbMode1 = ViewBindings.findChildViewById(rootView, id);
      if (mCbMode1 == null) {
        break missingId;
      }

      // The radio group is checked before the rbMode views, but those are still looked up
      // separately from the root further below.
      id = R.id.rgManualSelectedMode;
      RadioGroup rgManualSelectedMode = ViewBindings.findChildViewById(rootView, id);
      if (rgManualSelectedMode == null) {
        break missingId;
      }

      // A missing toolbar is reported only after the seven views before it were found.
      id = R.id.mCustomizeTitlebar;
      EcoToolbar mCustomizeTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (mCustomizeTitlebar == null) {
        break missingId;
      }

      id = R.id.llAutoMode3;
      LinearLayout llAutoMode3 = ViewBindings.findChildViewById(rootView, id);
      if (llAutoMode3 == null) {
        break missingId;
      }

      id = R.id.llAutoMode4;
      LinearLayout llAutoMode4 = ViewBindings.findChildViewById(rootView, id);
      if (llAutoMode4 == null) {
        break missingId;
      }

      id = R.id.llAutoMode1;
      LinearLayout llAutoMode1 = ViewBindings.findChildViewById(rootView, id);
      if (llAutoMode1 == null) {
        break missingId;
      }

      id = R.id.llSwitchTime;
      LinearLayout llSwitchTime = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchTime == null) {
        break missingId;
      }

      id = R.id.tvRatedPowerMode;
      TextView tvRatedPowerMode = ViewBindings.findChildViewById(rootView, id);
      if (tvRatedPowerMode == null) {
        break missingId;
      }

      id = R.id.mTvMode3Power;
      TextView mTvMode3Power = ViewBindings.findChildViewById(rootView, id);
      if (mTvMode3Power == null) {
        break missingId;
      }

      id = R.id.mTvMode4Power;
      TextView mTvMode4Power = ViewBindings.findChildViewById(rootView, id);
      if (mTvMode4Power == null) {
        break missingId;
      }

      id = R.id.mTvMode4Battery;
      TextView mTvMode4Battery = ViewBindings.findChildViewById(rootView, id);
      if (mTvMode4Battery == null) {
        break missingId;
      }

      id = R.id.mTvMode1Power;
      TextView mTvMode1Power = ViewBindings.findChildViewById(rootView, id);
      if (mTvMode1Power == null) {
        break missingId;
      }

      id = R.id.mTvMode1Battery;
      TextView mTvMode1Battery = ViewBindings.findChildViewById(rootView, id);
      if (mTvMode1Battery == null) {
        break missingId;
      }

      id = R.id.mTvSwitchTime;
      TextView mTvSwitchTime = ViewBindings.findChildViewById(rootView, id);
      if (mTvSwitchTime == null) {
        break missingId;
      }

      id = R.id.mEtAccessLocation;
      TextView mEtAccessLocation = ViewBindings.findChildViewById(rootView, id);
      if (mEtAccessLocation == null) {
        break missingId;
      }

      // This lookup and the one for ivRatedPowerMode fail with ClassCastException if the id sits
      // on a widget that is not an ImageView.
      id = R.id.mIvAccessLocation;
      ImageView mIvAccessLocation = ViewBindings.findChildViewById(rootView, id);
      if (mIvAccessLocation == null) {
        break missingId;
      }

      id = R.id.ivRatedPowerMode;
      ImageView ivRatedPowerMode = ViewBindings.findChildViewById(rootView, id);
      if (ivRatedPowerMode == null) {
        break missingId;
      }

      // Assigning to a View variable accepts any widget with this id, so for this and the other
      // rbMode entries only absence can fail.
      id = R.id.rbModeRecommendedOn;
      View rbModeRecommendedOn = ViewBindings.findChildViewById(rootView, id);
      if (rbModeRecommendedOn == null) {
        break missingId;
      }

      id = R.id.llAccessLocation;
      LinearLayout llAccessLocation = ViewBindings.findChildViewById(rootView, id);
      if (llAccessLocation == null) {
        break missingId;
      }

      id = R.id.rbModeOff;
      View rbModeOff = ViewBindings.findChildViewById(rootView, id);
      if (rbModeOff == null) {
        break missingId;
      }

      id = R.id.llMode1Set1;
      LinearLayout llMode1Set1 = ViewBindings.findChildViewById(rootView, id);
      if (llMode1Set1 == null) {
        break missingId;
      }

      // llRatedPower is searched well after mEtRatedPower. The order follows no grouping by
      // section, so the position of a reported view says little about where it sits in the layout.
      id = R.id.llRatedPower;
      LinearLayout llRatedPower = ViewBindings.findChildViewById(rootView, id);
      if (llRatedPower == null) {
        break missingId;
      }

      id = R.id.llMode3Set1;
      LinearLayout llMode3Set1 = ViewBindings.findChildViewById(rootView, id);
      if (llMode3Set1 == null) {
        break missingId;
      }

      id = R.id.llMode4Set1;
      LinearLayout llMode4Set1 = ViewBindings.findChildViewById(rootView, id);
      if (llMode4Set1 == null) {
        break missingId;
      }

      id = R.id.rbModeForcedOn;
      View rbModeForcedOn = ViewBindings.findChildViewById(rootView, id);
      if (rbModeForcedOn == null) {
        break missingId;
      }

      id = R.id.tvRatedPowerTip;
      TextView tvRatedPowerTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRatedPowerTip == null) {
        break missingId;
      }

      id = R.id.rbModeNormal;
      View rbModeNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbModeNormal == null) {
        break missingId;
      }

      id = R.id.llMode4Set2;
      LinearLayout llMode4Set2 = ViewBindings.findChildViewById(rootView, id);
      if (llMode4Set2 == null) {
        break missingId;
      }

      // The last check. If only llMode1Set2 is missing, all thirty-three earlier searches run
      // before the throw.
      id = R.id.llMode1Set2;
      LinearLayout llMode1Set2 = ViewBindings.findChildViewById(rootView, id);
      if (llMode1Set2 == null) {
        break missingId;
      }

      // Arguments follow the constructor's positional order, and the LinearLayout cast is the last
      // step that can fail.
      return new ActivityHeatPumpSettingsBinding((LinearLayout) rootView,
          tvUnlink,
          tvUnlinkLine,
          mEtRatedPower,
          mCbMode3,
          mCbMode4,
          mCbMode1,
          rgManualSelectedMode,
          mCustomizeTitlebar,
          llAutoMode3,
          llAutoMode4,
          llAutoMode1,
          llSwitchTime,
          tvRatedPowerMode,
          mTvMode3Power,
          mTvMode4Power,
          mTvMode4Battery,
          mTvMode1Power,
          mTvMode1Battery,
          mTvSwitchTime,
          mEtAccessLocation,
          mIvAccessLocation,
          ivRatedPowerMode,
          rbModeRecommendedOn,
          llAccessLocation,
          rbModeOff,
          llMode1Set1,
          llRatedPower,
          llMode3Set1,
          llMode4Set1,
          rbModeForcedOn,
          tvRatedPowerTip,
          rbModeNormal,
          llMode4Set2,
          llMode1Set2);
    }
    // getResourceName returns the package:type/entry form, so the message ends with id/ and the
    // missing view's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
