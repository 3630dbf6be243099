/*
 * Wraps the shared no-network layout: a ConstraintLayout root with an image, a message text and a
 * refresh button. inflate builds the tree and hands it to bind. bind checks the button, the image
 * and the text in that order and returns the holder once all three are found. As in the
 * empty-state binding, the root is exposed both as rootView and as containerLayout.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.usermoudle.R;
import com.galrador.widget.efbutton.EFButton;

public final class MineDeviceShareCommonNoNetworkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EFButton btnRefresh;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView ivEmptyState;

  @NonNull
  public final TextView tvEmptyState;

  public MineDeviceShareCommonNoNetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull EFButton btnRefresh, @NonNull ConstraintLayout containerLayout,
      @NonNull ImageView ivEmptyState, @NonNull TextView tvEmptyState) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.containerLayout = containerLayout;
    this.ivEmptyState = ivEmptyState;
    this.tvEmptyState = tvEmptyState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineDeviceShareCommonNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineDeviceShareCommonNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterward gives the same tree as attaching,
    // while keeping root as the layout's own top view for bind.
    View root = inflater.inflate(R.layout.mine_device_share_common_no_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineDeviceShareCommonNoNetworkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked first, so if it and a later view are both absent, the exception
      // names the button.
      id = R.id.btnRefresh;
      EFButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      // This is a cast, not a lookup: a root that is not a ConstraintLayout raises
      // ClassCastException here, before the image is checked.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.ivEmptyState;
      ImageView ivEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyState == null) {
        break missingId;
      }

      id = R.id.tvEmptyState;
      TextView tvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyState == null) {
        break missingId;
      }

      return new MineDeviceShareCommonNoNetworkBinding((ConstraintLayout) rootView, btnRefresh,
          containerLayout, ivEmptyState, tvEmptyState);
    }
    // Reached only by a break, with id still holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
