/*
 * Turns the activity_merge_system_upgrade layout into an object holding its LinearLayout root and
 * fourteen named children. These are three status images, three ConstraintLayout sections, a
 * progress bar, a button, a toolbar and five text views. inflate builds the tree and passes its
 * root to bind, which finds each child by id in a fixed order and aborts at the first one missing.
 * Only a complete set reaches the private constructor, so every field of a binding is non-null and
 * never reassigned.
 */
package com.galrador.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.toolbar.EcoToolbar;

import com.galrador.commonwidget.R;

/**
 * View binding for activity_merge_system_upgrade.xml.
 */
public final class ActivityMergeSystemUpgradeBinding implements ViewBinding {
  /**
   * Stored after a cast in bind. The root must be a LinearLayout even though several children are
   * ConstraintLayouts.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBindStatus;

  @NonNull
  public final ImageView ivNetStatus;

  @NonNull
  public final ImageView ivFirmwareStatus;

  /**
   * Typed as ConstraintLayout, so an id that sits on another kind of view fails with
   * ClassCastException during bind; clFirmwareUpdate and clBindDevice behave the same.
   */
  @NonNull
  public final ConstraintLayout clNetSetup;

  @NonNull
  public final ConstraintLayout clFirmwareUpdate;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Declared as Button, so bind fails with ClassCastException if the widget under this id is not a
   * Button.
   */
  @NonNull
  public final Button btnDone;

  @NonNull
  public final EcoToolbar titleBar;

  @NonNull
  public final TextView tvStepOne;

  @NonNull
  public final TextView tvStepTwo;

  @NonNull
  public final TextView tvStepThree;

  @NonNull
  public final ConstraintLayout clBindDevice;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind calls it, with the root first and the fourteen children in parameter order.
   */
  private ActivityMergeSystemUpgradeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBindStatus, @NonNull ImageView ivNetStatus, @NonNull ImageView ivFirmwareStatus, @NonNull ConstraintLayout clNetSetup, @NonNull ConstraintLayout clFirmwareUpdate, @NonNull ProgressBar progressBar, @NonNull Button btnDone, @NonNull EcoToolbar titleBar, @NonNull TextView tvStepOne, @NonNull TextView tvStepTwo, @NonNull TextView tvStepThree, @NonNull ConstraintLayout clBindDevice, @NonNull TextView tvSn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBindStatus = ivBindStatus;
    this.ivNetStatus = ivNetStatus;
    this.ivFirmwareStatus = ivFirmwareStatus;
    this.clNetSetup = clNetSetup;
    this.clFirmwareUpdate = clFirmwareUpdate;
    this.progressBar = progressBar;
    this.btnDone = btnDone;
    this.titleBar = titleBar;
    this.tvStepOne = tvStepOne;
    this.tvStepTwo = tvStepTwo;
    this.tvStepThree = tvStepThree;
    this.clBindDevice = clBindDevice;
    this.tvSn = tvSn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root stored at construction.
    return rootView;
  }

  @NonNull
  public static ActivityMergeSystemUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root's XML layout parameters are dropped and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMergeSystemUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root. parent, if given, supplies
    // layout parameters only.
    View root = inflater.inflate(R.layout.activity_merge_system_upgrade, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMergeSystemUpgradeBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // id is set before each search, so a break leaves it naming the absent view. Only the return
    // skips the throw below.
    missingId: {
      // The first absent view in this order is the one reported. If ivNetStatus and tvTitle are
      // both missing, the message names ivNetStatus.
      id = R.id.ivBindStatus;
      ImageView ivBindStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivBindStatus == null) {
        break missingId;
      }

      id = R.id.ivNetStatus;
      ImageView ivNetStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivNetStatus == null) {
        break missingId;
      }

      id = R.id.ivFirmwareStatus;
      ImageView ivFirmwareStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivFirmwareStatus == null) {
        break missingId;
      }

      id = R.id.clNetSetup;
      ConstraintLayout clNetSetup = ViewBindings.findChildViewById(rootView, id);
      if (clNetSetup == null) {
        break missingId;
      }

      id = R.id.clFirmwareUpdate;
      ConstraintLayout clFirmwareUpdate = ViewBindings.findChildViewById(rootView, id);
      if (clFirmwareUpdate == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // The toolbar is eighth here. A layout missing both it and progressBar therefore reports
      // progressBar.
      id = R.id.titleBar;
      EcoToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvStepOne;
      TextView tvStepOne = ViewBindings.findChildViewById(rootView, id);
      if (tvStepOne == null) {
        break missingId;
      }

      id = R.id.tvStepTwo;
      TextView tvStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTwo == null) {
        break missingId;
      }

      id = R.id.tvStepThree;
      TextView tvStepThree = ViewBindings.findChildViewById(rootView, id);
      if (tvStepThree == null) {
        break missingId;
      }

      id = R.id.clBindDevice;
      ConstraintLayout clBindDevice = ViewBindings.findChildViewById(rootView, id);
      if (clBindDevice == null) {
        break missingId;
      }

      id = R.id.tvSn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the LinearLayout cast is the last check.
      return new ActivityMergeSystemUpgradeBinding((LinearLayout) rootView,
          ivBindStatus,
          ivNetStatus,
          ivFirmwareStatus,
          clNetSetup,
          clFirmwareUpdate,
          progressBar,
          btnDone,
          titleBar,
          tvStepOne,
          tvStepTwo,
          tvStepThree,
          clBindDevice,
          tvSn,
          tvTitle);
    }
    // Produces the full package:type/entry name, so the message ends in id/ followed by the absent
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
