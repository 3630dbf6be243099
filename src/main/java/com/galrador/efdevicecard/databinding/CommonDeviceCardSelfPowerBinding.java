/*
 * Gives typed access to the self-power card layout: its LinearLayout root and its single required
 * child, a LottieAnimationView. Both inflate overloads inflate the layout and pass the root to
 * bind. bind looks the child up by id and either builds the binding or throws, naming the missing
 * id.
 */
package com.galrador.efdevicecard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import com.galrador.efdevicecard.R;

/**
 * View binding for common_device_card_self_power.xml.
 */
public final class CommonDeviceCardSelfPowerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lottieSelfPower;

  private CommonDeviceCardSelfPowerBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView lottieSelfPower) {
    this.rootView = rootView;
    this.lottieSelfPower = lottieSelfPower;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDeviceCardSelfPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDeviceCardSelfPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params to the root here; attaching is a separate step
    // below, and asking to attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.common_device_card_self_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDeviceCardSelfPowerBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // A failed lookup breaks out of this labelled block to the throw below; findChildViewById
    // searches the root's descendants, not the root itself.
    missingId: {
      id = R.id.lottieSelfPower;
      LottieAnimationView lottieSelfPower = ViewBindings.findChildViewById(rootView, id);
      if (lottieSelfPower == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root, or this cast throws ClassCastException.
      return new CommonDeviceCardSelfPowerBinding((LinearLayout) rootView, lottieSelfPower);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
