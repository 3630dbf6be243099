/*
 * Gives typed access to the user_module_coupon_item_title layout: its two text views and one
 * nullable item variable of type com.galrador.bean.CouponItemBean. Callers get an instance from
 * inflate, which builds the view tree from the layout, or from bind, which attaches to a tree that
 * already exists. The short overloads fill in the default binding component and hand off to the
 * deprecated overloads, which pass this layout's id to the base class. The subclass implements
 * setItem and writes the item into the text views; this class only declares the views and holds
 * the item for getItem.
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
 * Data binding for user_module_coupon_item_title.xml.
 */
public abstract class UserModuleCouponItemTitleBinding extends ViewDataBinding {
  /**
   * Assigned once, in the constructor, from the view the subclass found by id.
   */
  @NonNull
  public final android.widget.TextView tvItemTitle;

  @NonNull
  public final android.widget.TextView tv_website_list;

  /**
   * Takes the found views in a fixed order after the base-class arguments, so the subclass must
   * pass them in that same order.
   */
  protected UserModuleCouponItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvItemTitle,
      android.widget.TextView tv_website_list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvItemTitle = tvItemTitle;
    this.tv_website_list = tv_website_list;
  }

  @NonNull
  public static UserModuleCouponItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserModuleCouponItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserModuleCouponItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to the layout inflater. With attachToRoot false, root only
    // supplies layout parameters for the new tree.
    return ViewDataBinding.<UserModuleCouponItemTitleBinding>inflateInternal(inflater, R.layout.user_module_coupon_item_title, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UserModuleCouponItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the new root starts out detached.
    return ViewDataBinding.<UserModuleCouponItemTitleBinding>inflateInternal(inflater, R.layout.user_module_coupon_item_title, null, false, component);
  }

  public static UserModuleCouponItemTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Holds the last value given to setItem. It stays null until one is set, and the subclass shows
   * a null item as empty text.
   */
  @Nullable
  protected com.galrador.bean.CouponItemBean mItem;

  public abstract void setItem(@Nullable com.galrador.bean.CouponItemBean item);

  @Nullable
  public com.galrador.bean.CouponItemBean getItem() {
    return mItem;
  }

  @Deprecated
  public static UserModuleCouponItemTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view inflated from this layout and casts it to this type.
    return (UserModuleCouponItemTitleBinding)bind(component, view, R.layout.user_module_coupon_item_title);
  }
}
