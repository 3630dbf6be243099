/*
 * Holds the safety-test layout's root and fourteen of its child views as typed final fields, so
 * callers reach each view without their own lookups. A caller gets an instance from either inflate
 * overload or from bind on a view it already has. inflate only creates the view tree and passes
 * its root to bind. bind looks the views up by id in a fixed order and builds the object only when
 * every one is found; otherwise it throws, naming the first id that was absent.
 */
package com.galrador.s1installer.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.s1installer.R;
import com.galrador.toolbar.EcoToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for activity_safety_test.xml.
 */
public final class ActivitySafetyTestBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one; getRoot hands
   * this same view back.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EcoToolbar toolbar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView layoutInfoTitle;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Button btnStartTest;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final RecyclerView listInfo;

  @NonNull
  public final RecyclerView rvSafetyTest;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvAbnormal;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final View line;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every view for
   * null; the constructor stores the views and does no lookups.
   */
  private ActivitySafetyTestBinding(@NonNull LinearLayout rootView, @NonNull EcoToolbar toolbar, @NonNull ProgressBar progress, @NonNull TextView layoutInfoTitle, @NonNull ImageView ivArrow, @NonNull TabLayout tabLayout, @NonNull Button btnStartTest, @NonNull Button btnClear, @NonNull Button btnContinue, @NonNull RecyclerView listInfo, @NonNull RecyclerView rvSafetyTest, @NonNull TextView tvProgress, @NonNull TextView tvAbnormal, @NonNull ImageView ivProgress, @NonNull View line) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.progress = progress;
    this.layoutInfoTitle = layoutInfoTitle;
    this.ivArrow = ivArrow;
    this.tabLayout = tabLayout;
    this.btnStartTest = btnStartTest;
    this.btnClear = btnClear;
    this.btnContinue = btnContinue;
    this.listInfo = listInfo;
    this.rvSafetyTest = rvSafetyTest;
    this.tvProgress = tvProgress;
    this.tvAbnormal = tvAbnormal;
    this.ivProgress = ivProgress;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout params from a container and is attached nowhere, so
   * the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static ActivitySafetyTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafetyTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, even when attachToParent is true: passing parent
    // still lets its layout params apply, and the attach is done by hand below. attachToParent
    // true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.activity_safety_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafetyTestBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and landing on the
    // throw below; id still holds the id that failed, so the message names the first missing view
    // in lookup order. For example, if btnClear is absent, the lookups of toolbar through
    // btnStartTest succeed, id is left at R.id.btnClear, and that is the name reported even if
    // later views are missing too.
    missingId: {
      id = R.id.toolbar;
      // findChildViewById searches the views below rootView and casts its result to the variable's
      // type, so a view with this id but of another class throws ClassCastException here rather
      // than reaching the null check.
      EcoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.layoutInfoTitle;
      TextView layoutInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoTitle == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.btnStartTest;
      Button btnStartTest = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTest == null) {
        break missingId;
      }

      id = R.id.btnClear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.listInfo;
      RecyclerView listInfo = ViewBindings.findChildViewById(rootView, id);
      if (listInfo == null) {
        break missingId;
      }

      id = R.id.rvSafetyTest;
      RecyclerView rvSafetyTest = ViewBindings.findChildViewById(rootView, id);
      if (rvSafetyTest == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvAbnormal;
      TextView tvAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (tvAbnormal == null) {
        break missingId;
      }

      id = R.id.ivProgress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.line;
      // Typed as plain View, so a view of any class with this id is accepted.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all fourteen
      // lookups have passed.
      return new ActivitySafetyTestBinding((LinearLayout) rootView,
          toolbar,
          progress,
          layoutInfoTitle,
          ivArrow,
          tabLayout,
          btnStartTest,
          btnClear,
          btnContinue,
          listInfo,
          rvSafetyTest,
          tvProgress,
          tvAbnormal,
          ivProgress,
          line);
    }
    // getResourceName gives the package-qualified form "package:id/name", which ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
