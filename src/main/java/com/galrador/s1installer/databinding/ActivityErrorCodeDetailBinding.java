/*
 * Binds the error code detail screen's layout to final typed fields. These cover the texts for the
 * error title, device name, serial number, solution, reason and level, along with their containers
 * and a level icon. inflate builds the tree, attaches it to a parent only when asked and passes
 * the root to bind. bind resolves ten child ids one after another beneath the root. If any is
 * absent, it stops there and throws a NullPointerException carrying that id's resource name, so
 * the holder is never built with a missing view.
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
import com.galrador.toolbar.EcoToolbar;

/**
 * View binding for activity_error_code_detail.xml.
 */
public final class ActivityErrorCodeDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EcoToolbar titleBar;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvSolution;

  /**
   * Declared as plain View, so the layout may use any view class under this id without breaking
   * the binding.
   */
  @NonNull
  public final View layoutReason;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final View layoutLevel;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final TextView tvLevel;

  /**
   * Reachable only from bind within this class, which passes views it has already checked.
   */
  private ActivityErrorCodeDetailBinding(@NonNull LinearLayout rootView, @NonNull EcoToolbar titleBar, @NonNull TextView tvErrorTitle, @NonNull TextView tvDeviceName, @NonNull TextView tvSn, @NonNull TextView tvSolution, @NonNull View layoutReason, @NonNull TextView tvReason, @NonNull View layoutLevel, @NonNull ImageView ivLevel, @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvErrorTitle = tvErrorTitle;
    this.tvDeviceName = tvDeviceName;
    this.tvSn = tvSn;
    this.tvSolution = tvSolution;
    this.layoutReason = layoutReason;
    this.tvReason = tvReason;
    this.layoutLevel = layoutLevel;
    this.ivLevel = ivLevel;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorCodeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorCodeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because inflating straight into the parent would make inflate
    // return the parent, not this layout's root.
    View root = inflater.inflate(R.layout.activity_error_code_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns the new holder or throws from bind; when bind throws, an attached root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityErrorCodeDetailBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // Each step assigns id, looks up the view and breaks on null, so the block falls through to
    // the throw only after a failed lookup.
    missingId: {
      id = R.id.titleBar;
      EcoToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvSn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tvSolution;
      TextView tvSolution = ViewBindings.findChildViewById(rootView, id);
      if (tvSolution == null) {
        break missingId;
      }

      id = R.id.layoutReason;
      View layoutReason = ViewBindings.findChildViewById(rootView, id);
      if (layoutReason == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.layoutLevel;
      View layoutLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevel == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      // The cast root and the ten views go in constructor order; reaching this point means every
      // lookup returned a view.
      return new ActivityErrorCodeDetailBinding((LinearLayout) rootView,
          titleBar,
          tvErrorTitle,
          tvDeviceName,
          tvSn,
          tvSolution,
          layoutReason,
          tvReason,
          layoutLevel,
          ivLevel,
          tvLevel);
    }
    // For example, a layout with tvReason removed passes the first six lookups and breaks with id
    // set to R.id.tvReason, so the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
