/*
 * Declares the data binding type for the popup_ele_unit_select layout, holding two ImageViews and
 * a WheelView that the concrete subclass fills in. Every inflate and bind overload funnels into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. Overloads without a
 * component argument use DataBindingUtil.getDefaultComponent(), and each result is cast to this
 * type.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.s1installer.R;
import com.contrarywind.view.WheelView;

/**
 * 货币单位的选择框
 */
public abstract class PopupEleUnitSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView saveIcon;

  @NonNull
  public final WheelView wheelView;

  /**
   * _localFieldCount is passed through to ViewDataBinding unchanged. The views arrive already
   * looked up by the subclass, in the order closeIcon, saveIcon, wheelView.
   */
  public PopupEleUnitSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIcon, ImageView saveIcon, WheelView wheelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.saveIcon = saveIcon;
    this.wheelView = wheelView;
  }

  @NonNull
  public static PopupEleUnitSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupEleUnitSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupEleUnitSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout, attaching it to parent when attachToParent is true, and
    // returns the binding created for this layout id.
    return ViewDataBinding.<PopupEleUnitSelectBinding>inflateInternal(inflater, R.layout.popup_ele_unit_select, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static PopupEleUnitSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupEleUnitSelectBinding>inflateInternal(inflater, R.layout.popup_ele_unit_select, null, false, component);
  }

  public static PopupEleUnitSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupEleUnitSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a popup_ele_unit_select layout;
    // ViewDataBinding.bind resolves the binding class from the layout id given here.
    return (PopupEleUnitSelectBinding)bind(component, view, R.layout.popup_ele_unit_select);
  }
}
