/*
 * Wraps the multiple_device_item_layout row, whose RelativeLayout root holds a checkbox, an icon
 * and a name text. Unlike the ViewDataBinding holders, it looks up each child by id and throws as
 * soon as one is absent. It keeps no dirty state and has no rebind cycle. Both inflate overloads
 * end in bind, which is the single place the object is built.
 */
package com.galrador.synchronous.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.synchronous.R;

public final class MultipleDeviceItemLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox deviceSelect;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final TextView deviceNameText;

  public MultipleDeviceItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox deviceSelect, @NonNull ImageView deviceIcon,
      @NonNull TextView deviceNameText) {
    this.rootView = rootView;
    this.deviceSelect = deviceSelect;
    this.deviceIcon = deviceIcon;
    this.deviceNameText = deviceNameText;
  }

  /**
   * Returns the same RelativeLayout that was checked and cast in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleDeviceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come only from the layout file, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipleDeviceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that root is the row itself. With true, inflate
    // would return the parent, and the lookups below would search the wrong view.
    View root = inflater.inflate(R.layout.multiple_device_item_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleDeviceItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Lookups run in the order checkbox, icon, name, and the first null leaves the block. For
    // example, if the icon is absent, the name is never looked up and the error reports
    // R.id.iv_device.
    missingId: {
      id = R.id.device_select;
      CheckBox deviceSelect = ViewBindings.findChildViewById(rootView, id);
      if (deviceSelect == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView deviceNameText = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameText == null) {
        break missingId;
      }

      // Fails with ClassCastException if rootView is not a RelativeLayout, even when all three
      // children are found.
      return new MultipleDeviceItemLayoutBinding((RelativeLayout) rootView, deviceSelect,
          deviceIcon, deviceNameText);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
