/*
 * Holds the rate and unit text views of the fixed plan detail item layout as typed final fields.
 * inflate creates the view tree and bind resolves both ids, creating the binding only when both
 * exist and otherwise throwing with the name of the first one missing. getRoot exposes the private
 * top LinearLayout.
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
 * View binding for ele_item_plan_info_fixed_detail.xml.
 */
public final class EleItemPlanInfoFixedDetailBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private, so instances come only from bind with both views found.
   */
  private EleItemPlanInfoFixedDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRate, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.tvRate = tvRate;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EleItemPlanInfoFixedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EleItemPlanInfoFixedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is kept from attaching; any parent only provides layout params, and attaching
    // happens on the next line when asked for.
    View root = inflater.inflate(R.layout.ele_item_plan_info_fixed_detail, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EleItemPlanInfoFixedDetailBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // tvRate is checked first, so when both views are missing the message names tvRate and tvUnit
    // is never searched for.
    missingId: {
      id = R.id.tvRate;
      // If the id is on a view that is not a TextView, the cast on assignment throws
      // ClassCastException.
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout's top view must be a LinearLayout.
      return new EleItemPlanInfoFixedDetailBinding((LinearLayout) rootView, tvRate, tvUnit);
    }
    // The message carries the full resource name, for example ending in id/tvUnit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
