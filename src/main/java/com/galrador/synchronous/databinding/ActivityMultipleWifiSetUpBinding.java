/*
 * Abstract data binding for the activity_multiple_wifi_set_up layout, with inflate and bind
 * factories typed to this class. The overloads without a component argument pass DataBindingUtil's
 * default component to the deprecated overloads. Those overloads inflate or bind using this
 * layout's id.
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
 * Data binding for activity_multiple_wifi_set_up.xml.
 */
public abstract class ActivityMultipleWifiSetUpBinding extends ViewDataBinding {
  protected ActivityMultipleWifiSetUpBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityMultipleWifiSetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null, and it is passed unchanged to the overload that calls
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMultipleWifiSetUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMultipleWifiSetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the binding that inflateInternal creates, and the explicit type
    // argument types it as this class.
    return ViewDataBinding.<ActivityMultipleWifiSetUpBinding>inflateInternal(inflater, R.layout.activity_multiple_wifi_set_up, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMultipleWifiSetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent means the root is inflated detached and without parent layout params.
    return ViewDataBinding.<ActivityMultipleWifiSetUpBinding>inflateInternal(inflater, R.layout.activity_multiple_wifi_set_up, null, false, component);
  }

  public static ActivityMultipleWifiSetUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMultipleWifiSetUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from activity_multiple_wifi_set_up, because the lookup is
    // made with that layout's id.
    return (ActivityMultipleWifiSetUpBinding)bind(component, view, R.layout.activity_multiple_wifi_set_up);
  }
}
