/*
 * Declares the typed handle for the user_module_integral_item_title layout: a single title
 * TextView, a nullable IntegralItemBean variable, and static inflate and bind factories. Each
 * factory without a component argument forwards to its deprecated overload with DataBindingUtil's
 * default component. That overload passes this layout's id to ViewDataBinding's inflateInternal or
 * bind and casts the result. The concrete subclass maps the view and implements setItem, whose
 * rebind pass writes the bean's title.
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
 * Data binding for user_module_integral_item_title.xml.
 */
public abstract class UserModuleIntegralItemTitleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvItemTitle;

  protected UserModuleIntegralItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvItemTitle = tvItemTitle;
  }

  @NonNull
  public static UserModuleIntegralItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserModuleIntegralItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller adds the returned root to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserModuleIntegralItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserModuleIntegralItemTitleBinding>inflateInternal(inflater, R.layout.user_module_integral_item_title, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UserModuleIntegralItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserModuleIntegralItemTitleBinding>inflateInternal(inflater, R.layout.user_module_integral_item_title, null, false, component);
  }

  public static UserModuleIntegralItemTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Holds the last bean given to setItem and stays null until one is set, in which case the title
   * view shows empty text.
   */
  @Nullable
  protected com.galrador.bean.IntegralItemBean mItem;

  public abstract void setItem(@Nullable com.galrador.bean.IntegralItemBean item);

  @Nullable
  public com.galrador.bean.IntegralItemBean getItem() {
    return mItem;
  }

  @Deprecated
  public static UserModuleIntegralItemTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (UserModuleIntegralItemTitleBinding)bind(component, view, R.layout.user_module_integral_item_title);
  }
}
