/*
 * Binds the ele_activity_rate_plan_list layout, made of an EcoToolbar and a RecyclerView under a
 * LinearLayout root. inflate creates the tree and passes it to bind, which looks up the toolbar
 * and then the list by id; the first one missing ends the search with a NullPointerException
 * naming it, and otherwise both are kept as final fields.
 */
package com.galrador.electric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrador.electric.R;
import com.galrador.toolbar.EcoToolbar;

/**
 * View binding for ele_activity_rate_plan_list.xml.
 */
public final class EleActivityRatePlanListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EcoToolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  private EleActivityRatePlanListBinding(@NonNull LinearLayout rootView, @NonNull EcoToolbar toolbar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EleActivityRatePlanListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EleActivityRatePlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so addView below can attach the root only on request.
    View root = inflater.inflate(R.layout.ele_activity_rate_plan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EleActivityRatePlanListBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // Example: if the toolbar is found but recyclerView is not, id is R.id.recyclerView when the
    // break reaches the throw.
    missingId: {
      id = R.id.toolbar;
      EcoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout.
      return new EleActivityRatePlanListBinding((LinearLayout) rootView, toolbar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
