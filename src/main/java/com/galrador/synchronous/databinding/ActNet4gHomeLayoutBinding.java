/*
 * Provides the binding type for layout act_net_4g_home_layout, which exposes no view fields.
 * Callers reach the inflated tree only through getRoot(). The inflate overloads without a
 * component use DataBindingUtil.getDefaultComponent(), and all of them end in inflateInternal with
 * this layout. bind wraps a tree that was already inflated from it.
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
 * Data binding for act_net_4g_home_layout.xml.
 */
public abstract class ActNet4gHomeLayoutBinding extends ViewDataBinding {
  /**
   * Only forwards the component, root and observed-field count to ViewDataBinding. There are no
   * view arguments to store.
   */
  protected ActNet4gHomeLayoutBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot true adds the tree to root. With false, root only supplies layout parameters.
   */
  @NonNull
  public static ActNet4gHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the result is detached.
   */
  @NonNull
  public static ActNet4gHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Calls inflateInternal with this layout id and returns the binding cast to this type.
   */
  @Deprecated
  @NonNull
  public static ActNet4gHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActNet4gHomeLayoutBinding>inflateInternal(inflater, R.layout.act_net_4g_home_layout, root, attachToRoot, component);
  }

  /**
   * Equals the four-argument form with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ActNet4gHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActNet4gHomeLayoutBinding>inflateInternal(inflater, R.layout.act_net_4g_home_layout, null, false, component);
  }

  public static ActNet4gHomeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActNet4gHomeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from act_net_4g_home_layout.
    return (ActNet4gHomeLayoutBinding)bind(component, view, R.layout.act_net_4g_home_layout);
  }
}
