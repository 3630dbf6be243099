/*
 * Exposes five views of the device error list item as final fields set once in the constructor: a
 * divider View, a next-arrow ImageView and three TextViews. inflate builds
 * R.layout.item_recycler_device_error_layout through ViewDataBinding.inflateInternal, and bind
 * wraps an existing tree. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the ones that take it.
 */
package com.galrador.widgetmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.widgetmodule.R;

/**
 * Only stores the references. The subclass looks the views up and passes them to the constructor.
 */
public abstract class ItemRecyclerDeviceErrorLayoutBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so only base View methods are available on it without a cast. The Impl
   * fills it from slot 4, which holds R.id.diver.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView nextIcon;

  /**
   * The Impl fills this from slot 2, which sViewsWithIds assigns to R.id.tvDateOrSn.
   */
  @NonNull
  public final TextView dateOrSnText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order is divider, nextIcon, dateOrSnText, contentText, titleText. The Impl supplies
   * slots 4, 5, 2, 3 and 1 in that order.
   */
  public ItemRecyclerDeviceErrorLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, ImageView nextIcon, TextView dateOrSnText,
      TextView contentText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.nextIcon = nextIcon;
    this.dateOrSnText = dateOrSnText;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @NonNull
  public static ItemRecyclerDeviceErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the root is returned detached and its layout_ params are not resolved
    // against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRecyclerDeviceErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If parent is non-null and attachToParent is false, the root gets layout params from parent
    // but is not added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecyclerDeviceErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id selects the XML, and the result is typed as this class.
    return ViewDataBinding.<ItemRecyclerDeviceErrorLayoutBinding>inflateInternal(inflater, R.layout.item_recycler_device_error_layout, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemRecyclerDeviceErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with parent null and attachToParent false.
    return ViewDataBinding.<ItemRecyclerDeviceErrorLayoutBinding>inflateInternal(inflater, R.layout.item_recycler_device_error_layout, null, false, component);
  }

  public static ItemRecyclerDeviceErrorLayoutBinding bind(@NonNull View view) {
    // Wraps an already inflated tree instead of creating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecyclerDeviceErrorLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of item_recycler_device_error_layout, because
    // ViewDataBinding.bind returns the base type.
    return (ItemRecyclerDeviceErrorLayoutBinding)bind(component, view, R.layout.item_recycler_device_error_layout);
  }
}
