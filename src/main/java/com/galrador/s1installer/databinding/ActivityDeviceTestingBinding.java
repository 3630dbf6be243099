/*
 * Binds the device testing screen's layout: a title bar, the on-grid and off-grid frame
 * containers, a content layout and the two content views. inflate builds the tree from the layout,
 * may attach it to a parent and passes it to bind. bind looks up the six children in a fixed order
 * beneath the root and returns a holder only if all of them are present; otherwise it throws,
 * naming the first missing id. The root is cast to LinearLayout, so a layout with another root
 * type fails with a ClassCastException instead.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galrador.toolbar.EcoToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.s1installer.R;

/**
 * View binding for activity_device_testing.xml.
 */
public final class ActivityDeviceTestingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EcoToolbar titleBar;

  @NonNull
  public final FrameLayout flOnGrid;

  @NonNull
  public final FrameLayout flOffGrid;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Typed only as View, so any widget class may carry this id in the layout.
   */
  @NonNull
  public final View onGridContent;

  @NonNull
  public final View offGridContent;

  private ActivityDeviceTestingBinding(@NonNull LinearLayout rootView, @NonNull EcoToolbar titleBar, @NonNull FrameLayout flOnGrid, @NonNull FrameLayout flOffGrid, @NonNull LinearLayout contentLayout, @NonNull View onGridContent, @NonNull View offGridContent) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.flOnGrid = flOnGrid;
    this.flOffGrid = flOffGrid;
    this.contentLayout = contentLayout;
    this.onGridContent = onGridContent;
    this.offGridContent = offGridContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceTestingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceTestingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_testing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceTestingBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // A labelled block: each failed lookup breaks out to the throw below, skipping the remaining
    // lookups and the constructor.
    missingId: {
      id = R.id.titleBar;
      EcoToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.flOnGrid;
      FrameLayout flOnGrid = ViewBindings.findChildViewById(rootView, id);
      if (flOnGrid == null) {
        break missingId;
      }

      id = R.id.flOffGrid;
      FrameLayout flOffGrid = ViewBindings.findChildViewById(rootView, id);
      if (flOffGrid == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.onGridContent;
      View onGridContent = ViewBindings.findChildViewById(rootView, id);
      if (onGridContent == null) {
        break missingId;
      }

      id = R.id.offGridContent;
      View offGridContent = ViewBindings.findChildViewById(rootView, id);
      if (offGridContent == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new ActivityDeviceTestingBinding((LinearLayout) rootView,
          titleBar,
          flOnGrid,
          flOffGrid,
          contentLayout,
          onGridContent,
          offGridContent);
    }
    // For example, a layout lacking flOffGrid leaves id at R.id.flOffGrid, so the message names
    // that resource, even though titleBar and flOnGrid were already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
