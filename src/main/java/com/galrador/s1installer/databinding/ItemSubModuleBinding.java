/*
 * Binds the item_sub_module layout to typed fields for its root and four child views. Both inflate
 * methods build the view tree and hand its root to bind. bind looks up each child by id in a fixed
 * order and throws for the first one missing, so a returned binding always has every field filled.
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

public final class ItemSubModuleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView, since bind assigns the cast root to both fields.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivModule;

  @NonNull
  public final ImageView ivOnlineStatus;

  @NonNull
  public final TextView tvModuleName;

  @NonNull
  public final TextView tvPwr;

  public ItemSubModuleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView ivModule, @NonNull ImageView ivOnlineStatus,
      @NonNull TextView tvModuleName, @NonNull TextView tvPwr) {
    this.rootView = rootView;
    this.container = container;
    this.ivModule = ivModule;
    this.ivOnlineStatus = ivOnlineStatus;
    this.tvModuleName = tvModuleName;
    this.tvPwr = tvPwr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the layout's own root instead of the parent, and bind
    // needs that root. The parent only supplies layout parameters here, and it must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sub_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubModuleBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails this cast with ClassCastException before any child
      // lookup runs.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.ivModule;
      ImageView ivModule = ViewBindings.findChildViewById(rootView, id);
      if (ivModule == null) {
        break missingId;
      }

      id = R.id.ivOnlineStatus;
      ImageView ivOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineStatus == null) {
        break missingId;
      }

      id = R.id.tvModuleName;
      TextView tvModuleName = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleName == null) {
        break missingId;
      }

      id = R.id.tvPwr;
      TextView tvPwr = ViewBindings.findChildViewById(rootView, id);
      if (tvPwr == null) {
        break missingId;
      }

      return new ItemSubModuleBinding((LinearLayout) rootView, container, ivModule, ivOnlineStatus,
          tvModuleName, tvPwr);
    }
    // Only the first missing view is named. If both ivModule and tvPwr are absent, the message
    // ends in id/ivModule, because the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
