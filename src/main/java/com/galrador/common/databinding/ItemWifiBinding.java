/*
 * Gives typed access to the item_wifi layout: inflate creates a new view tree with its binding,
 * and bind wraps a view already inflated from that layout. Overloads without a component fill in
 * DataBindingUtil's default one, and inflate(inflater) also fills in a null parent and
 * attachToRoot false. They then forward to the component overloads, which hand R.layout.item_wifi
 * to ViewDataBinding. No view fields are declared, so callers work through the root view.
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
 * Data binding for item_wifi.xml.
 */
public abstract class ItemWifiBinding extends ViewDataBinding {
  /**
   * The subclass shown passes 0 for _localFieldCount, since it watches no observable fields.
   */
  protected ItemWifiBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root supplies only layout parameters and the new view
    // is not attached.
    return ViewDataBinding.<ItemWifiBinding>inflateInternal(inflater, R.layout.item_wifi, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWifiBinding>inflateInternal(inflater, R.layout.item_wifi, null, false, component);
  }

  public static ItemWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWifiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from item_wifi; the layout id passed here selects which
    // binding is produced.
    return (ItemWifiBinding)bind(component, view, R.layout.item_wifi);
  }
}
