/*
 * Gives typed access to the views of the activity_power_glow_settings layout. Both inflate
 * overloads end in bind, and callers may also call bind directly with a root they inflated
 * themselves. bind looks up six required descendants by id, in the same order as the fields, and
 * hands them to the constructor along with the root cast to LinearLayout. The included error code
 * block is not stored as a raw view: the view found under its id is passed to
 * IncludeDeviceErrorCodeBinding.bind and that result is kept. Instances hold only final references
 * and no other state.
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

import com.galrador.commonwidget.R;
import com.galrador.toolbar.EcoToolbar;

/**
 * Bindable wrapper class for R.layout.activity_power_glow_settings
 *
 */
public final class ActivityPowerGlowSettingsBinding implements ViewBinding {
  /**
   * The same view that getRoot returns; bind fills it by casting the view it receives, so the
   * layout's top-level element has to be a LinearLayout or bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds a nested binding built from the included section's view, not the view itself.
   */
  @NonNull
  public final IncludeDeviceErrorCodeBinding includeErrorCode;

  @NonNull
  public final LinearLayout llWaterTankSet;

  @NonNull
  public final EcoToolbar toolbar;

  @NonNull
  public final TextView tvBindSn;

  @NonNull
  public final TextView tvUnbind;

  @NonNull
  public final TextView tvWaterTank;

  public ActivityPowerGlowSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeDeviceErrorCodeBinding includeErrorCode,
      @NonNull LinearLayout llWaterTankSet, @NonNull EcoToolbar toolbar,
      @NonNull TextView tvBindSn, @NonNull TextView tvUnbind, @NonNull TextView tvWaterTank) {
    this.rootView = rootView;
    this.includeErrorCode = includeErrorCode;
    this.llWaterTankSet = llWaterTankSet;
    this.toolbar = toolbar;
    this.tvBindSn = tvBindSn;
    this.tvUnbind = tvUnbind;
    this.tvWaterTank = tvWaterTank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPowerGlowSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the new root gets no layout params from a container and stays
    // detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPowerGlowSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and the root is
    // never attached here; attaching happens below, so a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_power_glow_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPowerGlowSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is reassigned before every lookup so that, after a break, it still holds the id that was
    // not found. For example, if toolbar is found but tvBindSn is not, the block leaves with id
    // equal to R.id.tvBindSn.
    missingId: {
      id = R.id.includeErrorCode;
      View includeErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (includeErrorCode == null) {
        break missingId;
      }
      IncludeDeviceErrorCodeBinding binding_includeErrorCode = IncludeDeviceErrorCodeBinding.bind(includeErrorCode);

      id = R.id.llWaterTankSet;
      LinearLayout llWaterTankSet = ViewBindings.findChildViewById(rootView, id);
      if (llWaterTankSet == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EcoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBindSn;
      TextView tvBindSn = ViewBindings.findChildViewById(rootView, id);
      if (tvBindSn == null) {
        break missingId;
      }

      id = R.id.tvUnbind;
      TextView tvUnbind = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbind == null) {
        break missingId;
      }

      id = R.id.tvWaterTank;
      TextView tvWaterTank = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterTank == null) {
        break missingId;
      }

      return new ActivityPowerGlowSettingsBinding((LinearLayout) rootView, binding_includeErrorCode,
          llWaterTankSet, toolbar, tvBindSn, tvUnbind, tvWaterTank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
