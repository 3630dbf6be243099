/*
 * Wraps the share-list footer layout, whose root LinearLayout is the only view it keeps.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrador.usermoudle.R;

public final class MineDeviceShareRecycSubItemFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public MineDeviceShareRecycSubItemFooterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineDeviceShareRecycSubItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineDeviceShareRecycSubItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and handled below, so bind gets the footer's own LinearLayout root.
    View root = inflater.inflate(R.layout.mine_device_share_recyc_sub_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineDeviceShareRecycSubItemFooterBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, a null root is caught explicitly, and the message names the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new MineDeviceShareRecycSubItemFooterBinding((LinearLayout) rootView);
  }
}
