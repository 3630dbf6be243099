/*
 * Binds the jt_add_module_item_layout layout. Its ConstraintLayout root is stored as both rootView
 * and content, next to one image and two text views. inflate builds the tree, and bind verifies
 * each child by id in turn, throwing for the first absent one.
 */
package com.galrador.s1installer.databinding;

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

import com.galrador.s1installer.R;

public final class JtAddModuleItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView ivDeviceImg;

  @NonNull
  public final TextView tvDeviceContent;

  @NonNull
  public final TextView tvDeviceTitle;

  public JtAddModuleItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageView ivDeviceImg,
      @NonNull TextView tvDeviceContent, @NonNull TextView tvDeviceTitle) {
    this.rootView = rootView;
    this.content = content;
    this.ivDeviceImg = ivDeviceImg;
    this.tvDeviceContent = tvDeviceContent;
    this.tvDeviceTitle = tvDeviceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JtAddModuleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JtAddModuleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is this layout's root, which bind casts. parent only
    // provides layout parameters and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.jt_add_module_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JtAddModuleItemLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when all children exist.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.ivDeviceImg;
      ImageView ivDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImg == null) {
        break missingId;
      }

      // Order matters only for the error. With tvDeviceContent and tvDeviceTitle both missing, the
      // message names tvDeviceContent.
      id = R.id.tvDeviceContent;
      TextView tvDeviceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceContent == null) {
        break missingId;
      }

      id = R.id.tvDeviceTitle;
      TextView tvDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTitle == null) {
        break missingId;
      }

      return new JtAddModuleItemLayoutBinding((ConstraintLayout) rootView, content, ivDeviceImg,
          tvDeviceContent, tvDeviceTitle);
    }
    // getResourceName returns the full id name that the message appends, such as one ending in
    // id/ivDeviceImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
