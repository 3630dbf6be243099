/*
 * Gives the DC settings screen typed access to its layout: a toolbar and the recycler view that
 * lists the settings rows. inflate creates the views, attaching them to a parent only when asked,
 * and hands the root to bind. bind checks that both ids exist beneath the root before it builds
 * the holder. The fields are final, so a binding always refers to the views it was bound to.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.s1installer.R;
import com.galrador.toolbar.EcoToolbar;

/**
 * View binding for activity_dc_settings.xml.
 */
public final class ActivityDcSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EcoToolbar dcSettingsToolbar;

  @NonNull
  public final RecyclerView dcSettingsList;

  private ActivityDcSettingsBinding(@NonNull LinearLayout rootView, @NonNull EcoToolbar dcSettingsToolbar, @NonNull RecyclerView dcSettingsList) {
    this.rootView = rootView;
    this.dcSettingsToolbar = dcSettingsToolbar;
    this.dcSettingsList = dcSettingsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDcSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDcSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dc_settings, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDcSettingsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.dc_settings_toolbar;
      EcoToolbar dcSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dcSettingsToolbar == null) {
        break missingId;
      }

      id = R.id.dc_settings_list;
      RecyclerView dcSettingsList = ViewBindings.findChildViewById(rootView, id);
      if (dcSettingsList == null) {
        break missingId;
      }

      return new ActivityDcSettingsBinding((LinearLayout) rootView, dcSettingsToolbar, dcSettingsList);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, it
    // holds R.id.dc_settings_list when the toolbar was found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
