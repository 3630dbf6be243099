/*
 * Wraps the shared empty-state layout: a ConstraintLayout root holding an image and a text view.
 * inflate creates the tree and passes it to bind. bind looks up each child by id and either builds
 * the holder or throws when a child is absent. The root view is stored twice, as rootView for
 * getRoot and as containerLayout.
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

public final class MineDeviceShareCommonEmptyStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView ivEmptyState;

  @NonNull
  public final TextView tvEmptyState;

  public MineDeviceShareCommonEmptyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView ivEmptyState,
      @NonNull TextView tvEmptyState) {
    this.rootView = rootView;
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
  public static MineDeviceShareCommonEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineDeviceShareCommonEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets that container's layout params; attaching is done
    // by hand below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.mine_device_share_common_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineDeviceShareCommonEmptyStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the container, so it needs no lookup and cannot be absent.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // id is set before each lookup, so a failed lookup breaks out with the id of the first
      // absent view still held for the error message.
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

      return new MineDeviceShareCommonEmptyStateBinding((ConstraintLayout) rootView,
          containerLayout, ivEmptyState, tvEmptyState);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, so the
    // exception names the view; this point is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
