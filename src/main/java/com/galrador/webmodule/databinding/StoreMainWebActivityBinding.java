/*
 * Exposes the store web screen's views to callers: the storeTitle text, the storeBack and
 * storeOrder views, the storeWebContainer LinearLayout, and storeNetError. storeNetError is a view
 * binding of the included no-network panel rather than a plain view. Instances come from the
 * inflate overloads, which build the tree from store_main_web_activity, or from bind on an
 * existing tree. Each short overload adds DataBindingUtil's default component and forwards to its
 * deprecated counterpart.
 */
package com.galrador.webmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.webmodule.R;

/**
 * Data binding for store_main_web_activity.xml.
 */
public abstract class StoreMainWebActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView storeTitle;

  @NonNull
  public final View storeOrder;

  /**
   * The panel's button is reached through this binding, e.g. storeNetError.storeNetRefresh, and
   * storeNetError.getRoot() is the included panel's root view.
   */
  @NonNull
  public final StoreNetErrorLayoutBinding storeNetError;

  @NonNull
  public final LinearLayout storeWebContainer;

  @NonNull
  public final View storeBack;

  protected StoreMainWebActivityBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView storeTitle,
      View storeOrder,
      StoreNetErrorLayoutBinding storeNetError,
      LinearLayout storeWebContainer,
      View storeBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.storeTitle = storeTitle;
    this.storeOrder = storeOrder;
    this.storeNetError = storeNetError;
    this.storeWebContainer = storeWebContainer;
    this.storeBack = storeBack;
  }

  @NonNull
  public static StoreMainWebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StoreMainWebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the returned tree is detached, and the caller attaches it, e.g. with
    // setContentView(binding.getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StoreMainWebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StoreMainWebActivityBinding>inflateInternal(inflater, R.layout.store_main_web_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static StoreMainWebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StoreMainWebActivityBinding>inflateInternal(inflater, R.layout.store_main_web_activity, null, false, component);
  }

  public static StoreMainWebActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StoreMainWebActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding mapper which binding class to build for the view.
    return (StoreMainWebActivityBinding)bind(component, view, R.layout.store_main_web_activity);
  }
}
