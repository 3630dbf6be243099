/*
 * Gives typed access to the time-of-use schedule description screen under a LinearLayout root: a
 * back image and text views for estimated savings, reservation for solar and capability. The
 * inflate overloads end in bind, which must find each of the four children before building the
 * binding. Otherwise it throws with the missing view's name.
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
 * View binding for common_device_card_tou_schedule_desc_activity.xml.
 */
public final class CommonDeviceCardTouScheduleDescActivityBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot; all four view fields are descendants of it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvEstimatedSavings;

  @NonNull
  public final TextView tvReservationForSolar;

  @NonNull
  public final TextView tvTouCapability;

  private CommonDeviceCardTouScheduleDescActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvEstimatedSavings, @NonNull TextView tvReservationForSolar, @NonNull TextView tvTouCapability) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvEstimatedSavings = tvEstimatedSavings;
    this.tvReservationForSolar = tvReservationForSolar;
    this.tvTouCapability = tvTouCapability;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDeviceCardTouScheduleDescActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached, and layout attributes on its root
    // element are not yet applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDeviceCardTouScheduleDescActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so a given parent only lends layout params; the flag is
    // honoured by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.common_device_card_tou_schedule_desc_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDeviceCardTouScheduleDescActivityBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // Four lookups run in field order, each setting id first; a break skips the rest and leaves id
    // on the missing view.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvEstimatedSavings;
      TextView tvEstimatedSavings = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedSavings == null) {
        break missingId;
      }

      id = R.id.tvReservationForSolar;
      TextView tvReservationForSolar = ViewBindings.findChildViewById(rootView, id);
      if (tvReservationForSolar == null) {
        break missingId;
      }

      id = R.id.tvTouCapability;
      TextView tvTouCapability = ViewBindings.findChildViewById(rootView, id);
      if (tvTouCapability == null) {
        break missingId;
      }

      return new CommonDeviceCardTouScheduleDescActivityBinding((LinearLayout) rootView,
          ivBack,
          tvEstimatedSavings,
          tvReservationForSolar,
          tvTouCapability);
    }
    // The thrown NullPointerException carries the full resource name, for example one ending in
    // id/tvTouCapability.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
