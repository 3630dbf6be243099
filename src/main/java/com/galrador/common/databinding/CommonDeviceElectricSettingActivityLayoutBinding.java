/*
 * Holds typed references to the views of common_device_electric_setting_activity_layout as public
 * final fields: an EcoToolbar, two TextViews and two plain Views. The protected constructor sets
 * them, and CommonDeviceElectricSettingActivityLayoutBindingImpl calls it after mapping the views.
 * Every inflate and bind overload resolves the layout through ViewDataBinding. Those without a
 * component argument use DataBindingUtil.getDefaultComponent().
 */
package com.galrador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.common.R;
import com.galrador.toolbar.EcoToolbar;

/**
 * Data binding for common_device_electric_setting_activity_layout.xml.
 */
public abstract class CommonDeviceElectricSettingActivityLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EcoToolbar titleBar;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView priceText;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View rateSetItem;

  @NonNull
  public final View unitSetItem;

  /**
   * Argument order matches slots 1 to 5 in the subclass. unitText and priceText share a type, as
   * do rateSetItem and unitSetItem, so swapping either pair would still compile.
   */
  protected CommonDeviceElectricSettingActivityLayoutBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      EcoToolbar titleBar,
      TextView unitText,
      TextView priceText,
      View rateSetItem,
      View unitSetItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.unitText = unitText;
    this.priceText = priceText;
    this.rateSetItem = rateSetItem;
    this.unitSetItem = unitSetItem;
  }

  @NonNull
  public static CommonDeviceElectricSettingActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonDeviceElectricSettingActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the result has no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonDeviceElectricSettingActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonDeviceElectricSettingActivityLayoutBinding>inflateInternal(inflater, R.layout.common_device_electric_setting_activity_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommonDeviceElectricSettingActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and a false attach flag, the returned root has no parent until the caller
    // adds it.
    return ViewDataBinding.<CommonDeviceElectricSettingActivityLayoutBinding>inflateInternal(inflater, R.layout.common_device_electric_setting_activity_layout, null, false, component);
  }

  public static CommonDeviceElectricSettingActivityLayoutBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonDeviceElectricSettingActivityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonDeviceElectricSettingActivityLayoutBinding)bind(component, view, R.layout.common_device_electric_setting_activity_layout);
  }
}
