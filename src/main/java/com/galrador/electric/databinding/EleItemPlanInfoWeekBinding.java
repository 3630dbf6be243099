/*
 * Wraps an inflated week row whose root is a LinearLayout, holding direct references to its
 * week-name TextView and its ElePriceListView. Both inflate overloads pass the new tree to bind.
 * bind resolves each child by id and builds the binding only when every lookup succeeds; otherwise
 * it throws, naming the first id that was not found.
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
import com.galrador.electric.view.price.ElePriceListView;

/**
 * View binding for ele_item_plan_info_week.xml.
 */
public final class EleItemPlanInfoWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvWeekNames;

  @NonNull
  public final ElePriceListView timeList;

  private EleItemPlanInfoWeekBinding(@NonNull LinearLayout rootView, @NonNull TextView tvWeekNames, @NonNull ElePriceListView timeList) {
    this.rootView = rootView;
    this.tvWeekNames = tvWeekNames;
    this.timeList = timeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EleItemPlanInfoWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EleItemPlanInfoWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the parent only
    // supplies layout params and the view is added by hand below. A null parent together with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.ele_item_plan_info_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EleItemPlanInfoWeekBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.tvWeekNames;
      TextView tvWeekNames = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekNames == null) {
        break missingId;
      }

      id = R.id.timeList;
      ElePriceListView timeList = ViewBindings.findChildViewById(rootView, id);
      if (timeList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new EleItemPlanInfoWeekBinding((LinearLayout) rootView, tvWeekNames, timeList);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if
    // tvWeekNames is found but timeList is not, the message names the resource for R.id.timeList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
