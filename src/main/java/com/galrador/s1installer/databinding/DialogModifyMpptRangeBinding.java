/*
 * Binds the dialog_modify_mppt_range layout to final fields: a LinearLayout root with two
 * EFButtons, two EditTexts, a button container, two TextViews and a plain View. inflate produces
 * the tree and passes it to bind. bind looks up eight children in field order, then either builds
 * the binding from them or stops at the first one missing and throws with its resource name. The
 * constructor only stores what it is given and checks nothing.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.s1installer.R;
import com.galrador.widget.efbutton.EFButton;

public final class DialogModifyMpptRangeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EFButton btnLeft;

  @NonNull
  public final EFButton btnRight;

  @NonNull
  public final EditText etInputValue1;

  @NonNull
  public final EditText etInputValue2;

  @NonNull
  public final LinearLayout llBtnContainer;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvErrorTip;

  /**
   * Held as a plain View, so whatever view class the layout uses for view_btn_interval passes the
   * lookup without a cast failure.
   */
  @NonNull
  public final View viewBtnInterval;

  /**
   * Takes the views in the order bind finds them. Swapping two arguments of the same type, such as
   * the two EditTexts, would still compile and would cross the fields without any error.
   */
  public DialogModifyMpptRangeBinding(@NonNull LinearLayout rootView, @NonNull EFButton btnLeft,
      @NonNull EFButton btnRight, @NonNull EditText etInputValue1, @NonNull EditText etInputValue2,
      @NonNull LinearLayout llBtnContainer, @NonNull TextView titleTv,
      @NonNull TextView tvErrorTip, @NonNull View viewBtnInterval) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.etInputValue1 = etInputValue1;
    this.etInputValue2 = etInputValue2;
    this.llBtnContainer = llBtnContainer;
    this.titleTv = titleTv;
    this.tvErrorTip = tvErrorTip;
    this.viewBtnInterval = viewBtnInterval;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyMpptRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyMpptRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params. Attaching is done by hand, so the dialog's own
    // root is returned.
    View root = inflater.inflate(R.layout.dialog_modify_mppt_range, parent, false);
    // A true attachToParent with a null parent throws here from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyMpptRangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run btnLeft first and view_btn_interval last. When several views are missing, id
    // holds the earliest one at the break, and only that one is reported.
    missingId: {
      id = R.id.btnLeft;
      EFButton btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      EFButton btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.etInputValue1;
      EditText etInputValue1 = ViewBindings.findChildViewById(rootView, id);
      if (etInputValue1 == null) {
        break missingId;
      }

      id = R.id.etInputValue2;
      EditText etInputValue2 = ViewBindings.findChildViewById(rootView, id);
      if (etInputValue2 == null) {
        break missingId;
      }

      id = R.id.llBtnContainer;
      LinearLayout llBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBtnContainer == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tvErrorTip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      // The resource id is written view_btn_interval while the field is viewBtnInterval, so code
      // searching the tree for this view must use the underscore form.
      id = R.id.view_btn_interval;
      View viewBtnInterval = ViewBindings.findChildViewById(rootView, id);
      if (viewBtnInterval == null) {
        break missingId;
      }

      // Only reached once all eight lookups succeed. The cast still fails with ClassCastException
      // if the root is not a LinearLayout.
      return new DialogModifyMpptRangeBinding((LinearLayout) rootView, btnLeft, btnRight,
          etInputValue1, etInputValue2, llBtnContainer, titleTv, tvErrorTip, viewBtnInterval);
    }
    // getResourceName gives the package:type/entry form, so a missing tvErrorTip produces a
    // message ending in id/tvErrorTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
