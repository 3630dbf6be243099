/*
 * Wraps the activity_system_bind layout in an object with one final, typed field for each of its
 * fourteen required child views, plus the LinearLayout root. Callers either let inflate build the
 * view tree or pass an existing tree to bind, and both paths end in bind, which resolves every ID
 * before running the constructor. Once built, the instance only holds references, so the views it
 * exposes are the same objects that sit in the hierarchy returned by getRoot.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.button.EcoButton;
import com.galrador.s1installer.R;
import com.galrador.toolbar.EcoToolbar;

public final class ActivitySystemBindBinding implements ViewBinding {
  /**
   * The top of the view tree; bind casts the view it is given to LinearLayout before storing it
   * here.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnConfirmBind;

  @NonNull
  public final EcoButton btnFinish;

  @NonNull
  public final Button btnStartBind;

  @NonNull
  public final Button btnUploadServer;

  @NonNull
  public final ImageView ivBindStatus;

  @NonNull
  public final LinearLayout llBindFailed;

  @NonNull
  public final LinearLayout llBindSucceed;

  @NonNull
  public final EcoToolbar toolbar;

  @NonNull
  public final TextView tvBindFailedReason;

  @NonNull
  public final TextView tvBindFailedTitle;

  @NonNull
  public final TextView tvBinding;

  @NonNull
  public final TextView tvCloseTip;

  @NonNull
  public final TextView tvSN;

  @NonNull
  public final TextView tvSystemName;

  /**
   * Stores each view as passed, with no lookup or check of its own; bind verifies that the views
   * exist before it calls this.
   */
  public ActivitySystemBindBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirmBind,
      @NonNull EcoButton btnFinish, @NonNull Button btnStartBind, @NonNull Button btnUploadServer,
      @NonNull ImageView ivBindStatus, @NonNull LinearLayout llBindFailed,
      @NonNull LinearLayout llBindSucceed, @NonNull EcoToolbar toolbar,
      @NonNull TextView tvBindFailedReason, @NonNull TextView tvBindFailedTitle,
      @NonNull TextView tvBinding, @NonNull TextView tvCloseTip, @NonNull TextView tvSN,
      @NonNull TextView tvSystemName) {
    this.rootView = rootView;
    this.btnConfirmBind = btnConfirmBind;
    this.btnFinish = btnFinish;
    this.btnStartBind = btnStartBind;
    this.btnUploadServer = btnUploadServer;
    this.ivBindStatus = ivBindStatus;
    this.llBindFailed = llBindFailed;
    this.llBindSucceed = llBindSucceed;
    this.toolbar = toolbar;
    this.tvBindFailedReason = tvBindFailedReason;
    this.tvBindFailedTitle = tvBindFailedTitle;
    this.tvBinding = tvBinding;
    this.tvCloseTip = tvCloseTip;
    this.tvSN = tvSN;
    this.tvSystemName = tvSystemName;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, the view to show or to add to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so LayoutInflater has no container from which to build the
   * root's layout parameters.
   */
  @NonNull
  public static ActivitySystemBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only supplies layout parameters
    // and inflate returns the layout's own root rather than the parent; with true, bind would
    // receive the parent instead.
    View root = inflater.inflate(R.layout.activity_system_bind, parent, false);
    // The parent is dereferenced here, so a null parent is only valid together with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere, but it must be a LinearLayout holding all fourteen IDs, or
   * the call throws instead of returning a partial binding.
   */
  @NonNull
  public static ActivitySystemBindBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing breaks out to the error below.
    int id;
    // The label shares the name missingId with the local declared after the block without
    // conflict, because Java keeps statement labels in their own namespace.
    missingId: {
      // ViewBindings.findChildViewById searches rootView's descendants, not rootView itself; id is
      // set before each lookup so that after a break it still names the view that failed.
      id = R.id.btnConfirmBind;
      Button btnConfirmBind = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmBind == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      EcoButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btnStartBind;
      Button btnStartBind = ViewBindings.findChildViewById(rootView, id);
      if (btnStartBind == null) {
        break missingId;
      }

      id = R.id.btnUploadServer;
      Button btnUploadServer = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadServer == null) {
        break missingId;
      }

      id = R.id.ivBindStatus;
      ImageView ivBindStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivBindStatus == null) {
        break missingId;
      }

      id = R.id.llBindFailed;
      LinearLayout llBindFailed = ViewBindings.findChildViewById(rootView, id);
      if (llBindFailed == null) {
        break missingId;
      }

      id = R.id.llBindSucceed;
      LinearLayout llBindSucceed = ViewBindings.findChildViewById(rootView, id);
      if (llBindSucceed == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EcoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBindFailedReason;
      TextView tvBindFailedReason = ViewBindings.findChildViewById(rootView, id);
      if (tvBindFailedReason == null) {
        break missingId;
      }

      id = R.id.tvBindFailedTitle;
      TextView tvBindFailedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBindFailedTitle == null) {
        break missingId;
      }

      id = R.id.tvBinding;
      TextView tvBinding = ViewBindings.findChildViewById(rootView, id);
      if (tvBinding == null) {
        break missingId;
      }

      id = R.id.tvCloseTip;
      TextView tvCloseTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTip == null) {
        break missingId;
      }

      id = R.id.tvSN;
      TextView tvSN = ViewBindings.findChildViewById(rootView, id);
      if (tvSN == null) {
        break missingId;
      }

      id = R.id.tvSystemName;
      TextView tvSystemName = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemName == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; a root that is not a LinearLayout fails
      // this cast with ClassCastException.
      return new ActivitySystemBindBinding((LinearLayout) rootView, btnConfirmBind, btnFinish,
          btnStartBind, btnUploadServer, ivBindStatus, llBindFailed, llBindSucceed, toolbar,
          tvBindFailedReason, tvBindFailedTitle, tvBinding, tvCloseTip, tvSN, tvSystemName);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a missing toolbar
    // is reported as a name ending in id/toolbar rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
