/*
 * Turns the activity_apn_config layout into an object holding its root and twelve named child
 * views. Either inflate overload builds the view tree and hands its root to bind. bind looks up
 * each child by id in a fixed order and passes the results by position to the private constructor.
 * Only bind creates instances, and only after every lookup succeeded, so each field is non-null
 * and never reassigned. The first id that cannot be found stops binding with a
 * NullPointerException that names it.
 */
package com.galrador.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrador.commonwidget.R;
import com.galrador.toolbar.EcoToolbar;

/**
 * View binding for activity_apn_config.xml.
 */
public final class ActivityApnConfigBinding implements ViewBinding {
  /**
   * The same view bind received, cast to LinearLayout. The cast runs only after all lookups
   * succeed, so a missing child is reported before a wrong root type would raise
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EcoToolbar titleBar;

  @NonNull
  public final LinearLayout llApn;

  @NonNull
  public final TextView tvApn;

  @NonNull
  public final LinearLayout llUserName;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final LinearLayout llAuthType;

  @NonNull
  public final TextView tvAuthType;

  @NonNull
  public final LinearLayout llApnProtocol;

  @NonNull
  public final TextView tvApnProtocol;

  @NonNull
  public final TextView btnFinish;

  /**
   * Reachable only from bind. Arguments are matched by position, so the order in bind's call must
   * follow this parameter list exactly.
   */
  private ActivityApnConfigBinding(@NonNull LinearLayout rootView, @NonNull EcoToolbar titleBar, @NonNull LinearLayout llApn, @NonNull TextView tvApn, @NonNull LinearLayout llUserName, @NonNull TextView tvUserName, @NonNull LinearLayout llPassword, @NonNull TextView tvPassword, @NonNull LinearLayout llAuthType, @NonNull TextView tvAuthType, @NonNull LinearLayout llApnProtocol, @NonNull TextView tvApnProtocol, @NonNull TextView btnFinish) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.llApn = llApn;
    this.tvApn = tvApn;
    this.llUserName = llUserName;
    this.tvUserName = tvUserName;
    this.llPassword = llPassword;
    this.tvPassword = tvPassword;
    this.llAuthType = llAuthType;
    this.tvAuthType = tvAuthType;
    this.llApnProtocol = llApnProtocol;
    this.tvApnProtocol = tvApnProtocol;
    this.btnFinish = btnFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApnConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout parameters from the XML are not applied, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApnConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout parameters. The call therefore
    // returns the layout root itself, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.activity_apn_config, parent, false);
    // parent must be non-null when attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApnConfigBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // Every step stores the id before searching, so a break leaves id holding the view that was
    // not found. Leaving the block any way but the return leads to the throw below.
    missingId: {
      // Search order fixes the message. With both llApn and tvPassword absent, llApn is reported,
      // because it is looked up first and the search stops there.
      id = R.id.titleBar;
      EcoToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.llApn;
      LinearLayout llApn = ViewBindings.findChildViewById(rootView, id);
      if (llApn == null) {
        break missingId;
      }

      id = R.id.tvApn;
      TextView tvApn = ViewBindings.findChildViewById(rootView, id);
      if (tvApn == null) {
        break missingId;
      }

      id = R.id.llUserName;
      LinearLayout llUserName = ViewBindings.findChildViewById(rootView, id);
      if (llUserName == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.llPassword;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.llAuthType;
      LinearLayout llAuthType = ViewBindings.findChildViewById(rootView, id);
      if (llAuthType == null) {
        break missingId;
      }

      id = R.id.tvAuthType;
      TextView tvAuthType = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthType == null) {
        break missingId;
      }

      id = R.id.llApnProtocol;
      LinearLayout llApnProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llApnProtocol == null) {
        break missingId;
      }

      id = R.id.tvApnProtocol;
      TextView tvApnProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvApnProtocol == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      // Declared as TextView, so callers get only TextView methods through btnFinish.
      TextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      return new ActivityApnConfigBinding((LinearLayout) rootView, titleBar, llApn, tvApn, llUserName, tvUserName, llPassword, tvPassword, llAuthType, tvAuthType, llApnProtocol, tvApnProtocol, btnFinish);
    }
    // getResourceName gives the full package:type/entry form, so a missing tvApn yields a message
    // ending in id/tvApn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
