/*
 * Binds an empty-list layout whose ConstraintLayout root contains one required ImageView. inflate
 * creates the view tree and hands it to bind. bind looks up the image by ID and either builds the
 * binding or throws if the view is absent.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.usermoudle.R;

public final class UserAutoUpgradeDeviceListEmptyViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmptyIcon;

  public UserAutoUpgradeDeviceListEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmptyIcon) {
    this.rootView = rootView;
    this.ivEmptyIcon = ivEmptyIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAutoUpgradeDeviceListEmptyViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAutoUpgradeDeviceListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and then adds the view itself, so the root passed to bind
    // is the inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.user_auto_upgrade_device_list_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAutoUpgradeDeviceListEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break only when a lookup fails, and id still holds the missing
    // view's ID for the error message.
    missingId: {
      id = R.id.ivEmptyIcon;
      ImageView ivEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout; any other view type throws
      // ClassCastException.
      return new UserAutoUpgradeDeviceListEmptyViewBinding((ConstraintLayout) rootView, ivEmptyIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing view by its resource name, which getResourceName resolves from
    // the ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
