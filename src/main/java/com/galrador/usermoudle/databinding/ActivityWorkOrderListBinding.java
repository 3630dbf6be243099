/*
 * Binds activity_work_order_list.xml. inflate builds the view tree, then bind fetches a TabLayout,
 * a ViewPager2, two image buttons and a search field by id, and passes them with the root, cast to
 * LinearLayout, to the private constructor. The binding connects none of these views to one
 * another: pairing tabLayout with viewPager or handling the buttons is left to the caller. The
 * lookups run in a fixed order, and the first one that returns null ends the sequence with an
 * exception naming that id.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.galrador.usermoudle.R;
import com.galrador.workorder.view.SearchEditText;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for activity_work_order_list.xml.
 */
public final class ActivityWorkOrderListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A plain reference; no link to viewPager is set up in this binding.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView createButton;

  @NonNull
  public final SearchEditText searchView;

  /**
   * Stores only views that bind found non-null.
   */
  private ActivityWorkOrderListBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull ImageView backButton, @NonNull ImageView createButton, @NonNull SearchEditText searchView) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.backButton = backButton;
    this.createButton = createButton;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params, then attaches explicitly; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_work_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkOrderListBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // The lookup order decides which id the exception reports when several are missing: if none of
    // the five exist, it names tabLayout, the first one checked.
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.createButton;
      ImageView createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchEditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the layout's top view to
      // be a LinearLayout.
      return new ActivityWorkOrderListBinding((LinearLayout) rootView,
          tabLayout,
          viewPager,
          backButton,
          createButton,
          searchView);
    }
    // Turns the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
