/*
 * Gathers the four child views of the time-of-use plan detail item layout into typed final fields:
 * a period title, a month range, a control text and a LinearLayout for the week list. inflate
 * creates the view tree, and bind resolves the ids in a fixed order, creating the binding only
 * when all are found. getRoot returns the private top LinearLayout, a different object from
 * llWeekList.
 */
package com.galrador.electric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrador.electric.R;

/**
 * View binding for ele_item_plan_info_time_of_use_detail.xml.
 */
public final class EleItemPlanInfoTimeOfUseDetailBinding implements ViewBinding {
  /**
   * Top view of the item, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPeriodTitle;

  @NonNull
  public final TextView tvMonthRange;

  @NonNull
  public final TextView tvControl;

  @NonNull
  public final LinearLayout llWeekList;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private EleItemPlanInfoTimeOfUseDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPeriodTitle, @NonNull TextView tvMonthRange, @NonNull TextView tvControl, @NonNull LinearLayout llWeekList) {
    this.rootView = rootView;
    this.tvPeriodTitle = tvPeriodTitle;
    this.tvMonthRange = tvMonthRange;
    this.tvControl = tvControl;
    this.llWeekList = llWeekList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EleItemPlanInfoTimeOfUseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EleItemPlanInfoTimeOfUseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; a given parent only lends layout params, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.ele_item_plan_info_time_of_use_detail, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EleItemPlanInfoTimeOfUseDetailBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // Lookups store their id first, and the first null breaks out of this block with id still set,
    // so that view is named and the rest are not searched. If tvControl and llWeekList are both
    // absent, only tvControl is reported.
    missingId: {
      id = R.id.tvPeriodTitle;
      TextView tvPeriodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodTitle == null) {
        break missingId;
      }

      id = R.id.tvMonthRange;
      TextView tvMonthRange = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthRange == null) {
        break missingId;
      }

      id = R.id.tvControl;
      TextView tvControl = ViewBindings.findChildViewById(rootView, id);
      if (tvControl == null) {
        break missingId;
      }

      id = R.id.llWeekList;
      // llWeekList is a LinearLayout nested under the root, found by its own id; an id on a view
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout llWeekList = ViewBindings.findChildViewById(rootView, id);
      if (llWeekList == null) {
        break missingId;
      }

      // The root is cast unchecked, so the layout's top view must be a LinearLayout.
      return new EleItemPlanInfoTimeOfUseDetailBinding((LinearLayout) rootView, tvPeriodTitle, tvMonthRange, tvControl, llWeekList);
    }
    // Resolves the id into its full resource name, for example ending in id/tvMonthRange, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
