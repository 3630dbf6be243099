/*
 * View binding for act_4g_config_layout: the inflate methods inflate the layout and hand the root
 * to bind, which looks up eight required child views by id and keeps them in final fields. bind
 * stops at the first id it cannot find and throws a NullPointerException naming that resource, so
 * this class and the layout must keep their ids in step.
 */
package com.galrador.synchronous.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.button.EcoButton;
import com.galrador.synchronous.R;
import com.galrador.toolbar.EcoToolbar;

/**
 * Field names differ from view ids: confirmButton is ebConfirm, signalIcon is iv4gSignal, toolbar
 * is title, and the five TextViews are tv4GCarrier, tv4GConnectState, tv4GIpAddr, tv4GSignal and
 * tv4gSetting.
 */
public final class Act4gConfigLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EcoButton confirmButton;

  @NonNull
  public final ImageView signalIcon;

  @NonNull
  public final EcoToolbar toolbar;

  @NonNull
  public final TextView carrierText;

  @NonNull
  public final TextView connectStateText;

  @NonNull
  public final TextView ipAddrText;

  @NonNull
  public final TextView signalText;

  @NonNull
  public final TextView settingText;

  public Act4gConfigLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EcoButton confirmButton, @NonNull ImageView signalIcon,
      @NonNull EcoToolbar toolbar, @NonNull TextView carrierText,
      @NonNull TextView connectStateText, @NonNull TextView ipAddrText,
      @NonNull TextView signalText, @NonNull TextView settingText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.signalIcon = signalIcon;
    this.toolbar = toolbar;
    this.carrierText = carrierText;
    this.connectStateText = connectStateText;
    this.ipAddrText = ipAddrText;
    this.signalText = signalText;
    this.settingText = settingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Act4gConfigLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Act4gConfigLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params, and attaching is done by
    // addView; attachToParent set to true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.act_4g_config_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Act4gConfigLayoutBinding bind(@NonNull View rootView) {
    // id always holds the id tried last, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.ebConfirm;
      EcoButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.iv4gSignal;
      ImageView signalIcon = ViewBindings.findChildViewById(rootView, id);
      if (signalIcon == null) {
        break missingId;
      }

      id = R.id.title;
      EcoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv4GCarrier;
      TextView carrierText = ViewBindings.findChildViewById(rootView, id);
      if (carrierText == null) {
        break missingId;
      }

      id = R.id.tv4GConnectState;
      TextView connectStateText = ViewBindings.findChildViewById(rootView, id);
      if (connectStateText == null) {
        break missingId;
      }

      id = R.id.tv4GIpAddr;
      TextView ipAddrText = ViewBindings.findChildViewById(rootView, id);
      if (ipAddrText == null) {
        break missingId;
      }

      id = R.id.tv4GSignal;
      TextView signalText = ViewBindings.findChildViewById(rootView, id);
      if (signalText == null) {
        break missingId;
      }

      id = R.id.tv4gSetting;
      TextView settingText = ViewBindings.findChildViewById(rootView, id);
      if (settingText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind fails with a ClassCastException on a view of any
      // other type.
      return new Act4gConfigLayoutBinding((LinearLayout) rootView, confirmButton, signalIcon,
          toolbar, carrierText, connectStateText, ipAddrText, signalText, settingText);
    }
    // getResourceName returns the full package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
