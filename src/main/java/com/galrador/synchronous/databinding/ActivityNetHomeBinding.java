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

import com.galrador.synchronous.R;

/**
 * View binding for activity_net_home.xml.
 */
public final class ActivityNetHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvSetLater;

  @NonNull
  public final LinearLayout llWifiSetting;

  @NonNull
  public final LinearLayout llEthernetSetting;

  private ActivityNetHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSetLater, @NonNull LinearLayout llWifiSetting, @NonNull LinearLayout llEthernetSetting) {
    this.rootView = rootView;
    this.tvSetLater = tvSetLater;
    this.llWifiSetting = llWifiSetting;
    this.llEthernetSetting = llEthernetSetting;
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
    missingId: {
      id = R.id.tvSetLater;
      TextView tvSetLater = ViewBindings.findChildViewById(rootView, id);
      if (tvSetLater == null) {
        break missingId;
      }

      id = R.id.llWifiSetting;
      LinearLayout llWifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (llWifiSetting == null) {
        break missingId;
      }

      id = R.id.llEthernetSetting;
      LinearLayout llEthernetSetting = ViewBindings.findChildViewById(rootView, id);
      if (llEthernetSetting == null) {
        break missingId;
      }

      return new ActivityNetHomeBinding((LinearLayout) rootView,
          tvSetLater,
          llWifiSetting,
          llEthernetSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
