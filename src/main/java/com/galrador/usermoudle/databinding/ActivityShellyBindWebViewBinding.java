/*
 * Declares the typed fields for activity_shelly_bind_web_view.xml, a toolbar and a WebView, on top
 * of the data binding base class. Every inflate and bind overload here ends in ViewDataBinding's
 * inflateInternal or bind with this layout's id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent. The concrete instance comes from the data binding library
 * for that layout id, and the casts assume it is this class or a subclass.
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
 * Data binding for activity_shelly_bind_web_view.xml.
 */
public abstract class ActivityShellyBindWebViewBinding extends ViewDataBinding {
  @NonNull
  public final com.galrador.toolbar.EcoToolbar titleBar;

  @NonNull
  public final android.webkit.WebView webView;

  /**
   * Receives the views located by the subclass; _localFieldCount is handed to ViewDataBinding,
   * which uses it to size its observable field tracking.
   */
  protected ActivityShellyBindWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.galrador.toolbar.EcoToolbar titleBar,
      android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @NonNull
  public static ActivityShellyBindWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShellyBindWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShellyBindWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the returned view is not added to root, though root may still shape
    // its layout params.
    return ViewDataBinding.<ActivityShellyBindWebViewBinding>inflateInternal(inflater, R.layout.activity_shelly_bind_web_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityShellyBindWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShellyBindWebViewBinding>inflateInternal(inflater, R.layout.activity_shelly_bind_web_view, null, false, component);
  }

  public static ActivityShellyBindWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShellyBindWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the view's layout is bound to a different binding
    // class.
    return (ActivityShellyBindWebViewBinding)bind(component, view, R.layout.activity_shelly_bind_web_view);
  }
}
