/*
 * Holds typed references to the JT303 settings screen's views: the root LinearLayout, four row
 * containers, the toolbar and five text views. inflate loads the activity_jt303_settings layout
 * without attaching it, adds it to the parent if asked, then passes the root to bind. bind looks
 * up each required child by id in a fixed order. At the first view it cannot find, it throws a
 * NullPointerException naming that id's resource, and it builds the binding only when all ten
 * views are present.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.galrador.s1installer.R;
import com.galrador.toolbar.EcoToolbar;

public final class ActivityJt303SettingsBinding implements androidx.viewbinding.ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBatteryInfo;

  @NonNull
  public final LinearLayout llFirmware;

  @NonNull
  public final LinearLayout llReplaceComponents;

  @NonNull
  public final LinearLayout llSystemName;

  @NonNull
  public final EcoToolbar toolbar;

  @NonNull
  public final TextView tvHasNewFirmware;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvResetLine;

  @NonNull
  public final TextView tvSystemName;

  @NonNull
  public final TextView tvUnlink;

  /**
   * Only assigns fields and does no null checks of its own, so a caller using it directly, outside
   * bind, must supply every view.
   */
  public ActivityJt303SettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBatteryInfo, @NonNull LinearLayout llFirmware,
      @NonNull LinearLayout llReplaceComponents, @NonNull LinearLayout llSystemName,
      @NonNull EcoToolbar toolbar, @NonNull TextView tvHasNewFirmware, @NonNull TextView tvReset,
      @NonNull TextView tvResetLine, @NonNull TextView tvSystemName, @NonNull TextView tvUnlink) {
    this.rootView = rootView;
    this.llBatteryInfo = llBatteryInfo;
    this.llFirmware = llFirmware;
    this.llReplaceComponents = llReplaceComponents;
    this.llSystemName = llSystemName;
    this.toolbar = toolbar;
    this.tvHasNewFirmware = tvHasNewFirmware;
    this.tvReset = tvReset;
    this.tvResetLine = tvResetLine;
    this.tvSystemName = tvSystemName;
    this.tvUnlink = tvUnlink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJt303SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout parameters are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJt303SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so root is the layout's own top view, which bind expects.
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_jt303_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJt303SettingsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the missing view.
    int id;
    // Any failed lookup breaks out of this labeled block straight to the throw, and the remaining
    // lookups are skipped.
    missingId: {
      id = R.id.llBatteryInfo;
      LinearLayout llBatteryInfo = ViewBindings.findChildViewById(rootView, R.id.llBatteryInfo);
      if (llBatteryInfo == null) {
        break missingId;
      }

      id = R.id.llFirmware;
      LinearLayout llFirmware = ViewBindings.findChildViewById(rootView, R.id.llFirmware);
      if (llFirmware == null) {
        break missingId;
      }

      id = R.id.llReplaceComponents;
      LinearLayout llReplaceComponents = ViewBindings.findChildViewById(rootView, R.id.llReplaceComponents);
      if (llReplaceComponents == null) {
        break missingId;
      }

      id = R.id.llSystemName;
      LinearLayout llSystemName = ViewBindings.findChildViewById(rootView, R.id.llSystemName);
      if (llSystemName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EcoToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvHasNewFirmware;
      TextView tvHasNewFirmware = ViewBindings.findChildViewById(rootView, R.id.tvHasNewFirmware);
      if (tvHasNewFirmware == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, R.id.tvReset);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvResetLine;
      TextView tvResetLine = ViewBindings.findChildViewById(rootView, R.id.tvResetLine);
      if (tvResetLine == null) {
        break missingId;
      }

      id = R.id.tvSystemName;
      TextView tvSystemName = ViewBindings.findChildViewById(rootView, R.id.tvSystemName);
      if (tvSystemName == null) {
        break missingId;
      }

      id = R.id.tvUnlink;
      TextView tvUnlink = ViewBindings.findChildViewById(rootView, R.id.tvUnlink);
      if (tvUnlink == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new ActivityJt303SettingsBinding((LinearLayout) rootView, llBatteryInfo, llFirmware,
          llReplaceComponents, llSystemName, toolbar, tvHasNewFirmware, tvReset, tvResetLine,
          tvSystemName, tvUnlink);
    }
    // getResourceName returns the package:type/entry form, so a missing tvReset yields a message
    // ending in id/tvReset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
