/*
 * Wraps a layout whose root is itself a RecyclerView, so bind does no child lookups and exposes
 * the same view as both rootView and recyclerView.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrador.usermoudle.R;

public final class MineDeviceShareRecycItemBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public MineDeviceShareRecycItemBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MineDeviceShareRecycItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineDeviceShareRecycItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added below if asked, so the root returned here
    // is always the RecyclerView.
    View root = inflater.inflate(R.layout.mine_device_share_recyc_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineDeviceShareRecycItemBinding bind(@NonNull View rootView) {
    // With no lookup that could fail first, a null root is caught explicitly, and the message
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    // The same object fills both fields.
    return new MineDeviceShareRecycItemBinding(recyclerView, recyclerView);
  }
}
