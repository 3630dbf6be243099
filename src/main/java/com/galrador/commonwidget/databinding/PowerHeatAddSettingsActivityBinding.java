/*
 * Gives typed access to the views of the power_heat_add_settings_activity layout: a serial-number
 * text view, a mode container, five radio buttons, a hot-water switch, a save button and a title
 * bar. inflate builds the tree and passes its root to bind. bind checks ten ids in a fixed order
 * and builds the instance through the private constructor only when all are present. The binding
 * holds references only; the caller reads checked states and wires the save button through these
 * fields.
 */
package com.galrador.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.toolbar.EcoToolbar;

import com.galrador.commonwidget.R;

/**
 * View binding for power_heat_add_settings_activity.xml.
 */
public final class PowerHeatAddSettingsActivityBinding implements ViewBinding {
  /**
   * The LinearLayout root that bind casts and stores; getRoot returns it unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final LinearLayout addModeLayout;

  @NonNull
  public final EcoToolbar titleBar;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final RadioButton rbDualZone;

  @NonNull
  public final Switch switchHotWater;

  @NonNull
  public final RadioButton rbHeatOnly;

  @NonNull
  public final RadioButton rbCoolOnly;

  @NonNull
  public final RadioButton rbHeatCool;

  @NonNull
  public final RadioButton rbSingleZone;

  /**
   * Private, so every instance comes from bind with all ten children already found under rootView.
   */
  private PowerHeatAddSettingsActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSn, @NonNull LinearLayout addModeLayout, @NonNull EcoToolbar titleBar, @NonNull Button btnSave, @NonNull RadioButton rbDualZone, @NonNull Switch switchHotWater, @NonNull RadioButton rbHeatOnly, @NonNull RadioButton rbCoolOnly, @NonNull RadioButton rbHeatCool, @NonNull RadioButton rbSingleZone) {
    this.rootView = rootView;
    this.tvSn = tvSn;
    this.addModeLayout = addModeLayout;
    this.titleBar = titleBar;
    this.btnSave = btnSave;
    this.rbDualZone = rbDualZone;
    this.switchHotWater = switchHotWater;
    this.rbHeatOnly = rbHeatOnly;
    this.rbCoolOnly = rbCoolOnly;
    this.rbHeatCool = rbHeatCool;
    this.rbSingleZone = rbSingleZone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the returned root is not attached anywhere.
   */
  @NonNull
  public static PowerHeatAddSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PowerHeatAddSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The separate addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.power_heat_add_settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PowerHeatAddSettingsActivityBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // Each id is stored before its lookup, so the exception names the first view missing in this
    // order. For example, if switchHotWater and rbSingleZone are both absent, the report names
    // switchHotWater because it is checked sixth, before rbSingleZone.
    missingId: {
      id = R.id.tvSn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.addModeLayout;
      LinearLayout addModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (addModeLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      EcoToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.rbDualZone;
      RadioButton rbDualZone = ViewBindings.findChildViewById(rootView, id);
      if (rbDualZone == null) {
        break missingId;
      }

      id = R.id.switchHotWater;
      Switch switchHotWater = ViewBindings.findChildViewById(rootView, id);
      if (switchHotWater == null) {
        break missingId;
      }

      id = R.id.rbHeatOnly;
      RadioButton rbHeatOnly = ViewBindings.findChildViewById(rootView, id);
      if (rbHeatOnly == null) {
        break missingId;
      }

      id = R.id.rbCoolOnly;
      RadioButton rbCoolOnly = ViewBindings.findChildViewById(rootView, id);
      if (rbCoolOnly == null) {
        break missingId;
      }

      id = R.id.rbHeatCool;
      RadioButton rbHeatCool = ViewBindings.findChildViewById(rootView, id);
      if (rbHeatCool == null) {
        break missingId;
      }

      // This is the final lookup, so passing it means all ten views exist and the constructor call
      // below will run.
      id = R.id.rbSingleZone;
      RadioButton rbSingleZone = ViewBindings.findChildViewById(rootView, id);
      if (rbSingleZone == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PowerHeatAddSettingsActivityBinding((LinearLayout) rootView,
          tvSn,
          addModeLayout,
          titleBar,
          btnSave,
          rbDualZone,
          switchHotWater,
          rbHeatOnly,
          rbCoolOnly,
          rbHeatCool,
          rbSingleZone);
    }
    // Reached only through a break. The id left from the failed lookup is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
