/*
 * Gives typed access to popup_add_jt_device_result_layout and holds references to its nine views
 * that have ids, so callers can set text, images and listeners directly. The constructor takes
 * those views from a subclass, which pulls them from the mapped hierarchy. The static factories
 * either inflate the layout through inflateInternal or wrap an already inflated view through
 * ViewDataBinding.bind, both keyed on this layout's resource id. The shorter factories only fill
 * in the default component or a null parent.
 */
package com.galrador.synchronous.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.synchronous.R;

/**
 * Data binding for popup_add_jt_device_result_layout.xml.
 */
public abstract class PopupAddJtDeviceResultLayoutBinding extends ViewDataBinding {
  /**
   * Typed as plain View rather than a specific widget, so callers need a cast to reach anything
   * beyond View methods.
   */
  @NonNull
  public final View layoutDevice;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvNote;

  /**
   * Views arrive in the order the fields are declared, and each is stored once. Several parameters
   * share the TextView or ImageView type, so a swapped argument would still compile but hand
   * callers the wrong view.
   */
  protected PopupAddJtDeviceResultLayoutBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      View layoutDevice,
      ImageView ivLoading,
      ImageView ivClose,
      TextView tvCancel,
      TextView tvRetry,
      TextView tvSn,
      TextView tvDeviceName,
      ImageView ivDevice,
      TextView tvNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutDevice = layoutDevice;
    this.ivLoading = ivLoading;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvRetry = tvRetry;
    this.tvSn = tvSn;
    this.tvDeviceName = tvDeviceName;
    this.ivDevice = ivDevice;
    this.tvNote = tvNote;
  }

  /**
   * Uses DataBindingUtil's default component, possibly null, and forwards to the four-argument
   * overload.
   */
  @NonNull
  public static PopupAddJtDeviceResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and without attaching, so the popup's root must be placed by the
   * caller.
   */
  @NonNull
  public static PopupAddJtDeviceResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The fixed layout id makes inflateInternal return a binding whose nine view fields are already
   * filled.
   */
  @Deprecated
  @NonNull
  public static PopupAddJtDeviceResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupAddJtDeviceResultLayoutBinding>inflateInternal(inflater, R.layout.popup_add_jt_device_result_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupAddJtDeviceResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupAddJtDeviceResultLayoutBinding>inflateInternal(inflater, R.layout.popup_add_jt_device_result_layout, null, false, component);
  }

  /**
   * The view must come from popup_add_jt_device_result_layout, or the cast in the deprecated
   * overload would not hold.
   */
  public static PopupAddJtDeviceResultLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupAddJtDeviceResultLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupAddJtDeviceResultLayoutBinding)bind(component, view, R.layout.popup_add_jt_device_result_layout);
  }
}
