/*
 * Gives direct access to the views of the item_self_test_battery layout: a LinearLayout root, an
 * ImageView, a nested LinearLayout and three TextViews. inflate builds the view tree and hands it
 * to bind; bind can also wrap a view tree the caller built. bind checks each required child in
 * order and stops at the first one it cannot find, so an instance exists only when all of them are
 * present. The container field is the root itself.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.s1installer.R;

public final class ItemSelfTestBatteryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvBatteryNum;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvTitle;

  public ItemSelfTestBatteryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatus,
      @NonNull LinearLayout llDetail, @NonNull LinearLayout container,
      @NonNull TextView tvBatteryNum, @NonNull TextView tvErrorTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.llDetail = llDetail;
    this.container = container;
    this.tvBatteryNum = tvBatteryNum;
    this.tvErrorTip = tvErrorTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelfTestBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelfTestBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_self_test_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelfTestBatteryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order ivStatus, llDetail, tvBatteryNum, tvErrorTip, tvTitle; the first null
    // breaks out with id still naming that view.
    missingId: {
      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.llDetail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      // This cast runs after the first two lookups, so a missing ivStatus or llDetail is reported
      // before a wrong root type would throw ClassCastException. container and rootView end up as
      // the same object.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tvBatteryNum;
      TextView tvBatteryNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryNum == null) {
        break missingId;
      }

      id = R.id.tvErrorTip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view.
      return new ItemSelfTestBatteryBinding((LinearLayout) rootView, ivStatus, llDetail, container,
          tvBatteryNum, tvErrorTip, tvTitle);
    }
    // The id left by the last assignment names the missing view; getResourceName turns it into
    // readable text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
