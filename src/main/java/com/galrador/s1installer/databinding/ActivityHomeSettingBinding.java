/*
 * Binds the home setting screen. inflate creates the tree, and bind collects the address,
 * location, electricity and time zone views, plus the toolbar and continue button, into final
 * fields. bind checks the children in a fixed order and stops at the first absent one with a
 * NullPointerException naming its id. The root appears twice, as root and as rootLayout, and both
 * point at the same LinearLayout. Both inflate overloads end in bind, so a tree inflated elsewhere
 * goes through the same checks.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.button.EcoButton;
import com.galrador.s1installer.R;
import com.galrador.toolbar.EcoToolbar;

public final class ActivityHomeSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final EcoButton btnContinue;

  @NonNull
  public final ConstraintLayout clSetAddress;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final LinearLayout llElectricitySet;

  /**
   * This is the same reference as root; bind fills both from the root view itself and not from a
   * child lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final EcoToolbar toolbar;

  @NonNull
  public final TextView tvCityMark;

  @NonNull
  public final TextView tvCountryAndCity;

  @NonNull
  public final TextView tvEleSetting;

  @NonNull
  public final TextView tvTimeZone;

  @NonNull
  public final TextView tvZoneTitleMark;

  /**
   * rootLayout is taken as a separate argument, but bind passes the same view for it and for root.
   */
  public ActivityHomeSettingBinding(@NonNull LinearLayout root, @NonNull EcoButton btnContinue,
      @NonNull ConstraintLayout clSetAddress, @NonNull EditText etAddress,
      @NonNull ImageView ivLocation, @NonNull LinearLayout llElectricitySet,
      @NonNull LinearLayout rootLayout, @NonNull EcoToolbar toolbar, @NonNull TextView tvCityMark,
      @NonNull TextView tvCountryAndCity, @NonNull TextView tvEleSetting,
      @NonNull TextView tvTimeZone, @NonNull TextView tvZoneTitleMark) {
    this.root = root;
    this.btnContinue = btnContinue;
    this.clSetAddress = clSetAddress;
    this.etAddress = etAddress;
    this.ivLocation = ivLocation;
    this.llElectricitySet = llElectricitySet;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.tvCityMark = tvCityMark;
    this.tvCountryAndCity = tvCountryAndCity;
    this.tvEleSetting = tvEleSetting;
    this.tvTimeZone = tvTimeZone;
    this.tvZoneTitleMark = tvZoneTitleMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityHomeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach leaves the root's XML layout parameters unapplied, since
    // LayoutInflater has no parent to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that bind gets the layout root. inflate with
    // attach true would hand back the parent instead.
    View root = inflater.inflate(R.layout.activity_home_setting, parent, false);
    // addView is called on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Each failed lookup breaks out with id set to that child. Success returns inside the block,
    // so the lines after it run only for a missing child.
    missingId: {
      id = R.id.btnContinue;
      EcoButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.clSetAddress;
      ConstraintLayout clSetAddress = ViewBindings.findChildViewById(rootView, id);
      if (clSetAddress == null) {
        break missingId;
      }

      id = R.id.etAddress;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.llElectricitySet;
      LinearLayout llElectricitySet = ViewBindings.findChildViewById(rootView, id);
      if (llElectricitySet == null) {
        break missingId;
      }

      // rootLayout comes from casting the root, with no lookup or null check, and id is not
      // changed for it. This is the first cast in the method, so a root that is not a LinearLayout
      // fails here with ClassCastException before the later lookups run.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      EcoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCityMark;
      TextView tvCityMark = ViewBindings.findChildViewById(rootView, id);
      if (tvCityMark == null) {
        break missingId;
      }

      id = R.id.tvCountryAndCity;
      TextView tvCountryAndCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryAndCity == null) {
        break missingId;
      }

      id = R.id.tvEleSetting;
      TextView tvEleSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvEleSetting == null) {
        break missingId;
      }

      id = R.id.tvTimeZone;
      TextView tvTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeZone == null) {
        break missingId;
      }

      id = R.id.tvZoneTitleMark;
      TextView tvZoneTitleMark = ViewBindings.findChildViewById(rootView, id);
      if (tvZoneTitleMark == null) {
        break missingId;
      }

      // The cast of rootView repeats the one made for rootLayout, so the root and rootLayout
      // arguments are the same object.
      return new ActivityHomeSettingBinding((LinearLayout) rootView, btnContinue, clSetAddress,
          etAddress, ivLocation, llElectricitySet, rootLayout, toolbar, tvCityMark, tvCountryAndCity,
          tvEleSetting, tvTimeZone, tvZoneTitleMark);
    }
    // Only the first missing child is named. If btnContinue and etAddress are both absent, the
    // message names btnContinue, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
