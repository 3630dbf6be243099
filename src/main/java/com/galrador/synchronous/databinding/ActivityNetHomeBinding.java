/*
 * View binding for activity_net_home, holding typed references to the root LinearLayout, the
 * toolbar, the setting rows and their text views, plus the binding of an included retry layout.
 * inflate builds the view tree and passes the root to bind. bind looks up each child by id in a
 * fixed order and constructs the binding only once all of them are found. The first id that is not
 * found is reported by resource name in a NullPointerException, so a partly filled binding is
 * never returned.
 */
package com.galrador.synchronous.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.s1installer.databinding.LayoutLoadingFailedBinding;
import com.galrador.synchronous.R;
import com.galrador.toolbar.EcoToolbar;

/**
 * View binding for activity_net_home.xml.
 */
public final class ActivityNetHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EcoToolbar titleBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout llWifiSetting;

  @NonNull
  public final TextView tvWifiName;

  @NonNull
  public final LinearLayout llEthernetSetting;

  @NonNull
  public final TextView tvEthernetMode;

  @NonNull
  public final LinearLayout ll4GSetting;

  @NonNull
  public final TextView tvSetLater;

  /**
   * Wraps the view found under the retryLayout id, created by LayoutLoadingFailedBinding.bind, so
   * the included layout's children are reached through it.
   */
  @NonNull
  public final LayoutLoadingFailedBinding retryLayout;

  private ActivityNetHomeBinding(@NonNull LinearLayout rootView, @NonNull EcoToolbar titleBar,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout llWifiSetting, @NonNull TextView tvWifiName,
      @NonNull LinearLayout llEthernetSetting, @NonNull TextView tvEthernetMode, @NonNull LinearLayout ll4GSetting, @NonNull TextView tvSetLater,
      @NonNull LayoutLoadingFailedBinding retryLayout) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.contentLayout = contentLayout;
    this.llWifiSetting = llWifiSetting;
    this.tvWifiName = tvWifiName;
    this.llEthernetSetting = llEthernetSetting;
    this.tvEthernetMode = tvEthernetMode;
    this.ll4GSetting = ll4GSetting;
    this.tvSetLater = tvSetLater;
    this.retryLayout = retryLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is inflated detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding by hand still lets parent supply layout params;
    // when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_net_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetHomeBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming the missing view,
    // and only a complete set of views reaches the return inside it.
    missingId: {
      id = R.id.titleBar;
      EcoToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.llWifiSetting;
      LinearLayout llWifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (llWifiSetting == null) {
        break missingId;
      }

      id = R.id.tvWifiName;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      id = R.id.llEthernetSetting;
      LinearLayout llEthernetSetting = ViewBindings.findChildViewById(rootView, id);
      if (llEthernetSetting == null) {
        break missingId;
      }

      id = R.id.tvEthernetMode;
      TextView tvEthernetMode = ViewBindings.findChildViewById(rootView, id);
      if (tvEthernetMode == null) {
        break missingId;
      }

      id = R.id.ll4GSetting;
      LinearLayout ll4GSetting = ViewBindings.findChildViewById(rootView, id);
      if (ll4GSetting == null) {
        break missingId;
      }

      id = R.id.tvSetLater;
      TextView tvSetLater = ViewBindings.findChildViewById(rootView, id);
      if (tvSetLater == null) {
        break missingId;
      }

      id = R.id.retryLayout;
      View retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }
      // The included root is bound separately, and the resulting binding, not the raw view, is
      // what the constructor stores.
      LayoutLoadingFailedBinding binding_retryLayout = LayoutLoadingFailedBinding.bind(retryLayout);

      // rootView is cast to LinearLayout here, so a root of any other type throws
      // ClassCastException.
      return new ActivityNetHomeBinding((LinearLayout) rootView, titleBar, contentLayout, llWifiSetting,
          tvWifiName, llEthernetSetting, tvEthernetMode, ll4GSetting, tvSetLater, binding_retryLayout);
    }
    // Reached only after a break. For example, if titleBar and contentLayout are found but
    // llWifiSetting is not, id holds R.id.llWifiSetting, and its full resource name, ending in
    // llWifiSetting, is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
