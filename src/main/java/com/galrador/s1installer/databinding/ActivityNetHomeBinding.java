/*
 * Holds references to the network home screen's views, including a nested
 * LayoutLoadingFailedBinding for the error view. inflate loads activity_net_home unattached, adds
 * it to the parent if asked, and passes the root to bind. bind looks up seven children by id in
 * order. The error view is fetched as a plain View and wrapped by LayoutLoadingFailedBinding.bind,
 * which checks that layout's own children. Any missing id stops the lookups and throws a
 * NullPointerException naming that resource.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.galrador.s1installer.R;
import com.galrador.toolbar.EcoToolbar;

public final class ActivityNetHomeBinding implements androidx.viewbinding.ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat contentVg;

  @NonNull
  public final LinearLayout llEthernetSetting;

  @NonNull
  public final LinearLayout llWifiSetting;

  /**
   * A binding for the error layout rather than a view; its root is the view found under
   * loadingErrorView.
   */
  @NonNull
  public final LayoutLoadingFailedBinding loadingErrorView;

  @NonNull
  public final EcoToolbar toolbar;

  @NonNull
  public final TextView tvEthernetMode;

  @NonNull
  public final TextView tvWifiSsid;

  public ActivityNetHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat contentVg, @NonNull LinearLayout llEthernetSetting,
      @NonNull LinearLayout llWifiSetting, @NonNull LayoutLoadingFailedBinding loadingErrorView,
      @NonNull EcoToolbar toolbar, @NonNull TextView tvEthernetMode, @NonNull TextView tvWifiSsid) {
    this.rootView = rootView;
    this.contentVg = contentVg;
    this.llEthernetSetting = llEthernetSetting;
    this.llWifiSetting = llWifiSetting;
    this.loadingErrorView = loadingErrorView;
    this.toolbar = toolbar;
    this.tvEthernetMode = tvEthernetMode;
    this.tvWifiSsid = tvWifiSsid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own top view for bind. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_net_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below, with id still set to the view being sought.
    missingId: {
      id = R.id.contentVg;
      LinearLayoutCompat contentVg = ViewBindings.findChildViewById(rootView, R.id.contentVg);
      if (contentVg == null) {
        break missingId;
      }

      id = R.id.llEthernetSetting;
      LinearLayout llEthernetSetting = ViewBindings.findChildViewById(rootView, R.id.llEthernetSetting);
      if (llEthernetSetting == null) {
        break missingId;
      }

      id = R.id.llWifiSetting;
      LinearLayout llWifiSetting = ViewBindings.findChildViewById(rootView, R.id.llWifiSetting);
      if (llWifiSetting == null) {
        break missingId;
      }

      id = R.id.loadingErrorView;
      // Fetched as a plain View because only the nested binding built from it is stored.
      View loadingErrorView = ViewBindings.findChildViewById(rootView, R.id.loadingErrorView);
      if (loadingErrorView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a fault inside the error layout is reported by the
      // nested bind before any later missing id here is checked.
      LayoutLoadingFailedBinding binding_loadingErrorView = LayoutLoadingFailedBinding.bind(loadingErrorView);

      id = R.id.toolbar;
      EcoToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEthernetMode;
      TextView tvEthernetMode = ViewBindings.findChildViewById(rootView, R.id.tvEthernetMode);
      if (tvEthernetMode == null) {
        break missingId;
      }

      id = R.id.tvWifiSsid;
      TextView tvWifiSsid = ViewBindings.findChildViewById(rootView, R.id.tvWifiSsid);
      if (tvWifiSsid == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top view to be a LinearLayout.
      return new ActivityNetHomeBinding((LinearLayout) rootView, contentVg, llEthernetSetting,
          llWifiSetting, binding_loadingErrorView, toolbar, tvEthernetMode, tvWifiSsid);
    }
    // For example, if tvWifiSsid is absent, id still holds R.id.tvWifiSsid and the message ends
    // with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
