/*
 * Holds the views of one received-share list row: device icon and name, an e-mail text, the texts
 * tvAccepted and tvExpired, and an accept button inside a frame. inflate creates the row, and bind
 * finds seven children by id in a fixed order. The first child not found stops the search and is
 * named in a NullPointerException, so a holder is never built with a null field.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.usermoudle.R;
import com.galrador.widget.efbutton.EFButton;

public final class MineDeviceShareCyclerItemReceivedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EFButton btnAccept;

  @NonNull
  public final FrameLayout flBtnContainer;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final TextView tvAccepted;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvExpired;

  public MineDeviceShareCyclerItemReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull EFButton btnAccept, @NonNull FrameLayout flBtnContainer,
      @NonNull ImageView ivDeviceIcon, @NonNull TextView tvAccepted,
      @NonNull TextView tvDeviceName, @NonNull TextView tvEmail, @NonNull TextView tvExpired) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.flBtnContainer = flBtnContainer;
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvAccepted = tvAccepted;
    this.tvDeviceName = tvDeviceName;
    this.tvEmail = tvEmail;
    this.tvExpired = tvExpired;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineDeviceShareCyclerItemReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineDeviceShareCyclerItemReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below; passing false here keeps the returned root as the
    // row's own top view.
    View root = inflater.inflate(R.layout.mine_device_share_cycler_item_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineDeviceShareCyclerItemReceivedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order: btnAccept, flBtnContainer, ivDeviceIcon, tvAccepted,
      // tvDeviceName, tvEmail, tvExpired. For example, if only tvEmail and tvExpired were absent,
      // the break at tvEmail would fire first and the message would name tvEmail.
      id = R.id.btnAccept;
      EFButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.flBtnContainer;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, so
      // the frame and the button inside it are found at any depth.
      FrameLayout flBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBtnContainer == null) {
        break missingId;
      }

      id = R.id.ivDeviceIcon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tvAccepted;
      TextView tvAccepted = ViewBindings.findChildViewById(rootView, id);
      if (tvAccepted == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvExpired;
      TextView tvExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvExpired == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all seven children are found.
      return new MineDeviceShareCyclerItemReceivedBinding((ConstraintLayout) rootView, btnAccept,
          flBtnContainer, ivDeviceIcon, tvAccepted, tvDeviceName, tvEmail, tvExpired);
    }
    // id still holds the last value assigned before the break, which is the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
