/*
 * Exposes the four text views of the dynamic plan detail item layout (date, description, average
 * label and price) as typed final fields. inflate creates the view tree and hands it to bind,
 * which looks up each id in order and creates the binding only when every view is found. getRoot
 * returns the private top LinearLayout.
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
 * View binding for ele_item_plan_info_dynamic_detail.xml.
 */
public final class EleItemPlanInfoDynamicDetailBinding implements ViewBinding {
  /**
   * Top view of the item; private, so callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvAvgLabel;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private; only bind calls it, after checking all four views.
   */
  private EleItemPlanInfoDynamicDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate, @NonNull TextView tvDesc, @NonNull TextView tvAvgLabel, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvAvgLabel = tvAvgLabel;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EleItemPlanInfoDynamicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item has no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EleItemPlanInfoDynamicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater does not attach; the parent, if given, only shapes
    // layout params.
    View root = inflater.inflate(R.layout.ele_item_plan_info_dynamic_detail, parent, false);
    // Asking to attach with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EleItemPlanInfoDynamicDetailBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // Each step sets id before its lookup; a null result breaks out of this block, skips the
    // constructor and leaves id naming the failed view. If both tvDesc and tvPrice are missing,
    // only tvDesc is reported.
    missingId: {
      id = R.id.tvDate;
      // The generic return is cast on assignment, so an id on a view that is not a TextView throws
      // ClassCastException here.
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvAvgLabel;
      TextView tvAvgLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgLabel == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Casting the root assumes the item layout's top view is a LinearLayout.
      return new EleItemPlanInfoDynamicDetailBinding((LinearLayout) rootView, tvDate, tvDesc, tvAvgLabel, tvPrice);
    }
    // The message ends in the missing view's resource name, for example id/tvAvgLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
