/*
 * Gives typed access to the popup_manully_wifi_config layout, keeping that resource name as
 * spelled. The inflate overloads create its views through inflateInternal, and the bind overloads
 * wrap an existing view through ViewDataBinding.bind, both with
 * R.layout.popup_manully_wifi_config. No child views are exposed as fields, so callers get the
 * root and the inherited binding methods only.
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
 * Data binding for popup_manully_wifi_config.xml.
 */
public abstract class PopupManullyWifiConfigBinding extends ViewDataBinding {
  /**
   * Only a subclass constructs this, passing zero local fields because no data is observed.
   */
  protected PopupManullyWifiConfigBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Looks up the default component, which may be null, and delegates to the four-argument
   * overload.
   */
  @NonNull
  public static PopupManullyWifiConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attachment are used, so the caller is responsible for placing the root view.
   */
  @NonNull
  public static PopupManullyWifiConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id given here selects this binding type in inflateInternal.
   */
  @Deprecated
  @NonNull
  public static PopupManullyWifiConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupManullyWifiConfigBinding>inflateInternal(inflater, R.layout.popup_manully_wifi_config, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupManullyWifiConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupManullyWifiConfigBinding>inflateInternal(inflater, R.layout.popup_manully_wifi_config, null, false, component);
  }

  /**
   * The view must have been inflated from popup_manully_wifi_config; the deprecated overload's
   * cast depends on it.
   */
  public static PopupManullyWifiConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupManullyWifiConfigBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupManullyWifiConfigBinding)bind(component, view, R.layout.popup_manully_wifi_config);
  }
}
