/*
 * Entry points for binding the smart_service_connect layout, which puts no views or variables on
 * the binding. The overloads without a component argument supply DataBindingUtil's default
 * component and delegate to the deprecated ones. There ViewDataBinding inflates the layout by id,
 * or binds an existing view, and returns the concrete subclass.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.usermoudle.R;

/**
 * Data binding for smart_service_connect.xml.
 */
public abstract class SmartServiceConnectBinding extends ViewDataBinding {
  /**
   * The local field count comes from the subclass, which passes 0 because nothing in this layout
   * is observed.
   */
  protected SmartServiceConnectBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SmartServiceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SmartServiceConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SmartServiceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SmartServiceConnectBinding>inflateInternal(inflater, R.layout.smart_service_connect, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SmartServiceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so layout_ attributes on the root element
    // are not applied.
    return ViewDataBinding.<SmartServiceConnectBinding>inflateInternal(inflater, R.layout.smart_service_connect, null, false, component);
  }

  public static SmartServiceConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SmartServiceConnectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base type that ViewDataBinding.bind returns for this layout id.
    return (SmartServiceConnectBinding)bind(component, view, R.layout.smart_service_connect);
  }
}
