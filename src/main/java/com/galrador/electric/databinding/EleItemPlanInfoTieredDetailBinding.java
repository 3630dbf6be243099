/*
 * Binds the single ElePriceListView of the tiered plan detail item layout to a typed final field.
 * inflate builds the view tree and bind looks up that one id, returning the binding or throwing
 * with the id's resource name when the view is absent. getRoot returns the private top
 * LinearLayout.
 */
package com.galrador.electric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrador.electric.R;
import com.galrador.electric.view.price.ElePriceListView;

/**
 * View binding for ele_item_plan_info_tiered_detail.xml.
 */
public final class EleItemPlanInfoTieredDetailBinding implements ViewBinding {
  /**
   * Top view of the item; reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ElePriceListView tierList;

  /**
   * Private; bind calls it once the list view is found.
   */
  private EleItemPlanInfoTieredDetailBinding(@NonNull LinearLayout rootView, @NonNull ElePriceListView tierList) {
    this.rootView = rootView;
    this.tierList = tierList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EleItemPlanInfoTieredDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EleItemPlanInfoTieredDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attaching by the inflater; the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.ele_item_plan_info_tiered_detail, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EleItemPlanInfoTieredDetailBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // With a single lookup the labelled block still gives one exit for failure, so the error path
    // below reads id the same way as in the other bindings.
    missingId: {
      id = R.id.tierList;
      // The generic result is cast on assignment, so an id on a view of another class throws
      // ClassCastException rather than taking the null path.
      ElePriceListView tierList = ViewBindings.findChildViewById(rootView, id);
      if (tierList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, since the cast is unchecked.
      return new EleItemPlanInfoTieredDetailBinding((LinearLayout) rootView, tierList);
    }
    // The message ends with the resource name, id/tierList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
