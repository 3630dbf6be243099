/*
 * Holds typed references to the views of the dashboard_table_header_two layout. The layout has a
 * left and a right panel, each with a title, a value, a ratio text and a ratio status image, plus
 * a tips text and a top layout. Both inflate overloads create the view and pass it to bind, and
 * callers holding an already inflated view call bind directly. bind looks up each child by id and
 * builds the object through the constructor. The root is cast to RelativeLayout, so a layout with
 * another root type fails with ClassCastException. A missing child makes bind throw before any
 * binding exists.
 */
package com.galrador.efdashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.efdashboard.R;

/**
 * bind builds an instance only after every child lookup returned a view, so fields set through
 * bind are never null.
 */
public final class DashboardTableHeaderTwoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * When built by bind, this is the same object as rootView, because bind passes the root in both
   * slots; it is not a child found by id.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ConstraintLayout leftClValue;

  @NonNull
  public final RelativeLayout leftRatio;

  @NonNull
  public final ImageView leftRatioStatus;

  @NonNull
  public final TextView leftRatioText;

  @NonNull
  public final TextView leftTitle;

  @NonNull
  public final TextView leftValue;

  @NonNull
  public final RelativeLayout leftValueLayout;

  @NonNull
  public final ConstraintLayout rightClValue;

  @NonNull
  public final RelativeLayout rightRatio;

  @NonNull
  public final ImageView rightRatioStatus;

  @NonNull
  public final TextView rightRatioText;

  @NonNull
  public final TextView rightTitle;

  @NonNull
  public final TextView rightValue;

  @NonNull
  public final RelativeLayout rightValueLayout;

  @NonNull
  public final TextView tips;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Stores the views exactly as given, with no checks. The second parameter fills rootLayout.
   */
  public DashboardTableHeaderTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootView2, @NonNull ConstraintLayout leftClValue,
      @NonNull RelativeLayout leftRatio, @NonNull ImageView leftRatioStatus,
      @NonNull TextView leftRatioText, @NonNull TextView leftTitle, @NonNull TextView leftValue,
      @NonNull RelativeLayout leftValueLayout, @NonNull ConstraintLayout rightClValue,
      @NonNull RelativeLayout rightRatio, @NonNull ImageView rightRatioStatus,
      @NonNull TextView rightRatioText, @NonNull TextView rightTitle, @NonNull TextView rightValue,
      @NonNull RelativeLayout rightValueLayout, @NonNull TextView tips,
      @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.rootLayout = rootView2;
    this.leftClValue = leftClValue;
    this.leftRatio = leftRatio;
    this.leftRatioStatus = leftRatioStatus;
    this.leftRatioText = leftRatioText;
    this.leftTitle = leftTitle;
    this.leftValue = leftValue;
    this.leftValueLayout = leftValueLayout;
    this.rightClValue = rightClValue;
    this.rightRatio = rightRatio;
    this.rightRatioStatus = rightRatioStatus;
    this.rightRatioText = rightRatioText;
    this.rightTitle = rightTitle;
    this.rightValue = rightValue;
    this.rightValueLayout = rightValueLayout;
    this.tips = tips;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static DashboardTableHeaderTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardTableHeaderTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout root rather than the
    // parent. The parent, when given, is still used to create the root's layout parameters.
    View root = inflater.inflate(R.layout.dashboard_table_header_two, parent, false);
    // Attaching is done by hand after inflation. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the view is already in the parent when the lookups happen.
    return bind(root);
  }

  @NonNull
  public static DashboardTableHeaderTwoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // rather than with the missing-view error.
      RelativeLayout rootView2 = (RelativeLayout) rootView;
      // id is assigned before each search. If leftRatio is absent, the block exits with id equal
      // to R.id.leftRatio, and the message names it even when later views are missing too.
      id = R.id.leftClValue;
      // ViewBindings.findChildViewById searches only below the root, one child subtree at a time
      // in child order. The root's own id is never matched, and with duplicate ids the first match
      // in child order wins.
      ConstraintLayout leftClValue = ViewBindings.findChildViewById(rootView, id);
      if (leftClValue == null) {
        break missingId;
      }

      id = R.id.leftRatio;
      RelativeLayout leftRatio = ViewBindings.findChildViewById(rootView, id);
      if (leftRatio == null) {
        break missingId;
      }

      id = R.id.leftRatioStatus;
      ImageView leftRatioStatus = ViewBindings.findChildViewById(rootView, id);
      if (leftRatioStatus == null) {
        break missingId;
      }

      id = R.id.leftRatioText;
      TextView leftRatioText = ViewBindings.findChildViewById(rootView, id);
      if (leftRatioText == null) {
        break missingId;
      }

      id = R.id.leftTitle;
      TextView leftTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftTitle == null) {
        break missingId;
      }

      id = R.id.leftValue;
      TextView leftValue = ViewBindings.findChildViewById(rootView, id);
      if (leftValue == null) {
        break missingId;
      }

      id = R.id.leftValueLayout;
      RelativeLayout leftValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftValueLayout == null) {
        break missingId;
      }

      id = R.id.rightClValue;
      ConstraintLayout rightClValue = ViewBindings.findChildViewById(rootView, id);
      if (rightClValue == null) {
        break missingId;
      }

      id = R.id.rightRatio;
      RelativeLayout rightRatio = ViewBindings.findChildViewById(rootView, id);
      if (rightRatio == null) {
        break missingId;
      }

      id = R.id.rightRatioStatus;
      ImageView rightRatioStatus = ViewBindings.findChildViewById(rootView, id);
      if (rightRatioStatus == null) {
        break missingId;
      }

      id = R.id.rightRatioText;
      TextView rightRatioText = ViewBindings.findChildViewById(rootView, id);
      if (rightRatioText == null) {
        break missingId;
      }

      id = R.id.rightTitle;
      TextView rightTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightTitle == null) {
        break missingId;
      }

      id = R.id.rightValue;
      TextView rightValue = ViewBindings.findChildViewById(rootView, id);
      if (rightValue == null) {
        break missingId;
      }

      id = R.id.rightValueLayout;
      RelativeLayout rightValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightValueLayout == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The root is cast again here although rootView2 already holds it, so both constructor slots
      // receive the same object.
      return new DashboardTableHeaderTwoBinding((RelativeLayout) rootView, rootView2, leftClValue,
          leftRatio, leftRatioStatus, leftRatioText, leftTitle, leftValue, leftValueLayout,
          rightClValue, rightRatio, rightRatioStatus, rightRatioText, rightTitle, rightValue,
          rightValueLayout, tips, topLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so a caller that wants to catch a missing view must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
