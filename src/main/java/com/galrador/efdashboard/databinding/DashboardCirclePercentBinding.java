/*
 * Gives typed access to the views of the dashboard_circle_percent layout: a RelativeLayout root
 * holding a CircleValuePercentView and three value rows. Each row is a RelativeLayout with color,
 * title, unit and value text views. inflate creates the tree and passes it to bind, which looks up
 * all sixteen children by id in a fixed order, stops at the first one absent and throws with that
 * id's resource name.
 */
package com.galrador.efdashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.efdashboard.R;
import com.galrador.widget.efdashboard.circleview.ui.CircleValuePercentView;

public final class DashboardCirclePercentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found under R.id.cvpv, not under an id matching the field name.
   */
  @NonNull
  public final CircleValuePercentView circleView;

  /**
   * The root view itself, cast in bind, not a child looked up by id.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Container for the first row; value1color, value1title, value1unit and value1value are searched
   * for from the whole tree, not from inside this container.
   */
  @NonNull
  public final RelativeLayout value1;

  @NonNull
  public final TextView value1color;

  @NonNull
  public final TextView value1title;

  @NonNull
  public final TextView value1unit;

  @NonNull
  public final TextView value1value;

  /**
   * Second row, found and checked the same way as the first.
   */
  @NonNull
  public final RelativeLayout value2;

  @NonNull
  public final TextView value2color;

  @NonNull
  public final TextView value2title;

  @NonNull
  public final TextView value2unit;

  @NonNull
  public final TextView value2value;

  @NonNull
  public final RelativeLayout value3;

  @NonNull
  public final TextView value3color;

  @NonNull
  public final TextView value3title;

  @NonNull
  public final TextView value3unit;

  @NonNull
  public final TextView value3value;

  /**
   * Takes every view already resolved and performs no lookups or null checks of its own, which is
   * why bind does them first.
   */
  public DashboardCirclePercentBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleValuePercentView circleView, @NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout value1, @NonNull TextView value1color,
      @NonNull TextView value1title, @NonNull TextView value1unit,
      @NonNull TextView value1value, @NonNull RelativeLayout value2,
      @NonNull TextView value2color, @NonNull TextView value2title,
      @NonNull TextView value2unit, @NonNull TextView value2value,
      @NonNull RelativeLayout value3, @NonNull TextView value3color,
      @NonNull TextView value3title, @NonNull TextView value3unit,
      @NonNull TextView value3value) {
    this.rootView = rootView;
    this.circleView = circleView;
    this.rootLayout = rootLayout;
    this.value1 = value1;
    this.value1color = value1color;
    this.value1title = value1title;
    this.value1unit = value1unit;
    this.value1value = value1value;
    this.value2 = value2;
    this.value2color = value2color;
    this.value2title = value2title;
    this.value2unit = value2unit;
    this.value2value = value2value;
    this.value3 = value3;
    this.value3color = value3color;
    this.value3title = value3title;
    this.value3unit = value3unit;
    this.value3value = value3value;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardCirclePercentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardCirclePercentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned View is always the layout root, which bind casts
    // to RelativeLayout; attaching, when requested, is done by addView and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dashboard_circle_percent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardCirclePercentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break it still holds the id that failed;
      // with value2unit missing, id equals R.id.value2unit and the exception names that resource.
      id = R.id.cvpv;
      CircleValuePercentView circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      // The cast comes after the cvpv lookup, so a root without that child reports the missing id
      // before any ClassCastException from a root that is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // The rows are checked in the order value1, value2, value3, each with the container first
      // and then color, title, unit and value.
      id = R.id.value1;
      RelativeLayout value1 = ViewBindings.findChildViewById(rootView, id);
      if (value1 == null) {
        break missingId;
      }

      id = R.id.value1color;
      TextView value1color = ViewBindings.findChildViewById(rootView, id);
      if (value1color == null) {
        break missingId;
      }

      id = R.id.value1title;
      TextView value1title = ViewBindings.findChildViewById(rootView, id);
      if (value1title == null) {
        break missingId;
      }

      id = R.id.value1unit;
      TextView value1unit = ViewBindings.findChildViewById(rootView, id);
      if (value1unit == null) {
        break missingId;
      }

      id = R.id.value1value;
      TextView value1value = ViewBindings.findChildViewById(rootView, id);
      if (value1value == null) {
        break missingId;
      }

      id = R.id.value2;
      RelativeLayout value2 = ViewBindings.findChildViewById(rootView, id);
      if (value2 == null) {
        break missingId;
      }

      id = R.id.value2color;
      TextView value2color = ViewBindings.findChildViewById(rootView, id);
      if (value2color == null) {
        break missingId;
      }

      id = R.id.value2title;
      TextView value2title = ViewBindings.findChildViewById(rootView, id);
      if (value2title == null) {
        break missingId;
      }

      id = R.id.value2unit;
      TextView value2unit = ViewBindings.findChildViewById(rootView, id);
      if (value2unit == null) {
        break missingId;
      }

      id = R.id.value2value;
      TextView value2value = ViewBindings.findChildViewById(rootView, id);
      if (value2value == null) {
        break missingId;
      }

      id = R.id.value3;
      RelativeLayout value3 = ViewBindings.findChildViewById(rootView, id);
      if (value3 == null) {
        break missingId;
      }

      id = R.id.value3color;
      TextView value3color = ViewBindings.findChildViewById(rootView, id);
      if (value3color == null) {
        break missingId;
      }

      id = R.id.value3title;
      TextView value3title = ViewBindings.findChildViewById(rootView, id);
      if (value3title == null) {
        break missingId;
      }

      id = R.id.value3unit;
      TextView value3unit = ViewBindings.findChildViewById(rootView, id);
      if (value3unit == null) {
        break missingId;
      }

      id = R.id.value3value;
      TextView value3value = ViewBindings.findChildViewById(rootView, id);
      if (value3value == null) {
        break missingId;
      }

      // rootView is passed twice, once as the ViewBinding root and once as rootLayout.
      return new DashboardCirclePercentBinding((RelativeLayout) rootView, circleView, rootLayout,
          value1, value1color, value1title, value1unit, value1value, value2, value2color,
          value2title, value2unit, value2value, value3, value3color, value3title, value3unit,
          value3value);
    }
    // Reached only through a break; getResourceName turns the numeric id into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
