/*
 * Holds typed references to the seven views of the reset-and-clear layout: a LinearLayout root
 * plus a button, a toolbar, two Lottie animations and two images. Either inflate overload inflates
 * the layout and passes the root to bind. bind looks each child up by id and builds the binding
 * only once all six are found. A view missing from the layout ends binding with a
 * NullPointerException naming its resource.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import com.airbnb.lottie.LottieAnimationView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.s1installer.R;
import com.galrador.toolbar.EcoToolbar;

/**
 * View binding for jt_s1_reset_clear_layout.xml.
 */
public final class JtS1ResetClearLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final EcoToolbar titleBar;

  @NonNull
  public final LottieAnimationView lavPowerOff;

  @NonNull
  public final LottieAnimationView lavPowerReboot;

  @NonNull
  public final ImageView ivResetImg1;

  @NonNull
  public final ImageView ivResetImg2;

  /**
   * Private, so instances come only from bind, and every field is non-null once constructed.
   */
  private JtS1ResetClearLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnReset, @NonNull EcoToolbar titleBar, @NonNull LottieAnimationView lavPowerOff, @NonNull LottieAnimationView lavPowerReboot, @NonNull ImageView ivResetImg1, @NonNull ImageView ivResetImg2) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.titleBar = titleBar;
    this.lavPowerOff = lavPowerOff;
    this.lavPowerReboot = lavPowerReboot;
    this.ivResetImg1 = ivResetImg1;
    this.ivResetImg2 = ivResetImg2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JtS1ResetClearLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JtS1ResetClearLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it. Attaching is
    // always left to the next step, so the root is added at most once.
    View root = inflater.inflate(R.layout.jt_s1_reset_clear_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JtS1ResetClearLayoutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // Each lookup sets id before its null check, so breaking out leaves id on the first missing
    // view. The lookups run in field order, so with btnReset and titleBar both missing, btnReset
    // is the one reported.
    missingId: {
      id = R.id.btnReset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.titleBar;
      EcoToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.lavPowerOff;
      LottieAnimationView lavPowerOff = ViewBindings.findChildViewById(rootView, id);
      if (lavPowerOff == null) {
        break missingId;
      }

      id = R.id.lavPowerReboot;
      LottieAnimationView lavPowerReboot = ViewBindings.findChildViewById(rootView, id);
      if (lavPowerReboot == null) {
        break missingId;
      }

      id = R.id.ivResetImg1;
      ImageView ivResetImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivResetImg1 == null) {
        break missingId;
      }

      id = R.id.ivResetImg2;
      ImageView ivResetImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivResetImg2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new JtS1ResetClearLayoutBinding((LinearLayout) rootView,
          btnReset,
          titleBar,
          lavPowerOff,
          lavPowerReboot,
          ivResetImg1,
          ivResetImg2);
    }
    // getResourceName turns the int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
