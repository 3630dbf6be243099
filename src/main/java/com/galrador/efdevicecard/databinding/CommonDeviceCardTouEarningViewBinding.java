/*
 * Gives typed access to the views of the time-of-use earnings card under a LinearLayout root:
 * vCharge and vDischarge with their unit, cost and energy text, plus the ivTip image and the
 * vDiffLine view. Both inflate overloads inflate the layout and pass its root to bind. bind must
 * find all ten children before it builds the binding, and a missing one makes it throw with that
 * view's resource name. Each field is final and set once in the private constructor, so a binding
 * always refers to the views it was built from.
 */
package com.galrador.efdevicecard.databinding;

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

import com.galrador.efdevicecard.R;

/**
 * View binding for common_device_card_tou_earning_view.xml.
 */
public final class CommonDeviceCardTouEarningViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; every other field is a view found
   * beneath it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View vCharge;

  @NonNull
  public final View vDischarge;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final View vDiffLine;

  @NonNull
  public final TextView tvChargeUnit;

  @NonNull
  public final TextView tvDischargeUnit;

  @NonNull
  public final TextView tvChargeCost;

  @NonNull
  public final TextView tvDischargeCost;

  @NonNull
  public final TextView tvChargeEnergy;

  @NonNull
  public final TextView tvDischargeEnergy;

  private CommonDeviceCardTouEarningViewBinding(@NonNull LinearLayout rootView, @NonNull View vCharge, @NonNull View vDischarge, @NonNull ImageView ivTip, @NonNull View vDiffLine, @NonNull TextView tvChargeUnit, @NonNull TextView tvDischargeUnit, @NonNull TextView tvChargeCost, @NonNull TextView tvDischargeCost, @NonNull TextView tvChargeEnergy, @NonNull TextView tvDischargeEnergy) {
    this.rootView = rootView;
    this.vCharge = vCharge;
    this.vDischarge = vDischarge;
    this.ivTip = ivTip;
    this.vDiffLine = vDiffLine;
    this.tvChargeUnit = tvChargeUnit;
    this.tvDischargeUnit = tvDischargeUnit;
    this.tvChargeCost = tvChargeCost;
    this.tvDischargeCost = tvDischargeCost;
    this.tvChargeEnergy = tvChargeEnergy;
    this.tvDischargeEnergy = tvDischargeEnergy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDeviceCardTouEarningViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from one and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDeviceCardTouEarningViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build the root's layout params from
    // the parent, while attaching waits for the check below; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.common_device_card_tou_earning_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDeviceCardTouEarningViewBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // The ten lookups run in field order, and each sets id first, so a break leaves id on the
    // first view not found and the later views go unchecked.
    missingId: {
      id = R.id.vCharge;
      View vCharge = ViewBindings.findChildViewById(rootView, id);
      if (vCharge == null) {
        break missingId;
      }

      id = R.id.vDischarge;
      View vDischarge = ViewBindings.findChildViewById(rootView, id);
      if (vDischarge == null) {
        break missingId;
      }

      id = R.id.ivTip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.vDiffLine;
      View vDiffLine = ViewBindings.findChildViewById(rootView, id);
      if (vDiffLine == null) {
        break missingId;
      }

      id = R.id.tvChargeUnit;
      TextView tvChargeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeUnit == null) {
        break missingId;
      }

      id = R.id.tvDischargeUnit;
      TextView tvDischargeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDischargeUnit == null) {
        break missingId;
      }

      id = R.id.tvChargeCost;
      TextView tvChargeCost = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeCost == null) {
        break missingId;
      }

      id = R.id.tvDischargeCost;
      TextView tvDischargeCost = ViewBindings.findChildViewById(rootView, id);
      if (tvDischargeCost == null) {
        break missingId;
      }

      id = R.id.tvChargeEnergy;
      TextView tvChargeEnergy = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeEnergy == null) {
        break missingId;
      }

      id = R.id.tvDischargeEnergy;
      TextView tvDischargeEnergy = ViewBindings.findChildViewById(rootView, id);
      if (tvDischargeEnergy == null) {
        break missingId;
      }

      // The cast assumes the root of this layout is a LinearLayout; another root type throws
      // ClassCastException here.
      return new CommonDeviceCardTouEarningViewBinding((LinearLayout) rootView,
          vCharge,
          vDischarge,
          ivTip,
          vDiffLine,
          tvChargeUnit,
          tvDischargeUnit,
          tvChargeCost,
          tvDischargeCost,
          tvChargeEnergy,
          tvDischargeEnergy);
    }
    // getResourceName turns the int into package:type/entry form, for example one ending in
    // id/tvChargeCost if that view is absent, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
