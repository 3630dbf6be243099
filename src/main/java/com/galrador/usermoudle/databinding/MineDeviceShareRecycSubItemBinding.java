/*
 * Holds one share-list row whose root is a SwipeMenuLayout, containing an avatar, an e-mail text,
 * a tvNike text, a share-state text and two menu texts, tvMenu1 and tvMenu2. inflate creates the
 * row, and bind resolves all six children by id. If a child is absent, bind throws a
 * NullPointerException naming the first one not found. The holder keeps the root only as rootView,
 * typed SwipeMenuLayout, which getRoot returns.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.usermoudle.R;
import com.galrador.view.CircleImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public final class MineDeviceShareRecycSubItemBinding implements ViewBinding {
  @NonNull
  public final SwipeMenuLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvMenu1;

  @NonNull
  public final TextView tvMenu2;

  @NonNull
  public final TextView tvNike;

  @NonNull
  public final TextView tvShareState;

  public MineDeviceShareRecycSubItemBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull TextView tvEmail, @NonNull TextView tvMenu1,
      @NonNull TextView tvMenu2, @NonNull TextView tvNike, @NonNull TextView tvShareState) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvEmail = tvEmail;
    this.tvMenu1 = tvMenu1;
    this.tvMenu2 = tvMenu2;
    this.tvNike = tvNike;
    this.tvShareState = tvShareState;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineDeviceShareRecycSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineDeviceShareRecycSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still applies the parent's layout params; adding to the parent
    // happens below only when asked.
    View root = inflater.inflate(R.layout.mine_device_share_recyc_sub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineDeviceShareRecycSubItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is saved before its lookup so a failed one leaves its own id for the message; the
      // order is ivAvatar, tvEmail, tvMenu1, tvMenu2, tvNike, tvShareState.
      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvMenu1;
      // Both menu texts are required, so a row with only one of them ends at the break below.
      TextView tvMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu1 == null) {
        break missingId;
      }

      id = R.id.tvMenu2;
      TextView tvMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu2 == null) {
        break missingId;
      }

      id = R.id.tvNike;
      TextView tvNike = ViewBindings.findChildViewById(rootView, id);
      if (tvNike == null) {
        break missingId;
      }

      id = R.id.tvShareState;
      TextView tvShareState = ViewBindings.findChildViewById(rootView, id);
      if (tvShareState == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a SwipeMenuLayout
      // throws ClassCastException here rather than the absent-view error.
      return new MineDeviceShareRecycSubItemBinding((SwipeMenuLayout) rootView, ivAvatar, tvEmail,
          tvMenu1, tvMenu2, tvNike, tvShareState);
    }
    // Example: with tvNike absent and the rest present, the first four lookups succeed, id stays
    // R.id.tvNike, and the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
