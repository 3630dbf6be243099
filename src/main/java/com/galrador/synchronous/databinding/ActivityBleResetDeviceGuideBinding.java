/*
 * Abstract data binding for the activity_ble_reset_device_guide layout, offering inflate and bind
 * factories typed to this class. The overloads without a component argument take DataBindingUtil's
 * default component and pass through the deprecated overloads. Those overloads do the work:
 * inflate calls inflateInternal with this layout's id, and bind calls the superclass lookup and
 * casts the result.
 */
package com.galrador.synchronous.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.synchronous.R;

/**
 * Data binding for activity_ble_reset_device_guide.xml.
 */
public abstract class ActivityBleResetDeviceGuideBinding extends ViewDataBinding {
  protected ActivityBleResetDeviceGuideBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityBleResetDeviceGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null, and it is passed through unchanged to the overload that
    // inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBleResetDeviceGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBleResetDeviceGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_ble_reset_device_guide and returns the binding
    // created for it, typed by the explicit type argument.
    return ViewDataBinding.<ActivityBleResetDeviceGuideBinding>inflateInternal(inflater, R.layout.activity_ble_reset_device_guide, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBleResetDeviceGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is left detached and gets no layout params from a parent.
    return ViewDataBinding.<ActivityBleResetDeviceGuideBinding>inflateInternal(inflater, R.layout.activity_ble_reset_device_guide, null, false, component);
  }

  public static ActivityBleResetDeviceGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBleResetDeviceGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to have been inflated from this layout, since the lookup is keyed
    // by this layout's id.
    return (ActivityBleResetDeviceGuideBinding)bind(component, view, R.layout.activity_ble_reset_device_guide);
  }
}
