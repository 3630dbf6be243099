/*
 * Wraps a layout whose root must be a RelativeLayout and which must contain a LinearLayout and a
 * TextView, so callers get typed references to them without looking views up by id. Both inflate
 * overloads end in bind, which does the lookups and builds the instance. A missing child view
 * throws instead of returning a partial binding.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.s1installer.R;

public final class SystemListEmptyViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addDeviceLayout;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView addDeviceText;

  public SystemListEmptyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addDeviceLayout, @NonNull RelativeLayout rootContainer,
      @NonNull TextView addDeviceText) {
    this.rootView = rootView;
    this.addDeviceLayout = addDeviceLayout;
    this.rootContainer = rootContainer;
    this.addDeviceText = addDeviceText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind always sees the complete
    // tree. If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.system_list_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemListEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the labeled block with id still holding the id it was looking for.
    // The exception below therefore names the first view that is missing.
    missingId: {
      id = R.id.ll_add_device;
      LinearLayout addDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceLayout == null) {
        break missingId;
      }

      // rootContainer is the same object as rootView, cast to RelativeLayout. If the root is some
      // other type, this cast throws ClassCastException before the second lookup runs.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.tv_add_device;
      TextView addDeviceText = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceText == null) {
        break missingId;
      }

      return new SystemListEmptyViewBinding((RelativeLayout) rootView, addDeviceLayout,
          rootContainer, addDeviceText);
    }
    // getResourceName turns the numeric id into its readable resource name for the message. For
    // example, if tv_add_device is absent, the message names that id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
