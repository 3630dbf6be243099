/*
 * Gives typed access to the time-of-use savings description screen: a back image plus title and
 * description text under a LinearLayout root. Both inflate overloads pass the inflated root to
 * bind, which requires all three children and throws naming the first one it misses.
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
 * View binding for common_device_card_tou_saving_desc_activity.xml.
 */
public final class CommonDeviceCardTouSavingDescActivityBinding implements ViewBinding {
  /**
   * Private here, unlike the view fields, so the root is reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvSavingDesc;

  @NonNull
  public final TextView tvTitle;

  private CommonDeviceCardTouSavingDescActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull TextView tvSavingDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvSavingDesc = tvSavingDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDeviceCardTouSavingDescActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDeviceCardTouSavingDescActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; attachToParent true needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.common_device_card_tou_saving_desc_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDeviceCardTouSavingDescActivityBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // Lookups run ivBack, tvSavingDesc, then tvTitle; the first null breaks out with id still
    // naming it, and the rest are not searched.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvSavingDesc;
      TextView tvSavingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSavingDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new CommonDeviceCardTouSavingDescActivityBinding((LinearLayout) rootView, ivBack,
          tvSavingDesc, tvTitle);
    }
    // getResourceName gives the name as package:type/entry, for example one ending in id/tvTitle
    // when the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
