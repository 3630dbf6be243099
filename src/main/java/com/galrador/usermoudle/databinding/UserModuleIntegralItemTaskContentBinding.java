/*
 * Declares the typed handle for the user_module_integral_item_task_content layout: three TextView
 * references for title, description and tag, a nullable IntegralItemBean variable, and static
 * inflate and bind factories. Each factory without a component argument forwards to its deprecated
 * overload with DataBindingUtil's default component. That overload passes this layout's id to
 * ViewDataBinding's inflateInternal or bind and casts the result. The concrete subclass supplies
 * the views from its id mapping and implements setItem, whose rebind pass writes the bean's three
 * strings into these views.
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
 * Data binding for user_module_integral_item_task_content.xml.
 */
public abstract class UserModuleIntegralItemTaskContentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvItemTitle;

  @NonNull
  public final android.widget.TextView tvItemDesc;

  /**
   * Receives the item's tag text on each rebind, or an empty string when there is no item or tag.
   */
  @NonNull
  public final android.widget.TextView tv_task_go;

  protected UserModuleIntegralItemTaskContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvItemTitle,
      android.widget.TextView tvItemDesc,
      android.widget.TextView tv_task_go) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvItemTitle = tvItemTitle;
    this.tvItemDesc = tvItemDesc;
    this.tv_task_go = tv_task_go;
  }

  @NonNull
  public static UserModuleIntegralItemTaskContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserModuleIntegralItemTaskContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserModuleIntegralItemTaskContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserModuleIntegralItemTaskContentBinding>inflateInternal(inflater, R.layout.user_module_integral_item_task_content, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UserModuleIntegralItemTaskContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserModuleIntegralItemTaskContentBinding>inflateInternal(inflater, R.layout.user_module_integral_item_task_content, null, false, component);
  }

  public static UserModuleIntegralItemTaskContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Holds the last bean given to setItem and is null until one is set. The views show empty text
   * for each missing value, and field changes inside the bean are not observed.
   */
  @Nullable
  protected com.galrador.bean.IntegralItemBean mItem;

  public abstract void setItem(@Nullable com.galrador.bean.IntegralItemBean item);

  @Nullable
  public com.galrador.bean.IntegralItemBean getItem() {
    return mItem;
  }

  @Deprecated
  public static UserModuleIntegralItemTaskContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (UserModuleIntegralItemTaskContentBinding)bind(component, view, R.layout.user_module_integral_item_task_content);
  }
}
