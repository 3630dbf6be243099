/*
 * Holds direct references to the views of the fragment_system_list layout, so callers reach them
 * without repeated lookups. An instance comes from either inflate overload, which inflates the
 * layout and passes its root to bind, or from calling bind on a root the caller already has. bind
 * searches beneath the root for every required id, wraps the two included sub-layouts in their own
 * binding objects and passes everything to the constructor. If any id is absent, it throws rather
 * than return a partial binding. All fields are final, so one instance stays tied to one inflated
 * tree.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.imageview.DotImageView;
import com.galrador.s1installer.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentSystemListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under the id divMine. Several fields here are named differently from their layout ids,
   * and a missing view is reported by its id, not by the field name.
   */
  @NonNull
  public final DotImageView mineDiv;

  @NonNull
  public final FrameLayout systemFilterContainer;

  /**
   * Wraps the layout included under the id includeOverview rather than a single view, so its
   * children are reached through this nested binding object.
   */
  @NonNull
  public final IncludeSystemTotalBinding systemTotal;

  /**
   * Like systemTotal, this is a nested binding over an included layout, not a plain view.
   */
  @NonNull
  public final SystemListEmptyViewBinding includedEmptyView;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final DotImageView notificationBell;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llNetworkError;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Stores its arguments as given, with no checks; bind is the path that ensures each one was
   * found. The arguments are positional and several share a type, so swapping two of them in a
   * call still compiles but ties each field to the other view.
   */
  public FragmentSystemListBinding(@NonNull LinearLayout rootView, @NonNull DotImageView mineDiv,
      @NonNull FrameLayout systemFilterContainer, @NonNull IncludeSystemTotalBinding systemTotal,
      @NonNull SystemListEmptyViewBinding includedEmptyView, @NonNull ImageView addButton,
      @NonNull DotImageView notificationBell, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llNetworkError, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvDevice, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.mineDiv = mineDiv;
    this.systemFilterContainer = systemFilterContainer;
    this.systemTotal = systemTotal;
    this.includedEmptyView = includedEmptyView;
    this.addButton = addButton;
    this.notificationBell = notificationBell;
    this.ivSearch = ivSearch;
    this.llNetworkError = llNetworkError;
    this.refreshLayout = refreshLayout;
    this.rvDevice = rvDevice;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSystemListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent. The root's layout_ attributes then do not become LayoutParams, since
    // there is no container type to build them for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSystemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root afterwards only when asked. Supplying the
    // parent still lets the root's layout_ attributes become LayoutParams for it. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_system_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSystemListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in alphabetical order of their ids and stop at the first miss. If several views
    // are absent, only the first one in that order is named.
    missingId: {
      id = R.id.divMine;
      DotImageView mineDiv = ViewBindings.findChildViewById(rootView, id);
      if (mineDiv == null) {
        break missingId;
      }

      id = R.id.flStatusSelect;
      FrameLayout systemFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (systemFilterContainer == null) {
        break missingId;
      }

      id = R.id.includeOverview;
      View systemTotal = ViewBindings.findChildViewById(rootView, id);
      if (systemTotal == null) {
        break missingId;
      }
      // The nested binding is built right after its root passes the null check, before any later
      // lookup runs.
      IncludeSystemTotalBinding binding_systemTotal = IncludeSystemTotalBinding.bind(systemTotal);

      id = R.id.includedEmptyView;
      View includedEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (includedEmptyView == null) {
        break missingId;
      }
      SystemListEmptyViewBinding binding_includedEmptyView =
          SystemListEmptyViewBinding.bind(includedEmptyView);

      id = R.id.ivAdd;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      DotImageView notificationBell = ViewBindings.findChildViewById(rootView, id);
      if (notificationBell == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.llNetworkError;
      LinearLayout llNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkError == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvDevice;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new FragmentSystemListBinding((LinearLayout) rootView, mineDiv, systemFilterContainer,
          binding_systemTotal, binding_includedEmptyView, addButton, notificationBell, ivSearch,
          llNetworkError, refreshLayout, rvDevice, tabLayout);
    }
    // Reached only through a break, so id still holds the id whose lookup failed. getResourceName
    // returns the package:type/entry form, so a missing ivSearch gives a message ending in
    // id/ivSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
