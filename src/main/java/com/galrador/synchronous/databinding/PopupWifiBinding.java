/*
 * Declares the typed binding for the Wi-Fi popup layout. It holds the refresh icon, the two text
 * views and the refresh container as final fields, which the subclass's constructor fills in. The
 * static inflate methods build a new view tree from R.layout.popup_wifi, while bind wraps a view
 * tree that already exists. The overloads without a component pass the default DataBinding
 * component.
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
 * Data binding for popup_wifi.xml.
 */
public abstract class PopupWifiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final View layoutRefresh;

  protected PopupWifiBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView ivRefresh,
      TextView tvRefresh,
      TextView tvOther,
      View layoutRefresh) {
    // The local field count is passed through unchanged; PopupWifiBindingImpl passes 0 because the
    // layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRefresh = ivRefresh;
    this.tvRefresh = tvRefresh;
    this.tvOther = tvOther;
    this.layoutRefresh = layoutRefresh;
  }

  @NonNull
  public static PopupWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both deprecated inflate overloads go to inflateInternal with the layout id. The two-argument
   * form passes a null parent and attachToRoot false, so the caller must attach the returned root
   * itself.
   */
  @Deprecated
  @NonNull
  public static PopupWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupWifiBinding>inflateInternal(inflater, R.layout.popup_wifi, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupWifiBinding>inflateInternal(inflater, R.layout.popup_wifi, null, false, component);
  }

  public static PopupWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupWifiBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupWifiBinding)bind(component, view, R.layout.popup_wifi);
  }
}
