/*
 * Binds the views of the power heat settings layout to typed final fields so an activity can reach
 * them without repeated lookups. The inflate overloads build the view tree from that layout and
 * pass its root to bind. bind looks up every required child by id and returns one binding holding
 * them all. The nested error-code section is kept as its own binding rather than as a raw view.
 */
package com.galrador.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.button.SwitchButton;
import com.galrador.commonwidget.R;
import com.galrador.toolbar.EcoToolbar;

public final class PowerHeatSettingsActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchButton cbRecommendedOn;

  @NonNull
  public final IncludeDeviceErrorCodeBinding includeErrorCode;

  @NonNull
  public final LinearLayout llNetConnection;

  @NonNull
  public final LinearLayout llSettingsConfig;

  @NonNull
  public final LinearLayout llUpgrade;

  @NonNull
  public final EcoToolbar toolbar;

  @NonNull
  public final TextView tvMainSwitch;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvUnlink;

  public PowerHeatSettingsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton cbRecommendedOn, @NonNull IncludeDeviceErrorCodeBinding includeErrorCode,
      @NonNull LinearLayout llNetConnection, @NonNull LinearLayout llSettingsConfig,
      @NonNull LinearLayout llUpgrade, @NonNull EcoToolbar toolbar, @NonNull TextView tvMainSwitch,
      @NonNull TextView tvSn, @NonNull TextView tvUnlink) {
    // The constructor only stores what it is given; bind passes views it has already null-checked,
    // which is what keeps the non-null fields true in that path.
    this.rootView = rootView;
    this.cbRecommendedOn = cbRecommendedOn;
    this.includeErrorCode = includeErrorCode;
    this.llNetConnection = llNetConnection;
    this.llSettingsConfig = llSettingsConfig;
    this.llUpgrade = llUpgrade;
    this.toolbar = toolbar;
    this.tvMainSwitch = tvMainSwitch;
    this.tvSn = tvSn;
    this.tvUnlink = tvUnlink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PowerHeatSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is left unattached, so the caller
    // must add it, for example via setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PowerHeatSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be resolved against it; attaching
    // is done separately so the root view can still be handed to bind. When attachToParent is
    // true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.power_heat_settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PowerHeatSettingsActivityBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cbRecommendedOn;
      SwitchButton cbRecommendedOn = ViewBindings.findChildViewById(rootView, id);
      if (cbRecommendedOn == null) {
        break missingId;
      }

      id = R.id.includeErrorCode;
      View includeErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (includeErrorCode == null) {
        break missingId;
      }
      // The included section is checked by the nested binding's own bind, so a view missing inside
      // it fails there, before the rest of this lookup runs.
      IncludeDeviceErrorCodeBinding binding_includeErrorCode = IncludeDeviceErrorCodeBinding.bind(includeErrorCode);

      id = R.id.llNetConnection;
      LinearLayout llNetConnection = ViewBindings.findChildViewById(rootView, id);
      if (llNetConnection == null) {
        break missingId;
      }

      id = R.id.llSettingsConfig;
      LinearLayout llSettingsConfig = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsConfig == null) {
        break missingId;
      }

      id = R.id.llUpgrade;
      LinearLayout llUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (llUpgrade == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EcoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMainSwitch;
      TextView tvMainSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvMainSwitch == null) {
        break missingId;
      }

      id = R.id.tvSn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tvUnlink;
      TextView tvUnlink = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlink == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; calling bind on any other view
      // type throws ClassCastException only here, after all children were found.
      return new PowerHeatSettingsActivityBinding((LinearLayout) rootView, cbRecommendedOn,
          binding_includeErrorCode, llNetConnection, llSettingsConfig, llUpgrade, toolbar,
          tvMainSwitch, tvSn, tvUnlink);
    }
    // id still holds the first id whose lookup failed, because the block stops at that point; if
    // llUpgrade were absent, the message would name llUpgrade and not any later view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
