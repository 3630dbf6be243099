/*
 * Holds typed references to the views of the activity_dc_test layout, whose root is a
 * ConstraintLayout. The inflate overloads build the tree and pass its root to bind, which finds
 * each required child by id in declaration order. The binding is constructed only when all are
 * found; the first missing id ends binding with a NullPointerException that names it. llRoot is
 * the root itself, taken by a cast rather than by a lookup.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galrador.s1installer.R;
import com.galrador.s1installer.view.EcoCheckBox;
import com.galrador.toolbar.EcoToolbar;

public final class ActivityDcTestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EcoCheckBox cbTest;

  @NonNull
  public final ImageView ivStatus;

  /**
   * Same object as rootView when the binding is built by bind.
   */
  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final LinearLayoutCompat llWarning;

  /**
   * This class only holds the animation view; it sets no animation and starts none.
   */
  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final EcoToolbar toolbar;

  @NonNull
  public final TextView tvBatState;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvBpPower;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvErrorInfo;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvManualMode;

  @NonNull
  public final TextView tvSoc;

  /**
   * Stores references without any checks. bind is the path that ensures none is null before
   * calling this.
   */
  public ActivityDcTestBinding(@NonNull ConstraintLayout rootView, @NonNull EcoCheckBox cbTest,
      @NonNull ImageView ivStatus, @NonNull ConstraintLayout llRoot,
      @NonNull LinearLayoutCompat llWarning, @NonNull LottieAnimationView lottie,
      @NonNull EcoToolbar toolbar, @NonNull TextView tvBatState, @NonNull TextView tvBattery,
      @NonNull TextView tvBpPower, @NonNull TextView tvDesc, @NonNull TextView tvErrorInfo,
      @NonNull TextView tvHome, @NonNull TextView tvManualMode, @NonNull TextView tvSoc) {
    this.rootView = rootView;
    this.cbTest = cbTest;
    this.ivStatus = ivStatus;
    this.llRoot = llRoot;
    this.llWarning = llWarning;
    this.lottie = lottie;
    this.toolbar = toolbar;
    this.tvBatState = tvBatState;
    this.tvBattery = tvBattery;
    this.tvBpPower = tvBpPower;
    this.tvDesc = tvDesc;
    this.tvErrorInfo = tvErrorInfo;
    this.tvHome = tvHome;
    this.tvManualMode = tvManualMode;
    this.tvSoc = tvSoc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDcTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDcTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params and the returned view is
    // the layout's own root, which bind requires; attaching is done by hand next.
    View root = inflater.inflate(R.layout.activity_dc_test, parent, false);
    // attachToParent true with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDcTestBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    // Example: if cbTest and ivStatus are present but llWarning is absent, id holds R.id.llWarning
    // at the break, and the thrown message names it.
    missingId: {
      id = R.id.cbTest;
      EcoCheckBox cbTest = ViewBindings.findChildViewById(rootView, id);
      if (cbTest == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // The root is cast because the lookups only reach its children. A root that is not a
      // ConstraintLayout throws ClassCastException here, after the two lookups above succeed.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      id = R.id.llWarning;
      LinearLayoutCompat llWarning = ViewBindings.findChildViewById(rootView, id);
      if (llWarning == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EcoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBatState;
      TextView tvBatState = ViewBindings.findChildViewById(rootView, id);
      if (tvBatState == null) {
        break missingId;
      }

      id = R.id.tvBattery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tvBpPower;
      TextView tvBpPower = ViewBindings.findChildViewById(rootView, id);
      if (tvBpPower == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvErrorInfo;
      TextView tvErrorInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorInfo == null) {
        break missingId;
      }

      id = R.id.tvHome;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tvManualMode;
      TextView tvManualMode = ViewBindings.findChildViewById(rootView, id);
      if (tvManualMode == null) {
        break missingId;
      }

      id = R.id.tvSoc;
      TextView tvSoc = ViewBindings.findChildViewById(rootView, id);
      if (tvSoc == null) {
        break missingId;
      }

      // Reached only when all 13 searched views are non-null.
      return new ActivityDcTestBinding((ConstraintLayout) rootView, cbTest, ivStatus, llRoot,
          llWarning, lottie, toolbar, tvBatState, tvBattery, tvBpPower, tvDesc, tvErrorInfo, tvHome,
          tvManualMode, tvSoc);
    }
    // getResourceName gives the readable package:type/entry name of the first absent id for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
