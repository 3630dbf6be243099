/*
 * Turns an inflated device-status view tree into an object holding its root and 25 child views as
 * typed final fields. Instances come only from bind, either directly on an existing view or
 * through inflate, which creates the tree first. bind looks each view up by id in declaration
 * order and stops at the first one missing, throwing an exception that names it. The binding only
 * keeps references: it sets no text, adapters or animations, so the owning screen drives every
 * view through these fields.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galrador.s1installer.R;

/**
 * View binding for frg_s1_device_status_layout.xml (S1DeviceStatusFragment): the power flow's
 * texts (solar, load, grid, battery) and Lottie lines, the bound sub-devices (one in the single
 * module panel, several in the multi module panel with their icons) and the status values.
 */
public final class FrgS1DeviceStatusLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one; getRoot returns
   * this view.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * One of two RecyclerViews; the binding gives it no adapter or layout manager, so it shows
   * nothing until the caller supplies them.
   */
  @NonNull
  public final RecyclerView s1StatusMultiModuleList;

  @NonNull
  public final RecyclerView s1StatusValueList;

  @NonNull
  public final LinearLayout s1StatusBatteryPanel;

  @NonNull
  public final LinearLayout s1StatusSingleModule;

  @NonNull
  public final LinearLayout s1StatusMultiModule;

  /**
   * Held as a plain View, so widget-specific calls need a cast by the caller.
   */
  @NonNull
  public final View s1StatusBatteryPreconditioning;

  @NonNull
  public final ImageView s1StatusSingleModuleOffline;

  @NonNull
  public final ImageView s1StatusOffGridMark;

  /**
   * First of six LottieAnimationView fields; the binding neither loads nor starts their
   * animations.
   */
  @NonNull
  public final LottieAnimationView s1StatusSolarFlow;

  @NonNull
  public final LottieAnimationView s1StatusBatteryInFlow;

  @NonNull
  public final LottieAnimationView s1StatusBatteryOutFlow;

  @NonNull
  public final LottieAnimationView s1StatusGridInFlow;

  @NonNull
  public final LottieAnimationView s1StatusGridOutFlow;

  @NonNull
  public final LottieAnimationView s1StatusLoadFlow;

  @NonNull
  public final TextView devSn;

  /**
   * The only FrameLayout among the fields.
   */
  @NonNull
  public final FrameLayout s1StatusSubDevices;

  @NonNull
  public final TextView s1StatusSolarPower;

  @NonNull
  public final TextView s1StatusLoadPower;

  @NonNull
  public final TextView s1StatusGridPower;

  @NonNull
  public final TextView s1StatusGridLabel;

  @NonNull
  public final TextView s1StatusBatteryPower;

  @NonNull
  public final TextView s1StatusBatterySoc;

  @NonNull
  public final TextView s1StatusBatteryLabel;

  @NonNull
  public final TextView s1StatusSingleModuleName;

  @NonNull
  public final TextView s1StatusSingleModulePower;

  /**
   * Private, so every instance comes from bind after all 25 views have passed the null check; the
   * constructor only stores them.
   */
  private FrgS1DeviceStatusLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView s1StatusMultiModuleList, @NonNull RecyclerView s1StatusValueList, @NonNull LinearLayout s1StatusBatteryPanel, @NonNull LinearLayout s1StatusSingleModule, @NonNull LinearLayout s1StatusMultiModule, @NonNull View s1StatusBatteryPreconditioning, @NonNull ImageView s1StatusSingleModuleOffline, @NonNull ImageView s1StatusOffGridMark, @NonNull LottieAnimationView s1StatusSolarFlow, @NonNull LottieAnimationView s1StatusBatteryInFlow, @NonNull LottieAnimationView s1StatusBatteryOutFlow, @NonNull LottieAnimationView s1StatusGridInFlow, @NonNull LottieAnimationView s1StatusGridOutFlow, @NonNull LottieAnimationView s1StatusLoadFlow, @NonNull TextView devSn, @NonNull FrameLayout s1StatusSubDevices, @NonNull TextView s1StatusSolarPower, @NonNull TextView s1StatusLoadPower, @NonNull TextView s1StatusGridPower, @NonNull TextView s1StatusGridLabel, @NonNull TextView s1StatusBatteryPower, @NonNull TextView s1StatusBatterySoc, @NonNull TextView s1StatusBatteryLabel, @NonNull TextView s1StatusSingleModuleName, @NonNull TextView s1StatusSingleModulePower) {
    this.rootView = rootView;
    this.s1StatusMultiModuleList = s1StatusMultiModuleList;
    this.s1StatusValueList = s1StatusValueList;
    this.s1StatusBatteryPanel = s1StatusBatteryPanel;
    this.s1StatusSingleModule = s1StatusSingleModule;
    this.s1StatusMultiModule = s1StatusMultiModule;
    this.s1StatusBatteryPreconditioning = s1StatusBatteryPreconditioning;
    this.s1StatusSingleModuleOffline = s1StatusSingleModuleOffline;
    this.s1StatusOffGridMark = s1StatusOffGridMark;
    this.s1StatusSolarFlow = s1StatusSolarFlow;
    this.s1StatusBatteryInFlow = s1StatusBatteryInFlow;
    this.s1StatusBatteryOutFlow = s1StatusBatteryOutFlow;
    this.s1StatusGridInFlow = s1StatusGridInFlow;
    this.s1StatusGridOutFlow = s1StatusGridOutFlow;
    this.s1StatusLoadFlow = s1StatusLoadFlow;
    this.devSn = devSn;
    this.s1StatusSubDevices = s1StatusSubDevices;
    this.s1StatusSolarPower = s1StatusSolarPower;
    this.s1StatusLoadPower = s1StatusLoadPower;
    this.s1StatusGridPower = s1StatusGridPower;
    this.s1StatusGridLabel = s1StatusGridLabel;
    this.s1StatusBatteryPower = s1StatusBatteryPower;
    this.s1StatusBatterySoc = s1StatusBatterySoc;
    this.s1StatusBatteryLabel = s1StatusBatteryLabel;
    this.s1StatusSingleModuleName = s1StatusSingleModuleName;
    this.s1StatusSingleModulePower = s1StatusSingleModulePower;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout params and stays detached; the caller must place
   * getRoot() in a view tree.
   */
  @NonNull
  public static FrgS1DeviceStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgS1DeviceStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached: passing parent lets its layout params apply, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.frg_s1_device_status_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or addView fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgS1DeviceStatusLayoutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return and falling through
    // to the throw; id still holds the id that failed. For example, if s1_status_grid_label is
    // absent, the lookups up to s1_status_grid_power succeed, id stays at
    // R.id.s1_status_grid_label, and that id is reported even when later views are missing too.
    // Each id assignment must stay before its lookup, or the message would name the previous view.
    missingId: {
      id = R.id.s1_status_multi_module_list;
      // findChildViewById searches the views below rootView and casts the result to the variable's
      // type; a view with this id but another class throws ClassCastException here instead of
      // reaching the null check.
      RecyclerView s1StatusMultiModuleList = ViewBindings.findChildViewById(rootView, id);
      if (s1StatusMultiModuleList == null) {
        break missingId;
      }

      id = R.id.s1_status_value_list;
      RecyclerView s1StatusValueList = ViewBindings.findChildViewById(rootView, id);
      if (s1StatusValueList == null) {
        break missingId;
      }

      id = R.id.s1_status_battery_panel;
      LinearLayout s1StatusBatteryPanel = ViewBindings.findChildViewById(rootView, id);
      if (s1StatusBatteryPanel == null) {
        break missingId;
      }

      id = R.id.s1_status_single_module;
      LinearLayout s1StatusSingleModule = ViewBindings.findChildViewById(rootView, id);
      if (s1StatusSingleModule == null) {
        break missingId;
      }

      id = R.id.s1_status_multi_module;
      LinearLayout s1StatusMultiModule = ViewBindings.findChildViewById(rootView, id);
      if (s1StatusMultiModule == null) {
        break missingId;
      }

      id = R.id.s1_status_battery_preconditioning;
      // The only lookup typed as plain View, so any class of view with this id passes.
      View s1StatusBatteryPreconditioning = ViewBindings.findChildViewById(rootView, id);
      if (s1StatusBatteryPreconditioning == null) {
        break missingId;
      }

      id = R.id.s1_status_single_module_offline;
      ImageView s1StatusSingleModuleOffline = ViewBindings.findChildViewById(rootView, id);
      if (s1StatusSingleModuleOffline == null) {
        break missingId;
      }

      id = R.id.s1_status_off_grid_mark;
      ImageView s1StatusOffGridMark = ViewBindings.findChildViewById(rootView, id);
      if (s1StatusOffGridMark == null) {
        break missingId;
      }

      id = R.id.s1_status_solar_flow;
      // The layout must hold a LottieAnimationView, or a subclass of it, under this id for the
      // cast to succeed; the same holds for the five flow lookups after it.
      LottieAnimationView s1StatusSolarFlow = ViewBindings.findChildViewById(rootView, id);
      if (s1StatusSolarFlow == null) {
        break missingId;
      }

      id = R.id.s1_status_battery_in_flow;
      LottieAnimationView s1StatusBatteryInFlow = ViewBindings.findChildViewById(rootView, id);
      if (s1StatusBatteryInFlow == null) {
        break missingId;
      }

      id = R.id.s1_status_battery_out_flow;
      LottieAnimationView s1StatusBatteryOutFlow = ViewBindings.findChildViewById(rootView, id);
      if (s1StatusBatteryOutFlow == null) {
        break missingId;
      }

      id = R.id.s1_status_grid_in_flow;
      LottieAnimationView s1StatusGridInFlow = ViewBindings.findChildViewById(rootView, id);
      if (s1StatusGridInFlow == null) {
        break missingId;
      }

      id = R.id.s1_status_grid_out_flow;
      LottieAnimationView s1StatusGridOutFlow = ViewBindings.findChildViewById(rootView, id);
      if (s1StatusGridOutFlow == null) {
        break missingId;
      }

      id = R.id.s1_status_load_flow;
      LottieAnimationView s1StatusLoadFlow = ViewBindings.findChildViewById(rootView, id);
      if (s1StatusLoadFlow == null) {
        break missingId;
      }

      // Its resource name appears in an exception message as id/devSn when it is missing.
      id = R.id.devSn;
      TextView devSn = ViewBindings.findChildViewById(rootView, id);
      if (devSn == null) {
        break missingId;
      }

      id = R.id.s1_status_sub_devices;
      // Must be a FrameLayout, or a subclass of it, in the layout.
      FrameLayout s1StatusSubDevices = ViewBindings.findChildViewById(rootView, id);
      if (s1StatusSubDevices == null) {
        break missingId;
      }

      id = R.id.s1_status_solar_power;
      TextView s1StatusSolarPower = ViewBindings.findChildViewById(rootView, id);
      if (s1StatusSolarPower == null) {
        break missingId;
      }

      id = R.id.s1_status_load_power;
      TextView s1StatusLoadPower = ViewBindings.findChildViewById(rootView, id);
      if (s1StatusLoadPower == null) {
        break missingId;
      }

      id = R.id.s1_status_grid_power;
      TextView s1StatusGridPower = ViewBindings.findChildViewById(rootView, id);
      if (s1StatusGridPower == null) {
        break missingId;
      }

      id = R.id.s1_status_grid_label;
      TextView s1StatusGridLabel = ViewBindings.findChildViewById(rootView, id);
      if (s1StatusGridLabel == null) {
        break missingId;
      }

      id = R.id.s1_status_battery_power;
      TextView s1StatusBatteryPower = ViewBindings.findChildViewById(rootView, id);
      if (s1StatusBatteryPower == null) {
        break missingId;
      }

      id = R.id.s1_status_battery_soc;
      TextView s1StatusBatterySoc = ViewBindings.findChildViewById(rootView, id);
      if (s1StatusBatterySoc == null) {
        break missingId;
      }

      id = R.id.s1_status_battery_label;
      TextView s1StatusBatteryLabel = ViewBindings.findChildViewById(rootView, id);
      if (s1StatusBatteryLabel == null) {
        break missingId;
      }

      id = R.id.s1_status_single_module_name;
      TextView s1StatusSingleModuleName = ViewBindings.findChildViewById(rootView, id);
      if (s1StatusSingleModuleName == null) {
        break missingId;
      }

      id = R.id.s1_status_single_module_power;
      TextView s1StatusSingleModulePower = ViewBindings.findChildViewById(rootView, id);
      if (s1StatusSingleModulePower == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, only after all 25
      // lookups have succeeded.
      return new FrgS1DeviceStatusLayoutBinding((LinearLayout) rootView,
          s1StatusMultiModuleList,
          s1StatusValueList,
          s1StatusBatteryPanel,
          s1StatusSingleModule,
          s1StatusMultiModule,
          s1StatusBatteryPreconditioning,
          s1StatusSingleModuleOffline,
          s1StatusOffGridMark,
          s1StatusSolarFlow,
          s1StatusBatteryInFlow,
          s1StatusBatteryOutFlow,
          s1StatusGridInFlow,
          s1StatusGridOutFlow,
          s1StatusLoadFlow,
          devSn,
          s1StatusSubDevices,
          s1StatusSolarPower,
          s1StatusLoadPower,
          s1StatusGridPower,
          s1StatusGridLabel,
          s1StatusBatteryPower,
          s1StatusBatterySoc,
          s1StatusBatteryLabel,
          s1StatusSingleModuleName,
          s1StatusSingleModulePower);
    }
    // getResourceName returns the "package:id/name" form, which is appended to the fixed message
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
