/*
 * Declares the typed handle for the user_module_integral_item_navi_content layout: two TextView
 * references, a nullable IntegralItemBean variable, and static factories that inflate the layout
 * or bind an existing view. Each factory without a component argument forwards to its deprecated
 * twin with DataBindingUtil's default component. That twin passes this layout's id to
 * ViewDataBinding's inflateInternal or bind and casts the result. The concrete subclass fills the
 * view fields in its constructor and implements setItem, which stores mItem and schedules a rebind
 * that writes the item's description and tag into the two views.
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
 * Data binding for user_module_integral_item_navi_content.xml.
 */
public abstract class UserModuleIntegralItemNaviContentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvItemDesc;

  /**
   * Receives the item's tag text on each rebind, or an empty string when there is no item or tag.
   */
  @NonNull
  public final android.widget.TextView tv_website_list;

  protected UserModuleIntegralItemNaviContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvItemDesc,
      android.widget.TextView tv_website_list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvItemDesc = tvItemDesc;
    this.tv_website_list = tv_website_list;
  }

  @NonNull
  public static UserModuleIntegralItemNaviContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserModuleIntegralItemNaviContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserModuleIntegralItemNaviContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserModuleIntegralItemNaviContentBinding>inflateInternal(inflater, R.layout.user_module_integral_item_navi_content, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UserModuleIntegralItemNaviContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserModuleIntegralItemNaviContentBinding>inflateInternal(inflater, R.layout.user_module_integral_item_navi_content, null, false, component);
  }

  public static UserModuleIntegralItemNaviContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Holds the last bean given to setItem and stays null until one is set. Rebind passes read it
   * without copying, so changes to the bean's fields appear only after another setItem or
   * invalidateAll.
   */
  @Nullable
  protected com.galrador.bean.IntegralItemBean mItem;

  public abstract void setItem(@Nullable com.galrador.bean.IntegralItemBean item);

  @Nullable
  public com.galrador.bean.IntegralItemBean getItem() {
    return mItem;
  }

  @Deprecated
  public static UserModuleIntegralItemNaviContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (UserModuleIntegralItemNaviContentBinding)bind(component, view, R.layout.user_module_integral_item_navi_content);
  }
}
