/*
 * Wraps the ele_layout_effective_date2 view tree in typed final fields: a LinearLayout root plus
 * eight child views found by id (three plain Views, three TextViews and two ImageViews). Each
 * inflate overload inflates the layout detached and ends in bind. bind looks the children up in a
 * fixed order and builds the binding only when all eight are found. The first one missing raises a
 * NullPointerException that names its id.
 */
package com.galrador.electric.databinding;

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

import com.galrador.electric.R;

/**
 * View binding for ele_layout_effective_date2.xml.
 */
public final class EleLayoutEffectiveDate2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View layoutPermanent;

  @NonNull
  public final View layoutPeriodic;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final ImageView ivPermanent;

  @NonNull
  public final ImageView ivPeriodic;

  @NonNull
  public final View layoutDate;

  private EleLayoutEffectiveDate2Binding(@NonNull LinearLayout rootView, @NonNull View layoutPermanent, @NonNull View layoutPeriodic, @NonNull TextView tvStartDate, @NonNull TextView tvEndDate, @NonNull TextView tvError, @NonNull ImageView ivPermanent, @NonNull ImageView ivPeriodic, @NonNull View layoutDate) {
    this.rootView = rootView;
    this.layoutPermanent = layoutPermanent;
    this.layoutPeriodic = layoutPeriodic;
    this.tvStartDate = tvStartDate;
    this.tvEndDate = tvEndDate;
    this.tvError = tvError;
    this.ivPermanent = ivPermanent;
    this.ivPeriodic = ivPeriodic;
    this.layoutDate = layoutDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EleLayoutEffectiveDate2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EleLayoutEffectiveDate2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Always attaches, so parent must not be null here.
    return inflate(inflater, parent, true);
  }

  @NonNull
  public static EleLayoutEffectiveDate2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the layout's own root
    // rather than the parent, while parent still supplies layout params; the addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.ele_layout_effective_date2, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EleLayoutEffectiveDate2Binding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // A break skips the return at the end of this block and falls to the exception below. The only
    // way to reach the constructor is to find every view.
    missingId: {
      id = R.id.layoutPermanent;
      View layoutPermanent = ViewBindings.findChildViewById(rootView, id);
      if (layoutPermanent == null) {
        break missingId;
      }

      id = R.id.layoutPeriodic;
      View layoutPeriodic = ViewBindings.findChildViewById(rootView, id);
      if (layoutPeriodic == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      // For example, if the first three views are found but tvEndDate is not, id is R.id.tvEndDate
      // when the break runs. The message then ends with that id's full resource name, in the form
      // package:id/tvEndDate.
      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.ivPermanent;
      ImageView ivPermanent = ViewBindings.findChildViewById(rootView, id);
      if (ivPermanent == null) {
        break missingId;
      }

      id = R.id.ivPeriodic;
      ImageView ivPeriodic = ViewBindings.findChildViewById(rootView, id);
      if (ivPeriodic == null) {
        break missingId;
      }

      id = R.id.layoutDate;
      View layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; none of the lookups above
      // checks the root's type.
      return new EleLayoutEffectiveDate2Binding((LinearLayout) rootView,
          layoutPermanent,
          layoutPeriodic,
          tvStartDate,
          tvEndDate,
          tvError,
          ivPermanent,
          ivPeriodic,
          layoutDate);
    }
    // getResources().getResourceName throws Resources.NotFoundException if the id has no resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
