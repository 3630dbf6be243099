/*
 * Holds references to the newer network home screen's views: a content group, an image view, three
 * settings rows, the nested loading-failed binding, the toolbar and eleven text views named for
 * 4G, Ethernet and Wi-Fi. inflate loads activity_net_home_new unattached, adds it to the parent if
 * asked, and calls bind. bind looks up eighteen children by id in a fixed order and wraps the
 * error view in LayoutLoadingFailedBinding. It throws a NullPointerException naming the first
 * missing id; otherwise it passes everything to the constructor in the same order.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.galrador.s1installer.R;
import com.galrador.toolbar.EcoToolbar;

public final class ActivityNetHomeNewBinding implements androidx.viewbinding.ViewBinding {

  /**
   * The layout's top view, returned by getRoot; bind fills it by casting the inflated root to
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat contentVg;

  @NonNull
  public final ImageView iv4gEnable;

  @NonNull
  public final LinearLayout ll4GSettings;

  @NonNull
  public final LinearLayout llEthernetSetting;

  @NonNull
  public final LinearLayout llWifiSetting;

  /**
   * A nested binding for the error layout rather than a view; its own fields reach that layout's
   * children.
   */
  @NonNull
  public final LayoutLoadingFailedBinding loadingErrorView;

  @NonNull
  public final EcoToolbar toolbar;

  @NonNull
  public final TextView tv4gActive;

  @NonNull
  public final TextView tv4gConnectStatus;

  @NonNull
  public final TextView tv4gProvider;

  @NonNull
  public final TextView tvEthernetActive;

  @NonNull
  public final TextView tvEthernetMac;

  @NonNull
  public final TextView tvEthernetMode;

  @NonNull
  public final TextView tvEthernetStatus;

  @NonNull
  public final TextView tvWifiActive;

  @NonNull
  public final TextView tvWifiConnectedStatus;

  @NonNull
  public final TextView tvWifiMac;

  @NonNull
  public final TextView tvWifiSsid;

  /**
   * Only assigns fields and does no null checks, so a caller using it directly, outside bind, must
   * pass every view.
   */
  public ActivityNetHomeNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat contentVg, @NonNull ImageView iv4gEnable,
      @NonNull LinearLayout ll4GSettings, @NonNull LinearLayout llEthernetSetting,
      @NonNull LinearLayout llWifiSetting, @NonNull LayoutLoadingFailedBinding loadingErrorView,
      @NonNull EcoToolbar toolbar, @NonNull TextView tv4gActive,
      @NonNull TextView tv4gConnectStatus, @NonNull TextView tv4gProvider,
      @NonNull TextView tvEthernetActive, @NonNull TextView tvEthernetMac,
      @NonNull TextView tvEthernetMode, @NonNull TextView tvEthernetStatus,
      @NonNull TextView tvWifiActive, @NonNull TextView tvWifiConnectedStatus,
      @NonNull TextView tvWifiMac, @NonNull TextView tvWifiSsid) {
    this.rootView = rootView;
    this.contentVg = contentVg;
    this.iv4gEnable = iv4gEnable;
    this.ll4GSettings = ll4GSettings;
    this.llEthernetSetting = llEthernetSetting;
    this.llWifiSetting = llWifiSetting;
    this.loadingErrorView = loadingErrorView;
    this.toolbar = toolbar;
    this.tv4gActive = tv4gActive;
    this.tv4gConnectStatus = tv4gConnectStatus;
    this.tv4gProvider = tv4gProvider;
    this.tvEthernetActive = tvEthernetActive;
    this.tvEthernetMac = tvEthernetMac;
    this.tvEthernetMode = tvEthernetMode;
    this.tvEthernetStatus = tvEthernetStatus;
    this.tvWifiActive = tvWifiActive;
    this.tvWifiConnectedStatus = tvWifiConnectedStatus;
    this.tvWifiMac = tvWifiMac;
    this.tvWifiSsid = tvWifiSsid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attachment, so no parent layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout's own top view. parent must be non-null when
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_net_home_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetHomeNewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error message after a break names the failing view.
    int id;
    missingId: {
      // Lookups run in a fixed order, and only the first missing view is reported, because each
      // failure breaks out before the later ones are tried.
      id = R.id.contentVg;
      LinearLayoutCompat contentVg = ViewBindings.findChildViewById(rootView, R.id.contentVg);
      if (contentVg == null) {
        break missingId;
      }

      id = R.id.iv4gEnable;
      ImageView iv4gEnable = ViewBindings.findChildViewById(rootView, R.id.iv4gEnable);
      if (iv4gEnable == null) {
        break missingId;
      }

      id = R.id.ll4GSettings;
      LinearLayout ll4GSettings = ViewBindings.findChildViewById(rootView, R.id.ll4GSettings);
      if (ll4GSettings == null) {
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
      // Fetched as a plain View because only the nested binding built from it is kept.
      View loadingErrorView = ViewBindings.findChildViewById(rootView, R.id.loadingErrorView);
      if (loadingErrorView == null) {
        break missingId;
      }
      // Runs before the toolbar and text views are looked up, so a failure inside the error layout
      // surfaces from the nested bind first.
      LayoutLoadingFailedBinding binding_loadingErrorView = LayoutLoadingFailedBinding.bind(loadingErrorView);

      id = R.id.toolbar;
      EcoToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Each of the eleven text views needs its own id present in the layout; finding the 4G row
      // does not relax the checks for its text views.
      id = R.id.tv4gActive;
      TextView tv4gActive = ViewBindings.findChildViewById(rootView, R.id.tv4gActive);
      if (tv4gActive == null) {
        break missingId;
      }

      id = R.id.tv4gConnectStatus;
      TextView tv4gConnectStatus = ViewBindings.findChildViewById(rootView, R.id.tv4gConnectStatus);
      if (tv4gConnectStatus == null) {
        break missingId;
      }

      id = R.id.tv4gProvider;
      TextView tv4gProvider = ViewBindings.findChildViewById(rootView, R.id.tv4gProvider);
      if (tv4gProvider == null) {
        break missingId;
      }

      id = R.id.tvEthernetActive;
      TextView tvEthernetActive = ViewBindings.findChildViewById(rootView, R.id.tvEthernetActive);
      if (tvEthernetActive == null) {
        break missingId;
      }

      id = R.id.tvEthernetMac;
      TextView tvEthernetMac = ViewBindings.findChildViewById(rootView, R.id.tvEthernetMac);
      if (tvEthernetMac == null) {
        break missingId;
      }

      id = R.id.tvEthernetMode;
      TextView tvEthernetMode = ViewBindings.findChildViewById(rootView, R.id.tvEthernetMode);
      if (tvEthernetMode == null) {
        break missingId;
      }

      id = R.id.tvEthernetStatus;
      TextView tvEthernetStatus = ViewBindings.findChildViewById(rootView, R.id.tvEthernetStatus);
      if (tvEthernetStatus == null) {
        break missingId;
      }

      id = R.id.tvWifiActive;
      TextView tvWifiActive = ViewBindings.findChildViewById(rootView, R.id.tvWifiActive);
      if (tvWifiActive == null) {
        break missingId;
      }

      id = R.id.tvWifiConnectedStatus;
      TextView tvWifiConnectedStatus = ViewBindings.findChildViewById(rootView, R.id.tvWifiConnectedStatus);
      if (tvWifiConnectedStatus == null) {
        break missingId;
      }

      id = R.id.tvWifiMac;
      TextView tvWifiMac = ViewBindings.findChildViewById(rootView, R.id.tvWifiMac);
      if (tvWifiMac == null) {
        break missingId;
      }

      id = R.id.tvWifiSsid;
      TextView tvWifiSsid = ViewBindings.findChildViewById(rootView, R.id.tvWifiSsid);
      if (tvWifiSsid == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Eleven TextView parameters run
      // consecutively, so swapping two of them would still compile but store the wrong views.
      return new ActivityNetHomeNewBinding((LinearLayout) rootView, contentVg, iv4gEnable,
          ll4GSettings, llEthernetSetting, llWifiSetting, binding_loadingErrorView, toolbar,
          tv4gActive, tv4gConnectStatus, tv4gProvider, tvEthernetActive, tvEthernetMac,
          tvEthernetMode, tvEthernetStatus, tvWifiActive, tvWifiConnectedStatus, tvWifiMac,
          tvWifiSsid);
    }
    // For example, if tvWifiMac is absent, id still holds R.id.tvWifiMac, and the message ends
    // with its name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
