/*
 * Builds bindings for the device_activity_ma100_qr_code_verify_activity layout without exposing
 * any of its views as fields. The four inflate overloads end in ViewDataBinding.inflateInternal
 * with that layout id, and the two bind overloads end in ViewDataBinding.bind. The overloads
 * without a component first look up DataBindingUtil.getDefaultComponent() and pass it on.
 */
package com.galrador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.common.R;

/**
 * Data binding for device_activity_ma100_qr_code_verify_activity.xml.
 */
public abstract class DeviceActivityMa100QrCodeVerifyActivityBinding extends ViewDataBinding {
  /**
   * Takes only the component, the root and the observable field count, with no views to pass; a
   * subclass supplies these values.
   */
  protected DeviceActivityMa100QrCodeVerifyActivityBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DeviceActivityMa100QrCodeVerifyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; with false, a non-null root only
    // supplies layout parameters for it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceActivityMa100QrCodeVerifyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceActivityMa100QrCodeVerifyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceActivityMa100QrCodeVerifyActivityBinding>inflateInternal(inflater, R.layout.device_activity_ma100_qr_code_verify_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DeviceActivityMa100QrCodeVerifyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the layout_ attributes on the layout's root
    // element are dropped.
    return ViewDataBinding.<DeviceActivityMa100QrCodeVerifyActivityBinding>inflateInternal(inflater, R.layout.device_activity_ma100_qr_code_verify_activity, null, false, component);
  }

  public static DeviceActivityMa100QrCodeVerifyActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceActivityMa100QrCodeVerifyActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view; the cast narrows the
    // ViewDataBinding it returns.
    return (DeviceActivityMa100QrCodeVerifyActivityBinding)bind(component, view, R.layout.device_activity_ma100_qr_code_verify_activity);
  }
}
