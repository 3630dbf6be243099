/*
 * Binds the jt_add_module_popup_layout layout: a LinearLayout root with a close image, a
 * RecyclerView and a title text view. inflate creates the tree, and bind looks up the three
 * children in order. It throws for the first missing one, so a returned binding has no null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.s1installer.R;

public final class JtAddModulePopupLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddDeviceClose;

  /**
   * A bare reference; this binding attaches no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvAddDeviceTitle;

  public JtAddModulePopupLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddDeviceClose, @NonNull RecyclerView rvList,
      @NonNull TextView tvAddDeviceTitle) {
    this.rootView = rootView;
    this.ivAddDeviceClose = ivAddDeviceClose;
    this.rvList = rvList;
    this.tvAddDeviceTitle = tvAddDeviceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JtAddModulePopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JtAddModulePopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value instead of parent. The root is
    // then added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.jt_add_module_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JtAddModulePopupLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.ivAddDeviceClose;
      ImageView ivAddDeviceClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDeviceClose == null) {
        break missingId;
      }

      id = R.id.rvList;
      // A view with this id but of another class throws ClassCastException from the typed
      // assignment instead of taking the missing-view path.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvAddDeviceTitle;
      TextView tvAddDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDeviceTitle == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a LinearLayout is caught only
      // once every child was found.
      return new JtAddModulePopupLayoutBinding((LinearLayout) rootView, ivAddDeviceClose, rvList,
          tvAddDeviceTitle);
    }
    // For example, a layout without rvList gives a message ending in id/rvList, and
    // tvAddDeviceTitle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
