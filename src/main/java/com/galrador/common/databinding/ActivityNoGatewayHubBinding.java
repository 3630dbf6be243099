/*
 * Gives typed access to the activity_no_gateway_hub layout. Every inflate and bind overload ends
 * in a ViewDataBinding call that names R.layout.activity_no_gateway_hub. The overloads without a
 * component argument fill it with DataBindingUtil.getDefaultComponent(). The class declares no
 * view fields, and ActivityNoGatewayHubBindingImpl supplies the concrete object.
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
 * Data binding for activity_no_gateway_hub.xml.
 */
public abstract class ActivityNoGatewayHubBinding extends ViewDataBinding {
  /**
   * Protected, so only subclasses build it; the local field count goes straight to
   * ViewDataBinding.
   */
  protected ActivityNoGatewayHubBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityNoGatewayHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNoGatewayHubBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the two-argument overload, so the result has no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNoGatewayHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated views are added to root.
    return ViewDataBinding.<ActivityNoGatewayHubBinding>inflateInternal(inflater, R.layout.activity_no_gateway_hub, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityNoGatewayHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNoGatewayHubBinding>inflateInternal(inflater, R.layout.activity_no_gateway_hub, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActivityNoGatewayHubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoGatewayHubBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNoGatewayHubBinding)bind(component, view, R.layout.activity_no_gateway_hub);
  }
}
