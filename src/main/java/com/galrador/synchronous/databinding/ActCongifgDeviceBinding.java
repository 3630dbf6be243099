/*
 * Abstract data-binding class for act_congifg_device that holds ten views as final fields. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * that layout id, using DataBindingUtil.getDefaultComponent() whenever no binding component is
 * given. Unlike the view bindings beside it, it does no id lookup of its own and throws no
 * missing-id exception.
 */
package com.galrador.synchronous.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.synchronous.R;
import com.galrador.synchronous.widget.ConfigLayout;

public abstract class ActCongifgDeviceBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ConfigLayout configLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View dividerView;

  /**
   * The component, root view and local field count go to ViewDataBinding; the views are only
   * stored, with no null checks.
   */
  public ActCongifgDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ImageView firstImage, ImageView secondImage,
      ConfigLayout configLayout, TextView titleText, TextView descText, TextView hintText,
      TextView valueText, TextView statusText, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.configLayout = configLayout;
    this.titleText = titleText;
    this.descText = descText;
    this.hintText = hintText;
    this.valueText = valueText;
    this.statusText = statusText;
    this.dividerView = dividerView;
  }

  @NonNull
  public static ActCongifgDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActCongifgDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActCongifgDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads still work and are where the non-deprecated ones end up, with those
    // supplying the default component.
    return ViewDataBinding.<ActCongifgDeviceBinding>inflateInternal(inflater, R.layout.act_congifg_device, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActCongifgDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActCongifgDeviceBinding>inflateInternal(inflater, R.layout.act_congifg_device, null, false, component);
  }

  /**
   * Binds an already inflated view, again with the default component.
   */
  public static ActCongifgDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActCongifgDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic result of ViewDataBinding.bind for act_congifg_device is cast to this class.
    return (ActCongifgDeviceBinding)bind(component, view, R.layout.act_congifg_device);
  }
}
