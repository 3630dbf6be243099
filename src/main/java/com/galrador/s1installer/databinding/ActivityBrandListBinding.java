/*
 * Gives typed access to the views of the activity_brand_list layout, following the same flow as
 * the other binding classes: inflate builds the tree and calls bind, and bind finds each required
 * child in order and passes them to the constructor. One child, icNetworkError, is the root of an
 * included layout and is stored as its own binding object, so its inner views are reached through
 * that object.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.s1installer.R;
import com.galrador.toolbar.EcoToolbar;
import com.galrador.widgetmodule.databinding.UserModuleCreditNetworkErrorLayoutBinding;

/**
 * Binding class for the layout
 * <code>com.galrador.s1installer:layout/activity_brand_list.xml </code>.
 */
public final class ActivityBrandListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * A nested binding built from the view found under this id, rather than a view itself.
   */
  @NonNull
  public final UserModuleCreditNetworkErrorLayoutBinding icNetworkError;

  @NonNull
  public final RecyclerView rvBrandList;

  @NonNull
  public final EcoToolbar toolbar;

  public ActivityBrandListBinding(@NonNull LinearLayout root,
      @NonNull UserModuleCreditNetworkErrorLayoutBinding icNetworkError,
      @NonNull RecyclerView rvBrandList, @NonNull EcoToolbar toolbar) {
    this.root = root;
    this.icNetworkError = icNetworkError;
    this.rvBrandList = rvBrandList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityBrandListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrandListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's root because attach is always false here; addView then
    // attaches it, and throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_brand_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrandListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icNetworkError;
      View icNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (icNetworkError == null) {
        break missingId;
      }
      // The nested bind runs before rvBrandList is looked up, so whatever it throws ends this call
      // before the remaining lookups.
      UserModuleCreditNetworkErrorLayoutBinding binding_icNetworkError = UserModuleCreditNetworkErrorLayoutBinding.bind(icNetworkError);

      id = R.id.rvBrandList;
      RecyclerView rvBrandList = ViewBindings.findChildViewById(rootView, id);
      if (rvBrandList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EcoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so another root type throws
      // ClassCastException; getRoot returns this cast view.
      return new ActivityBrandListBinding((LinearLayout) rootView, binding_icNetworkError,
          rvBrandList, toolbar);
    }
    // id holds the first id that was not found in the order above, e.g. R.id.rvBrandList if the
    // list is missing while icNetworkError was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
