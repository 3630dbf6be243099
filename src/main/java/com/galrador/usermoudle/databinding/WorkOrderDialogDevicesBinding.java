/*
 * Binds the device-selection dialog layout, a `RelativeLayout` holding a no-device container, a
 * list and a toolbar, to typed fields. The `inflate` overloads inflate the layout and pass the
 * root to `bind`. `bind` requires all three children and otherwise throws a `NullPointerException`
 * that names the first missing id.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.toolbar.EcoToolbar;
import com.galrador.usermoudle.R;

public final class WorkOrderDialogDevicesBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flNoDevice;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EcoToolbar toolbar;

  public WorkOrderDialogDevicesBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flNoDevice, @NonNull RecyclerView recyclerView,
      @NonNull EcoToolbar toolbar) {
    this.rootView = rootView;
    this.flNoDevice = flNoDevice;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkOrderDialogDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkOrderDialogDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that layout params come from `parent`. The view is then added
    // by hand only when asked, which means `parent` must be non-null if `attachToParent` is true.
    View root = inflater.inflate(R.layout.work_order_dialog_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkOrderDialogDevicesBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup leaves this block through `break` with `id` still holding the failing
    // view's id, so the message below can name it.
    missingId: {
      id = R.id.flNoDevice;
      FrameLayout flNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (flNoDevice == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EcoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a `RelativeLayout`; any other root type throws
      // `ClassCastException` here.
      return new WorkOrderDialogDevicesBinding((RelativeLayout) rootView, flNoDevice, recyclerView,
          toolbar);
    }
    // Looks ids up in the order `flNoDevice`, `recyclerView`, `toolbar`, so only the first absent
    // view of these three is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
