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

/**
 * View binding for activity_apn_config.xml.
 */
public final class ActivityApnConfigBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvApn;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvAuthType;

  @NonNull
  public final TextView tvApnProtocol;

  @NonNull
  public final LinearLayout llApnProtocol;

  @NonNull
  public final LinearLayout llAuthType;

  @NonNull
  public final TextView llUserName;

  @NonNull
  public final LinearLayout llApn;

  private ActivityApnConfigBinding(@NonNull LinearLayout rootView, @NonNull TextView tvApn, @NonNull TextView tvUserName, @NonNull TextView tvPassword, @NonNull TextView tvAuthType, @NonNull TextView tvApnProtocol, @NonNull LinearLayout llApnProtocol, @NonNull LinearLayout llAuthType, @NonNull TextView llUserName, @NonNull LinearLayout llApn) {
    this.rootView = rootView;
    this.tvApn = tvApn;
    this.tvUserName = tvUserName;
    this.tvPassword = tvPassword;
    this.tvAuthType = tvAuthType;
    this.tvApnProtocol = tvApnProtocol;
    this.llApnProtocol = llApnProtocol;
    this.llAuthType = llAuthType;
    this.llUserName = llUserName;
    this.llApn = llApn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApnConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApnConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_apn_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApnConfigBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.tvApn;
      TextView tvApn = ViewBindings.findChildViewById(rootView, id);
      if (tvApn == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tvAuthType;
      TextView tvAuthType = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthType == null) {
        break missingId;
      }

      id = R.id.tvApnProtocol;
      TextView tvApnProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvApnProtocol == null) {
        break missingId;
      }

      id = R.id.llApnProtocol;
      LinearLayout llApnProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llApnProtocol == null) {
        break missingId;
      }

      id = R.id.llAuthType;
      LinearLayout llAuthType = ViewBindings.findChildViewById(rootView, id);
      if (llAuthType == null) {
        break missingId;
      }

      id = R.id.llUserName;
      TextView llUserName = ViewBindings.findChildViewById(rootView, id);
      if (llUserName == null) {
        break missingId;
      }

      id = R.id.llApn;
      LinearLayout llApn = ViewBindings.findChildViewById(rootView, id);
      if (llApn == null) {
        break missingId;
      }

      return new ActivityApnConfigBinding((LinearLayout) rootView,
          tvApn,
          tvUserName,
          tvPassword,
          tvAuthType,
          tvApnProtocol,
          llApnProtocol,
          llAuthType,
          llUserName,
          llApn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
