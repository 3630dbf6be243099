/*
 * Binds the item_tree_module_list_one_click layout. Its LinearLayout root is exposed twice, as
 * rootView and as content, together with a ConstraintLayout title row, two images and three text
 * views. inflate builds the tree and bind fills the fields, checking each child in order and
 * throwing for the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.s1installer.R;

public final class ItemTreeModuleListOneClickBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBatteryTitle;

  /**
   * content and rootView are the same view, so a change through either affects both.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivSystemLink;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvModuleName;

  @NonNull
  public final TextView tvSn;

  public ItemTreeModuleListOneClickBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBatteryTitle, @NonNull LinearLayout content,
      @NonNull ImageView ivRight, @NonNull ImageView ivSystemLink, @NonNull TextView tvModel,
      @NonNull TextView tvModuleName, @NonNull TextView tvSn) {
    this.rootView = rootView;
    this.clBatteryTitle = clBatteryTitle;
    this.content = content;
    this.ivRight = ivRight;
    this.ivSystemLink = ivSystemLink;
    this.tvModel = tvModel;
    this.tvModuleName = tvModuleName;
    this.tvSn = tvSn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTreeModuleListOneClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTreeModuleListOneClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's own root for bind rather than
    // parent. The parent lends layout parameters and is required when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tree_module_list_one_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTreeModuleListOneClickBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.clBatteryTitle;
      // The lookup searches below the root. A clBatteryTitle id placed on the root itself would
      // not count and would be reported as missing.
      ConstraintLayout clBatteryTitle = ViewBindings.findChildViewById(rootView, id);
      if (clBatteryTitle == null) {
        break missingId;
      }

      // This cast runs after the first check. A root of the wrong type throws ClassCastException
      // only once clBatteryTitle has been found; a root without that child reports the missing id
      // instead.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ivSystemLink;
      ImageView ivSystemLink = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemLink == null) {
        break missingId;
      }

      id = R.id.tvModel;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tvModuleName;
      TextView tvModuleName = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleName == null) {
        break missingId;
      }

      id = R.id.tvSn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      // This second cast repeats the first on the same object and cannot fail at this point.
      return new ItemTreeModuleListOneClickBinding((LinearLayout) rootView, clBatteryTitle, content,
          ivRight, ivSystemLink, tvModel, tvModuleName, tvSn);
    }
    // For example, if ivSystemLink is the first absent view, the message ends in id/ivSystemLink
    // and the later text views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
