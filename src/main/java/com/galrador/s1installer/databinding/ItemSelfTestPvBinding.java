/*
 * Gives direct access to the views of the item_self_test_pv layout: a LinearLayout root, an
 * ImageView, a nested LinearLayout and nine TextViews, four of them paired with a matching Space
 * TextView. inflate builds the view tree and passes it to bind, which looks up each child by id in
 * declaration order. bind creates an instance only when all eleven lookups succeed; otherwise it
 * throws NullPointerException naming the first id not found. The container field holds the same
 * view as rootView.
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

public final class ItemSelfTestPvBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout llPvDetail;

  @NonNull
  public final TextView tvPv1;

  @NonNull
  public final TextView tvPv1Space;

  @NonNull
  public final TextView tvPv2;

  @NonNull
  public final TextView tvPv2Space;

  @NonNull
  public final TextView tvPv3;

  @NonNull
  public final TextView tvPv3Space;

  @NonNull
  public final TextView tvPv4;

  @NonNull
  public final TextView tvPv4Space;

  @NonNull
  public final TextView tvTitle;

  /**
   * The fields are assigned as given; nothing here checks for null, so callers that skip bind must
   * supply real views themselves.
   */
  public ItemSelfTestPvBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatus,
      @NonNull LinearLayout container, @NonNull LinearLayout llPvDetail,
      @NonNull TextView tvPv1, @NonNull TextView tvPv1Space, @NonNull TextView tvPv2,
      @NonNull TextView tvPv2Space, @NonNull TextView tvPv3, @NonNull TextView tvPv3Space,
      @NonNull TextView tvPv4, @NonNull TextView tvPv4Space, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.container = container;
    this.llPvDetail = llPvDetail;
    this.tvPv1 = tvPv1;
    this.tvPv1Space = tvPv1Space;
    this.tvPv2 = tvPv2;
    this.tvPv2Space = tvPv2Space;
    this.tvPv3 = tvPv3;
    this.tvPv3Space = tvPv3Space;
    this.tvPv4 = tvPv4;
    this.tvPv4Space = tvPv4Space;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelfTestPvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params from a container until it is added
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelfTestPvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false; attaching is done by addView below, so attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_self_test_pv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelfTestPvBinding bind(@NonNull View rootView) {
    int id;
    // The order is ivStatus, llPvDetail, then tvPv1 to tvPv4, each followed by its Space view,
    // then tvTitle. Because id is set before each search, a break reports the first absent view;
    // if tvPv2 and tvTitle are both missing, only tvPv2 is named.
    missingId: {
      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // The root is cast after the ivStatus lookup, so a missing ivStatus is reported before a
      // wrong root type throws ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.llPvDetail;
      LinearLayout llPvDetail = ViewBindings.findChildViewById(rootView, id);
      if (llPvDetail == null) {
        break missingId;
      }

      id = R.id.tvPv1;
      TextView tvPv1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPv1 == null) {
        break missingId;
      }

      id = R.id.tvPv1Space;
      TextView tvPv1Space = ViewBindings.findChildViewById(rootView, id);
      if (tvPv1Space == null) {
        break missingId;
      }

      id = R.id.tvPv2;
      TextView tvPv2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPv2 == null) {
        break missingId;
      }

      id = R.id.tvPv2Space;
      TextView tvPv2Space = ViewBindings.findChildViewById(rootView, id);
      if (tvPv2Space == null) {
        break missingId;
      }

      id = R.id.tvPv3;
      TextView tvPv3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPv3 == null) {
        break missingId;
      }

      id = R.id.tvPv3Space;
      TextView tvPv3Space = ViewBindings.findChildViewById(rootView, id);
      if (tvPv3Space == null) {
        break missingId;
      }

      id = R.id.tvPv4;
      TextView tvPv4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPv4 == null) {
        break missingId;
      }

      id = R.id.tvPv4Space;
      TextView tvPv4Space = ViewBindings.findChildViewById(rootView, id);
      if (tvPv4Space == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view; the root is passed as both rootView
      // and container.
      return new ItemSelfTestPvBinding((LinearLayout) rootView, ivStatus, container, llPvDetail,
          tvPv1, tvPv1Space, tvPv2, tvPv2Space, tvPv3, tvPv3Space, tvPv4, tvPv4Space, tvTitle);
    }
    // getResourceName converts the id left by the failed step into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
