/*
 * Gives typed access to the views of the time-of-use mode description screen under a LinearLayout
 * root: a back image, a Lottie animation and five text views for the charge, discharge, mode,
 * more-function and solar descriptions. Both inflate overloads lead to bind, which resolves the
 * seven children in declaration order and throws on the first one it cannot find. A binding
 * therefore exists only when every view is present.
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

import com.airbnb.lottie.LottieAnimationView;
import com.galrador.efdevicecard.R;

/**
 * View binding for common_device_card_tou_mode_desc_activity.xml.
 */
public final class CommonDeviceCardTouModeDescActivityBinding implements ViewBinding {
  /**
   * The same object getRoot returns, and the top of the tree that every other field was found
   * under.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LottieAnimationView lottieModeDesc;

  @NonNull
  public final TextView tvChargeDesc;

  @NonNull
  public final TextView tvDischargeDesc;

  @NonNull
  public final TextView tvModeDesc;

  @NonNull
  public final TextView tvMoreFunction;

  @NonNull
  public final TextView tvSolarDesc;

  private CommonDeviceCardTouModeDescActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull LottieAnimationView lottieModeDesc, @NonNull TextView tvChargeDesc, @NonNull TextView tvDischargeDesc, @NonNull TextView tvModeDesc, @NonNull TextView tvMoreFunction, @NonNull TextView tvSolarDesc) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.lottieModeDesc = lottieModeDesc;
    this.tvChargeDesc = tvChargeDesc;
    this.tvDischargeDesc = tvDischargeDesc;
    this.tvModeDesc = tvModeDesc;
    this.tvMoreFunction = tvMoreFunction;
    this.tvSolarDesc = tvSolarDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDeviceCardTouModeDescActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so layout attributes on the layout's root element are not turned
    // into layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDeviceCardTouModeDescActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here and the root is added only in the branch below, so both cases reach
    // bind the same way; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.common_device_card_tou_mode_desc_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDeviceCardTouModeDescActivityBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // Each step stores the next id before searching, and any null breaks out with that id and
    // skips the remaining lookups; findChildViewById only searches below the root.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lottieModeDesc;
      LottieAnimationView lottieModeDesc = ViewBindings.findChildViewById(rootView, id);
      if (lottieModeDesc == null) {
        break missingId;
      }

      id = R.id.tvChargeDesc;
      TextView tvChargeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeDesc == null) {
        break missingId;
      }

      id = R.id.tvDischargeDesc;
      TextView tvDischargeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDischargeDesc == null) {
        break missingId;
      }

      id = R.id.tvModeDesc;
      TextView tvModeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvModeDesc == null) {
        break missingId;
      }

      id = R.id.tvMoreFunction;
      TextView tvMoreFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreFunction == null) {
        break missingId;
      }

      id = R.id.tvSolarDesc;
      TextView tvSolarDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSolarDesc == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the cast fails with ClassCastException if
      // the layout's root is not a LinearLayout.
      return new CommonDeviceCardTouModeDescActivityBinding((LinearLayout) rootView,
          ivBack,
          lottieModeDesc,
          tvChargeDesc,
          tvDischargeDesc,
          tvModeDesc,
          tvMoreFunction,
          tvSolarDesc);
    }
    // The message carries the resource name in package:type/entry form, for example one ending in
    // id/lottieModeDesc, rather than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
