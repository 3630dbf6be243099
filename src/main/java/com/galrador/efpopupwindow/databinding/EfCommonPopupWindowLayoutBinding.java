/*
 * Holds typed references to the views of the ef_common_popup_window_layout layout: a LinearLayout
 * root, a title layout, left and right frames, a scroll view, a content layout and a title text.
 * Both inflate overloads inflate the layout and hand its root to bind. bind looks up each required
 * child by id and either builds the holder or throws with the name of the first id it could not
 * find.
 */
package com.galrador.efpopupwindow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.efpopupwindow.R;

public final class EfCommonPopupWindowLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final FrameLayout rightFrame;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView titleView;

  /**
   * The parameter order (title layout before the frames, content layout before the scroll view)
   * differs from the field order, and bind passes its arguments in this order.
   */
  public EfCommonPopupWindowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout titleLayout, @NonNull FrameLayout leftFrame,
      @NonNull FrameLayout rightFrame, @NonNull LinearLayout contentLayout,
      @NonNull NestedScrollView scrollContent, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleLayout = titleLayout;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.scrollContent = scrollContent;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EfCommonPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EfCommonPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, then adds the root by hand, so the binding wraps the
    // inflated view itself rather than the parent. parent must be non-null when attachToParent is
    // true, or addView fails.
    View root = inflater.inflate(R.layout.ef_common_popup_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EfCommonPopupWindowLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is reassigned before each lookup so that after a break it still holds the id that failed.
    // The checks run in a fixed order, so if both clTitle and tvTitle are missing, only clTitle is
    // reported.
    missingId: {
      id = R.id.clTitle;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.flLeft;
      FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = R.id.flRight;
      FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast expects the root to be a LinearLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new EfCommonPopupWindowLayoutBinding((LinearLayout) rootView, titleLayout,
          leftFrame, rightFrame, contentLayout, scrollContent, titleView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
