/*
 * Holds the error view's root and its single required button, found once in bind and kept for the
 * binding's lifetime.
 */
package com.galrador.common.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrador.common.R;

/**
 * View binding of the device log's error view (common_device_log_error_layout.xml, included as
 * errorLayout): the retry button under "extraBtn".
 */
public final class CommonDeviceLogErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button extraBtn;

  private CommonDeviceLogErrorLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button extraBtn) {
    this.rootView = rootView;
    this.extraBtn = extraBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDeviceLogErrorLayoutBinding bind(@NonNull View rootView) {
    // Searches the given view and its descendants; a tree without extraBtn fails here with the id
    // in the message instead of leaving a null field.
    Button extraBtn = rootView.findViewById(R.id.extraBtn);
    if (extraBtn == null) {
      throw new NullPointerException("Missing required view with ID: extraBtn");
    }
    // Assumes the view passed in is the LinearLayout root; any other type raises
    // ClassCastException.
    return new CommonDeviceLogErrorLayoutBinding((LinearLayout) rootView, extraBtn);
  }
}
