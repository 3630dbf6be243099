/*
 * Finds the warranty card list screen's views by id and wraps them in one object rooted at a
 * LinearLayout, along with a separate binding for the included offline panel. inflate creates the
 * view tree and passes it to bind. bind looks up each required id in turn and either builds the
 * binding or throws, naming the first id it could not find.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.toolbar.EcoToolbar;
import com.galrador.usermoudle.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for mine_warranty_card_list_activity.xml: the title bar, the pull-to-refresh list
 * of warranty cards and the offline panel (an include of user_network_error_layout).
 */
public final class MineWarrantyCardListActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EcoToolbar titleBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UserNetworkErrorLayoutBinding errorLayout;

  private MineWarrantyCardListActivityBinding(@NonNull LinearLayout rootView, @NonNull EcoToolbar titleBar, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull UserNetworkErrorLayoutBinding errorLayout) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.errorLayout = errorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineWarrantyCardListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineWarrantyCardListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters. The view is
    // attached separately below, so bind always receives the new layout root and not the parent.
    View root = inflater.inflate(R.layout.mine_warranty_card_list_activity, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineWarrantyCardListActivityBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // Each failed lookup breaks out of this block while id still holds the id that failed, so the
    // code after the block reports exactly that view.
    missingId: {
      id = R.id.titleBar;
      EcoToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      // The included layout is fetched as a plain View and wrapped in its own binding below.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      return new MineWarrantyCardListActivityBinding((LinearLayout) rootView,
          titleBar,
          refreshLayout,
          recyclerView,
          UserNetworkErrorLayoutBinding.bind(errorLayout));
    }
    // getResourceName gives the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
