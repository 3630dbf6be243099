/*
 * Gives typed access to the heat_pump_access_position_popup layout: two check boxes, two
 * guidelines, close and confirm images and a title. Callers either inflate through one of the two
 * overloads or pass an existing root to bind. bind resolves all seven views by id in field order.
 * If any is absent it stops at that point and throws; otherwise it builds the binding around the
 * root, cast to LinearLayout. Guidelines are required here just like the visible views, so
 * removing one from the layout makes bind throw.
 */
package com.galrador.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.commonwidget.R;

/**
 * Bindable wrapper class for R.layout.heat_pump_access_position_popup
 *
 */
public final class HeatPumpAccessPositionPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox cbPositionMode1;

  @NonNull
  public final CheckBox cbPositionMode2;

  /**
   * Found through the same id lookup as the other views; being a Guideline, it must live inside a
   * ConstraintLayout somewhere below the LinearLayout root.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the views as bind resolved them and does no checks of its own.
   */
  public HeatPumpAccessPositionPopupBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbPositionMode1, @NonNull CheckBox cbPositionMode2,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull ImageView ivClose,
      @NonNull ImageView ivConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbPositionMode1 = cbPositionMode1;
    this.cbPositionMode2 = cbPositionMode2;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeatPumpAccessPositionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeatPumpAccessPositionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params; attaching is handled separately, and
    // asking to attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.heat_pump_access_position_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeatPumpAccessPositionPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The seven lookups run in field order with id updated first, so the exception names the
    // earliest absent view. For example, if both check boxes and guideline1 are found but
    // guideline2 is not, id is left as R.id.guideline2.
    missingId: {
      id = R.id.cbPositionMode1;
      CheckBox cbPositionMode1 = ViewBindings.findChildViewById(rootView, id);
      if (cbPositionMode1 == null) {
        break missingId;
      }

      id = R.id.cbPositionMode2;
      CheckBox cbPositionMode2 = ViewBindings.findChildViewById(rootView, id);
      if (cbPositionMode2 == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivConfirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached after all seven lookups succeed; the root itself is cast, not searched for.
      return new HeatPumpAccessPositionPopupBinding((LinearLayout) rootView, cbPositionMode1,
          cbPositionMode2, guideline1, guideline2, ivClose, ivConfirm, tvTitle);
    }
    // getResourceName gives the package:id/entry form, so the message ends in a name such as
    // id/guideline2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
