/*
 * Binds activity_share_device_received.xml. inflate creates the tree, and bind looks up four
 * children by id, stopping at the first missing one and throwing with its resource name. The
 * layoutEmpty child is not kept as a plain view: bind wraps it in
 * MineDeviceShareCommonEmptyStateBinding, so its inner views are reached through that nested
 * binding. The other three children, a SmartRefreshLayout, the toolbar and a RecyclerView, are
 * stored as found, alongside the root cast to LinearLayout.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.toolbar.EcoToolbar;
import com.galrador.usermoudle.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for activity_share_device_received.xml.
 */
public final class ActivityShareDeviceReceivedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding that bind builds from the view with id layoutEmpty, rather than the view
   * itself.
   */
  @NonNull
  public final MineDeviceShareCommonEmptyStateBinding layoutEmpty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final EcoToolbar titleBar;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityShareDeviceReceivedBinding(@NonNull LinearLayout rootView, @NonNull MineDeviceShareCommonEmptyStateBinding layoutEmpty, @NonNull SmartRefreshLayout refreshLayout, @NonNull EcoToolbar titleBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareDeviceReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareDeviceReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same pattern as the other inflate methods: parent supplies layout params, and it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_share_device_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareDeviceReceivedBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    missingId: {
      // Found first as a plain View; it is wrapped only after all four lookups have succeeded.
      id = R.id.layoutEmpty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      EcoToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Wraps the included view in its own binding before this binding is constructed.
      return new ActivityShareDeviceReceivedBinding((LinearLayout) rootView,
          MineDeviceShareCommonEmptyStateBinding.bind(layoutEmpty),
          refreshLayout,
          titleBar,
          recyclerView);
    }
    // Names the first missing view in the exception message, using the id left over from the last
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
